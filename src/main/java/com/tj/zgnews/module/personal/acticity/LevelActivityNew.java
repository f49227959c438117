/*
 * Shows a level page for the uid in the intent: the rule list, experience total, a progress bar,
 * the experience still needed, level text and avatar. onCreate calls init, which sets up the
 * RecyclerView and sends one request, then fills the toolbar. The right toolbar text opens a fixed
 * detail page. On success the adapter gets the rules and the views get the user info. The level is
 * also written to the user stored in spu. Failed codes show the server message, and errors are
 * only logged.
 */
package com.tj.zgnews.module.personal.acticity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.usercenter.LevelBean;
import com.tj.zgnews.model.usercenter.LevelEntity;
import com.tj.zgnews.module.personal.adapter.LevelAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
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
public class LevelActivityNew extends ToolBarActivity {
    LevelAdapter adapter;
    RecyclerView recyclerView;
    List<LevelBean.CreditruleEntity> list;
    //圆形头像
    CircleImageView iv_activity_level;
    //我的等级  eg.Lv8
    TextView mylevel_activity_level;
    //规则明细
    TextView title_toolbar, right_toolbar;
    //经验值
    TextView total_score;
    //升级还差多少积分
    TextView tv_need;
    /**
     * Display-only bar on a 0–100 scale, fed the server's percent.
     */
    SeekBar myseekbar;


    @Override
    public int setMyContentView() {
        return R.layout.activity_level_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        title_toolbar.setText("我的等级");
        right_toolbar.setText("查看明细");
        right_toolbar.setVisibility(View.VISIBLE);
        right_toolbar.setTextColor(Color.parseColor("#FFFFFF"));
        // Opens the fixed detail page through the shared web-view starter; the last argument is
        // passed empty.
        right_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2WebviewActivity(activity, "https://app.example/files/store/scoreDetail.html", "");
            }
        });
        // Returning true swallows all touches, so the user cannot move the bar.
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
                                       // Appended once per screen and handed as the same list to
                                       // setNewData, so the rows come from this response only.
                                       list.addAll(levelEntity.data.getCreditrule());
                                       setListData(list);
                                       adapter.notifyDataSetChanged();
                                       //经验值
                                       total_score.setText(levelEntity.data.getUserinfo().getExp1());
                                       // The server supplies the percent directly, so no
                                       // arithmetic is needed: a percent of "45" fills 45 of 100.
                                       myseekbar.setMax(100);
                                       myseekbar.setProgress(Integer.parseInt(levelEntity.data.getUserinfo().getPercent()));
                                       tv_need.setText("升级还需" + levelEntity.data.getUserinfo().getNeedscore() + "经验");

                                       mylevel_activity_level.setText("当前等级：Lv" + levelEntity.data.getUserinfo().getLevel());
                                       Glide.with((Activity) activity).load(levelEntity.data.getUserinfo().getAvatar_path()).into(iv_activity_level);
                                       // Stores the level on the user held by spu in the same "Lv"
                                       // form as the label; for example, level 8 becomes "Lv8".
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
