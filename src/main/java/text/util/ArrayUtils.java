/*
 * Treats a null char array and a zero-length one alike as empty.
 */
package text.util;

public class ArrayUtils
{
	public static boolean isEmpty(final char[] array)
	{
		return array == null || array.length == 0;
	}
}
