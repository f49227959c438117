/*
 * Displays one image from the "imgurl" extra in a zoomable view, loaded by Glide with a
 * placeholder. A tap closes it with a fade; a long press opens a bottom dialog whose buttons are
 * handled by onClick. Saving needs mounted external storage and a URL ending in a known image
 * extension, then writes the picture through SDFileHelper under a millisecond-timestamp name.
 */
package com.tj.zgnews.module.news.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.custorm.TouchImageView;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.SDFileHelper;
import com.tj.zgnews.utils.TUtils;

import java.io.File;

public class ImgActivity extends MToolBarActivity implements View.OnClickListener {

    TouchImageView touchImgId;
    LinearLayout llRootId;

    private String imgurl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void initData() {
        imgurl = getIntent().getStringExtra("imgurl");
        Glide.with(activity)
                .load(imgurl)
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into(touchImgId);
        touchImgId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Called right after finish so the close animates as a fade instead of the default
                // transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        touchImgId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                popUpwindow2();
                LogUtils.e("img longclick");
                // Returning true consumes the long press, so the tap listener does not also fire
                // and close the screen.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills touchImgId and llRootId through ImgActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Each long press builds a new dialog and overwrites this field; onClick dismisses whichever
     * was built last.
     */
    private Dialog dialog;

    private void popUpwindow2() {
        dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.saveimgpoplayout, null);
        TextView savespic = (TextView) layout.findViewById(R.id.savepic);
        TextView cancle = (TextView) layout.findViewById(R.id.cancelsave);

        savespic.setOnClickListener(this);
        cancle.setOnClickListener(this);
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();//拿窗口（显示窗口）
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams l = dialogWindow.getAttributes();
        // With bottom gravity, y lifts the dialog 20 pixels above the bottom edge.
        l.y = 20;
        dialogWindow.setAttributes(l);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.savepic:
                String savePath = getSDPath();
                // getSDPath returns null when external storage is not mounted, and then nothing is
                // saved.
                if (savePath == null) {
                    TUtils.toast("sd卡不存在");
                    return;
                }
                // Only all-lower or all-upper forms of jpg, png, gif and jpeg pass the check
                // below; a mixed form such as ".Jpg", or a URL with a query after the extension,
                // is rejected.
                String postfix = "";
                //判断图片是否合法
                if (imgurl == null || "".equals(imgurl)
                        || (!(imgurl.endsWith(".jpg")) && !(imgurl.endsWith(".JPG"))
                        && !(imgurl.endsWith(".png")) && !(imgurl.endsWith(".PNG"))
                        && !(imgurl.endsWith(".gif")) && !(imgurl.endsWith(".GIF"))
                        && !(imgurl.endsWith(".jpeg")) && !(imgurl.endsWith(".JPEG"))))
                {
                    TUtils.toast("图片格式不正确");
                    return;
                }
                //获取图片后缀
                if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                    // The suffix is always written lower case, so a URL ending ".JPEG" saves as
                    // ".jpeg".
                    postfix = ".jpg";
                } else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                    postfix = ".png";
                } else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                    postfix = ".gif";
                } else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                    postfix = ".jpeg";
                }
                SDFileHelper sdHelper = new SDFileHelper(this);
                // The name starts with a path separator and is the current time in milliseconds
                // plus the suffix, such as "/" + millis + ".png".
                String filename = File.separator + System.currentTimeMillis() + postfix;
                sdHelper.savePicture(filename, imgurl);
                // The dialog closes after savePicture returns, whatever its outcome.
                dialog.dismiss();
                break;
            case R.id.cancelsave:
                dialog.dismiss();
                break;

        }
    }

    /**
     * Returns the absolute external storage root when its state is MEDIA_MOUNTED, otherwise null.
     */
    public String getSDPath() {
        String sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return sdDir;
    }
}
