/*
 * Hosts a three-tab free-movie screen. Each tab is a fragment placed in frame_fragment and
 * switched from the bottom bar, and back presses go to the visible fragment through
 * WebviewListener. initView builds the fragment list, attaches only the first tab, and starts a
 * credit check; when that check succeeds it sets the flag canLoadNextPage reads for caseDetail
 * URLs. onCreate loads the marquee notice and, for a logged-in user, starts the disclaimer flow, a
 * chain of check, fetch and agree requests, each run on the io scheduler and handled on the main
 * thread.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.MarqueeText;
import com.tj.zgnews.model.laborunion.MianzeEntity;
import com.tj.zgnews.model.laborunion.NoticeEntity;
import com.tj.zgnews.model.service.UserCreditEntity;
import com.tj.zgnews.model.usercenter.EmptyEntity;
import com.tj.zgnews.module.laborunion.WebviewListener;
import com.tj.zgnews.module.laborunion.fragment.MianfeiGuanyingFragment;
import com.tj.zgnews.module.laborunion.fragment.MianfeiGuanyingFragmentNew;
import com.tj.zgnews.module.oa.dialog.MianzeDialog;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Description:观影activity
 */
public class WatchMovieActivityNew extends ToolBarActivity {


    /**
     * Holds the tab fragments in bottom-bar order, so list index 0, 1 and 2 match the tab
     * positions used by onViewClicked, getTag and setSelected.
     */
    private List<Fragment> fragments;
    private MianzeDialog dialog_mianze;
    /**
     * Selected tab index. onViewClicked keeps it equal to position, and initView uses it to pick
     * the first fragment to attach.
     */
    private int index = 0;

    /**
     * Stays false until checkUserCredit("3", ...) gets a 200 reply with allow == 1. Only then is a
     * caseDetail URL let through.
     */
    private boolean canGoNextID3 = false;

