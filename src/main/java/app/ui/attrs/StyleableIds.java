/*
 * Holds a fixed table of 193 public static int arrays and nothing else: there are no methods, so
 * every array is built once when the class initializes and after that is only read. Each non-empty
 * array lists its ids in strictly ascending order with no repeats, and any framework ids come
 * before any app ids. Several ids appear in more than one array, and some arrays are empty.
 * Callers share the same array objects. The final modifier fixes only the field reference, so a
 * write to an element would be seen by every reader.
 */
package app.ui.attrs;

// Arrays of attribute resource ids: framework attributes (0x0101xxxx) and app attributes (0x7f03xxxx).
public final class StyleableIds {
    /**
     * An empty group has length zero, so a loop over it runs no times and reading index 0 throws
     * ArrayIndexOutOfBoundsException. It is still a non-null array object of its own, distinct
     * from every other empty group here.
     */
    public static final int[] attrGroup001 = {
    };

    public static final int[] attrGroup002 = {
    };

    /**
     * A single framework id, 0x010100b3, which is also the first entry of attrGroup055 and
     * attrGroup089. Each initializer builds a separate array, so changing one of these three
     * leaves the other two as they are.
     */
    public static final int[] attrGroup003 = {
            0x010100b3,
    };

    /**
     * 0x0101013f alone; the same value sits among the framework ids of attrGroup049, between
     * 0x01010120 and 0x01010140.
     */
    public static final int[] attrGroup004 = {
            0x0101013f,
    };

    public static final int[] attrGroup005 = {
    };

    /**
     * Six app ids in ascending order. The whole table keeps this rule. Adding an id in sorted
     * position moves every later entry one index up, so an index taken from the old layout would
     * then point at a different id.
     */
    public static final int[] attrGroup006 = {
            0x7f030060,
            0x7f030067,
            0x7f03010c,
            0x7f030291,
            0x7f0304ca,
            0x7f030567,
    };

    public static final int[] attrGroup007 = {
            0x7f030233,
            0x7f0302bf,
    };

    /**
     * Holds 0x7f030028 and 0x7f03002a but not 0x7f030029. Numerically, 0x7f03002a sits just before
     * the run in attrGroup010, yet the two runs are kept in separate arrays.
     */
    public static final int[] attrGroup008 = {
            0x7f030028,
            0x7f03002a,
    };

    public static final int[] attrGroup009 = {
            0x7f03003b,
    };

    /**
     * Three adjacent ids, 0x7f03002b to 0x7f03002d: 0x2d minus 0x2b is 2, plus one gives the three
     * entries.
     */
    public static final int[] attrGroup010 = {
            0x7f03002b,
            0x7f03002c,
            0x7f03002d,
    };

    public static final int[] attrGroup011 = {
    };

    /**
     * Six framework ids, the same values in the same order as attrGroup160. They are two distinct
     * arrays, so an edit to one does not carry over to the other.
     */
    public static final int[] attrGroup012 = {
            0x0101011c,
            0x01010194,
            0x01010195,
            0x01010196,
            0x0101030c,
            0x0101030d,
    };

    /**
     * 0x010100d0 and 0x01010199. The second value also opens attrGroup014 and is the only entry of
     * attrGroup161.
     */
    public static final int[] attrGroup013 = {
            0x010100d0,
            0x01010199,
    };

    public static final int[] attrGroup014 = {
            0x01010199,
            0x01010449,
            0x0101044a,
            0x0101044b,
    };

    public static final int[] attrGroup015 = {
    };

    public static final int[] attrGroup016 = {
            0x7f0304a7,
            0x7f0304a8,
            0x7f0304b0,
            0x7f0304b1,
    };

    public static final int[] attrGroup017 = {
            0x7f03033a,
            0x7f03033b,
            0x7f03033c,
    };

    public static final int[] attrGroup018 = {
    };

    /**
     * Shows how framework and app ids mix: 0x01010119 comes first because its top byte 0x01 is
     * below 0x7f. Every value here is below 0x7fffffff, so all are positive ints, and ordinary
     * signed int comparison gives the same ascending order as the hex digits.
     */
    public static final int[] attrGroup019 = {
            0x01010119,
            0x7f03049c,
            0x7f030556,
            0x7f030557,
    };

    public static final int[] attrGroup020 = {
            0x01010142,
            0x7f030550,
            0x7f030551,
            0x7f030552,
    };

