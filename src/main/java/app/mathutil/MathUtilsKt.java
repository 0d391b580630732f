/*
 * Exposes the MathUtils min, max, clamp and range helpers as statics under this class's own name.
 * Each method passes its arguments unchanged to the MathUtils method of the same name and returns
 * that result. Equal, reversed or out-of-range bounds behave exactly as MathUtils handles them.
 */
package app.mathutil;

import numbers.ValueSource;

public final class MathUtilsKt extends MathUtils {
    public static float minFloat(float a, float b) { return MathUtils.minFloat(a,b); }
    public static int minInt(int a, int b) { return MathUtils.minInt(a,b); }
    public static long minLong(long a, long b) { return MathUtils.minLong(a,b); }
    public static float maxFloat(float a, float b) { return MathUtils.maxFloat(a,b); }
    public static int maxInt(int a, int b) { return MathUtils.maxInt(a,b); }
    public static long maxLong(long a, long b) { return MathUtils.maxLong(a,b); }
    public static int clampInt(int value, int min, int max) { return MathUtils.clampInt(value,min,max); }
    public static long clampLong(long value, long min, long max) { return MathUtils.clampLong(value,min,max); }
    /**
     * There are two range builders with different return types: intRange gives an IntSpan, while
     * intRangeOf gives an IntInterval.
     */
    public static IntSpan intRange(int start, int endInclusive) { return MathUtils.intRange(start,endInclusive); }
    public static int compareRanges(IntInterval o1, ValueSource o2) { return MathUtils.compareRanges(o1,o2); }
    public static IntInterval intRangeOf(int first, int last) { return MathUtils.intRangeOf(first,last); }
}
