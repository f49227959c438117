/*
 * Builds a panel with one tappable text view that launches a fixed external app package when it is
 * installed. When it is not, a confirm dialog opens; accepting it shows a progress dialog and
 * starts MyTask, which downloads an APK on a background thread and feeds byte counts into that
 * dialog. If the stream ends without the cancel flag set, installApk hands the file to the system
 * installer and finishes the host activity. The constructor must run first, because it inflates
 * the views and fixes the file path MyTask writes to.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.AlertView;
import com.tj.zgnews.net.BackendSetting;
import com.tj.zgnews.module.version.OnItemClickListener;
import com.tj.zgnews.utils.CheckApkExist;
import com.tj.zgnews.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

public class TopDangwuView implements View.OnClickListener {
    private Activity mActivity;
    private RelativeLayout handlemoney;
    private TextView handlemoneytv;
    private RelativeLayout phoneclass;
    private View rootView;
    private MyTask myTask;
    private AlertView mDownloadAlertView;
    private AlertDialog mAlertView;
    private ProgressBar mProgressBar;
    private TextView mDownloadPercentage;
    private TextView mDownloadSize;
    /**
     * Each in.read call in MyTask fills at most 10 * 1024 = 10240 bytes.
     */
    private static final int BUFFER_SIZE = 10 * 1024;
    private LayoutInflater mLayoutInflater;
    /**
     * Set by the download dialog's cancel item; MyTask reads it only after the read loop, so it
     * decides whether installApk runs, not whether the transfer stops.
     */
    private boolean mIsDownLoadCancel;
    /**
     * APK destination in the external cache directory, fixed once by the constructor and reused by
     * every download.
     */
    private String mFilePath;
    private boolean mIsDownLoadSuccess;
    private boolean mIsClickDownLoadButton;


    /**
     * mActivity is assigned before getLocalFilePath runs because that method needs it for the
     * cache directory.
     */
    public TopDangwuView(Activity activity) {
        this.mActivity = activity;
        initView(activity);
        mFilePath = getLocalFilePath();

    }

    /**
     * Uses a fixed file name and deletes any copy left by an earlier run, so a stale APK is not
     * kept around before the new download.
     */
    private String getLocalFilePath() {
        File file = new File(mActivity.getExternalCacheDir(), "jiaodangfei_update" + ".apk");
        if (file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }

    public View getView() {
        return rootView;
    }

    public static TopDangwuView instance(Activity activity) {
        return new TopDangwuView(activity);
    }

    private void initView(Activity activity) {
        mLayoutInflater = LayoutInflater.from(activity);
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_dangwu_centerpart, null);
        handlemoney = (RelativeLayout) rootView.findViewById(R.id.rl_handlemoney);
        phoneclass = (RelativeLayout) rootView.findViewById(R.id.rl_phoneclass);
        handlemoneytv = (TextView) rootView.findViewById(R.id.handlemoneytv);
        handlemoney.setOnClickListener(this);
        phoneclass.setOnClickListener(this);
        handlemoneytv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the text view has a case; taps on the two RelativeLayouts registered in initView
        // reach this switch but match nothing.
        switch (view.getId()) {
            case R.id.handlemoneytv:
                handleMoney();
                break;
        }
    }

    /**
     * Launches the external app through its launch intent when it is installed; otherwise offers
     * to download it.
     */
    private void handleMoney() {
        if (CheckApkExist.checkApkExist(mActivity, "com.ggjpay.app")) {
            LogUtils.e("ggjppay:exist");
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.ggjpay.app");
            mActivity.startActivity(intent);
        } else {
            showUpdateDialog();
            LogUtils.e("ggjppay:not exist");
        }
    }


    /**
     * The positive button opens the progress dialog and starts a fresh MyTask on the download URL,
     * and the neutral button cancels a task if one exists. Nothing is shown while the activity is
     * closing.
     */
    private void showUpdateDialog() {
        if (null != mActivity && !mActivity.isFinishing()) {
            mAlertView = new AlertDialog.Builder(mActivity).setTitle("下载").setMessage("应用未安装，要下载吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showDownloadingDialog();
                    myTask = new MyTask();
                    myTask.execute(BackendSetting.url("https://download.example/app/android.apk"));
                }
            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (myTask != null) {
                        myTask.cancel(true);
                    }
                }
            }).create();
            mAlertView.show();
            // Made non-cancelable, so back or outside taps cannot dismiss it and only the two
            // buttons close it.
            mAlertView.setCancelable(false);
            mAlertView.show();
        }
    }

    /**
     * Downloads params[0] to mFilePath and publishes (total bytes, bytes so far) pairs to
     * onProgressUpdate; the returned result is always an empty string.
     */
    class MyTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            long tempDownloadSize = 0;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.setConnectTimeout(10 * 1000);
                urlConnection.setReadTimeout(10 * 1000);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.setRequestProperty("Charset", "UTF-8");
                // Asks for an uncompressed body, so getContentLength counts the same bytes the
                // loop reads.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                urlConnection.connect();
                // This is -1 when the server sends no length; the file is still saved, but no
                // progress is published.
                long contentLength = urlConnection.getContentLength();
                in = urlConnection.getInputStream();
                File file = new File(mFilePath);
                out = new FileOutputStream(file);
                byte[] buffer = new byte[BUFFER_SIZE];
                int readLength;
                while ((readLength = in.read(buffer)) != -1) {
                    tempDownloadSize += readLength;
                    out.write(buffer, 0, readLength);
                    if (contentLength > 0) {
                        // Integer percent. For a 5,000,000-byte file, the first 10,240-byte chunk
                        // gives 0, so nothing is published; at 51,200 bytes it gives 1, and
                        // publishing starts.
                        int progress = (int) (tempDownloadSize * 100 / contentLength);
                        if (progress != 0)
                            publishProgress(Integer.valueOf(contentLength + ""), Integer.valueOf(tempDownloadSize + ""));
                    }
                }
                // Reached only when the stream ended without an exception; a cancel skips the
                // install, but the bytes are already on disk.
                if (!mIsDownLoadCancel) {
                    installApk(file);
                }
            } catch (Exception e) {
                mIsDownLoadSuccess = false;
                e.printStackTrace();
                LogUtils.e("download apk file error");
            } finally {
                // Both streams are closed whatever the outcome, and close errors are swallowed so
                // the second close still runs.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }


            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate( Integer... values) {
            mProgressBar.setMax(values[0]);
            mProgressBar.setProgress(values[1]);
            float progress = (float)values[1];
            float max = (float)values[0];
            NumberFormat nbf;
            nbf = NumberFormat.getPercentInstance();
            nbf.setMinimumFractionDigits(0);
            // Percent with no decimals, so 2,621,440 of 5,242,880 bytes shows as 50%.
            String percentage = nbf.format(progress / max);
            mDownloadPercentage.setText(percentage);
            NumberFormat nbf2 = NumberFormat.getNumberInstance();
            nbf2.setMaximumFractionDigits(1);
            String progress2 = nbf2.format(progress / (float) 1024 / (float) 1024);
            String max2 = nbf2.format(max / (float) 1024 / (float) 1024);
            // A whole number such as 3 formats as "3" and is padded to "3.0". The total is not
            // padded, so 3 MB of 5 MB shows as 3.0M/5M.
            if (progress2.length() == 1) {
                progress2 = progress2 + ".0";
            }
            mDownloadSize.setText(progress2 + "M/" + max2 + "M");
        }
    }

    /**
     * Sets the success flag, opens the system installer on the file, then finishes the host
     * activity.
     */
    private void installApk(File file) {
        mIsDownLoadSuccess = true;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);    // let the installer read the content URI
            Uri contentUri = FileProvider.getUriForFile(mActivity, "com.tj.zgnews.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mActivity.startActivity(intent);
        mActivity.finish();
    }


    /**
     * Assigns the bar and the two labels that onProgressUpdate writes to. showUpdateDialog
     * therefore calls this before starting MyTask.
     */
    private void showDownloadingDialog() {
        if (null != mActivity && !mActivity.isFinishing()) {
            View downloadView = mLayoutInflater.inflate(R.layout.dialog_download, null, false);
            mDownloadAlertView = new AlertView("正在下载更新", null, "取消", null, mActivity, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 is the cancel item here; it only sets the flags, which MyTask
                    // checks after its read loop.
                    if (position == -1){
                        mIsDownLoadCancel = true;
                        mIsDownLoadSuccess = false;
                    }
                }
            });
            mProgressBar = (ProgressBar) downloadView.findViewById(R.id.download_progressbar);
            mDownloadPercentage = (TextView) downloadView.findViewById(R.id.download_percentage);
            mDownloadSize = (TextView) downloadView.findViewById(R.id.download_size);
            mDownloadAlertView.addExtView(downloadView);
            mDownloadAlertView.setCancelable(false);
            LogUtils.i("showdialog-->" + "2");
            mDownloadAlertView.show();
        }
    }
}