    /**
     * Seven framework ids and no app ids: a 0x01010034 entry, a run 0x0101016d to 0x01010170, then
     * 0x01010392 and 0x01010393.
     */
    public static final int[] attrGroup021 = {
            0x01010034,
            0x0101016d,
            0x0101016e,
            0x0101016f,
            0x01010170,
            0x01010392,
            0x01010393,
    };

    public static final int[] attrGroup022 = {
    };

    public static final int[] attrGroup023 = {
    };

    /**
     * Thirteen adjacent app ids with no gaps: 0x51 minus 0x45 is 12, plus one gives 13 entries.
     */
    public static final int[] attrGroup024 = {
            0x7f030045,
            0x7f030046,
            0x7f030047,
            0x7f030048,
            0x7f030049,
            0x7f03004a,
            0x7f03004b,
            0x7f03004c,
            0x7f03004d,
            0x7f03004e,
            0x7f03004f,
            0x7f030050,
            0x7f030051,
    };

    /**
     * One framework id, 0x0101030e, followed by one app id, 0x7f03045c, in line with the
     * framework-before-app ordering.
     */
    public static final int[] attrGroup025 = {
            0x0101030e,
            0x7f03045c,
    };

    public static final int[] attrGroup026 = {
    };

    public static final int[] attrGroup027 = {
    };

    public static final int[] attrGroup028 = {
    };

    /**
     * One framework id and four app ids. Its last two entries, 0x7f030466 and 0x7f03046e, are
     * exactly the contents of attrGroup106, and 0x7f030466 also ends attrGroup124.
     */
    public static final int[] attrGroup029 = {
            0x01010140,
            0x7f030165,
            0x7f0302cd,
            0x7f030466,
            0x7f03046e,
    };

    public static final int[] attrGroup030 = {
    };

    public static final int[] attrGroup031 = {
            0x7f030037,
    };

    public static final int[] attrGroup032 = {
            0x7f030429,
            0x7f030471,
    };

    public static final int[] attrGroup033 = {
    };

    /**
     * Eleven adjacent ids from 0x7f0300bc to 0x7f0300c6: 0xc6 minus 0xbc is 10, plus one gives 11.
     */
    public static final int[] attrGroup034 = {
            0x7f0300bc,
            0x7f0300bd,
            0x7f0300be,
            0x7f0300bf,
            0x7f0300c0,
            0x7f0300c1,
            0x7f0300c2,
            0x7f0300c3,
            0x7f0300c4,
            0x7f0300c5,
            0x7f0300c6,
    };

    public static final int[] attrGroup035 = {
            0x01010098,
            0x010100d4,
    };

    /**
     * Three adjacent framework ids, 0x010101ef to 0x010101f1, then three app ids. This gives six
     * entries split evenly across the two prefixes.
     */
    public static final int[] attrGroup036 = {
            0x010101ef,
            0x010101f0,
            0x010101f1,
            0x7f0301d8,
            0x7f0304d0,
            0x7f0304d1,
    };

    public static final int[] attrGroup037 = {
            0x01010108,
            0x7f0300ca,
            0x7f0300cb,
            0x7f0300cc,
    };

    public static final int[] attrGroup038 = {
    };

    /**
     * Seven app ids. Two of them, 0x7f030463 and 0x7f030488, also appear in attrGroup098, so a
     * change to either value has to be made in both arrays.
     */
    public static final int[] attrGroup039 = {
            0x7f0300cf,
            0x7f0300e4,
            0x7f0300e5,
            0x7f0300e6,
            0x7f030463,
            0x7f030486,
            0x7f030488,
    };

    /**
     * Eight adjacent ids from 0x7f0300f0 to 0x7f0300f7. These sit just below the 0x7f0300f9 to
     * 0x7f0300fd run inside attrGroup049; 0x7f0300f8 is in neither array.
     */
    public static final int[] attrGroup040 = {
            0x7f0300f0,
            0x7f0300f1,
            0x7f0300f2,
            0x7f0300f3,
            0x7f0300f4,
            0x7f0300f5,
            0x7f0300f6,
            0x7f0300f7,
    };

    public static final int[] attrGroup041 = {
            0x7f0302ba,
            0x7f0302bc,
            0x7f0302bd,
    };

