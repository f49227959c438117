/*
 * Shows a level page for the uid passed in the intent: the rule list, earned points, points still
 * needed, level text and avatar. onCreate calls init, which sets up the RecyclerView and sends one
 * request. The success callback fills the adapter and derives the values for two progress bars and
 * a label that slides with the points. Failed codes show the server message, and errors are only
 * logged.
 */
package com.tj.zgnews.module.personal.acticity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.custorm.seekbar.UiSeeKBar;
import com.tj.zgnews.model.usercenter.LevelBean;
import com.tj.zgnews.model.usercenter.LevelEntity;
import com.tj.zgnews.module.personal.adapter.LevelAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*
我的等级
 */
public class LevelActivity extends ToolBarActivity {
    LevelAdapter adapter;
    RecyclerView recyclerView;
    /**
     * The same list object is appended to on success and handed to the adapter.
     */
    List<LevelBean.CreditruleEntity> list;
    //圆形头像
    CircleImageView iv_activity_level;
    //我的等级  eg.Lv8
    TextView mylevel_activity_level;
    TextView title_toolbar;
    //升级还差多少积分
    TextView tv_need;
    //当前等级lv
    TextView tv_now_lv;
    /**
     * Display-only bar scaled in points: max is earned plus needed, progress is earned.
     */
    SeekBar myseekbar;
    /**
     * Second bar, fed a 0–100 percentage and the earned points as its text.
     */
    UiSeeKBar seekbar_lv;
    /**
     * jifen_root is moved horizontally in proportion to the earned points.
     */
    LinearLayout test_root, jifen_root;
    TextView testtv;

    @Override
    public int setMyContentView() {
        return R.layout.activity_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        title_toolbar.setText("我的等级");
        // Returning true consumes every touch, so the bar cannot be dragged.
        myseekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void init() {
        setToolBarVisiable(true);
        list = new ArrayList<>();
        adapter = new LevelAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initList();
    }

    private void initList() {
        String uid = getIntent().getStringExtra("uid");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService()
                .MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity walletEntity) {//filter：过滤，只有返回true，才会继续向下执行
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                               @Override
                               public void call(LevelEntity levelEntity) {
                                   LogUtils.e("code--" + levelEntity.code);
                                   if ("200".equals(levelEntity.code)) {
                                       // The request runs once per screen, so the list holds only
                                       // this response's rows when it goes to setNewData.
                                       list.addAll(levelEntity.data.getCreditrule());
                                       setListData(list);
                                       adapter.notifyDataSetChanged();

                                       // exp1 is the earned points and needscore the points still
                                       // missing; both are parsed as ints.
                                       int now = Integer.parseInt(levelEntity.data.getUserinfo().getExp1());
                                       int need = Integer.parseInt(levelEntity.data.getUserinfo().getNeedscore());
                                       int all = now + need;
                                       // Integer percentage: with now=300 and need=200, all=500
                                       // and seek=300*100/500=60. The division drops fractions, so
                                       // 1 of 3 gives 33.
                                       int seek = now * 100 / all;
                                       // Using all as max makes the bar fill now/all of its
                                       // length.
                                       myseekbar.setMax(all);
                                       myseekbar.setProgress(now);
                                       testtv.setText(now + "");
                                       // Posted so the label has been laid out and getWidth
                                       // returns its real width instead of 0.
                                       jifen_root.post(new Runnable() {
                                           @Override
                                           public void run() {
                                               // The label travels across the dimension's width
                                               // minus its own width, so it never runs past the
                                               // end. With a 600 px track, a 100 px label, now=300
                                               // and all=500: (600-100)*300/500 = 300 px.
                                               float x = ((float) getResources().getDimensionPixelSize(R.dimen.x500) - jifen_root.getWidth()) * now / all;
                                               jifen_root.setX(x);
                                           }
                                       });
                                       LogUtils.e("code--" + seek);
                                       // The bar takes the percentage from above, and its text is
                                       // the raw point count.
                                       seekbar_lv.setProgress(seek);
                                       seekbar_lv.setNumText(now + "");
                                       seekbar_lv.invalidate();//这个方法要及时调用，否则视图不更新
                                       tv_need.setText("距升级还差 " + levelEntity.data.getUserinfo().getNeedscore() + "积分");

                                       tv_now_lv.setText("Lv" + levelEntity.data.getUserinfo().getLevel());
                                       mylevel_activity_level.setText("当前等级：Lv" + levelEntity.data.getUserinfo().getLevel());
                                       Glide.with((Activity) activity).load(levelEntity.data.getUserinfo().getAvatar_path()).into(iv_activity_level);
                                       // Opened from anyone's comment, also logged out: only my own
                                       // level is kept on the spu user.
                                       if (spu.getUser() != null && spu.getUser().getUid().equals(uid))
                                           spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());

                                   } else {
                                       TUtils.toast(levelEntity.msg);
                                   }
                               }
                           }

                        //网络请求接口回调
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                //失败回调
                                LogUtils.e("throwable------" + throwable.getMessage());
                            }
                        }

                );//subscribe是Rx必须使用的操作符
    }

    public void setListData(List<LevelBean.CreditruleEntity> list) {
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();

    }
}
