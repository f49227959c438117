/*
 * Shows an image loaded from a URL inside a dialog that closes when its root layout is tapped.
 * Only the constructor that takes a URL builds the view: it inflates the layout, queues a Glide
 * load into the zoomable image view, wires the tap-to-close listener and sets the content view.
 */
package com.tj.zgnews.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.TouchImageView;

public class ImgDialog extends Dialog {
    private Activity activity;
    private TouchImageView imageView;
    private LinearLayout ll_root_id;
    private String imgurl;

    public ImgDialog(Context context) {
        super(context);
    }

    public ImgDialog(Context context, int theme, String imgurl) {
        super(context, theme);
        this.imgurl = imgurl;
        // The context must be an Activity or this cast throws; Glide is then bound to that
        // activity's lifecycle.
        activity = (Activity) context;
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_img, null);
        imageView = view.findViewById(R.id.touch_img_id);
        // Posting to the main looper runs the load on the UI thread, after the constructor has
        // returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.with(activity).load(imgurl).into(imageView);

            }
        });

        ll_root_id = view.findViewById(R.id.ll_root_id);
        ll_root_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);

    }
}