    public static final int[] attrGroup042 = {
            0x7f030101,
            0x7f030104,
    };

    public static final int[] attrGroup043 = {
            0x7f030102,
            0x7f030378,
            0x7f030464,
    };

    public static final int[] attrGroup044 = {
    };

    /**
     * 0x7f0302fc and 0x7f0302fd fill the gap between attrGroup055's 0x7f0302fb and the 0x7f0302fe
     * start of attrGroup049's long run.
     */
    public static final int[] attrGroup045 = {
            0x7f0302fc,
            0x7f0302fd,
    };

    /**
     * Three framework ids that are not adjacent, then two app ids. 0x0101031f also appears in
     * attrGroup138, and 0x010101a5 also appears in attrGroup076 and attrGroup124.
     */
    public static final int[] attrGroup046 = {
            0x010101a5,
            0x0101031f,
            0x01010647,
            0x7f030038,
            0x7f0302ee,
    };

    public static final int[] attrGroup047 = {
            0x01010107,
            0x7f0300a8,
            0x7f0300b2,
            0x7f0300b3,
    };

    public static final int[] attrGroup048 = {
    };

    /**
     * The largest group, with 115 entries: 25 framework ids, then 90 app ids. Among the app ids,
     * 0x7f0302fe to 0x7f03032b is one unbroken run of 46, since 0x32b minus 0x2fe is 45, plus one.
     * It skips 0x7f03032c, 0x7f030336, 0x7f030337 and 0x7f03033a to 0x7f03033c. Those values are
     * held by attrGroup055 and attrGroup017.
     */
    public static final int[] attrGroup049 = {
            0x010100c4,
            0x010100d5,
            0x010100d6,
            0x010100d7,
            0x010100d8,
            0x010100d9,
            0x010100dc,
            0x010100f4,
            0x010100f5,
            0x010100f6,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x010103b3,
            0x010103b4,
            0x010103b5,
            0x010103b6,
            0x01010440,
            0x0101053b,
            0x0101053c,
            0x7f03007d,
            0x7f03007e,
            0x7f03007f,
            0x7f0300c8,
            0x7f0300f9,
            0x7f0300fa,
            0x7f0300fb,
            0x7f0300fc,
            0x7f0300fd,
            0x7f030167,
            0x7f03016a,
            0x7f03016b,
            0x7f030266,
            0x7f030267,
            0x7f030268,
            0x7f030269,
            0x7f03026a,
            0x7f03026b,
            0x7f03026c,
            0x7f03026d,
            0x7f03026e,
            0x7f03026f,
            0x7f030270,
            0x7f030271,
            0x7f030272,
            0x7f030274,
            0x7f030275,
            0x7f030276,
            0x7f030277,
            0x7f030278,
            0x7f03028d,
            0x7f0302f6,
            0x7f0302fe,
            0x7f0302ff,
            0x7f030300,
            0x7f030301,
            0x7f030302,
            0x7f030303,
            0x7f030304,
            0x7f030305,
            0x7f030306,
            0x7f030307,
            0x7f030308,
            0x7f030309,
            0x7f03030a,
            0x7f03030b,
            0x7f03030c,
            0x7f03030d,
            0x7f03030e,
            0x7f03030f,
            0x7f030310,
            0x7f030311,
            0x7f030312,
            0x7f030313,
            0x7f030314,
            0x7f030315,
            0x7f030316,
            0x7f030317,
            0x7f030318,
            0x7f030319,
            0x7f03031a,
            0x7f03031b,
            0x7f03031c,
            0x7f03031d,
            0x7f03031e,
            0x7f03031f,
            0x7f030320,
            0x7f030321,
            0x7f030322,
            0x7f030323,
            0x7f030324,
            0x7f030325,
            0x7f030326,
            0x7f030327,
            0x7f030328,
            0x7f030329,
            0x7f03032a,
            0x7f03032b,
            0x7f03032d,
            0x7f03032e,
            0x7f03032f,
            0x7f030330,
            0x7f030331,
            0x7f030332,
            0x7f030333,
            0x7f030334,
            0x7f030335,
            0x7f030338,
            0x7f030339,
            0x7f03033d,
    };

    /**
     * Four adjacent ids, 0x7f03042f to 0x7f030432.
     */
    public static final int[] attrGroup050 = {
            0x7f03042f,
            0x7f030430,
            0x7f030431,
            0x7f030432,
    };