    /**
     * url must be non-null. Any URL containing the caseDetail path returns the credit flag, and
     * every other URL returns true. For example, a caseDetail page is refused until the credit
     * check succeeds.
     */
    public boolean canLoadNextPage(String url) {
        if (url.contains("union/mobile/cinema/caseDetail"))
            return canGoNextID3;
        return true;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        title_toolbar.setText("免费观影");
        showhelp_tool_bar.setVisibility(View.VISIBLE);

        // Highlights the first tab before any fragment exists, since setSelected only touches
        // bottom-bar views.
        setSelected(0);
        tool_bar_close.setVisibility(View.VISIBLE);

        // The first tab uses MianfeiGuanyingFragmentNew with "?type=10" appended to the base URL.
        // The other two use the plain base URL with type strings "6" and "7".
        MianfeiGuanyingFragmentNew mianfeiGuanyingFragment1 = MianfeiGuanyingFragmentNew.newInstance(spu.getFangZhengUrl() + "?type=10", true, "10");
        MianfeiGuanyingFragment mianfeiGuanyingFragment2 = MianfeiGuanyingFragment.newInstance(spu.getFangZhengUrl(), true, "6");
        MianfeiGuanyingFragment mianfeiGuanyingFragment3 = MianfeiGuanyingFragment.newInstance(spu.getFangZhengUrl(), true, "7");

        fragments = new ArrayList<>();
        fragments.add(mianfeiGuanyingFragment1);
        fragments.add(mianfeiGuanyingFragment2);
        fragments.add(mianfeiGuanyingFragment3);

        // Attaches only the fragment at index 0. The other two are added lazily the first time
        // their tab is clicked.
        setDefaultFragment(index);
        super.initView();
        // If no user is logged in, checkUserCredit shows a toast, opens the login screen and
        // returns without making a request, so the flag stays false.
        checkUserCredit("3", () -> {
            canGoNextID3 = true;
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_watchmovie_new;
    }
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @BindView(R.id.frame_fragment)
    FrameLayout frameFragment;
    @BindView(R.id.img_dianying)
    ImageView img_dianying;
    @BindView(R.id.tv_dianying)
    TextView tv_dianying;
    @BindView(R.id.img_qiangpiao)
    GifImageView img_qiangpiao;
    @BindView(R.id.tv_qiangpiao)
    TextView tv_qiangpiao;
    @BindView(R.id.img_piaoquan)
    ImageView img_piaoquan;
    @BindView(R.id.tv_piaoquan)
    TextView tv_piaoquan;
    @BindView(R.id.showhelp_tool_bar)
    ImageView showhelp_tool_bar;
    @BindView(R.id.tool_bar_close)
    TextView tool_bar_close;

    @BindView(R.id.notice_text)
    MarqueeText notice_text;

    /**
     * Binds the views first so the request callbacks below can write to notice_text. The
     * disclaimer check needs a user uid, so it is skipped when nobody is logged in. The notice is
     * loaded either way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTheme(R.style.AppTheme_account);
        if (spu.getUser() != null) {
            checkMianze();
        }
        addNotice();
    }

    /**
     * ll_back does not finish the screen. It asks the visible fragment to go back, so every
     * fragment in the list must implement WebviewListener or the cast fails.
     */
    @OnClick({R.id.ll_back, R.id.showhelp_tool_bar, R.id.tool_bar_close})
    public void doclickhelp(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ((WebviewListener) fragments.get(position)).doback();
                break;
            case R.id.showhelp_tool_bar:
                PageCtrl.start2HelpActivity(activity, "movie");
                break;
            case R.id.tool_bar_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is consumed and passed to the visible fragment.
        // Returning true keeps the activity open, and repeated events from a held key fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ((WebviewListener) fragments.get(position)).doback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tab currently shown, read by the back handlers to pick the fragment. Package-private and
     * declared here rather than with the other fields.
     */
    int position = 0;

    /**
     * An unknown view id leaves position unchanged, so the method then re-shows the current tab.
     */
    @OnClick({R.id.ll_dianying, R.id.ll_qiangpiao, R.id.ll_piaoquan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dianying:
                setSelected(0);
                showhelp_tool_bar.setVisibility(View.VISIBLE);
                position = 0;
                break;
            case R.id.ll_qiangpiao:
                setSelected(1);
                showhelp_tool_bar.setVisibility(View.GONE);
                position = 1;
                break;
            case R.id.ll_piaoquan:
                setSelected(2);
                showhelp_tool_bar.setVisibility(View.GONE);
                position = 2;
                break;
            default:
                break;
        }
        // Syncs index with position, then adds the chosen fragment the first time it is needed. It
        // is added without a tag, unlike the one attached in setDefaultFragment.
        if (fragments != null && position < fragments.size()) {
            LogUtils.e("position" + position);
            index = position;
            fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            Fragment fragment = fragments.get(position);
            if (!fragment.isAdded()) {
                transaction.add(R.id.frame_fragment, fragment);
            }

            // Hides every other fragment so only one tab's content is visible in the shared
            // container.
            for (int i = 0; i < fragments.size(); i++) {
                if (index == i) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            // The third tab reloads only if more than 5000 ms have passed since it was last
            // selected. For example, select it at t=0 and the time is only recorded; select it
            // again at t=6000 and 6000 > 5000, so it refreshes; select it at t=9000 and 3000 is
            // too short, but the time is still reset to 9000.
            if (position == 2) {
                if (prelongTim == 0)
                    prelongTim = new Date().getTime();
                else {
                    long now = new Date().getTime();
                    if ((now - prelongTim) > 5000) {
                        ((WebviewListener) fragments.get(position)).refresh();
                    }
                    prelongTim = now;
                }

            }
            // Uses an async commit here, unlike the synchronous commit in setDefaultFragment.
            transaction.commit();
        }
    }

    /**
     * Removes any fragments the FragmentManager restored into frame_fragment before adding the
     * chosen one, so restored and new copies are not stacked in the container.
     */
    private void setDefaultFragment(int index) {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> restored = fm.getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frame_fragment) {
                    transaction.remove(f);
                }
            }
        }
        transaction.add(R.id.frame_fragment, fragments.get(index), getTag(index));
        // Runs at once and does not throw if state was already saved, so the first fragment is in
        // place before super.initView() runs.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Maps 0, 1 and 2 to their tab tags. Any other value falls back to "dianying".
     */
    private String getTag(int position) {
        String tag = "dianying";
        switch (position) {
            case 0:
                tag = "dianying";
                break;
            case 1:
                tag = "qiangpiao";
                break;
            case 2:
                tag = "piaoquan";
                break;
        }
        return tag;
    }

    /**
     * Clears every tab's highlight. The middle tab is a GifImageView, so it is reset by swapping
     * in the qp_normal drawable rather than by clearing its selected state.
     */
    private void initBottomBar() {
        img_dianying.setSelected(false);
        tv_dianying.setSelected(false);

        img_qiangpiao.setImageResource(R.drawable.qp_normal);
        tv_qiangpiao.setSelected(false);

        img_piaoquan.setSelected(false);
        tv_piaoquan.setSelected(false);
    }

    /**
     * Resets the bar and then highlights one tab. A value outside 0–2 matches no case and leaves
     * the bar unchanged.
     */
    private void setSelected(int position) {
        switch (position) {
            case 0:
                initBottomBar();
                img_dianying.setSelected(true);
                tv_dianying.setSelected(true);
                break;
            case 1:
                initBottomBar();
                img_qiangpiao.setImageResource(R.drawable.qp_selected);
                tv_qiangpiao.setSelected(true);
                break;
            case 2:
                initBottomBar();
                img_piaoquan.setSelected(true);
                tv_piaoquan.setSelected(true);
                break;
        }
    }

    /**
     * 功能描述：
     * 已登录用户进入界面时，需要阅读免责声明
     * 会先检查后台是否有用户阅读免责声明的信息
     * 如果有，则不用再打开了
     * 如果没有（返回200），则打开
     * 阅读完成以后同意则不弹窗
     * 取消则关闭界面
     */
    private void checkMianze() {
        // Sends the user's uid, the device id and the flag "movie", so the server's record is kept
        // per user and screen.
        Map params = new HashMap<String, String>();
        params.put("uid", spu.getUser().getUid());
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("flag", "movie");
        //先检查后台是否有信息证明用户已经阅读过免责声明了
        Factory.provideHttpService()
                .showmianze(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())//请求数据耗时操作在io线程中完成
                .filter(new Func1<EmptyEntity, Boolean>() {

                    @Override
                    public Boolean call(EmptyEntity emptyEntity) {
                        // The filter only logs the response code and passes every response
                        // through.
                        Log.e("mianze", "call: " + emptyEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//回到主线程刷新UI
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity emptyEntity) {
                        if ("200".equals(emptyEntity.code)) {
                            getMianze();
                        } else {
                            // Any code other than "200", including server failure codes, is
                            // treated as already agreed, so no dialog is shown.
                            LogUtils.e("用户：" + spu.getUser().getUid() + "已经同意过" + ",code = " + emptyEntity.code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network error is only logged, so the screen stays usable without
                        // showing the disclaimer.
                        Log.e("mianze", "call: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 如果后台检测到没有存储阅读免责声明信息
     * 获取免责声明信息
     */
    private void getMianze() {
        Map params = new HashMap<String, String>();
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("flag", "movie");
        //请求免责声明
        Factory.provideHttpService()
                .getmianze(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())//请求数据耗时操作在io线程中完成
                .filter(new Func1<MianzeEntity, Boolean>() {

                    @Override
                    public Boolean call(MianzeEntity mianzeEntity) {
                        Log.e("mianze", "call: " + mianzeEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//回到主线程刷新UI
                .subscribe(new Action1<MianzeEntity>() {
                    @Override
                    public void call(MianzeEntity mianzeEntity) {
                        if ("200".equals(mianzeEntity.code)) {
                            // The dialog is kept in a field because agreeMianze dismisses it later
                            // from a separate request callback.
                            dialog_mianze = new MianzeDialog(activity, R.style.member_dialog);
                            dialog_mianze.setOnBtnClickDialogListener(new MianzeDialog.onBtnClickListener() {
                                @Override
                                public void onConfirm() {
                                    // The dialog stays open on confirm until the agree request
                                    // succeeds.
                                    agreeMianze();
                                }

                                @Override
                                public void onCancel() {
                                    // Declining dismisses the dialog and closes the whole screen.
                                    dialog_mianze.dismiss();
                                    activity.finish();
                                }
                            });
                            dialog_mianze.show();
                            // Fills in the disclaimer URL and the button labels after the dialog
                            // is shown.
                            dialog_mianze.setTexts(mianzeEntity.getUrl(), "同意", "不同意");
                        } else {
                            LogUtils.e("用户：" + spu.getUser().getUid() + "获取失败,code = " + mianzeEntity.code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("mianze", "call: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Relies on getMianze having set dialog_mianze and on a logged-in user, since it reads the uid
     * and dismisses that dialog.
     */
    private void agreeMianze() {
        Map params = new HashMap<String, String>();
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("uid", spu.getUser().getUid());
        params.put("flag", "movie");

        //同意请求服务器接口设置已经阅读用户阅读免责声明
        Factory.provideHttpService()
                .agreemianze(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())//在io线程完成耗时操作
                .filter(new Func1<EmptyEntity, Boolean>() {

                    @Override
                    public Boolean call(EmptyEntity emptyEntity) {
                        Log.e("mianze", "call: " + emptyEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//刷新UI
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity emptyEntity) {
                        // The dialog is dismissed only on "200". On any other code or an error, a
                        // retry toast is shown and the dialog stays open so the user can confirm
                        // again.
                        if ("200".equals(emptyEntity.code)) {
                            dialog_mianze.dismiss();
                        } else {
                            TUtils.toast("请重试");
                            LogUtils.e("用户：" + spu.getUser().getUid() + "同意失败,code = " + emptyEntity.code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("mianze", "call: " + throwable.getMessage());
                        TUtils.toast("请重试");
                    }
                });
    }

    /**
     * 添加公告
     */
    private void addNotice() {
        Map params = new HashMap<String, String>();
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("flag", "movie");
        Factory.provideHttpService()
                .getNotice(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())//请求数据耗时操作在io线程中完成
                .filter(new Func1<NoticeEntity, Boolean>() {

                    @Override
                    public Boolean call(NoticeEntity noticeEntity) {
                        Log.e("mianze", "call: " + noticeEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//回到主线程刷新UI
                .subscribe(new Action1<NoticeEntity>() {
                    @Override
                    public void call(NoticeEntity noticeEntity) {
                        if ("200".equals(noticeEntity.code)) {
                            // Runs on the main thread through observeOn, which is required because
                            // it sets view text.
                            notice_text.setText(noticeEntity.data.getContent());
                        } else {
                            LogUtils.e(noticeEntity.code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("mianze", "call: " + throwable.getMessage());
                    }
                });
    }


    /**
     * On a "200" reply, stores the reply in userCreditEntity and runs runnable only when allow is
     * exactly 1. Other codes show the server message, and errors are only logged. The runnable
     * runs on the main thread.
     */
    private void checkUserCredit(String id, Runnable runnable) {
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(mContext);
            return;
        }
        Map maps = new HashMap<String, String>();
        maps.put("id", id);
        maps.put("uid", spu.getUser().getUid());

        Factory.provideHttpService().getUSCredit(ParamUtils.getRequestParam(maps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserCreditEntity>() {
                    @Override
                    public void call(UserCreditEntity userCreditEntity) {
                        if ("200".equals(userCreditEntity.code)) {
                            WatchMovieActivityNew.this.userCreditEntity = userCreditEntity;
                            if (1 == userCreditEntity.data.getAllow())
                                runnable.run();
                        } else {
                            TUtils.toast(userCreditEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });
    }

    /**
     * Public result of the last successful credit request. It stays null until a 200 reply
     * arrives.
     */
    public UserCreditEntity userCreditEntity = null;


    /**
     * Time in milliseconds of the last selection of the third tab. 0 means it has not been
     * selected yet.
     */
    long prelongTim = 0;

}
