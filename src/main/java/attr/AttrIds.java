/*
 * Holds three public int arrays of fixed constants, each listed in ascending order, and no other
 * members or logic.
 */
package attr;

public final class AttrIds {

    public static final int[] attrsA = {
            2130969796,
            2130969797,
            2130969799,
            2130969802};

    public static final int[] attrsB = {
            2130969798,
            2130969800,
            2130969803,
            2130969804,
            2130969805};


    public static final int[] attrsC = {
            2130969801};
}
