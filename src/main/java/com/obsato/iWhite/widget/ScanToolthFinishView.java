/*
 * Animates a completion mark. A white ring is always drawn; once startAnim is called, each frame
 * extends a coloured arc by five degrees until it closes, then grows a two-segment check mark
 * eight pixels of x per frame. Measuring sets the radius from exact dimensions and, on the first
 * pass only, builds the check points and line equations. reset rebuilds these and clears the arc
 * so the animation can run again.
 */
package com.obsato.iWhite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obsato.iWhite.R;
import com.obsato.iWhite.utils.DensityUtils;

public class ScanToolthFinishView extends View {

    private Paint circlePaint;
    private int radius = 200; //设置半径的大小。需要根据实际情况来赋值
    private Paint mPaintBg; //画背景圆的画笔
    private int perAngle = 5; //每次画的角度
    private int currentAngle = 0;
    private RectF circleRectF; //内切矩形
    private Paint pathPaint; //画对勾的画笔
    private int[] pathX; //对勾的三个坐标点的X坐标
    private int[] pathY; //对勾的三个坐标点的Y坐标
    private float[] slopes; //对勾的两条直线的K
    private float[] intercepts; //对勾的两条直线的B
    private Path path; //用于画对勾
    private int currentMoveX;
    private int moveX = 8; //每次画对勾的X
    private boolean isFirstMeasure = true; //第一次测量的时候，初始化对勾坐标点
    private int mStrokeWidth;

    public ScanToolthFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        mStrokeWidth = DensityUtils.dp2px(context, 15); //设置笔的大小
        int color = ContextCompat.getColor(context, R.color.color_complete); //设置颜色
        circlePaint = new Paint();
        circlePaint.setStrokeWidth(mStrokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(color);
        circlePaint.setStrokeCap(Paint.Cap.ROUND); //在线条端点处绘制圆形装饰
        circlePaint.setStrokeJoin(Paint.Join.ROUND); //在线条相交处绘制圆形装饰
        circlePaint.setAntiAlias(true);

        pathPaint = new Paint();
        pathPaint.setStrokeWidth(mStrokeWidth);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(color);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setAntiAlias(true);

        mPaintBg = new Paint();
        mPaintBg.setColor(Color.WHITE); //背景色，根据实际情况设置
        mPaintBg.setAntiAlias(true);
        mPaintBg.setStyle(Paint.Style.STROKE);
        mPaintBg.setStrokeWidth(mStrokeWidth);
    }

    private void initPath() {
        // The arc box starts one stroke width in from the top-left and ends at twice the radius,
        // inside the measured size of 2·(radius + stroke).
        circleRectF = new RectF(circlePaint.getStrokeWidth(), circlePaint.getStrokeWidth(), radius * 2, radius*2);

        path = new Path();

        pathX = new int[3];
        // With radius 200 the points are (100,200), (200,300) and (333,150); the last x uses
        // integer division, 400/3 = 133.
        pathX[0] = radius / 2;
        pathX[1] = radius;
        pathX[2] = radius * 2 / 3 + radius;

        pathY = new int[3];
        pathY[0] = radius;
        pathY[1] = radius * 3 / 2;
        pathY[2] = radius * 3 / 4;

        slopes = new float[pathX.length - 1];
        intercepts = new float[pathX.length - 1];
        for (int i = 0; i < slopes.length; i++) {
            // Each segment is kept as y = k·x + b, so any x along it yields its y; for radius 200
            // the slopes are 1.0 and about -1.128, and the intercepts 100 and about 525.6.
            slopes[i] = (float) (pathY[i + 1] - pathY[i] * 1.0) / (pathX[i + 1] - pathX[i]);
        }
        for (int i = 0; i < intercepts.length; i++) {
            intercepts[i] = pathY[i + 1] - slopes[i] * pathX[i + 1];
        }

        currentMoveX = pathX[0];
        path.moveTo(pathX[0], pathY[0]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // For example, an exact 300 by 400 gives radius 150 and a measured square of 2·(150 +
            // stroke); when neither side is exact the previous radius is kept.
            radius = widthSize < heightSize ? widthSize / 2 : heightSize / 2;
        } else if (widthMode == MeasureSpec.EXACTLY) {
            radius = widthSize / 2;
        } else if (heightMode == MeasureSpec.EXACTLY) {
             radius = heightSize/2;
        }

        // Later measures don't rebuild the points, so a new radius reaches the path and arc box
        // only through reset.
        if (isFirstMeasure) {
            initPath();
            isFirstMeasure = false;
        }

        setMeasuredDimension((int) (radius + circlePaint.getStrokeWidth()) * 2, (int) (radius + circlePaint.getStrokeWidth()) * 2);
    }

    boolean hasBeginAnim=false;

    public void startAnim(){
        hasBeginAnim=true;
        invalidate();
    }
    public void reset(){
        hasBeginAnim=false;
        currentAngle = 0;
        initPath();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景的圆
        canvas.drawArc(circleRectF, 0, 360, false, mPaintBg);
        if(!hasBeginAnim)return;
        // Caps the sweep at 360, so the ring takes 72 frames to close.
        if (currentAngle + perAngle > 360) {
            currentAngle = 360;
        } else {
            currentAngle += perAngle;
        }
        //绘制一个不完整的圆
        canvas.drawArc(circleRectF, 0, currentAngle, false, circlePaint);
        if (currentAngle >= 360) {//当大圆绘制完毕后 再绘制path
            if (currentMoveX + moveX > pathX[pathX.length - 1]) {
                currentMoveX = pathX[pathX.length - 1];
            } else {
                currentMoveX += moveX;
            }

            // Picks the first segment whose end x is not yet passed and appends a point on it;
            // from x=100 in steps of 8 the check runs 108, 116, … along the first line and moves
            // to the second once x passes 200.
            for (int i = 1; i < pathX.length; i++) {
                if (currentMoveX > pathX[i]) {
                    continue;
                }
                path.lineTo(currentMoveX, slopes[i - 1] * currentMoveX + intercepts[i - 1]);
                break;
            }
            canvas.drawPath(path, pathPaint);
        }

        // Frames are rescheduled until the check reaches its last x, which also keeps the ring
        // advancing; before startAnim, the early return above stops any rescheduling.
        if (currentMoveX < pathX[pathX.length - 1]) {
            postInvalidateDelayed(5);
        }
    }
}
