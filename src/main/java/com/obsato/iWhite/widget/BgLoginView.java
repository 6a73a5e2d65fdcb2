/*
 * Draws a decorative header: two filled shapes whose bottom edges slope down from the right edge
 * to the left. The accent-coloured shape lies on top of a pale one that reaches further down, so a
 * strip of the pale colour shows under the slanted edge. Paints and paths are created once in
 * init, and each onDraw only resets and rebuilds the paths from the current width.
 */
package com.obsato.iWhite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obsato.iWhite.R;
import com.obsato.iWhite.utils.DensityUtils;

public class BgLoginView extends View {
    private Paint paint;
    private Paint paint2;
    private Path path;
    private Path path2;
    public BgLoginView(Context context) {
        super(context);
        init();
    }

    public BgLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BgLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(Color.parseColor("#DCCBD9"));
        paint2.setStyle(Paint.Style.FILL);
        path2 = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float controlX = getWidth();
        // Using the width as the drop makes the slanted edge fall by one view width across one
        // view width, a 45-degree line whatever the height.
        float controlY = getWidth();
        int hudu = DensityUtils.dip2px(getContext(), 25);
        path.reset();
        path.moveTo(controlX, 0f);
        path.lineTo(controlX, hudu);
        path.lineTo(0f, controlY + hudu);
        path.lineTo(0f, 0f);
        path.close();

        path2.reset();
        path2.moveTo(controlX, 0f);
        // The pale shape sits twice the offset lower. For an offset of 75 px on a 1080 px wide
        // view, its edge runs from y=150 down to y=1230, against 75 to 1155 for the accent shape.
        path2.lineTo(controlX, hudu*2);
        path2.lineTo(0f, controlY + hudu*2);
        path2.lineTo(0f, 0f);
        path2.close();
        canvas.drawPath(path2, paint2);
        canvas.drawPath(path, paint);
    }
}
