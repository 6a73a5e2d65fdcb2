package com.obsato.iWhite.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Limits a text field to a budget in which each character from U+4E00 to U+9FA5 costs two units
 * and any other character costs one. An insertion that would go over the budget is rejected whole
 * rather than cut.
 */
public class NameLengthFilter implements InputFilter {

    String regEx = "[\\u4e00-\\u9fa5]";
    int MAX_EN;//最大英文，一个汉字算2个英文

    public NameLengthFilter(int max_en) {
        MAX_EN=max_en;
    }

    /**
     * @param source 新輸入的字符串
     * @param start 新輸入的字符串起始下標，一般為0
     * @param end 新輸入的字符串終點下標（不含），一般為source長度
     * @param dest 輸入之前文本框內容
     * @param dstart 原內容中被替換範圍的起始坐標
     * @param dend 原內容中被替換範圍的終點坐標
     *
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        //原内容字符长度（不含被替换的部分）
        String destKept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int destLen = destKept.length()+getChineseCount(destKept);
        //新输入的内容字符长度
        int sourceLen = source.toString().length()+getChineseCount(source.toString());

        // With a budget of 10 and three kept characters costing 4, pasting three Han characters
        // (6) is accepted, while pasting four (8) makes 12 and is dropped.
        if(MAX_EN<destLen+sourceLen){
            return "";
        }
        return source;
    }

    /**
     * 计算字符串中汉字的个数
     */
    private int getChineseCount(String str) {
        int count = 0;

        Pattern p = Pattern.compile(regEx);

        Matcher m = p.matcher(str);

        while (m.find()) {

            // The pattern has no groups, so groupCount() is 0 and each one-character match adds
            // exactly one.
            for (int i = 0; i <= m.groupCount(); i++) {

                count++;

            }

        }

        return count;

    }

}
