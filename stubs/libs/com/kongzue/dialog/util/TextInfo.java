// Stand-in for kongzue DialogV3's TextInfo: only the font colour is used.
package com.kongzue.dialog.util;

public class TextInfo {
    private int fontColor;

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public int getFontColor() {
        return fontColor;
    }
}
