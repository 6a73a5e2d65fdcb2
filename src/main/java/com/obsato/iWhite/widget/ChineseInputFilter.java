package com.obsato.iWhite.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Caps text at max_count units: any char above 0xFF counts 2 units and Latin-1 chars count 1.
 */
public class ChineseInputFilter implements InputFilter {
    private int max_count;

    public ChineseInputFilter(int max) {
        max_count=max;
    }

    @Override
    public CharSequence filter(CharSequence source, int sStart, int sEnd,
                               Spanned dest, int dStart, int dEnd) {
        // Units of the text that stays: the replaced range dStart..dEnd gives its units back.
        int destLength = dest == null ? 0 : getTextLengthContainsChinese(dest.toString())
                - getTextLengthContainsChinese(dest.subSequence(dStart, dEnd).toString());
        // Only when the text that stays plus new text exceeds the cap is the input cut; otherwise
        // null accepts it as typed.
        if(dest!=null && source!=null && destLength+
                getTextLengthContainsChinese(source.toString())>max_count){
            if(destLength>=max_count){
                // The text that stays fills the field, so the whole insertion is rejected.
                return "";
            }else{
                if(destLength==0){
                    return source.toString().substring(0,
                            getValidIndex(max_count-destLength,
                                    source.toString()));
                }else{
                    return source.toString().substring(0,
                            getValidIndex(max_count-destLength,
                                    source.toString()));
                }
            }
        }
        return null;
    }

    /**
     * 获取index参数
     */
    private int getValidIndex(int finalLength,String text){
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int surPlusLength = 0;
        for(int i=0;i < text.length();i++){
            if (text.charAt(i) > 0xFF) {
                surPlusLength +=2;
            } else {
                surPlusLength +=1;
            }
            if(surPlusLength==finalLength){
                return ++i;
            }else if(surPlusLength > finalLength){
                return i;
            }
        }
        return 0;
    }

    /**
     * Total units of the string under the same 2/1 rule; 0 for null or empty.
     */
    private int getTextLengthContainsChinese(String text){
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int surPlusLength = 0;
        for(int i=0;i < text.length();i++){
            if (text.charAt(i) > 0xFF) {
                surPlusLength +=2;
            } else {
                surPlusLength +=1;
            }
        }
        return surPlusLength;
    }
}
