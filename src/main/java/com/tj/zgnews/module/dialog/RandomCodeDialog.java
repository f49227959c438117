/*
 * Runs a slide-puzzle check and tells a listener when the user drags the piece into place. The
 * three-argument constructor does all setup through init. It inflates the layout, sizes the window
 * to the full screen width, and wires the refresh button, the match callbacks and the seek bar. It
 * then loads a bundled picture with Glide and creates the puzzle once the bitmap arrives. Moving
 * the seek bar sets the swipe value of the captcha view, and releasing it asks the view to match.
 * The one-argument constructor never calls init, so its views stay unset.
 */
package com.tj.zgnews.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mcxtzhang.captchalib.SwipeCaptchaView;
import com.tj.zgnews.R;
import com.tj.zgnews.utils.LogUtils;

/**
 * 滑动拼图验证码对话框
 */

public class RandomCodeDialog extends Dialog {
    private Activity activity;

    private SwipeCaptchaView mSwipeCaptchaView;
    private SeekBar mSeekBar;
    private View view;
    private ImageView refresh_code;
    private VerfiPicCodeListener listener;

    public RandomCodeDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    /**
     * The listener may be null here; the match-success callback checks it before calling.
     */
    public RandomCodeDialog(Context context, int theme, VerfiPicCodeListener listener) {
        super(context, theme);
        activity = (Activity) context;
        this.listener = listener;
        init();
    }

    /**
     * Replaces the listener given to the constructor; only the value held when a match succeeds is
     * called.
     */
    public void setListener(VerfiPicCodeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void init() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);

        view = LayoutInflater.from(activity).inflate(R.layout.layout_pic_code_seek_dialog, null);
        mSwipeCaptchaView = (SwipeCaptchaView) view.findViewById(R.id.swipeCaptchaView);
        mSeekBar = (SeekBar) view.findViewById(R.id.dragBar);
        refresh_code = (ImageView) view.findViewById(R.id.refresh_code);


        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = width;
        dialogWindow.setAttributes(lp);

        refresh_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeCaptchaView.createCaptcha();
                mSeekBar.setEnabled(true);
                mSeekBar.setProgress(0);
            }
        });

        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                // The listener runs before the dialog closes. The bar is then disabled so later
                // drags cannot trigger another match.
                if (listener != null) {
                    listener.verfiSuccess();
                }
                dismiss();
                mSeekBar.setEnabled(false);
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                // A failed match resets the piece and returns the bar to 0, so the user can try
                // the same puzzle again.
                Toast.makeText(activity, "验证失败，请重试", Toast.LENGTH_SHORT).show();
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Sets the bar's maximum to the view's swipe range at each touch, so progress maps
                // one to one onto the swipe value for the puzzle currently shown.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // Matching happens only when the finger lifts, not while dragging.
                mSwipeCaptchaView.matchCaptcha();
            }


        });


        // Skips the memory cache and keeps the decoded result on disk. The puzzle is created only
        // in onResourceReady, so until the bitmap arrives there is no puzzle to drag.
        Glide.with(activity).
                load(R.drawable.login_pic_code).
                asBitmap().
                diskCacheStrategy(DiskCacheStrategy.RESULT).
                skipMemoryCache(true).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mSwipeCaptchaView.setImageBitmap(resource);
                        mSwipeCaptchaView.createCaptcha();
                    }
                });

    }


    public interface VerfiPicCodeListener {
        void verfiSuccess();
    }


}