    public static final int[] attrGroup051 = {
            0x7f03016d,
            0x7f03040b,
    };

    public static final int[] attrGroup052 = {
    };

    public static final int[] attrGroup053 = {
    };

    public static final int[] attrGroup054 = {
            0x7f0302ed,
            0x7f0304b3,
    };

    /**
     * One framework id, then six app ids that attrGroup049 does not hold. Together, this array,
     * attrGroup045, attrGroup049 and attrGroup017 cover every id from 0x7f0302f9 to 0x7f03033d
     * exactly once. So moving an id between them keeps the cover only if it is removed from its
     * old array.
     */
    public static final int[] attrGroup055 = {
            0x010100b3,
            0x7f0302f9,
            0x7f0302fa,
            0x7f0302fb,
            0x7f03032c,
            0x7f030336,
            0x7f030337,
    };

    /**
     * Thirty-three adjacent ids: 0x1b2 minus 0x192 is 0x20, which is 32, plus one gives 33 entries
     * with no gaps.
     */
    public static final int[] attrGroup056 = {
            0x7f030192,
            0x7f030193,
            0x7f030194,
            0x7f030195,
            0x7f030196,
            0x7f030197,
            0x7f030198,
            0x7f030199,
            0x7f03019a,
            0x7f03019b,
            0x7f03019c,
            0x7f03019d,
            0x7f03019e,
            0x7f03019f,
            0x7f0301a0,
            0x7f0301a1,
            0x7f0301a2,
            0x7f0301a3,
            0x7f0301a4,
            0x7f0301a5,
            0x7f0301a6,
            0x7f0301a7,
            0x7f0301a8,
            0x7f0301a9,
            0x7f0301aa,
            0x7f0301ab,
            0x7f0301ac,
            0x7f0301ad,
            0x7f0301ae,
            0x7f0301af,
            0x7f0301b0,
            0x7f0301b1,
            0x7f0301b2,
    };

    public static final int[] attrGroup057 = {
    };

    public static final int[] attrGroup058 = {
            0x7f0304a9,
            0x7f0304aa,
            0x7f0304ab,
            0x7f0304ac,
    };

    public static final int[] attrGroup059 = {
    };

    /**
     * Eighteen adjacent ids from 0x7f0301e3 to 0x7f0301f4: 0x1f4 minus 0x1e3 is 17, plus one gives
     * 18.
     */
    public static final int[] attrGroup060 = {
            0x7f0301e3,
            0x7f0301e4,
            0x7f0301e5,
            0x7f0301e6,
            0x7f0301e7,
            0x7f0301e8,
            0x7f0301e9,
            0x7f0301ea,
            0x7f0301eb,
            0x7f0301ec,
            0x7f0301ed,
            0x7f0301ee,
            0x7f0301ef,
            0x7f0301f0,
            0x7f0301f1,
            0x7f0301f2,
            0x7f0301f3,
            0x7f0301f4,
    };

    public static final int[] attrGroup061 = {
    };

    /**
     * 0x7f03020f alone; the same id is the second entry of attrGroup065.
     */
    public static final int[] attrGroup062 = {
            0x7f03020f,
    };

    /**
     * 0x7f030592 alone; it is also the last entry of attrGroup092, which without it would match
     * attrGroup123.
     */
    public static final int[] attrGroup063 = {
            0x7f030592,
    };

    public static final int[] attrGroup064 = {
            0x7f030214,
            0x7f030215,
            0x7f030216,
            0x7f030217,
            0x7f030218,
    };

    public static final int[] attrGroup065 = {
            0x7f03010f,
            0x7f03020f,
            0x7f03023e,
            0x7f03023f,
            0x7f030297,
            0x7f030479,
            0x7f03047e,
    };

    /**
     * 0x7f030080 and 0x7f030081. attrGroup068 holds only the first of these.
     */
    public static final int[] attrGroup066 = {
            0x7f030080,
            0x7f030081,
    };

    public static final int[] attrGroup067 = {
    };

    public static final int[] attrGroup068 = {
            0x7f030080,
    };

    public static final int[] attrGroup069 = {
            0x7f0302df,
            0x7f030343,
    };

