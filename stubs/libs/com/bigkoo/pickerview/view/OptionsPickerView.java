// Stand-in for Android-PickerView's linked options picker: a bottom Dialog with up to three WheelViews.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder b;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private WheelView w1, w2, w3;

    public OptionsPickerView(OptionsPickerBuilder b) {
        this.b = b;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
    }

    public void show() {
        Context c = b.context;
        // Shows a plain Dialog at the bottom holding NumberPickers, whereas the library by default
        // lays its own wheel view over the activity's content; the bar's button texts are fixed to
        // cancel and confirm.
        Dialog dialog = new Dialog(c);
        LinearLayout bar = new LinearLayout(c);
        TextView cancel = text(bar, "取消", b.cancelColor, 0);
        text(bar, b.title, 0xFF000000, 1).setGravity(Gravity.CENTER);
        TextView submit = text(bar, "确定", b.submitColor, 0);
        LinearLayout wheels = new LinearLayout(c);
        w1 = wheel(wheels, items1);
        w1.setValue(b.option1);
        if (items2 != null) w2 = wheel(wheels, items2.get(0));
        if (items3 != null) w3 = wheel(wheels, items3.get(0).get(0));
        w1.setOnValueChangedListener((p, o, n) -> link());
        if (w2 != null) w2.setOnValueChangedListener((p, o, n) -> link());
        link();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            b.listener.onOptionsSelect(w1.getValue(), w2 == null ? 0 : w2.getValue(), w3 == null ? 0 : w3.getValue(), v);
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    // Linked columns: column 2 lists items2[i1], column 3 lists items3[i1][i2].
    private void link() {
        if (w2 != null) fill(w2, items2.get(w1.getValue()));
        if (w3 != null) fill(w3, items3.get(w1.getValue()).get(w2.getValue()));
    }

    private TextView text(LinearLayout bar, String s, int color, float weight) {
        TextView t = new TextView(bar.getContext());
        t.setText(s);
        t.setTextColor(color);
        t.setPadding(40, 30, 40, 30);
        bar.addView(t, weight == 0 ? new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT) : new LinearLayout.LayoutParams(0, WRAP_CONTENT, weight));
        return t;
    }

    private WheelView wheel(LinearLayout parent, List<?> items) {
        WheelView w = new WheelView(parent.getContext());
        fill(w, items);
        parent.addView(w, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
        return w;
    }

    private static void fill(NumberPicker w, List<?> items) {
        String[] s = new String[items.size()];
        for (int i = 0; i < s.length; i++) s[i] = String.valueOf(items.get(i));
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(s.length - 1);
        w.setDisplayedValues(s);
        w.setWrapSelectorWheel(false);
    }
}
