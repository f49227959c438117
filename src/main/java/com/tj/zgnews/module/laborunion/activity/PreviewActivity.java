/*
 * Opens a local file in the embedded TbsFileInterfaceImpl reader, placed inside a content frame.
 * start launches the screen from any context with a file path and extension, and initData passes
 * both to openFile. openFile waits until the frame is laid out so it can give the reader its
 * height. The reader is closed only once, either when the screen finishes or when it is destroyed,
 * and display size changes are forwarded to it.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;

public class PreviewActivity extends ToolBarActivity {

    private static final String TAG = "PreviewActivity";
    private FrameLayout mFlRoot;
    /**
     * Guards destroy_2 so the reader is closed only once, even though both onPause (when
     * finishing) and onDestroy call it.
     */
    private boolean isDestroyed = false;

    public static void start(Context context, String filePath, String fileExt) {
        Context applicationContext = context.getApplicationContext();
        Intent intent = new Intent(applicationContext, PreviewActivity.class);
        // Starting from the application context, which is not an activity, requires
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("filePath", filePath);
        intent.putExtra("fileExt", fileExt);
        applicationContext.startActivity(intent);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        // The reader's view is attached into this frame later, in openFile.
        mFlRoot = (FrameLayout) findViewById(R.id.content);


    }

    @Override
    public void initData() {
        super.initData();
        openFile(getIntent().getStringExtra("filePath"), getIntent().getStringExtra("fileExt"));
    }

    private void openFile(String path, String type) {

        final ITbsReaderCallback callback = new ITbsReaderCallback() {

            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {
                Log.i(TAG, "actionType=" + actionType + "，args=" + args + "，result=" + result);

                // 关闭阅读器
                if (7000 == actionType) {
                    // Only action 7000 carrying a Bundle whose typeId is 1 finishes the screen;
                    // every other action is only logged.
                    if (args instanceof Bundle) {
                        Bundle bundle = (Bundle) args;
                        if (1 == bundle.getInt("typeId")) {
                            finish();
                        }
                    }
                }
            }
        };
        final Bundle param = new Bundle();
        param.putString("filePath", path);
        param.putString("fileExt", type);          // 文件类型
        param.putString("tempPath", getExternalFilesDir("temp").getAbsolutePath()); // 临时文件文件夹
        // Posting to mFlRoot defers the reader until after the pending layout pass, so getHeight
        // returns the measured height instead of 0.
        mFlRoot.post(new Runnable() {
            @Override
            public void run() {
                int height = mFlRoot.getHeight();
                param.putInt("set_content_view_height", height);
                TbsFileInterfaceImpl.getInstance().openFileReader(PreviewActivity.this, param, callback, mFlRoot);
            }
        });
    }

    private void destroy_2() {
        // Returns early on a second call; the frame's views are removed before the reader is
        // closed.
        if (isDestroyed) return;
        mFlRoot.removeAllViews();
        TbsFileInterfaceImpl.getInstance().closeFileReader();
        isDestroyed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the screen is finishing, the reader is released at pause instead of waiting for
        // onDestroy.
        if (isFinishing()) destroy_2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /* 屏幕大小改变后把该信息告知阅读控件 */
        DisplayMetrics dm = new DisplayMetrics();
        // The full display size in pixels, not the frame's size, is what gets passed to the
        // reader.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        TbsFileInterfaceImpl.getInstance().onSizeChanged(width, height);
    }
}
