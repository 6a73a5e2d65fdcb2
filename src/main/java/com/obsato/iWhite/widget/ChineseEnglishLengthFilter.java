package com.obsato.iWhite.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Han characters count 2 units and everything else 1; the total is capped at MAX_CHINESE_LENGTH
 * units.
 */
public class ChineseEnglishLengthFilter implements InputFilter {
    private final int MAX_CHINESE_LENGTH = 6; // 最大中文长度
    private final int MAX_ENGLISH_LENGTH = 12; // 最大英文字符长度

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The replaced range dstart..dend gives its units back.
        int destLength = getLength(dest.toString()) - getLength(dest.subSequence(dstart, dend).toString());
        int sourceLength = getLength(source.toString());

        // 计算剩余可输入的长度
        int remainingLength = MAX_CHINESE_LENGTH - destLength;
        // Once the text that stays uses the whole budget, every insertion is dropped.
        if (remainingLength <= 0) {
            return "";
        }

        // Returning null accepts the input unchanged.
        if (remainingLength >= sourceLength) {
            return null; // 不处理
        }

        // Keeps the leading characters that fit in the remaining budget.
        int count = 0;
        int index = 0;
        while (count < remainingLength) {
            char c = source.charAt(index);
            if (isChinese(c)) {
                count += 2; // 汉字长度计为2
            } else {
                count += 1; // 字母、数字计为1
            }
            index++;
        }
        if (count > remainingLength) {
            index--; // 最后一个汉字超出剩余长度，不保留
        }
        return source.subSequence(start, start + index);
    }

    // 计算字符串的实际长度
    private int getLength(String s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (isChinese(c)) {
                length += 2;
            } else {
                length += 1;
            }
        }
        return length;
    }

    // 检查字符是否为汉字
    private boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
