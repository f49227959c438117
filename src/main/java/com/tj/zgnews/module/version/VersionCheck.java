/*
 * Compares the installed version code with a server-supplied VersionBean. When the server's code
 * is higher, it walks the user through an update prompt, an APK download with a progress dialog,
 * and an install prompt. The constructor computes isNeedUpdate and deletes any earlier download.
 * beginCheckVersion shows the prompt and reports the result to the listener. Accepting starts
 * MyTask, which streams the APK to external cache on a background thread, feeds progress to the
 * dialog widgets, and installs only when the archive's package name and signatures match this app.
 * The mIsDownLoadCancel and mIsDownLoadSuccess flags pass outcomes between the dialog callbacks
 * and the task.
 */
package com.tj.zgnews.module.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.custorm.AlertView;
import com.tj.zgnews.model.version.VersionBean;
import com.tj.zgnews.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Arrays;

public class VersionCheck {
    /**
     * Each read pulls at most 10 KB.
     */
    private static final int BUFFER_SIZE = 10 * 1024;
    private Activity mActivity;// 上下文环境
    private UpdateVersionListener mUpdateVersionListener;
    private VersionBean mVersionBean;
    /**
     * Stays 0 when the package lookup fails.
     */
    private int mLocalVersionCode;// 本地应用程序的版本号
    private LayoutInflater mLayoutInflater;
    private ProgressBar mProgressBar;// 下载进度
    private TextView mDownloadPercentage;
    private TextView mDownloadSize;
    private AlertView mAlertView;
    private AlertView mDownloadAlertView;
    private String mFilePath;
    /**
     * Passed to onUpdateInfoDialogDismiss.
     */
    private boolean mIsClickDownLoadButton = false;
    /**
     * Set by the download dialog's cancel button. The read loop never checks it, so the transfer
     * still runs to the end and only the install is skipped.
     */
    private boolean mIsDownLoadCancel = false;
    /**
     * Starts false and becomes true only in installApk.
     */
    private boolean mIsDownLoadSuccess;

