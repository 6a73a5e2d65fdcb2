/*
 * Maps numeric image positions to string names through POSITION_ITEM, whose index matches each
 * constant's value.
 */
package com.obsato.iWhite.contants;

public class ImagePosition {
    public static final int POSITION_MAIN=0;
    public static final int POSITION_LEFT=1;
    public static final int POSITION_RIGHT=2;
    public static final int POSITION_TOP=3;
    public static final int POSITION_BOTTOM=4;
    public static final int POSITION_COLOR_SCAN=5;
    public static final int POSITION_OCCLUDE_MAIN = 6;
    public static final int POSITION_OCCLUDE_LEFT = 7;
    public static final int POSITION_OCCLUDE_RIGHT = 8;
    public static final String[] POSITION_ITEM = new String[]{"main", "left", "right", "top", "bottom","main","occlude_main","occlude_left","occlude_right"};

    /**
     * Returns POSITION_ITEM[position], so POSITION_OCCLUDE_LEFT (7) gives "occlude_left" and
     * POSITION_COLOR_SCAN (5) gives "main". Any value above 8 throws Exception, while a negative
     * value reaches the array and throws ArrayIndexOutOfBoundsException.
     */
    public static String getStr(int position) throws Exception {
        if (position > POSITION_ITEM.length - 1) {
            throw new Exception("数组越界了");
        }
        return POSITION_ITEM[position];
    }
}
