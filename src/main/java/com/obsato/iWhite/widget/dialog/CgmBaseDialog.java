package com.obsato.iWhite.widget.dialog;

import android.view.View;

public class CgmBaseDialog extends BaseFragDialog implements View.OnClickListener {
    /**
     * 构造器
     *
     * @param view        布局资源ID或View
     * @param alpha       透明度
     * @param autoDismiss 为 true 时回调点击监听后关闭对话框
     * @param cancelable  按返回键是否可取消
     * @param animation   对话框的动画
     * @param gravity     对话框的位置
     */
    public CgmBaseDialog(Object view, float alpha, boolean autoDismiss, boolean cancelable, int animation, int gravity) {
        super(view, alpha, autoDismiss, cancelable, animation, gravity);
    }

    public CgmBaseDialog() {
    }

    public static DialogBuilder<CgmBaseDialog> DateBuilder() {
        return new DialogBuilder<>(CgmBaseDialog.class);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void initView(View mRootView) {
    }


}
