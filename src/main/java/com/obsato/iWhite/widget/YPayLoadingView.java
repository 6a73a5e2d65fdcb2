package com.obsato.iWhite.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.obsato.iWhite.R;

/**
 * Result ring: startLoading spins an arc; showResult closes the ring, then traces a tick (true) or a cross (false).
 */
public class YPayLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int loadDur;
    private final int resultDur;
    private ValueAnimator animator;
    private int state; // 0 空闲, 1 加载中, 2 显示结果
    private boolean success;
    private float value;
    private float startSweep;

    public YPayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayLoadingView);
        paint.setColor(a.getColor(R.styleable.PayLoadingView_pay_load_color, ContextCompat.getColor(context, R.color.colorAccent)));
        paint.setStrokeWidth(a.getDimension(R.styleable.PayLoadingView_pay_load_stroke, 4 * getResources().getDisplayMetrics().density));
        loadDur = a.getInt(R.styleable.PayLoadingView_pay_load_dur, 1000);
        resultDur = a.getInt(R.styleable.PayLoadingView_pay_result_dur, 1000);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startLoading() {
        state = 1;
        play(loadDur, ValueAnimator.INFINITE);
    }

    public void showResult(boolean success) {
        this.success = success;
        startSweep = state == 1 ? 90 : 0;
        state = 2;
        play(resultDur, 0);
    }

    /** As ScanToolthFinishView.startAnim: the ring closes, then a tick is traced. */
    public void startAnim() {
        showResult(true);
    }

    /** Back to an empty view, so the next animation replays from the start. */
    public void reset() {
        if (animator != null) animator.cancel();
        state = 0;
        invalidate();
    }

    private void play(int dur, int repeat) {
        if (animator != null) animator.cancel();
        value = 0;
        animator = ValueAnimator.ofFloat(0, 1).setDuration(dur);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeat);
        animator.addUpdateListener(a -> {
            value = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        rect.set(cx - r, cy - r, cx + r, cy + r);
        if (state == 1) {
            canvas.drawArc(rect, value * 360 - 90, 90, false, paint);
            return;
        }
        canvas.drawArc(rect, -90, startSweep + (360 - startSweep) * Math.min(1, value * 2), false, paint);
        // 两笔：对勾或叉，每笔 x0,y0,x1,y1（相对圆心）
        float[] l = success ? new float[]{-r / 2, 0, -r / 8, r * 3 / 8, -r / 8, r * 3 / 8, r / 2, -r / 4}
                : new float[]{-r / 3, -r / 3, r / 3, r / 3, r / 3, -r / 3, -r / 3, r / 3};
        float f = Math.max(0, value * 2 - 1) * 2;
        for (int i = 0; i < 2 && f > i; i++) {
            float t = Math.min(1, f - i);
            int j = i * 4;
            canvas.drawLine(cx + l[j], cy + l[j + 1], cx + l[j] + (l[j + 2] - l[j]) * t,
                    cy + l[j + 1] + (l[j + 3] - l[j + 1]) * t, paint);
        }
    }
}
