/*
 * Shows a user's profile page: a header with the avatar, profile fields, a masked account number
 * and a QR code, above a list of that user's posts that can be replied to. onCreate inflates the
 * header and adds it to the list adapter, then calls init(), which fills the header from the
 * locally stored user and from a getUserInfo2 request. init() also starts a one-minute Timer whose
 * MyTask counts the shared time field down and, through mainHandler, runs init() again to rebuild
 * the QR code. A broadcast receiver refreshes the header on login, and onDestroy unregisters it
 * and cancels the timer.
 */
package com.tj.zgnews.module.personal.acticity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.CommBean;
import com.tj.zgnews.model.news.CommEntity;
import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.model.usercenter.UserEntity;
import com.tj.zgnews.module.news.dialog.ReplyDialog;
import com.tj.zgnews.module.personal.adapter.DynamicsAdapter;
import com.tj.zgnews.module.personal.widget.TranslucentListener;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.ScreenUtils;
import com.tj.zgnews.utils.TUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own list child-click, load-more and translucency listener, so the adapter calls back
 * into this activity.
 */
public class PersonPageActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, TranslucentListener {
    @BindView(R.id.title_stilte_layout)
    TextView title_toolbar;

    @BindView(R.id.stitle_layout)
    RelativeLayout stitle_layout;

    @BindView(R.id.recycler_person)
    RecyclerView recycler_person;
    /**
     * These header views are not bound by ButterKnife; getHeaderView assigns them from the
     * inflated header layout, so they stay null until the header is built.
     */
    CircleImageView photo_activity_person_page;
    TextView introduce_activity_person;
    //头部
    TextView user_name_activity_person;
    TextView mianmao_person;
    TextView quju_person;
    TextView danwei_person;

    TextView gonghui_person;
    ImageView sex_person;
    TextView tv_lv_person;
    TextView tv_count;
    LinearLayout edit_activity_page;

    /**
     * Source of the locally stored user; getUser() may return null, and init() checks for that
     * before reading it.
     */
    private SPUtil spu;
    private List<CommBean> list;
    private DynamicsAdapter adapter;
    /**
     * False by default, so setListData appends pages rather than replacing the list.
     */
    boolean mFlagRefresh;
    LoginQuitBR br;
    private String uid;

    TextView vipnum_tv;
    TextView banknum_tv;
    /**
     * Full account number from the last user-info response; temp holds the masked form shown by
     * default.
     */
    String banknum;
    /**
     * Tracks which form of the account number is on screen; each tap on view_idnum_bu flips it.
     */
    boolean idnum_showall = false;

    TextView view_idnum_bu;

    ImageView QrIma;

