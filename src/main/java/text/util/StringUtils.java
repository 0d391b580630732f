/*
 * Static string helpers that accept null. They cover emptiness and blankness checks, equality by
 * content, joining, capitalizing, character-set searches that treat a surrogate pair as one unit,
 * and literal substring replacement with an optional limit.
 */
package text.util;

public class StringUtils
{
	public static boolean containsAny(CharSequence cs, char... searchChars)
	{
		if (isEmpty(cs) || ArrayUtils.isEmpty(searchChars))
		{
			return false;
		}
		int csLength = cs.length();
		int searchLength = searchChars.length;
		int csLast = csLength - 1;
		int searchLast = searchLength - 1;
		for (int i = 0; i < csLength; i++)
		{
			char ch = cs.charAt(i);
			for (int j = 0; j < searchLength; j++)
			{
				if (searchChars[j] == ch)
				{
					// A plain char match, or a high surrogate at the end of the search chars,
					// counts at once. Otherwise the next search char must equal the next text
					// char, so a surrogate pair matches only as a whole.
					if (!Character.isHighSurrogate(ch) || j == searchLast)
					{
						return true;
					}
					if (i < csLast && searchChars[j + 1] == cs.charAt(i + 1))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean containsNone(CharSequence cs, char... invalidChars)
	{
		// Only null is short-circuited. Empty text or empty chars skip the loops and also return
		// true.
		if (cs == null || invalidChars == null)
		{
			return true;
		}
		int strSize = cs.length();
		int strLast = strSize - 1;
		int validSize = invalidChars.length;
		int validLast = validSize - 1;
		for (int i = 0; i < strSize; i++)
		{
			char ch = cs.charAt(i);
			for (int j = 0; j < validSize; j++)
			{
				if (invalidChars[j] == ch)
				{
					if (!Character.isHighSurrogate(ch) || j == validLast)
					{
						return false;
					}
					// A high surrogate rejects the text only when its following low surrogate
					// matches too.
					if (i < strLast && invalidChars[j + 1] == cs.charAt(i + 1))
					{
						return false;
					}
				}
			}
		}
		return true;
	}

	public static boolean isEmpty(final CharSequence cs)
	{
		return cs == null || cs.length() == 0;
	}

	public static boolean isNullOrEmpty(final CharSequence cs)
	{
		return isEmpty(cs);
	}

	public static boolean isBlank(final CharSequence cs)
	{
		// trim strips leading and trailing chars up to space, so "  " counts as blank.
		return cs == null || cs.toString().trim().isEmpty();
	}

	/** A setting value that cannot be used: null or blank. */
	public static boolean isInvalid(final CharSequence cs)
	{
		return isBlank(cs);
	}

	public static boolean areEqual(final CharSequence a, final CharSequence b)
	{
		// Compares through toString, so a String and a StringBuilder with the same chars are
		// equal. null equals only null.
		return a == null ? b == null : b != null && a.toString().equals(b.toString());
	}

	public static String join(String separator, Object... items)
	{
		StringBuilder sb = new StringBuilder();
		// With no items the result is "". A null item is appended as "null".
		for (int i = 0; i < items.length; i++)
		{
			if (i > 0) sb.append(separator);
			sb.append(items[i]);
		}
		return sb.toString();
	}

	public static String capitalize(final String text)
	{
		// Only the first char changes, using the default locale. null and "" are returned as they
		// are.
		return isEmpty(text) ? text : text.substring(0, 1).toUpperCase() + text.substring(1);
	}

	/** Translation text as shown: first letter upper case. */
	public static String format(final String text)
	{
		return capitalize(text);
	}

	/** Translation text in its alternate form: first letter upper case, the rest lower case. */
	public static String formatAlternate(final String text)
	{
		// text must be non-null here, because toLowerCase is called before any check.
		return capitalize(text.toLowerCase());
	}

	public static String replace(final String text, final String searchString, final String replacement)
	{
		// A max of -1 means every occurrence is replaced.
		return replace(text, searchString, replacement, -1);
	}

	public static String replace(final String text, final String searchString, final String replacement, int max)
	{
		return replaceInternal(text, searchString, replacement, max, false);
	}

	private static String replaceInternal(String text, String searchString, final String replacement, int max,
			boolean ignoreCase)
	{
		// These inputs return text unchanged; a max of 0 allows no replacements.
		if (isEmpty(text) || isEmpty(searchString) || replacement == null || max == 0)
		{
			return text;
		}
		String searchText = text;
		// With ignoreCase, matching runs on lowercased copies, but the pieces are copied from the
		// original, so unmatched text keeps its case.
		if (ignoreCase)
		{
			searchText = text.toLowerCase();
			searchString = searchString.toLowerCase();
		}
		int start = 0;
		int end = searchText.indexOf(searchString, start);
		if (end == -1)
		{
			return text;
		}
		int replLength = searchString.length();
		int increase = replacement.length() - replLength;
		increase = increase < 0 ? 0 : increase;
		// The extra capacity is the growth per match times max, capped at 64, or times 16 when
		// unlimited. For example, replacing "a" with "xyz" reserves 2 × 16 = 32 extra chars.
		increase *= max < 0 ? 16 : max > 64 ? 64 : max;
		StringBuilder buf = new StringBuilder(text.length() + increase);
		while (end != -1)
		{
			buf.append(text, start, end).append(replacement);
			start = end + replLength;
			// The count drops after each replacement, so max 2 stops after the second one. A
			// negative max never reaches 0 and is therefore unlimited.
			if (--max == 0)
			{
				break;
			}
			end = searchText.indexOf(searchString, start);
		}
		// Appends the text after the last match, or the remainder when max stopped the loop.
		buf.append(text, start, text.length());
		return buf.toString();
	}
}
