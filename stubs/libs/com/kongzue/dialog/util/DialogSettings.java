// Stand-in for kongzue DialogV3's global settings; MessageDialog applies the button colours.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum THEME { LIGHT }

    public enum STYLE { STYLE_IOS }

    public static THEME theme;
    public static STYLE style;
    public static THEME tipTheme;
    public static TextInfo buttonTextInfo;
    public static TextInfo buttonPositiveTextInfo;

    public static void init() {
    }
}
