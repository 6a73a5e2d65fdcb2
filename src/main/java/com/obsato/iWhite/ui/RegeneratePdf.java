/*
 * Shows a progress bar while the server rebuilds the report for the relationId passed in the
 * intent. It polls getReportAnalyzed once a second until the server reports waitRebuild as false.
 * onResume animates the bar to 14 and schedules the first poll three seconds later, and onPause
 * cancels the pending poll. Each answer updates waitRebuild, which the same runnable reads to
 * advance the bar. The first finished answer animates the bar to full, posts the PDF url on the
 * pdfGenerate channel and closes the screen.
 */
package com.obsato.iWhite.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.obsato.api.model.BaseBean;
import com.obsato.iWhite.R;
import com.obsato.iWhite.api.ApiManager;
import com.obsato.iWhite.base.BaseActivity;
import com.obsato.iWhite.entity.PdfGeneratedEvent;
import com.obsato.iWhite.widget.CustomProgressBar;
import com.obsato.iWhite.widget.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegeneratePdf extends BaseActivity {
    private Handler handler;
    private Runnable runnable;
    /**
     * Starts true so the bar advances before any answer arrives. Each successful answer overwrites
     * it.
     */
    private boolean waitRebuild = true;
    private CustomProgressBar progress_day;
    private Intent intent;
    private String title;
    /**
     * Defaults to 0 when the intent lacks relationId, and is then sent as is.
     */
    private int recordId;
    private BaseBean report;
    /**
     * Shared by the poll loop and the answer callback. Once it is true, the runnable stops
     * reposting itself and later answers are ignored.
     */
    private boolean rebuildDone;
    private List<String> dentalLogIdsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regenerate_pdf);
        intent = getIntent();
        if (intent != null) {
            dentalLogIdsList = intent.getStringArrayListExtra("dentalLogId");
            recordId = intent.getIntExtra("relationId", 0);
            title = intent.getStringExtra("value");
        }
        initView();

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (waitRebuild) {
                    // 在这里执行每秒要执行的操作
                    int progress = progress_day.getProgress();
                    // The bar moves in steps of 10 until it first reaches 70 or more. Starting
                    // from 14 it goes 24, 34 … 64, 74 and then holds.
                    if (progress < 70) {
                        progress += 10;
                        progress_day.setProgress(progress);
                    } else if (progress == 90) {
                        progress_day.setProgress(progress);
                    }
                }
                // 报告未生成完成前持续轮询
                if (!rebuildDone) {
                    // Each tick sends a new request without waiting for the previous answer, so
                    // several requests can be in flight at once.
                    getReportResult();
                    handler.postDelayed(runnable, 1000); // 继续在下一个1秒后执行
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // 忽略返回键
    }

    @Override
    public void initView() {
        progress_day = findViewById(R.id.progress_day);

        rebuildDone = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Animated values 0 to 10 are shown plus 4. So every resume restarts the bar at 4 and
        // lifts it to 14 over two seconds.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 10);
        animator.setDuration(2000);
        animator.start();
        // 监听动画的更新
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前动画的值
                int progress = (int) (float) animation.getAnimatedValue();
                // 更新进度条的进度
                progress_day.setProgress(4 + progress);
            }
        });
        // The first poll waits three seconds, and after that the runnable reposts itself every
        // second.
        handler.postDelayed(runnable, 3000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the screen is away; onResume starts it again.
        handler.removeCallbacks(runnable);
    }

    private void getReportResult() {
        ApiManager apiManager = ApiManager.Companion.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("relationId", recordId);
        apiManager.request(apiManager.api().getReportAnalyzed(params), httpResult -> {
            WaitDialog.dismiss();
            if (httpResult.isSucc()) {
                report = httpResult.data;
                waitRebuild = httpResult.data.waitRebuild;
                Log.e("TAG", "getReportResult: " + httpResult.data.waitRebuild);
                // Only the first finished answer ends the screen; answers still on their way are
                // dropped.
                if (waitRebuild == false && !rebuildDone) {
                    rebuildDone = true;
                    String pdfUrl = report.pdfUrl;
                    // The animated value runs from the current bar value to 96 and is shown plus
                    // 4, so the bar ends at 100. From 74, the first update jumps the bar to 78.
                    ValueAnimator animator = ValueAnimator.ofFloat(progress_day.getProgress(), 96);
                    animator.setDuration(2000);
                    animator.start();
                    animator.setInterpolator(new LinearInterpolator());
                    // 监听动画的更新
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // 获取当前动画的值
                            int progress = (int) (float) animation.getAnimatedValue();
                            // 更新进度条的进度
                            progress_day.setProgress(4 + progress);
                            // The animator ends on exactly 96, so this branch runs when the
                            // animation finishes. The event carries the url captured above.
                            if (progress == 96) {
                                handler.removeCallbacks(runnable); // 停止定时器
                                LiveEventBus.get("pdfGenerate").post(new PdfGeneratedEvent(pdfUrl));

                                finish();
                            }
                        }
                    });
                    animator.start();

                }
            } else {
                // Code 1036 fails without a message, and any other failure code shows the server
                // message. Network errors go to the second callback, which does nothing, and
                // polling carries on.
                if (httpResult.getCode() != 1036) {
                    ToastUtils.show(httpResult.getMsg());
                }
            }
            return null;
        }, s -> null);


    }

}
