/*
 * Builds a pull-to-refresh header for SmartRefreshLayout as a centred row: a square image playing
 * a frame animation, then a status text. The layout calls onStartAnimator when refreshing begins,
 * which switches the text and starts the animation. It calls onFinish when refreshing ends, which
 * stops that same AnimationDrawable, shows the outcome and returns a close delay.
 */
package com.tj.zgnews.custorm.smartrefreshalayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.zgnews.R;

/**
 * The pull-to-refresh header of the lists: the loading animation and a line of text.
 */
public class ClassHeader_other extends LinearLayout implements RefreshHeader {
    private final ImageView imageView;
    private final TextView textView;
    private final AnimationDrawable animationDrawable;

    public ClassHeader_other(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels; the int cast truncates, so at density 2.75 this gives 33 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        imageView = new ImageView(context);
        // The cast requires progress_loading to be an animation-list drawable; any other drawable
        // type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.progress_loading);
        imageView.setImageDrawable(animationDrawable);
        // Twice the padding, so the image is 24 dp square, for example 66 px at density 2.75.
        int size = padding * 2;
        addView(imageView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setText("下拉刷新");
        textView.setTextColor(0xFF666666);
        textView.setPadding(padding, 0, 0, 0);
        addView(textView);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headHeight, int extendHeight) {
        textView.setText("正在刷新...");
        animationDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        animationDrawable.stop();
        textView.setText(success ? "刷新完成" : "刷新失败");
        // SmartRefreshLayout takes the returned value as milliseconds to keep the result text
        // visible before closing the header.
        return 300;
    }
}