    /**
     * Seven adjacent ids from 0x7f03027b to 0x7f030281: 0x281 minus 0x27b is 6, plus one gives 7.
     */
    public static final int[] attrGroup070 = {
            0x7f03027b,
            0x7f03027c,
            0x7f03027d,
            0x7f03027e,
            0x7f03027f,
            0x7f030280,
            0x7f030281,
    };

    public static final int[] attrGroup071 = {
    };

    public static final int[] attrGroup072 = {
            0x01010109,
            0x01010200,
            0x7f030287,
    };

    /**
     * Three framework ids. attrGroup074 is this same list with 0x010100d0 removed, and that
     * removal leaves the remaining two still in ascending order.
     */
    public static final int[] attrGroup073 = {
            0x01010003,
            0x010100d0,
            0x010100d1,
    };

    public static final int[] attrGroup074 = {
            0x01010003,
            0x010100d1,
    };

    public static final int[] attrGroup075 = {
    };

    public static final int[] attrGroup076 = {
            0x010101a5,
            0x01010514,
    };

    /**
     * Starts a run of twelve empty groups, attrGroup077 through attrGroup088. Each one has length
     * zero.
     */
    public static final int[] attrGroup077 = {
    };

    public static final int[] attrGroup078 = {
    };

    public static final int[] attrGroup079 = {
    };

    public static final int[] attrGroup080 = {
    };

    public static final int[] attrGroup081 = {
    };

    public static final int[] attrGroup082 = {
    };

    public static final int[] attrGroup083 = {
    };

    public static final int[] attrGroup084 = {
    };

    public static final int[] attrGroup085 = {
    };

    public static final int[] attrGroup086 = {
    };

    public static final int[] attrGroup087 = {
    };

    public static final int[] attrGroup088 = {
    };

    public static final int[] attrGroup089 = {
            0x010100b3,
            0x010100f4,
            0x010100f5,
            0x01010181,
    };

    public static final int[] attrGroup090 = {
            0x7f0302b7,
            0x7f0302bb,
            0x7f03057f,
    };

    public static final int[] attrGroup091 = {
            0x010102ac,
            0x010102ad,
    };

    /**
     * Two framework ids, then three app ids. Dropping the final 0x7f030592 gives exactly the four
     * entries of attrGroup123.
     */
    public static final int[] attrGroup092 = {
            0x010100b2,
            0x010101f8,
            0x7f030227,
            0x7f030228,
            0x7f030592,
    };

    public static final int[] attrGroup093 = {
            0x7f0300ed,
            0x7f0302b0,
            0x7f0302b1,
    };

    public static final int[] attrGroup094 = {
            0x7f030062,
            0x7f030063,
            0x7f030064,
            0x7f030065,
            0x7f030069,
    };

    public static final int[] attrGroup095 = {
            0x7f03035c,
            0x7f03035d,
            0x7f03035e,
            0x7f03035f,
            0x7f030360,
            0x7f030361,
    };

    /**
     * Two framework ids followed by five app ids. The last four, 0x7f030481 to 0x7f030484, are
     * adjacent.
     */
    public static final int[] attrGroup096 = {
            0x01010220,
            0x0101048c,
            0x7f030205,
            0x7f030481,
            0x7f030482,
            0x7f030483,
            0x7f030484,
    };

    public static final int[] attrGroup097 = {
    };

    /**
     * 0x0101000e comes first as the only framework id. It is followed by three app ids, two of
     * which also appear in attrGroup039.
     */
    public static final int[] attrGroup098 = {
            0x0101000e,
            0x7f0300ce,
            0x7f030463,
            0x7f030488,
    };

    public static final int[] attrGroup099 = {
    };

    public static final int[] attrGroup100 = {
    };

    public static final int[] attrGroup101 = {
    };

    public static final int[] attrGroup102 = {
    };

    public static final int[] attrGroup103 = {
            0x7f0304ae,
            0x7f0304af,
    };

    public static final int[] attrGroup104 = {
            0x7f0301db,
            0x7f0301dd,
            0x7f0301de,
            0x7f0301e0,
            0x7f0302f4,
    };

    public static final int[] attrGroup105 = {
            0x7f0300b2,
            0x7f030591,
    };

    public static final int[] attrGroup106 = {
            0x7f030466,
            0x7f03046e,
    };

    /**
     * Two adjacent runs, 0x7f030541 to 0x7f030544 and 0x7f03057a to 0x7f03057c, for seven entries
     * in total.
     */
    public static final int[] attrGroup107 = {
            0x7f030541,
            0x7f030542,
            0x7f030543,
            0x7f030544,
            0x7f03057a,
            0x7f03057b,
            0x7f03057c,
    };

