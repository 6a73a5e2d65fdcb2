/*
 * Named integer status codes, kept as constants so other code compares against a name rather than
 * a literal.
 */
package com.obsato.iWhite.contants;

public class DevicesCode {
    public final static int INCOUNT_CODE = 0xC8;

    public final static int NOSERVICE_CODE = 0x409;

    public final static int OUTCOUNT_CODE = 0x40A;

    public final static int CONTINUE_CODE = 0x40B;

    public final static int OUTLINE_CODE = 0x40C;
}