    String temp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persin_page);
        // The receiver is registered before binding views and must be unregistered in onDestroy,
        // or the activity would leak through it.
        br = new LoginQuitBR();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hzpd.cms.quit");
        intentFilter.addAction("com.hzpd.cms.user");
        intentFilter.addAction("com.hzpd.cms.quit.login");
        registerReceiver(br, intentFilter);
        ButterKnife.bind(this);

        // From API 21 the layout extends behind a transparent status bar instead of starting below
        // it.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        spu = SPUtil.getInstance();
        list = new ArrayList<>();
        title_toolbar.setText("个人主页");
        // The profile being viewed; init() sends it to getUserInfo2 and compares it with the
        // stored user's uid.
        uid = getIntent().getStringExtra("uid");
      adapter = new DynamicsAdapter(list, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_person.setLayoutManager(layoutManager);
        recycler_person.setAdapter(adapter);
        // The header must exist before init() runs, because getHeaderView is what assigns the
        // header fields that init() writes to.
        adapter.addHeaderView(getHeaderView(1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
            }
        }));
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recycler_person);
        LogUtils.e("person--" + uid);
        init();
    }

    private void initList() {
        Map<String, String> map = new HashMap();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("uid", uid);
        map.put("deivce", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService().UserDyNamic(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<CommEntity, Boolean>() {
            @Override
            public Boolean call(CommEntity response) {
                return true;
            }
        }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<CommEntity>() {
                    @Override
                    public void call(CommEntity response) {

                        if (mFlagRefresh) {
                            mFlagRefresh = false;
                        }
                        LogUtils.e("code---" + response.code);
                        if (response.code.equals("200")) {
                            setListData(response.data);
                            tv_count.setText("动态(" + response.data.size() + ")");
                            LogUtils.e("code" + response.data.size());
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    public void goback(View view) {
        finish();
    }


    /**
     * With mFlagRefresh set, the page replaces the adapter data; otherwise it is appended and the
     * load-more spinner is stopped.
     */
    public void setListData(List<CommBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());

        // A short page means no more data: with PageSize 15, a page of 7 items ends loading, while
        // a full page of 15 lets the adapter ask for more.
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * time counts down in timer ticks of one minute; it is written by the Timer thread in MyTask
     * and reset to 5 on the main thread.
     */
    private Timer timer;
    private MyTask task;
    private int time = 5;
    private void init() {
        // The avatar, sex icon, nickname, description and level come from the stored user, not
        // from the uid being viewed.
        if (spu.getUser() != null) {
            Glide.with(this)
                    .load(spu.getUser().getAvatar_path())
                    .dontAnimate()
                    .placeholder(R.drawable.home_my_new)
                    .into(photo_activity_person_page);

        // Only "1" selects the male icon; any other value, null included, shows the female one.
        if ("1".equals(spu.getUser().getSex())) {
            sex_person.setImageResource(R.drawable.male);
        } else {
            sex_person.setImageResource(R.drawable.female);
        }
        user_name_activity_person.setText(spu.getUser().getNickname());
        introduce_activity_person.setText(spu.getUser().getDesc());
        tv_lv_person.setText(spu.getUser().getUlevel());
        }
        // The edit entry is shown only when a user is stored and the viewed uid is that user's
        // own.
        if (spu.getUser() != null && uid.equals(spu.getUser().getUid())) {
            edit_activity_page.setVisibility(View.VISIBLE);
        } else {
            edit_activity_page.setVisibility(View.GONE);
        }
        Map<String, String> map = new HashMap();
        map.put("uid", uid);
        Factory.provideHttpService().getUserInfo2(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                               @Override
                               public void call(UserEntity data) {
                                   // Any code other than "200" leaves the header fields unchanged,
                                   // and errors are only printed.
                                   if ("200".equals(data.code)) {
                                       UserBean u = data.getUserBean();
                                       mianmao_person.setText(u.getPolitical());  //政治面貌
                                       quju_person.setText(u.getQjjtname());
                                       danwei_person.setText(u.getOrgname());
                                       gonghui_person.setText(u.getUnname());
                                       vipnum_tv.setText(u.getMemcode());


                                       // Assigns banknum and tests it in one step; an empty number
                                       // hides the view/hide button and leaves banknum_tv as it
                                       // was.
                                       if (TextUtils.isEmpty(banknum= u.getAccount_number())) {
                                           view_idnum_bu.setVisibility(View.GONE);
                                       } else {
                                           // Masking keeps the first and last four characters and
                                           // puts one asterisk per middle character: 16 characters
                                           // give 4 + 8 asterisks + 4. With 4 to 8 characters the
                                           // loop adds no asterisks, and below 4 temp is not
                                           // rebuilt, so banknum_tv gets its previous value.
                                           if(!TextUtils.isEmpty(banknum)&&banknum.length()>=4){
                                               temp = banknum.substring(0, 4);
                                               for (int i = 0; i < banknum.length() - 8; i++) {
                                                   temp += "*";
                                               }
                                               temp += banknum.substring(banknum.length() - 4, banknum.length());

                                           }

                                           view_idnum_bu.setVisibility(View.VISIBLE);
                                           // Calling setOnClickListener again on each refresh
                                           // replaces the old listener, but idnum_showall keeps
                                           // its value across refreshes.
                                           view_idnum_bu.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if (!idnum_showall) {
                                                       //显示完全
                                                       banknum_tv.setText(banknum);
                                                       view_idnum_bu.setText("隐藏");
                                                   } else {
                                                       banknum_tv.setText(temp);
                                                       view_idnum_bu.setText("查看");
                                                   }
                                                   idnum_showall = !idnum_showall;
                                               }
                                           });
                                           banknum_tv.setText(temp);
                                       }

                                       // The encoded text carries the member id and the current
                                       // time in milliseconds, so each run of init() yields a
                                       // different 450×450 code.
                                       qrBitmap = CodeUtils.createImage(String.format("https://qrcode.example/files/app/getqrcode/index.html?info=%s&time=%s", u.getMemid(),System.currentTimeMillis()), 450, 450, null);
                                       QrIma.setImageBitmap(qrBitmap);
                                       //倒计时
                                       if(timer==null){
                                           timer = new Timer();
                                           if (task == null) {
                                               task = new MyTask();
                                           }
                                           // First tick runs at once, then every 60 s: ticks at
                                           // minutes 0 to 4 take time from 4 to 0, so the first
                                           // refresh comes after about 4 minutes; after the reset
                                           // to 5, the next one comes 5 ticks later.
                                           timer.scheduleAtFixedRate(task, 0, 1000 * 60);
                                           QrIma.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   //切换全屏
                                                       creatScreenDialog();
                                               }
                                           });
                                       }


                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });

    }

    private Bitmap qrBitmap;
    /**
     * Shows the current QR bitmap enlarged in a dialog; it does nothing until init() has built
     * one.
     */
    final void creatScreenDialog() {
        if(qrBitmap==null){
            return;
        }
        final   AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.fullscreen_ima,null);
        ImageView full_screen_ima = dialog_view.findViewById(R.id.full_screen_ima);
        full_screen_ima.setImageBitmap(qrBitmap);
        full_screen_ima.setOnClickListener(v -> dialog.dismiss());
        // Width and height are both set to the screen width, so the code is drawn square across
        // the full screen width.
        ViewGroup.LayoutParams params = full_screen_ima.getLayoutParams();
        int screen = ScreenUtils.getScreenWidth(this);
        params.width = screen;
        params.height = screen;
        full_screen_ima.setLayoutParams(params);
        dialog.setView(dialog_view);
        // A transparent window background leaves only the image visible; tapping the image or
        // outside the dialog closes it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }


    //发表评论
    private void sendComment(String content, String cid, String nid, String type) {
        // Needs a stored user, since the uid is read from spu; nid is sent both as the post id and
        // as the title.
        Map<String, String> map = new HashMap();
        map.put("nid", nid); //动态的id
        map.put("uid", spu.getUser().getUid());
        map.put("type", type);
        map.put("title", nid);
        map.put("content", content);
        map.put("cid", cid);
        map.put("json_url", "fsdfsdfsfs");
        map.put("siteid", "21");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<ComResultEntity, Boolean>() {
            @Override
            public Boolean call(ComResultEntity response) {
                LogUtils.i("200-->" + response.code);
                if ("200".equals(response.code)) {
                    LogUtils.i("200-->成功");
                    return true;
                }
                LogUtils.i("200失败");
                return true;
            }
        }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ComResultEntity>() {
                              @Override
                              public void call(ComResultEntity bean) {
                                  // Any non-200 response shows the server's msg; the failure toast
                                  // is reserved for errors thrown by the request itself.
                                  if ("200".equals(bean.code)) {
                                      TUtils.toast("评论成功");
                                  } else {
                                      TUtils.toast(bean.msg);
                                  }

                              }
                          },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                TUtils.toast("评论失败");
                            }
                        });
    }

    public void click(View v) {
        v.getId();
    }

    int Page = 1;
    int PageSize = 15;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click in a row opens the reply dialog; the row's bean is captured so the
        // typed text is posted against its cid, nid and type.
        CommBean cb = (CommBean) adapter.getItem(position);
        new ReplyDialog(this, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String name) {
                sendComment(name, cb.getData().getCid(), cb.getData().getNid(), cb.getData().getType());

            }
        }).show();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page number used in the next page request.
        Page += 1;
    }

    @Override
    public void onTranlucent(float percentage) {

    }
    //加载header
    private View getHeaderView(int type, View.OnClickListener listener) {

        // The RecyclerView's parent is passed only to give the root correct layout params; with
        // attach false, the adapter itself adds the view as a header.
        View view = getLayoutInflater().inflate(R.layout.header_person, (ViewGroup) recycler_person.getParent(), false);
        photo_activity_person_page = (CircleImageView) view.findViewById(R.id.photo_activity_person_page);
        introduce_activity_person = (TextView) view.findViewById(R.id.introduce_activity_person);
        user_name_activity_person = (TextView) view.findViewById(R.id.user_name_activity_person);
        mianmao_person = (TextView) view.findViewById(R.id.mianmao_person);
        quju_person = (TextView) view.findViewById(R.id.quju_person);
        danwei_person = (TextView) view.findViewById(R.id.danwei_person);
        gonghui_person = (TextView) view.findViewById(R.id.gonghui_person);
        sex_person = (ImageView) view.findViewById(R.id.sex_person);
        tv_lv_person = (TextView) view.findViewById(R.id.tv_lv_person);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        edit_activity_page = (LinearLayout) view.findViewById(R.id.edit_activity_page);
        QrIma = view.findViewById(R.id.my_qr_ima);
        vipnum_tv = view.findViewById(R.id.vipnum_tv);
        banknum_tv = view.findViewById(R.id.banknum_tv);
        view_idnum_bu = (TextView) view.findViewById(R.id.view_idnum_bu);
        // Opens account settings; the button is only visible on the user's own page (see init).
        edit_activity_page.setOnClickListener(v -> {
            PageCtrl.start2AccountSetActivity(PersonPageActivity.this);
        });

        return view;

    }


    //登录之后
    private void setLogin() {
        // Refreshes the header from the stored user after a login broadcast, and assumes getUser()
        // is not null at that point.
        Glide.with(this)
                .load(spu.getUser().getAvatar_path())
                .dontAnimate()
                .placeholder(R.drawable.home_my_new)
                .into(photo_activity_person_page);
        user_name_activity_person.setText(spu.getUser().getNickname());
        introduce_activity_person.setText(spu.getUser().getDesc());
        tv_lv_person.setText(spu.getUser().getUlevel());
    }

    //退出登录
    private void setQuit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks; clearing both fields lets a new timer be
        // created if init() logic runs again.
        unregisterReceiver(br);
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        task = null;
    }

    /**
     * Maps the three actions registered in onCreate: the user action refreshes the header, and the
     * two quit actions call setQuit.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.hzpd.cms.user")) {
                PersonPageActivity.this.setLogin();
            } else if (action.equals("com.hzpd.cms.quit")) {
                PersonPageActivity.this.setQuit();
                LogUtils.i("setquit");
            } else if (action.equals("com.hzpd.cms.quit.login")) {
                PersonPageActivity.this.setQuit();
                LogUtils.i("setquitlogin");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");
                    }
                }, 500);
            }
        }
    }
    /**
     * Runs on the Timer's background thread, so it cannot touch views itself and hands the refresh
     * to mainHandler.
     */
    public class MyTask extends TimerTask {
        @Override
        public void run() {
            time--;
            LogUtils.d("当前时间为---》" + time);
            if (time == 0) {
                // Message 1 is the only one mainHandler acts on.
                mainHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // init() runs before the reset; it finds timer already set and only rebuilds the
                // header and QR code.
                init();
                time = 5;
            }
        }

    };

}