    /**
     * Shares its last two entries, 0x0101057f and 0x7f030342, with attrGroup109. The first entries
     * differ: 0x010104b6 here against 0x01010034 there. Both are lower than 0x0101057f, so both
     * arrays stay ascending.
     */
    public static final int[] attrGroup108 = {
            0x010104b6,
            0x0101057f,
            0x7f030342,
    };

    public static final int[] attrGroup109 = {
            0x01010034,
            0x0101057f,
            0x7f030342,
    };

    public static final int[] attrGroup110 = {
            0x7f030069,
            0x7f030103,
            0x7f0302ec,
    };

    public static final int[] attrGroup111 = {
            0x7f030355,
            0x7f030357,
            0x7f0303d7,
            0x7f0304c7,
            0x7f03055a,
    };

    /**
     * Six framework ids only. The last three, 0x010101de to 0x010101e0, are adjacent.
     */
    public static final int[] attrGroup112 = {
            0x0101000e,
            0x010100d0,
            0x01010194,
            0x010101de,
            0x010101df,
            0x010101e0,
    };

    public static final int[] attrGroup113 = {
    };

    public static final int[] attrGroup114 = {
    };

    public static final int[] attrGroup115 = {
            0x7f0303a0,
            0x7f0303a1,
            0x7f0303a2,
            0x7f0303a3,
            0x7f0303a4,
            0x7f0303a5,
    };

    public static final int[] attrGroup116 = {
    };

    /**
     * Eight adjacent ids from 0x7f0303c3 to 0x7f0303ca.
     */
    public static final int[] attrGroup117 = {
            0x7f0303c3,
            0x7f0303c4,
            0x7f0303c5,
            0x7f0303c6,
            0x7f0303c7,
            0x7f0303c8,
            0x7f0303c9,
            0x7f0303ca,
    };

    public static final int[] attrGroup118 = {
            0x7f0303e3,
            0x7f0303e6,
    };

    public static final int[] attrGroup119 = {
    };

    /**
     * Six app ids. 0x7f0302f6 also appears in attrGroup049, and 0x7f0303ce also appears in
     * attrGroup138.
     */
    public static final int[] attrGroup120 = {
            0x7f030042,
            0x7f0301b4,
            0x7f0302f6,
            0x7f0303a6,
            0x7f0303ce,
            0x7f03047a,
    };

    public static final int[] attrGroup121 = {
            0x7f0301c6,
            0x7f0302f7,
    };

    public static final int[] attrGroup122 = {
            0x7f0304f8,
            0x7f0304f9,
            0x7f0304fa,
    };

    public static final int[] attrGroup123 = {
            0x010100b2,
            0x010101f8,
            0x7f030227,
            0x7f030228,
    };

    public static final int[] attrGroup124 = {
            0x01010155,
            0x01010159,
            0x010101a5,
            0x7f030358,
            0x7f030466,
    };

    public static final int[] attrGroup125 = {
    };

    public static final int[] attrGroup126 = {
    };

    public static final int[] attrGroup127 = {
    };

    public static final int[] attrGroup128 = {
            0x7f030100,
            0x7f0304f7,
    };

    public static final int[] attrGroup129 = {
    };

    public static final int[] attrGroup130 = {
            0x01010176,
            0x010102c9,
            0x7f0303eb,
    };

    public static final int[] attrGroup131 = {
            0x7f0304a6,
    };

    public static final int[] attrGroup132 = {
    };

    /**
     * Holds the same four values in the same order as attrGroup134. Each is still its own array
     * object.
     */
    public static final int[] attrGroup133 = {
            0x010100f2,
            0x01010129,
            0x0101012a,
            0x7f030035,
    };

    public static final int[] attrGroup134 = {
            0x010100f2,
            0x01010129,
            0x0101012a,
            0x7f030035,
    };

    public static final int[] attrGroup135 = {
            0x010101e7,
            0x7f0302c0,
            0x7f0303ea,
    };

    public static final int[] attrGroup136 = {
            0x0101011f,
            0x01010120,
            0x7f03038f,
            0x7f030394,
    };

    public static final int[] attrGroup137 = {
    };