    /**
     * mActivity is assigned first because getLocalFilePath and changeToUpdateInfo both read it.
     */
    public VersionCheck(Activity activity, VersionBean versionBean, UpdateVersionListener adUpdateVersionListener) {
        mActivity = activity;
        mVersionBean = versionBean;
        mFilePath = getLocalFilePath();
        mUpdateVersionListener = adUpdateVersionListener;
        changeToUpdateInfo();

        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void changeToUpdateInfo() {
        if (null != mVersionBean) {
            mLocalVersionCode = getVersionCode();
            int serviceCode = mVersionBean.VersionCode;
            // For example, local 12 against server 13 gives true, and equal codes give false. A
            // failed local lookup leaves 0, so any positive server code prompts.
            mVersionBean.isNeedUpdate = (mLocalVersionCode < serviceCode);
        }
    }

    public void beginCheckVersion() {
        // A null bean shows no dialog and never calls onVersionChecked.
        if (null == mVersionBean) return;
        // 如果有更新就提示
        if (mVersionBean.isNeedUpdate) {
            // The listener below fires right after the dialog shows, not after the user chooses.
            showUpdateDialog();
        }
        if (mUpdateVersionListener != null) {
            mUpdateVersionListener.onVersionChecked(mVersionBean.isNeedUpdate);
        }
    }

    /**
     * 决策是否更新弹出框
     */
    private void showUpdateDialog() {
        if (null == mActivity || mActivity.isFinishing()) {
            return;
        }
        mAlertView = new AlertView(
                "今日海北",
                mVersionBean.updateMessage,
                "稍后再说",
                "立即升级",
                mActivity,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object obj, int position) {
                        LogUtils.i("position-->" + position);
                        // Any position other than -1 counts as the upgrade button.
                        if (position != -1) { // 点击“同意升级后”的处理
                            mAlertView.dismiss();
                            showDownloadingDialog();
                            myTask = new MyTask();
                            // myTask is assigned before execute, so the cancel branch can reach
                            // it.
                            myTask.execute(mVersionBean.downloadUrl);
                            mIsClickDownLoadButton = true;
                        } else { // 点击取消
                            if (myTask != null) {
                                myTask.cancel(true);
                            }
                            mIsClickDownLoadButton = false;
                        }
                    }
                });
        mAlertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object obj) {
                if (mUpdateVersionListener != null) {
                    mUpdateVersionListener.onUpdateInfoDialogDismiss(mIsClickDownLoadButton);
                }
            }
        });

        // Back and outside touches cannot close the prompt; only its buttons can.
        mAlertView.setCancelable(false);
        mAlertView.show();

    }

    private MyTask myTask;

    class MyTask extends AsyncTask<String, Integer, String> {

        public MyTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses only after a failed, uncancelled download. After success the dialog is
            // left open while the installer starts.
            if (!mIsDownLoadSuccess && !mIsDownLoadCancel && mDownloadAlertView != null) {
                mDownloadAlertView.dismiss();
            }
        }

        protected String doInBackground(String... params) {
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                // params[0] is the bean's downloadUrl.
                URL mURL = new URL(params[0]);
                // 打开URL链接
                HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoOutput(false);
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                // Asking for identity encoding keeps getContentLength equal to the raw bytes, so
                // the progress maths holds.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                // This is -1 when the server sends no length. Progress then stays 0 and nothing is
                // published.
                long length = conn.getContentLength();
                long download_value = 0;
                is = conn.getInputStream();
                File file = new File(mFilePath);
                fos = new FileOutputStream(file);
                byte bt[] = new byte[BUFFER_SIZE];
                int size = 0;
                while ((size = is.read(bt)) != -1) {
                    download_value += size;
                    fos.write(bt, 0, size);

                    // Example: 30,720 bytes of 2,000,000 gives 3,072,000 / 2,000,000 = 1, so the
                    // first update comes at 1%. Below 20,000 bytes the result is 0 and the update
                    // is skipped.
                    int mProgressValue = length > 0 ? (int) (download_value * 100L / length) : 0;
                    if (0 != mProgressValue) {
                        String mTotal = "" + length;
                        // Both values go through int parsing. A size beyond int range throws,
                        // which the catch below treats as a failed download.
                        publishProgress(Integer.valueOf(mTotal), Integer.valueOf("" + download_value));
                    }
                }
                // Skipped after cancel, which leaves the downloaded file in place.
                if (!mIsDownLoadCancel) {
                    fos.flush();
                    // Installs only when the package name and signatures match this app; a
                    // mismatch deletes the file.
                    if (hasSameSignature(file)) {
                        installApk(file);// 安装
                    } else {
                        mIsDownLoadSuccess = false;
                        file.delete();
                        LogUtils.e("apk file signature mismatch");
                    }
                }
            } catch (Exception e) {
                // Any I/O or URL error marks failure, so onPostExecute dismisses the dialog.
                mIsDownLoadSuccess = false;
                e.printStackTrace();
                LogUtils.e("download apk file error");
            } finally {
                if (fos != null)
                    try {
                        fos.close();
                    } catch (IOException e1) {
                    }
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
            }
            // onPostExecute ignores this result and reads the flags instead.
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

            // The bar's range is total bytes, and its progress is the bytes read so far.
            mProgressBar.setMax(progress[0]);
            mProgressBar.setProgress(progress[1]);
            float current = progress[1];
            float count = progress[0];
            NumberFormat numberFormatPercent = NumberFormat.getPercentInstance();
            numberFormatPercent.setMinimumFractionDigits(0);
            // Example: 1,048,576 of 4,194,304 gives 0.25, shown as "25%".
            String percent = numberFormatPercent.format(current / count); // 百分比格式
            mDownloadPercentage.setText(percent);
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(1);// 小数点后保留几位
            // Bytes become megabytes with at most one decimal.
            String current_str = numberFormat.format(current / 1024 / 1024);
            String count_str = numberFormat.format(count / 1024 / 1024);
            // Pads only one-character results: 3,145,728 bytes gives "3", then "3.0". Values like
            // "12" and the total are not padded, so a result reads like "3.0M/4M".
            if (current_str.length() == 1) {
                current_str = current_str + ".0";
            }
            mDownloadSize.setText(current_str + "M" + "/" + count_str + "M");
        }
    }

    /**
     * 安装
     *
     * @param file
     */
    private void installApk(File file) {
        // Success is recorded before the installer starts, so the download dialog's dismiss
        // reports true.
        mIsDownLoadSuccess = true;
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_VIEW);
        mIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        mActivity.startActivity(mIntent);
        if (mUpdateVersionListener != null) {
            mUpdateVersionListener.onInstallAPK();
        }

    }

    /**
     * 下载的安装包与本应用的包名和签名是否一致
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = mActivity.getPackageManager();
        // Returns null when the file cannot be parsed as a package, which the check below rejects.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Both the package name and the whole signature array, in order, must match.
            return mActivity.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取本地程序版本号
     */
    private int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private String getLocalFilePath() {
        // A fixed file name in external cache. Deleting it here means a download never starts from
        // a stale copy.
        File file = new File(mActivity.getExternalCacheDir(), "qilianshan_update.apk");
        if (file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }

    /**
     * 弹出框(正在下载)
     */
    private void showDownloadingDialog() {
        if (null == mActivity || mActivity.isFinishing()) {
            return;
        }
        View mDownloadLayout = mLayoutInflater.inflate(R.layout.dialog_download, null, false);
        mDownloadAlertView = new AlertView(
                "正在下载更新",
                null,
                "取消",
                null,
                this.mActivity,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object obj, int position) {
                        // Cancel only sets the flags; the running task checks them after its loop
                        // ends.
                        if (position == -1) {
                            mIsDownLoadCancel = true;
                            mIsDownLoadSuccess = false;
                        }
                    }
                });
        mDownloadAlertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object obj) {
                if (mUpdateVersionListener != null) {
                    mUpdateVersionListener.onDownLoadDialogDismiss(mIsDownLoadSuccess);
                }
            }
        });

        // Bound before show because onProgressUpdate writes to these widgets.
        mProgressBar = (ProgressBar) mDownloadLayout.findViewById(R.id.download_progressbar);
        mDownloadPercentage = (TextView) mDownloadLayout.findViewById(R.id.download_percentage);
        mDownloadSize = (TextView) mDownloadLayout.findViewById(R.id.download_size);
        mDownloadAlertView.addExtView(mDownloadLayout);
        mDownloadAlertView.setCancelable(false);
        LogUtils.i("showdialog-->2");
        mDownloadAlertView.show();
    }
}
