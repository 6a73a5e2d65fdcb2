/*
 * Draws a horizontal bar as a rounded rectangle filling the view, with a rounded fill in the
 * progress colour covering a left share that progress gives as a percentage. setProgress stores
 * the value and invalidates, so the next onDraw sizes the fill from the current width.
 */
package com.obsato.iWhite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obsato.iWhite.R;

public class CustomProgressBar extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private int progress;
    private float cornerRadius;

    public CustomProgressBar(Context context) {
        super(context);
        init();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#D2D4E5")); // 背景色
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#7F296A")); // 进度条颜色
        progressPaint.setAntiAlias(true);

        // One corner radius, read from a dimension resource, is used for both the track and the
        // fill.
        cornerRadius = getResources().getDimension(R.dimen.corner_radius);
        progress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();

        // 绘制背景
        RectF backgroundRect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // 绘制进度
        float progressWidth = (width * progress) / 100f;
        RectF progressRect = new RectF(0, 0, progressWidth, height);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    // 更新进度
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate(); // 重绘
    }

    public int getProgress() {
        return progress;
    }
}