    public static final int[] attrGroup138 = {
            0x010100dc,
            0x0101031f,
            0x7f030320,
            0x7f0303ce,
            0x7f03059b,
    };

    public static final int[] attrGroup139 = {
            0x7f030378,
    };

    public static final int[] attrGroup140 = {
            0x7f03039d,
            0x7f030593,
    };

    public static final int[] attrGroup141 = {
            0x7f0303ed,
            0x7f0303f4,
    };

    public static final int[] attrGroup142 = {
    };

    public static final int[] attrGroup143 = {
            0x7f0302c1,
    };

    public static final int[] attrGroup144 = {
            0x7f030087,
    };

    public static final int[] attrGroup145 = {
    };

    public static final int[] attrGroup146 = {
    };

    /**
     * Two framework ids, then five app ids. The first, 0x010100f2, also leads attrGroup133,
     * attrGroup134 and attrGroup185, and is the second entry of attrGroup167.
     */
    public static final int[] attrGroup147 = {
            0x010100f2,
            0x01010136,
            0x7f03002f,
            0x7f03039a,
            0x7f030458,
            0x7f03047b,
            0x7f03058e,
    };

    /**
     * Ten ids from 0x7f030181 to 0x7f03018b that skip only 0x7f030186, so 11 values in the span
     * minus one gap gives 10.
     */
    public static final int[] attrGroup148 = {
            0x7f030181,
            0x7f030182,
            0x7f030183,
            0x7f030184,
            0x7f030185,
            0x7f030187,
            0x7f030188,
            0x7f030189,
            0x7f03018a,
            0x7f03018b,
    };

    public static final int[] attrGroup149 = {
    };

    public static final int[] attrGroup150 = {
    };

    public static final int[] attrGroup151 = {
            0x7f0300af,
            0x7f030141,
            0x7f03044e,
    };

    public static final int[] attrGroup152 = {
    };

    public static final int[] attrGroup153 = {
            0x7f03048b,
            0x7f03048c,
            0x7f03048d,
    };

    public static final int[] attrGroup154 = {
    };

    public static final int[] attrGroup155 = {
            0x010100b2,
            0x01010176,
            0x0101017b,
            0x01010262,
            0x7f03040f,
    };

    public static final int[] attrGroup156 = {
            0x7f030421,
            0x7f030456,
            0x7f030457,
    };

    /**
     * Seven app ids. The last four, 0x7f030492 to 0x7f030495, are also the last four of
     * attrGroup158.
     */
    public static final int[] attrGroup157 = {
            0x7f0300fe,
            0x7f030254,
            0x7f030255,
            0x7f030492,
            0x7f030493,
            0x7f030494,
            0x7f030495,
    };

    public static final int[] attrGroup158 = {
            0x7f030407,
            0x7f030492,
            0x7f030493,
            0x7f030494,
            0x7f030495,
    };

    public static final int[] attrGroup159 = {
            0x010100d0,
            0x7f03016c,
    };

    /**
     * Same six values as attrGroup012, in the same order.
     */
    public static final int[] attrGroup160 = {
            0x0101011c,
            0x01010194,
            0x01010195,
            0x01010196,
            0x0101030c,
            0x0101030d,
    };

    public static final int[] attrGroup161 = {
            0x01010199,
    };

    public static final int[] attrGroup162 = {
            0x7f0301ca,
    };

    public static final int[] attrGroup163 = {
    };

    public static final int[] attrGroup164 = {
            0x7f030591,
    };

    public static final int[] attrGroup165 = {
    };

    public static final int[] attrGroup166 = {
    };

    public static final int[] attrGroup167 = {
            0x01010002,
            0x010100f2,
            0x0101014f,
    };

    /**
     * Twenty-seven ids. 0x7f0304da to 0x7f0304ef gives 22, since 0x15 is 21, plus one. Then come
     * 0x7f0304f1, 0x7f0304f2 and 0x7f0304f4 to 0x7f0304f6, which skip 0x7f0304f0 and 0x7f0304f3.
     * The next values up, 0x7f0304f7 and 0x7f0304f8 to 0x7f0304fa, are in attrGroup128 and
     * attrGroup122.
     */
    public static final int[] attrGroup168 = {
            0x7f0304da,
            0x7f0304db,
            0x7f0304dc,
            0x7f0304dd,
            0x7f0304de,
            0x7f0304df,
            0x7f0304e0,
            0x7f0304e1,
            0x7f0304e2,
            0x7f0304e3,
            0x7f0304e4,
            0x7f0304e5,
            0x7f0304e6,
            0x7f0304e7,
            0x7f0304e8,
            0x7f0304e9,
            0x7f0304ea,
            0x7f0304eb,
            0x7f0304ec,
            0x7f0304ed,
            0x7f0304ee,
            0x7f0304ef,
            0x7f0304f1,
            0x7f0304f2,
            0x7f0304f4,
            0x7f0304f5,
            0x7f0304f6,
    };

