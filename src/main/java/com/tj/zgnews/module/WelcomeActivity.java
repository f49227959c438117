/*
 * Runs the launch screen: it records privacy consent, requests storage and phone-state
 * permissions, then shows either three intro pages on first run or cached ad images with a skip
 * countdown before opening the main screen. Consent and first-run state live in SPUtil, and the ad
 * list and its display time come from a JSON cache that getWillWelcomePic refreshes from the
 * server, so a launch shows whatever was cached earlier. Two TimerTasks share one Timer and post
 * to a main-looper Handler: one counts down seconds on the skip view, the other advances ad pages
 * every DISPLAY_TIME ms, and both end in goMain. The flag field guards goMain so repeated ticks,
 * an open dialog or an open ad link do not start the main screen.
 */
package com.tj.zgnews.module;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.Target;
import com.mob.MobSDK;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tj.zgnews.R;
import com.tj.zgnews.TransformationUtils;
import com.tj.zgnews.api.InterfaceJsonfile;
import com.tj.zgnews.app.HtmlActivity;
import com.tj.zgnews.model.welcome.AppColorBean;
import com.tj.zgnews.model.welcome.ImageBean;
import com.tj.zgnews.model.welcome.ImageEntity;
import com.tj.zgnews.module.news.dialog.PermisionDialog;
import com.tj.zgnews.module.yinsizhengce.XieyiDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.services.InitService;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.FjsonUtil;
import com.tj.zgnews.utils.GrayManager;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.tablemanager.Connector;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends Activity {

    ImageView adflashImgAd;
    TextView tv_welcome_skip;
    ViewPager viewpager;
    Button btn_guide_enter;
    private static final int REQUEST_CODE_PERMISSION_MULTI = 100;
    private static final int REQUEST_CODE_SETTING = 300;
    /**
     * Both are requested together in checkPermissions1, and the result does not decide whether the
     * flow continues.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Milliseconds each ad page stays before the pager advances; it is also the delay before the
     * first advance.
     */
    private static int DISPLAY_TIME = 2000;
    private MyAdapter myAdapter;
    private List<ImageBean> imageBeanList;
    /**
     * Countdown seconds shown on the skip view; it stays 3 unless onCreate reads a whole-second
     * value from the cached welcome time, and goMain runs once it falls below zero.
     */
    int t = 3;
    /**
     * One Timer carries both the countdown task and the page-scroll task, so cancelling it in
     * onDestroy stops both.
     */
    Timer timer;
    private TimerTask timerTask;
    protected SPUtil spu;
    /**
     * Bound to the main looper because the Timer threads post here; message 100 is a countdown
     * tick and 200 is a page advance.
     */
    Handler hanlder = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (null != tv_welcome_skip) {
                        tv_welcome_skip.setVisibility(View.VISIBLE);
                        // Shows the seconds left before the skip label, e.g. 3, then 2, 1 and 0 on
                        // later ticks.
                        tv_welcome_skip.setText(t+"跳过");
                        tv_welcome_skip.setAlpha((float) 1.0);
                    }
                    // Decremented on the main thread after the text is set; the timer task reads
                    // it on its next tick to choose between another tick and goMain.
                    t--;
                    break;
                case 200:
                    LogUtils.i("start-->" +viewpager.getCurrentItem());
                    // Advances until the last page. With three images and DISPLAY_TIME 2000 the
                    // pager moves at 2 s and 4 s and goMain runs at 6 s; with no images getCount
                    // is 0, so the first message already calls goMain.
                    if (viewpager.getCurrentItem() < myAdapter.getCount() - 1) {
                        viewpager.setCurrentItem(viewpager.getCurrentItem() + 1, true);
                    } else {
                        goMain();
                    }

                    break;
            }
        }
    };
    /**
     * goMain navigates only while this is true. It is cleared while a dialog is open or an ad link
     * is being viewed, so timer ticks cannot leave the screen, and once goMain or skip has left,
     * so the replies to later ticks start no second main screen. onRestart sets it again.
     */
    private boolean flag = true;
    /**
     * True only while the last intro page is selected; the enter button navigates only then.
     */
    private boolean isSkip;
    private int time;
    private String obj;
    private String imgStr;
    private ArrayList<ImageBean> list = new ArrayList<>();


    // sets up ViewPager with splash images, handles first-run welcome flow, checks permissions before continuing
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Fires the colour request before the content view exists; its reply comes later on the
        // main thread and may grey this activity.
        getAppColor();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        spu = SPUtil.getInstance();
        // Cached display time in milliseconds from an earlier ad fetch; it is read before
        // getWillWelcomePic refreshes it.
        String duration = spu.getWelcomeTime();
        LogUtils.i("duration-->" + duration);
        // Refreshes the ad cache from the server; the reply lands asynchronously and is not read
        // here.
        getWillWelcomePic();
        if (!TextUtils.isEmpty(duration) && TextUtils.isDigitsOnly(duration)) {
            try {
                // For example "5000" gives t = 5 and time = 5000; a value too large for int throws
                // here and leaves t at 3.
                t = Integer.parseInt(duration)/1000;
                time = Integer.parseInt(duration);
            } catch (Exception e) {

            }

        }
        LogUtils.i("ttttt->"+t);
        // A launcher start into a task that already has activities finishes this copy, so
        // reopening the app from the launcher does not show the splash over the running screens.
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                boolean flag = mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER);
                if (flag && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        LogUtils.i("git 测试");
        spu = SPUtil.getInstance();
        // Opens or creates the LitePal database so its tables exist before later screens use them.
        Connector.getDatabase();
        imgStr = spu.getWelcome();
        if (DeviceUtils.isRoot()) {
            TUtils.toast("知工检测到手机已经root");
        }

        // Created before any dialog path runs, since sendTimer and startScroll schedule on it.
        timer = new Timer();
        // Consent comes first; without it only the agreement dialog shows and nothing else starts
        // until the user answers.
        if (!spu.getHasAgreed()) {
            showXieyiDialog();
        } else if(imageBeanList!=null&&imageBeanList.size()>0){
            if (spu.getIsFirst()) {
                showPermissionDialog();
            } else {
                checkPermissions1();
            }
        }else{
            if (spu.getIsFirst()) {
                showPermissionDialog();
            } else {
                checkPermissions1();
            }
        }
    }

    /**
     * Clears flag while the dialog is up; checkPermissions1 sets it again when the permission
     * result arrives. Either button proceeds the same way, so dismissing does not block the flow.
     */
    private void showPermissionDialog() {
        flag = false;
        PermisionDialog dialog = new PermisionDialog(this, R.style.ChangeCitydialog);
        dialog.show();
        //如果需要用到里面的控件，可以用  dialog.findViewById(*resId* ); 找到里面的控件，然后进行设置
        dialog.setOnClickKnowListener(new PermisionDialog.OnClickKnowListener() {
            @Override
            public void onCancelClick() {
                checkPermissions1();
            }

            @Override
            public void onNextClick() {
                checkPermissions1();
            }
        });
    }

    /**
     * Declining finishes the activity and leaves consent unset, so the agreement dialog returns on
     * the next launch.
     */
    private void showXieyiDialog() {
        flag = false;
        XieyiDialog xieyiDialog = new XieyiDialog(this, R.style.ChangeCitydialog);
        xieyiDialog.show();
        //如果需要用到里面的控件，可以用  dialog.findViewById(*resId* ); 找到里面的控件，然后进行设置
        xieyiDialog.setOnClickKnowListener(new XieyiDialog.OnClickKnowListener() {
            @Override
            public void onCancelClick() {
                finish();
                spu.setHasAgreed(false);
            }

            @Override
            public void onNextClick() {
                //隐私弹框初始化
                MobSDK.submitPolicyGrantResult(true, null);
                UMConfigure.init(WelcomeActivity.this, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
                spu.setHasAgreed(true);
                // First run still needs the permission explanation; later runs start the ad pager
                // and countdown here when images are already loaded, then request permissions.
                if (spu.getIsFirst()) {
                    showPermissionDialog();
                } else {
                    if(imageBeanList!=null&&imageBeanList.size() > 0) {
                        timer = new Timer();
                        getWelcomePic();
                        sendTimer();

                    }
                    checkPermissions1();
                }
            }
        });
    }

    /**
     * Asks the server for the app colour before leaving; success stores the grey mode, and both
     * success and failure navigate, so a failed request still leads to main. It is also called
     * from the timer thread, but subscribeOn and observeOn move the request to the io scheduler
     * and the reply to the main thread.
     */
    public void goMain() {
        Map<String, String> param = new HashMap<>();
        param.put("siteid", "21");
        Factory.provideHttpService().appColor(ParamUtils.getRequestParam(param))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bean -> {
                            if ("200".equals(bean.code)) {
                                InterfaceJsonfile.setGRAYMODE(((AppColorBean) bean.data).is_grey);
                            }
                            // The countdown keeps calling goMain each second after it expires, so
                            // several replies can arrive; only the first one that finds flag set
                            // starts main.
                            if (flag) {
                                flag = false;
                                PageCtrl.start2MainActivity(WelcomeActivity.this);
                                finish();
                            }
                        },
                        throwable -> {
                            LogUtils.i("detail-->throwable-->" + throwable);
                            if (flag) {
                                flag = false;
                                PageCtrl.start2MainActivity(WelcomeActivity.this);
                                finish();
                            }
                        });
    }

    /**
     * Runs at once and then every 1000 ms. With t = 3, ticks at 0 to 3 s show 3, 2, 1 and 0, the
     * tick at 4 s finds t = -1 and calls goMain, and later ticks keep calling it until the timer
     * is cancelled.
     */
    private void sendTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (t > -1) {
                    hanlder.sendEmptyMessage(100);
                } else {
                    goMain();
                }
            }
        };

        timer.schedule(task, 0, 1000);
    }

    /**
     * Runs a one-second animator on the ad image view that holds its alpha at 1; the listener
     * callbacks take no action.
     */
    private void setImageViewAnimation() {
        LogUtils.i("setImageViewAnimation");
        spu.getWelcomeTime();

        long alphaDuration = 1000;
        animSetFadeout = new AnimatorSet();
        ObjectAnimator objAnimAlpha = ObjectAnimator.ofFloat(adflashImgAd, "alpha", 1.0f, 1.0f);
        objAnimAlpha.setDuration(alphaDuration).setInterpolator(new AccelerateInterpolator());
        animSetFadeout.play(objAnimAlpha);
        animSetFadeout.setDuration(alphaDuration);
        animSetFadeout.addListener(new Animator.AnimatorListener() {
            ViewPropertyAnimation.Animator animationObject = new ViewPropertyAnimation.Animator() {
                @Override
                public void animate(View view) {
                }
            };

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animSetFadeout.start();
    }

    private AnimatorSet animSetFadein;

    private AnimatorSet animSetFadeout;

    // when permission is granted, start the splash image animation
    @PermissionYes(REQUEST_CODE_PERMISSION_MULTI)
    private void getMultiYes(List<String> grantedPermissions) {
        setImageViewAnimation();
    }

    // user denied permission — offers to open system settings if "don't ask again" is checked
    @PermissionNo(REQUEST_CODE_PERMISSION_MULTI)
    private void getMultiNo(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING)
                    .setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    }

    // starts InitService, requests storage and phone-state permissions, then shows the welcome pages
    private void checkPermissions1() {
        // InitService is started on every call, with action initServer, before the permission
        // request.
        Intent it = new Intent(this, InitService.class);
        it.setAction("initServer");
        startService(it);
        // RxPermissions emits one Boolean for the whole array, true only when every permission is
        // granted; the steps below run on either value.
        RxPermissions.getInstance(getApplicationContext()).request(PERMISSIONS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->"+granted);
                        flag = true;
                        // First run shows the intro pages in place of the ad pager, with no
                        // countdown or ad timer to leave them. Later runs with no cached ad images
                        // go directly to main.
                        if (spu.getIsFirst()) {
                            initBanner();
                        } else {
                            getWelcomePic();
                            sendTimer();
                            if (imageBeanList != null && imageBeanList.size() != 0) {
                            } else {
                                goMain();
                            }
                        }
                    }
                });
    }

    // first-run: show swipeable intro pages
    private void initBanner() {
        // Marked done before the pages show, so the intro appears once even if the user leaves
        // partway.
        spu.setIsFirst(false);
        List<View> list = new ArrayList<>();
        list.add(LayoutInflater.from(this).inflate(R.layout.fragment_image, null));
        list.add(LayoutInflater.from(this).inflate(R.layout.fragment_image1, null));
        list.add(LayoutInflater.from(this).inflate(R.layout.fragment_image2, null));


        // No timer is started here; the user leaves only through the enter button on the last
        // page.
        ImageVpAdapter imageVpAdapter = new ImageVpAdapter(list);
        viewpager.setAdapter(imageVpAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                //position代表是第几个，到最后一页时显示进入按钮
                viewpager.setCurrentItem(position);
                // Index 2 is the third and last page. The button stays visible once shown, but
                // swiping back sets isSkip false, so tapping it then does nothing.
                if (position == 2) {
                    isSkip = true;
                    LogUtils.e("isskip--" + isSkip);
                    btn_guide_enter.setVisibility(View.VISIBLE);
                } else {
                    isSkip = false;
                    LogUtils.e("isskip--" + isSkip);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 打开app应用程序信息界面
     */
    private void getAppDetailSettingIntent(Context context) {
        //国内手机厂商一般写在这下面
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        // Tries two vendor security apps' launch intents first, then falls back to the system
        // app-details screen for this package.
        if (null != intent) {
            context.startActivity(intent);
        } else {

            intent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if (null != intent) {
                context.startActivity(intent);
            } else {
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // API 9 and up use the standard app-details settings action with a package: URI;
                // API 8 and below name the old InstalledAppDetails activity by class.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
            }
        }


    }


    /**
     * The view binding routes taps on both the skip text and the enter button here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_welcome_skip:
                // Skip goes to main directly, bypassing goMain's colour request. Clearing flag stops
                // a goMain reply still on its way from starting main again.
                flag = false;
                PageCtrl.start2MainActivity(this);
                finish();
                break;
            case R.id.btn_guide_enter:

                // Ignores taps on the enter button after the user swipes back from the last intro
                // page.
                if (isSkip) {
                    PageCtrl.start2MainActivity(this);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from an ad's link page: the timers may leave for main again.
        flag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; the onResume and onPause calls must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Listeners are removed so the animators hold no reference back to this activity.
        if (null != animSetFadeout) {
            animSetFadeout.removeAllListeners();
        }
        if (null != animSetFadein) {
            animSetFadein.removeAllListeners();
        }
        if (null != timer) {
            timer.cancel();
        }
        // Drops queued ticks and page advances, so a pending 200 message cannot call goMain after
        // destruction.
        hanlder.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fetches the current ad list and stores it with its display interval in SPUtil. This launch
     * reads that cache only when getWelcomePic runs, so a reply arriving later takes effect on the
     * next launch, and onCreate has already read the interval. Errors are only logged, leaving the
     * old cache in place.
     */
    private void getWillWelcomePic() {


        Factory.provideHttpService().welcomeAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImageEntity>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("onCompleted-->");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.i("imgerror-->");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(ImageEntity welcomeEntity) {

                        SPUtil.getInstance().setWelcome(FjsonUtil.toJsonString(welcomeEntity));
                        SPUtil.getInstance().getWelcome();
                        SPUtil.getInstance().setWelcomeTime(welcomeEntity.interval);
                        LogUtils.i("interval-->" + welcomeEntity.interval);
                    }
                });
    }

    private void getWelcomePic() {
        // When the parse yields null, imageBeanList keeps its previous value, which is null on a
        // fresh start.
        ImageEntity imageBeanEntity = FjsonUtil.parseObject(spu.getWelcome(), ImageEntity.class);
        if(imageBeanEntity!=null) {
            imageBeanList = (List<ImageBean>) imageBeanEntity.data;
        }
        // The pager is shown even with no images; it then stays empty and the first page advance
        // calls goMain.
        viewpager.setVisibility(View.VISIBLE);
        if (null != imageBeanList && imageBeanList.size() > 0) {
        }
        setData();

    }

    private void setData() {
        // A new adapter on each call; it reads imageBeanList whenever the pager asks for pages.
        myAdapter = new MyAdapter();
        viewpager.setAdapter(myAdapter);
        LogUtils.i("time-->"+DISPLAY_TIME);
        startScroll();
    }

    public void startScroll() {
        LogUtils.i("start-->"+DISPLAY_TIME);
        timerTask = new TimerTask() {
            @Override
            public void run() {

                    hanlder.sendEmptyMessage(200);

            }
        };
        if (timer == null) timer = new Timer();
        // First advance after DISPLAY_TIME, then one every DISPLAY_TIME ms, on the same Timer as
        // the countdown.
        timer.schedule(timerTask, DISPLAY_TIME, DISPLAY_TIME);
    }

    public void stopScroll() {
        // Precondition: startScroll has run since the last stopScroll, because timerTask is
        // dereferenced here and then cleared.
        timerTask.cancel();
        timerTask = null;
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return imageBeanList == null ? 0 : imageBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;

        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(WelcomeActivity.this);
            // Loads at the image's original size into a TransformationUtils target wrapping the
            // view.
            Glide.with(WelcomeActivity.this).load(imageBeanList.get(position).getImgurl()).asBitmap().override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).into(new TransformationUtils(imageView));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pages without a link ignore taps. Opening a link clears flag so the
                    // countdown and pager cannot leave while that page is shown; onRestart sets it
                    // again on return.
                    if (!StringUtils.isEmpty(imageBeanList.get(position).getLink())) {
                        flag = false;
                        Intent intent = new Intent();
                        intent.putExtra("url", imageBeanList.get(position).getLink());
                        intent.setClass(WelcomeActivity.this, HtmlActivity.class);
                        startActivity(intent);
                    }


                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Same colour request as goMain, made at startup; a 200 reply stores the grey mode and greys
     * this screen when the value is anything other than "0". Failures are only logged and the
     * screen keeps its normal colours.
     */
    private void getAppColor() {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("siteid", "21");
            Factory.provideHttpService().appColor(ParamUtils.getRequestParam(param))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            bean -> {
                                if ("200".equals(bean.code)) {
                                    InterfaceJsonfile.setGRAYMODE(((AppColorBean) bean.data).is_grey);
                                    if (!"0".equals(InterfaceJsonfile.getGRAYMODE())) {
                                        GrayManager grayManager = new GrayManager();
                                        grayManager.setActivityGray(WelcomeActivity.this, true, true);
                                    }
                                }
                            },
                            throwable -> {
                                LogUtils.i("detail-->throwable-->" + throwable);
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adapter over the three pre-inflated intro views; each view is created once and re-added
     * whenever the pager instantiates its page.
     */
    private class ImageVpAdapter extends PagerAdapter {

        private List<View> mViewList;

        public ImageVpAdapter(List<View> viewList) {
            this.mViewList = viewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from the list rather than the passed object; both are the same
            // view because instantiateItem returned it.
            container.removeView(mViewList.get(position));
        }
    }
}
