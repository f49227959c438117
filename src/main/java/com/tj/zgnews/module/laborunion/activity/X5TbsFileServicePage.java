/*
 * Shows a document inside the app with a TBS reader view. initView places a full-size reader view
 * in the layout's container, then initData reads the file path and name from the launching intent
 * and opens the file, using the name's extension as its format. The reader needs a scratch
 * directory on external storage, which is created on demand, and the reader is stopped when the
 * activity is destroyed.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;

import java.io.File;

public class X5TbsFileServicePage extends ToolBarActivity implements TbsReaderView.ReaderCallback {
    private static final String TAG = "X5TbsFileServicePage";
    TbsReaderView mTbsReaderView;
    /**
     * Scratch directory handed to the reader as tempPath; the path is fixed when the activity
     * object is constructed.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory()+ "/TbsReaderTemp";
    RelativeLayout mRelativeLayout;
    @Override
    public int setMyContentView() {
        return R.layout.activity_x5_tbs_file_service_page;
    }

    @Override
    public void initView() {
        super.initView();
        mRelativeLayout = (RelativeLayout) findViewById(R.id.X5TbsView);
        mTbsReaderView = new TbsReaderView(this, this);
        mRelativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        super.initData();
        // Needs initView to have created mTbsReaderView first; a missing fileName extra is null,
        // which getFileType turns into an empty type.
        displayFile(getIntent().getStringExtra("filePath"),getIntent().getStringExtra("fileName"));
    }

    private void displayFile(String filepath,String fileName) {
        File file = new File(tbsReaderTemp);
        // mkdir creates only the last path segment; a failure is only logged and the open still
        // goes ahead.
        if (!file.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            if (!file.mkdir())
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filepath);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen tells whether the reader can take this type; on false the web view cache is
        // cleared and the check is retried once, and if that also fails nothing is opened.
        boolean bool = mTbsReaderView.preOpen(getFileType(fileName), false);
        Log.d("print", "查看文档---" + bool);
        if (bool) {
            mTbsReaderView.openFile(bundle);
        } else {
            QbSdk.clearAllWebViewCache(this,true);
            boolean bool2 = mTbsReaderView.preOpen(getFileType(fileName), false);
            Log.d("print", "查看文档new---" + bool2);
            if (bool2) {
                mTbsReaderView.openFile(bundle);
            }
        }
    }
    /**
     * Returns the text after the last dot, e.g. report.v2.pdf gives pdf; a null, empty or dotless
     * name gives an empty string, and so does a name ending in a dot.
     */
    private String getFileType(String paramString) {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.e(TAG, "paramString---->null");
            return str;
        }
        Log.e(TAG, "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.e(TAG, "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        Log.e(TAG, "paramString.substring(i + 1)------>" + str);
        return str;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader view created in initView, after the superclass teardown.
        mTbsReaderView.onStop();
    }
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }
}