    public static final int[] attrGroup169 = {
    };

    public static final int[] attrGroup170 = {
    };

    public static final int[] attrGroup171 = {
            0x7f03052d,
    };

    public static final int[] attrGroup172 = {
    };

    /**
     * One framework id, 0x01010034, which also leads attrGroup021 and attrGroup109, then two
     * adjacent app ids.
     */
    public static final int[] attrGroup173 = {
            0x01010034,
            0x7f030224,
            0x7f030225,
    };

    public static final int[] attrGroup174 = {
            0x7f030044,
            0x7f0300ee,
            0x7f0301e2,
    };

    public static final int[] attrGroup175 = {
    };

    public static final int[] attrGroup176 = {
    };

    public static final int[] attrGroup177 = {
    };

    public static final int[] attrGroup178 = {
    };

    public static final int[] attrGroup179 = {
            0x010101e1,
    };

    public static final int[] attrGroup180 = {
            0x010100c4,
            0x0101014f,
    };

    /**
     * 0x7f03016c, which attrGroup159 also holds, followed by the adjacent run 0x7f030434 to
     * 0x7f030437.
     */
    public static final int[] attrGroup181 = {
            0x7f03016c,
            0x7f030434,
            0x7f030435,
            0x7f030436,
            0x7f030437,
    };

    /**
     * Starts with 0x01010000, the lowest id in the table. Two framework ids come before three app
     * ids.
     */
    public static final int[] attrGroup182 = {
            0x01010000,
            0x010100da,
            0x7f0303ef,
            0x7f0303f2,
            0x7f03053c,
    };

    public static final int[] attrGroup183 = {
            0x010100d4,
            0x7f030069,
            0x7f03006a,
    };

    public static final int[] attrGroup184 = {
            0x010100c4,
    };

    public static final int[] attrGroup185 = {
            0x010100d0,
            0x010100f2,
            0x010100f3,
    };

    public static final int[] attrGroup186 = {
    };

    /**
     * 0x7f030462 alone. attrGroup188 holds the lower 0x7f030461: order is kept inside each array,
     * not across declarations.
     */
    public static final int[] attrGroup187 = {
            0x7f030462,
    };

    public static final int[] attrGroup188 = {
            0x7f030461,
    };

    /**
     * This array, attrGroup190 and attrGroup191 split 0x7f030156 to 0x7f030163 between them. The
     * span has 14 values: this array takes six, attrGroup190 takes six and attrGroup191 takes two,
     * with no value in two arrays and none left out.
     */
    public static final int[] attrGroup189 = {
            0x7f030156,
            0x7f030158,
            0x7f030159,
            0x7f03015f,
            0x7f030160,
            0x7f030162,
    };

    public static final int[] attrGroup190 = {
            0x7f030157,
            0x7f03015b,
            0x7f03015c,
            0x7f03015d,
            0x7f03015e,
            0x7f030163,
    };

    public static final int[] attrGroup191 = {
            0x7f03015a,
            0x7f030161,
    };

    /**
     * 0x7f030167 alone; it also sits in attrGroup049 between 0x7f0300fd and 0x7f03016a.
     */
    public static final int[] attrGroup192 = {
            0x7f030167,
    };

    /**
     * Fourteen adjacent ids from 0x7f03043e to 0x7f03044b: 0x44b minus 0x43e is 13, plus one gives
     * 14.
     */
    public static final int[] attrGroup193 = {
            0x7f03043e,
            0x7f03043f,
            0x7f030440,
            0x7f030441,
            0x7f030442,
            0x7f030443,
            0x7f030444,
            0x7f030445,
            0x7f030446,
            0x7f030447,
            0x7f030448,
            0x7f030449,
            0x7f03044a,
            0x7f03044b,
    };
}
