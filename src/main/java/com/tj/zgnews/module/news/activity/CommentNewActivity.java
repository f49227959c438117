/*
 * Shows a news item's comments as an expandable list, with each top-level comment as a group and
 * its replies as the children, and lets a logged-in user reply to either. init reads the ids from
 * the launching Intent, hands the adapter the list and list_child objects, and starts the first
 * load through initList; pull-to-refresh reloads the same way. A reply goes out through
 * sendComment, and reloadAfterReply then reloads the whole list after a fixed delay. A broadcast
 * with the PRAISE action only makes the adapter redraw its current data, and the receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.tj.zgnews.module.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivityWhite;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.CommBean;
import com.tj.zgnews.model.news.CommEntity;
import com.tj.zgnews.module.news.adapter.NewsCommentExpandAdapter;
import com.tj.zgnews.module.news.dialog.ReplyDialog;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.ActionbarUtils;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 新闻评论页
 */
public class CommentNewActivity extends ToolBarActivityWhite implements
        ExpandableListView.OnGroupClickListener,OnRefreshListener,
        View.OnLongClickListener,ExpandableListView.OnChildClickListener,NewsCommentExpandAdapter.onViewClick {

    @Override
    public int setMyContentView() {
        return R.layout.activity_common;
    }

        @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

        @BindView(R.id.expand_common)
    ExpandableListView expandableListView;

    @BindView(R.id.img_back_id)
    ImageView img_back_id;

    @BindView(R.id.back_toolbar)
    TextView back_toolbar;

    NewsCommentExpandAdapter adapter;
    /**
     * Top-level comments; the same list object is given to the adapter in init, so it is filled in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<CommBean> list;
    /**
     * Replies per comment, keyed by the comment's cid; entries are put or overwritten on each
     * successful load and never cleared in this class.
     */
    private Map<String,List<CommBean.ChildrenEntity>> list_child;
    /**
     * nid is used when posting and is given to the adapter, while newsid is what the list request
     * sends; in the same way, type is sent when loading and newstype when posting.
     */
    private String nid;
    private String type;
    private String newstype;
    private String  newsid;
    /**
     * Page number sent with the list request; onRefresh resets it to 1.
     */
    private int Page=1;
    /**
     * When true, initList's handlers close the refresh header and setListData replaces the list
     * instead of appending to it.
     */
    private boolean mFlagRefresh = true;
    private static final int PageSize = 15;
    /**
     * Intent action the receiver listens for; any broadcast of it redraws the list from the data
     * already held.
     */
    public static final String PRAISE = "PRAISE.COMMONT";
    /**
     * Scroll offset taken from getScrollY whenever the list stops scrolling; sendComment scrolls
     * back to it once a reply is accepted.
     */
    int position;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity,true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity,true);
        // init uses the @BindView fields and starts the first network load, so it relies on the
        // views being bound before it runs.
        init();
        initBroadCast();
        settitleBg();
        img_back_id.setImageResource(R.drawable.black_back);
        back_toolbar.setTextColor(getResources().getColor(R.color.color_1a1a1a));
    }

    /**
     * 注册点赞的广播
     */
    private void initBroadCast(){
        br=new LoginQuitBR();
        IntentFilter filter=new IntentFilter();
        filter.addAction(PRAISE);
        // Registered on activity; the unregisterReceiver call in onDestroy must balance this, or
        // Android reports a leaked receiver.
        activity.registerReceiver(br,filter);
    }

    private void init(){
      // Any extra the launching Intent lacks comes back null and is passed on as-is into request
      // maps and the adapter.
      nid= getIntent().getStringExtra("nid");
        newsid= getIntent().getStringExtra("newsid");
        type= getIntent().getStringExtra("type");
        newstype=getIntent().getStringExtra("newstype");
        LogUtils.e("nid--"+nid+"--"+newsid+"--"+type+"--"+newstype);
        list=new ArrayList<>();
        list_child=new HashMap<>();
        // The activity passes itself as the adapter's onViewClick callback, which is how OnClicker
        // is reached.
        adapter=new NewsCommentExpandAdapter(list,list_child,activity,nid,type,this);
        // initList runs before setAdapter, but its result is delivered through the main thread
        // after init returns, so the adapter is attached by the time the data arrives.
        initList();
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        // This call replaces the listener set two lines above, so a tap on a group is consumed and
        // does nothing, and the activity's onGroupClick is not reached from the list.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        swipe_layout.setOnRefreshListener(this);
        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == SCROLL_STATE_IDLE){//停止滚动
                    position = expandableListView.getScrollY();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 点赞的广播
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PRAISE)) {
                // Redraws from the beans already held; no request is made.
                adapter.notifyDataSetChanged();
            }
        }
    }

    LoginQuitBR br;

        private void initList(){
        // The list request always sends newsid, type, Page, PageSize and siteid; it adds uid when
        // a user is logged in and the device id otherwise, never both.
        Map<String,String> map = new HashMap<>();
        map.put("nid",newsid);
        map.put("type",type);
        map.put("Page",""+Page);
        map.put("PageSize",PageSize+"");
        map.put("siteid", "21");
        if(spu.getUser()!=null)
          map.put("uid",spu.getUser().getUid());
        else
            map.put("device", DeviceUtils.getMyUUID(activity));
        LogUtils.e("nid--"+map.get("deivce")+newsid+" "+type+" "+Page+" "+PageSize+" ");
        Factory.provideHttpService().AllNewsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
              .subscribeOn(Schedulers.io()).filter(new Func1<CommEntity, Boolean>() {
            @Override
            public Boolean call(CommEntity commEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommEntity>() {
            @Override
            public void call(CommEntity commEntity) {
                // Closes whatever progress dialog showDialog opened in the reply callbacks; this
                // also runs on ordinary loads.
                disMissDialog();
                if(mFlagRefresh)
                    swipe_layout.finishRefresh();
                // Any code other than "200" only shows msg and leaves the list as it was.
                if(commEntity.code.equals("200")){
                    setListData(commEntity.data);
                    // For two comments with cids a and b, list_child ends up with keys a and b
                    // holding their reply lists, alongside any keys left from earlier loads.
                    for(CommBean c : commEntity.data){
                        list_child.put(c.getCid(),c.getChildren());
                    }
                    adapter.notifyDataSetChanged();
                    // Every group is expanded after each load so replies show without a tap; group
                    // taps are consumed, so the groups stay open.
                    for(int i=0;i<list.size();i++) {
                            expandableListView.expandGroup(i);
                    }

                }else{
                    TUtils.toast(commEntity.msg);
                }
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed load leaves the list as it was and closes the dialog and the header.
                disMissDialog();
                if(mFlagRefresh)
                    swipe_layout.finishRefresh();
            }
        });
    }

    /**
     * In refresh mode the held list is emptied and refilled, otherwise the new comments are
     * appended; both paths redraw, and initList redraws again after filling list_child.
     */
    public void setListData(List<CommBean> listArrayList){
        if ( mFlagRefresh ){
            list.clear();
            list.addAll(listArrayList);
            adapter.notifyDataSetChanged();

        } else {
            list.addAll(listArrayList);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Posts str as a comment on nid, attached to the parent comment cid; the uid is read from
     * spu.getUser(), so a user must be logged in.
     */
    private void sendComment(final String str, String cid) {
        Map<String,String> map=new HashMap<>();
        map.put("nid",nid);
        map.put("uid",spu.getUser().getUid());
        map.put("type",newstype);
        map.put("title",nid);
        map.put("content",str);
        map.put("cid",cid);
        map.put("json_url","fsdfsdfsfs");
        map.put("siteid", "21");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<ComResultEntity, Boolean>() {
            @Override
            public Boolean call(ComResultEntity comResultEntity) {
                LogUtils.i("200-->"+comResultEntity.code);
                if ("200".equals(comResultEntity.code)){
                    LogUtils.i("200-->成功");
                    return true;
                }
                LogUtils.i("200失败");
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComResultEntity>() {
            @Override
            public void call(ComResultEntity comResultEntity) {
                if (("200").equals(comResultEntity.code)){
                    TUtils.toast(comResultEntity.msg);

                }else {
                    TUtils.toast(comResultEntity.msg);
                }
                // Returns the list to the offset recorded when scrolling last stopped.
                expandableListView.scrollTo(0,position);
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TUtils.toast("评论失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initBroadCast.
        unregisterReceiver(br);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
        // Exceptions from the lookups or the dialog are printed and swallowed, and the click is
        // still reported as handled.
        try {
            if (spu.getUser() != null) {
                // The child is taken from the group bean's own children, not from list_child.
                final CommBean.ChildrenEntity obj = (CommBean.ChildrenEntity) list.get(groupPosition).getChildren().get(childPosition);

                ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, obj.getNickname(), new ReplyDialog.InputListener() {
                    @Override
                    public void inputstr(final String str) {
                        showDialog();

                        // With nickname N and input "ok", the text sent is "回复 N :ok", posted
                        // under the child's cid.
                        sendComment("回复 " + obj.getNickname() + " :" + str, obj.getCid());
                        LogUtils.e("cid--" + obj.getCid());
                        // The reload is scheduled as soon as the post starts, not after it
                        // finishes.
                        reloadAfterReply();
                    }
                });
                dialog.show();
            }else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                TUtils.toast("请先登录");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves long clicks unhandled.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
        final CommBean commBean= list.get(groupPosition);
        ReplyDialog dialog=new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String str) {
                showDialog();

                sendComment(str,commBean.getCid());
                LogUtils.e("cid--"+commBean.getCid());
                reloadAfterReply();
            }
        });
        dialog.show();
        return true;
    }

    @Override
    public void OnClicker(int position) {
        if (spu.getUser() != null) {
            final CommBean commBean = list.get(position);
            ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, commBean.getNickname(), new ReplyDialog.InputListener() {
                @Override
                public void inputstr(final String str) {
                    showDialog();

                    sendComment(str, commBean.getCid());
                    LogUtils.e("cid--" + commBean.getCid());
                    reloadAfterReply();
                }
            });
            dialog.show();
        }else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            TUtils.toast("请先登录");
        }
    }

    /**
     * Reloads the list 2000 ms after a reply is sent, so that the post is normally answered first;
     * the reload does not wait for it.
     */
    private void reloadAfterReply() {
        // Posted on the refresh layout's view, so run executes on the main thread.
        swipe_layout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                // Clearing first leaves the list empty on screen until the response arrives;
                // mFlagRefresh being true makes setListData replace the data.
                list.clear();
                initList();
                adapter.notifyDataSetChanged();
            }
        }, 2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts again from the first page; initList's handlers close the header on both success
        // and failure.
        Page=1;
        mFlagRefresh =true;
        initList();
    }

}
