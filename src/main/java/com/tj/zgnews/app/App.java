/*
 * Application subclass that stores itself as a process-wide singleton. In onCreate it sets up the
 * local database, QR scanning, analytics, the X5 web core and the photo-picker image loader, then
 * fires background requests. checkLastLogin runs in every process that creates the application,
 * while the notice fetch and the open-visit record run only after isAppMainInit confirms the main
 * process. Each request is built from a map passed through ParamUtils.getRequestParam, runs on the
 * io scheduler and delivers on the main thread, and failures are only logged. The static file
 * helpers resolve cache directories, create missing files and read text files.
 */
package com.tj.zgnews.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

import com.tencent.smtt.sdk.QbSdk;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.newspager.NewsPaperNode;
import com.tj.zgnews.model.newspager.NodeEntity;
import com.tj.zgnews.model.service.UserCreditHgTipEntity;
import com.tj.zgnews.model.usercenter.LoginInfoEntity;
import com.tj.zgnews.module.news.bga.BGAGlideImageLoader3;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class App extends MultiDexApplication {
    //android Application类
    public static NewsPaperNode node;
    public static NodeEntity nodeList;
    /**
     * Until onCreate assigns this, getInstance returns null and getContext throws a
     * NullPointerException.
     */
    private static App mApp;
    public boolean isStartApp = false;

    public static App getInstance() {
        return mApp;
    }

    public static Context getContext() {
        return mApp.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before mApp is assigned, so nothing it does may go through getInstance or
        // getContext.
        closeAndroidPDialog();
        mApp = this;
        LitePal.initialize(this);
        ZXingLibrary.initDisplayOpinion(this);
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "umeng");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//友盟页面采集为自动模式
        QbSdk.initX5Environment(this,null);
        // This initialisation passes a callback that only logs whether the X5 core loaded and
        // which version it reports.
        initWebx5SDK();
        BGAImage.setImageLoader(new BGAGlideImageLoader3());
        // Sent from every process; the two calls guarded below are limited to the main process.
        checkLastLogin();
        if (isAppMainInit()){
            checkHuiGongNotice();
            addAppOpenVisit();
        }
    }

    private void initWebx5SDK() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("QbSdk"," x5 onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("QbSdk"," x5 内核加载成功 ");
                int tbsVersion = QbSdk.getTbsVersion(getApplicationContext());
                Log.d("QbSdk"," x5 内核版本号:" + tbsVersion);
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(this,  cb);
    }

    /**
     * Works by reflection on hidden framework classes: the second block sets
     * mHiddenApiWarningShown on the current ActivityThread to true, marking the hidden-API warning
     * as already shown. Each block catches and prints its own exception, so startup continues on
     * platforms where these members do not exist.
     */
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description: 返回各种缓存text的所在的目录
     * 如果SD卡存在用SD卡的，否则用data cache目录。
     *
     * @return
     */
    public String getAllDiskCacheDir() {
        String cachePath = "";
        // Prefers the external cache dir when storage is mounted; if that dir is missing and mkdir
        // fails, cachePath stays empty and the internal cache dir below is used instead, which is
        // also the result whenever no SD card is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                && getApplicationContext().getExternalCacheDir() != null) {
            File path = getApplicationContext().getExternalCacheDir();
            if (!path.exists()) {
                if (path.mkdir()) {
                    cachePath = path.getPath();
                }
            } else {
                cachePath = path.getPath();
            }
        }
        if (TextUtils.isEmpty(cachePath)) {
            File cache = getApplicationContext().getCacheDir();
            if (!cache.exists()) {
                cache.mkdir();
            }
            cachePath = cache.getPath();
        }
        return cachePath;
    }

    public String getJsonFileCacheRootDir() {
        // Example: an external cache at /x/cache yields /x/cache/jsonfile; a failed mkdirs is
        // ignored and the path is returned anyway.
        String cacheRootpath = getAllDiskCacheDir() + File.separator + "jsonfile";
        File f = new File(cacheRootpath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.toString();
    }

    /**
     * Creates the parent directories and an empty file when they are absent, then returns the
     * File; for "/d/a/b.txt" it makes /d/a and then b.txt. filePath must contain File.separator,
     * otherwise lastIndexOf gives -1 and substring throws. An IOException while creating the file
     * is printed and the File is still returned.
     */
    public static File getFile(String filePath) {
        String fileDir = filePath.substring(0, filePath.lastIndexOf(File.separator));
        LogUtils.i("spf-->" + fileDir);
        File dir = new File(fileDir);
        if (!dir.exists() && !dir.isDirectory())
            dir.mkdirs();
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;

    }
    /**
     * 读取文件内容，类型为String
     *
     * @param file
     * @return
     */
    public static String getFileContext(File file) {
        FileReader in = null;
        try {
            in = new FileReader(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        BufferedReader bufReader = new BufferedReader(in);
        StringBuilder context = new StringBuilder();
        String line = null;
        try {
            // Lines are appended without their terminators, so a file holding "a" and "b" on two
            // lines returns "ab"; null is returned when the file cannot be opened or a read fails.
            while ((line = bufReader.readLine()) != null)
                context.append(line);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                bufReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return context.toString();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes outside the main dex
        // can be resolved during startup.
        MultiDex.install(this);    // 安装多dex分包
    }
    /**
     * [获取应用程序版本名称信息]
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getVerName(Context context) {
        // Stays empty when the package lookup fails.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 【检查上次是否登录】
     */
    private void checkLastLogin(){
        Map<String, String> map = new HashMap();
        SPUtil sp = SPUtil.getInstance();
        // Only a stored user triggers the request; the response is logged and otherwise unused.
        if (sp.getUser() != null) {//登录状态
            map.put("uid",sp.getUser().getUid());
            Factory.provideHttpService().getLastLogin(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LoginInfoEntity>() {
                        @Override
                        public void call(LoginInfoEntity entity) {
                            LogUtils.i("Think", "OK");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.i("Think", "Err" + throwable.toString());
                        }
                    });
        }
    }

    /**
     * 获取弹框提示开关及提示内容并保存
     */
    private void checkHuiGongNotice(){
        HashMap<String, String> map = new HashMap<>();
        Factory.provideHttpService().getUSCreditHGTip(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserCreditHgTipEntity>() {
                    @Override
                    public void call(UserCreditHgTipEntity entity) {
                        // Saves the server's switch value and message through SPUtil so other code
                        // can read them; on failure the previously stored values are left
                        // untouched.
                        LogUtils.i("Think", "OK-->"+entity.data.openswitch+"-->"+entity.msg);
                        SPUtil.getInstance().updateHGTipsInfo(entity.data.openswitch,entity.msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("Think", "Err" + throwable.toString());
                    }
                });
    }

    /**
     * 【是否是APP主进程】
     */
    private boolean isAppMainInit(){
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);//activity管理者
        List<ActivityManager.RunningAppProcessInfo> infos = mActivityManager.getRunningAppProcesses();
        //获得主进程名称
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();

        // Both the pid and the package name must match, so a secondary process such as one named
        // package:remote returns false.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            Log.i("Jiaqi", "my.pid -> " + myPid + ",mainProcessName -> " + mainProcessName);
            Log.i("Jiaqi", "info.pid -> " + info.pid + ",info.processName -> " + info.processName);
            if (info.pid == myPid && mainProcessName.equals(info.processName)){
                return true;
            }
        }
        return false;
    }

    /**
     * 【APP整体打开记录】
     */
    private void addAppOpenVisit(){
        Map<String, String> map = new HashMap();
        // type is always sent as "1"; the visit is recorded only for a logged-in user, and the
        // success callback does nothing.
        map.put("type","1");
        if (SPUtil.getInstance().getUser() != null) {//登录状态
            map.put("uid", SPUtil.getInstance().getUser().getUid());
            Factory.provideHttpService().addAppVisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseEntity>() {
                        @Override
                        public void call(BaseEntity entity) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.i("Think", "Err addAppVisit" + throwable.toString());
                        }
                    });
        }

    }
}
