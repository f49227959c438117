/*
 * Shows the top-level comments on a news article as list rows. Each row carries the author, level,
 * content, time and praise count, plus a nested list of child replies fed by a new
 * NewsCommentRvAdapter. Taps on a row go different ways: content sends a broadcast to
 * CommentActivity.SEND_MSG, praise calls Priase, and the author and level open profile pages. A
 * long press opens a copy/report popup that leads through ShowReport to ReportUser. Requests go
 * through Factory's HTTP service on an IO thread, and results update views or toast on the main
 * thread. The constructor's context is cast to Activity throughout, so it must be an Activity.
 */
package com.tj.zgnews.module.news.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.RecycleViewDivider;
import com.tj.zgnews.model.news.ComResultBean;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.CommBean;
import com.tj.zgnews.model.usercenter.EmptyEntity;
import com.tj.zgnews.module.news.activity.CommentActivity;
import com.tj.zgnews.module.news.dialog.CommPop;
import com.tj.zgnews.module.personal.acticity.LevelActivity;
import com.tj.zgnews.module.personal.acticity.PersonPageActivity;
import com.tj.zgnews.module.subscribe.activity.SubscribeDetailActivity2;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.TUtils;
import com.tj.zgnews.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Only view type 0 is registered and handled in convert, so every CommBean shown here is expected
 * to report type 0.
 */
public class NewsCommentAdapter extends BaseMultiItemQuickAdapter<CommBean, BaseViewHolder> {
    /**
     * Read for the signed-in user in Priase and in ReplyDialog; a null user sends the flow to
     * login.
     */
    private SPUtil spu;
    /**
     * Replaced with a new child adapter on every bind in convert; setListData always writes to
     * whichever instance was created last.
     */
    private NewsCommentRvAdapter adapter;
    private List<CommBean.ChildrenEntity> list ;
    /**
     * nid and type identify the article and are sent with a reply in sendComment and passed to
     * each child adapter.
     */
    private String nid,cid,type;
    private TextView textView;
    /**
     * Cast to Activity for navigation, animations, popups, pickers and login redirects.
     */
    private Context context;
    public NewsCommentAdapter(List<CommBean> data,String nid,String type,Context context) {
        super(data);
        spu=SPUtil.getInstance();
        this.nid=nid;
        this.type=type;
        this.context=context;
        list = new ArrayList<>();
        // Maps view type 0 to the item_newscomm layout; convert has no branch for any other type.
        addItemType(0, R.layout.item_newscomm);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommBean item) {
        // The VIP badge appears only when mediatype is exactly "1"; a null mediatype hides it. The
        // same test picks the page opened when the author is tapped.
        if("1".equals(item.getMediatype())){
            helper.getView(R.id.vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vip).setVisibility(View.GONE);
        }
        switch (helper.getItemViewType()) {
            case 0:
                Glide.with(mContext).load(item.getAvatar_path()).into((ImageView) helper.getView(R.id.iv_user_comm));
                helper.setText(R.id.tv_name_comm, TextUtils.getLengthText(item.getNickname(),8));
                helper.setText(R.id.tv_lv_comm,item.getUlevel()+" ");
                helper.setText(R.id.tv_content_comm,item.getContent());
                helper.setText(R.id.tv_time_comm,item.getDateline());
                helper.setText(R.id.tv_dianzan_comm,item.getPraise());
                // Declared final so the click listeners and the Priase callback can restyle these
                // views after the request returns.
                final ImageView iv_Praise = helper.getView(R.id.iv_dianzan);
                final TextView tv_Praise = helper.getView(R.id.tv_dianzan_comm);
                // A null praise flag shows the unpraised style.
                if(item.getIspraise()!=null) {
                    // A flag of "0" means not yet praised; any other non-null value shows the red,
                    // selected style.
                    if (item.getIspraise().equals("0")) {
                        tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        iv_Praise.setImageResource(R.drawable.dianzan);
                    } else {
                        tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_df3031));
                        iv_Praise.setImageResource(R.drawable.dianzan_selected);
                    }
                } else {
                    tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    iv_Praise.setImageResource(R.drawable.dianzan);
                }
                helper.setNestView(R.id.item_comm);
                RecyclerView recyclerView= (RecyclerView) helper.getView(R.id.recycler_item_comm);
                // A new local list for each bind keeps the replies of one comment out of a
                // recycled row that showed another comment.
                List<CommBean.ChildrenEntity> list = new ArrayList<>();
                // The child adapter receives the article id, type, context and this row's layout
                // position, and is created before its data is filled in.
                adapter = new NewsCommentRvAdapter(list,nid,type,context,helper.getLayoutPosition());
                list.clear();
                if (item.getChildren()!=null) list.addAll(item.getChildren());
                // Only a null children list hides the nested list; an empty, non-null list keeps
                // it visible with no rows.
                if (item.getChildren()==null){
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Works on the adapter field assigned above, so it must stay after the adapter is
                // created.
                setListData(list);
                // The dimension comes back in pixels as a float and is truncated to an int for the
                // divider height.
                int dp = (int) mContext.getResources().getDimension(R.dimen.x2);
                // Recycled rows keep their item decorations, so the tag marks a RecyclerView that
                // already has its divider. Without it, each rebind would stack another divider.
                if (recyclerView.getTag(R.id.recycler_item_comm)==null) {
                    recyclerView.setTag(R.id.recycler_item_comm, Boolean.TRUE);
                    recyclerView.addItemDecoration(new RecycleViewDivider(
                            mContext, LinearLayoutManager.HORIZONTAL,dp, mContext.getResources().getColor(R.color.color_d9d9d9)));
                }
                // The layout manager and adapter are set again on every bind, because the row may
                // have been recycled from another comment.
                recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                helper.addOnClickListener(R.id.tv_content_comm);
                helper.getView(R.id.tv_content_comm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The broadcast carries the comment id and nickname to whatever receiver
                        // listens for CommentActivity.SEND_MSG.
                        Intent intent=new Intent();
                        intent.putExtra("cid",item.getCid());
                        intent.putExtra("username",item.getNickname());
                        intent.setAction(CommentActivity.SEND_MSG);
                        mContext.sendBroadcast(intent);
                    }
                });
                helper.getView(R.id.ll_dianzan).setOnClickListener((new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A request is sent only when ispraise is exactly "0"; any other value,
                        // including null, shows the already-praised toast.
                        if("0".equals(item.getIspraise())) {
                            Priase(item.getCid(), tv_Praise, iv_Praise);
                        }else{
                            TUtils.toast("您已点赞");
                        }
                    }
                }));
                helper.getView(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        // Media accounts open SubscribeDetailActivity2 with a focusUid extra; all
                        // other authors open PersonPageActivity with a uid extra.
                        if("1".equals(item.getMediatype())){
                            intent.putExtra("focusUid",item.getUid());
                            intent.setClass(context, SubscribeDetailActivity2.class);
                        }else {
                            intent.putExtra("uid", item.getUid());
                            intent.setClass(context, PersonPageActivity.class);
                        }
                        mContext.startActivity(intent);

                        // The transition animation is applied after startActivity and needs the
                        // context to be an Activity.
                        AAnim.ActivityStartAnimation((Activity) context);
                    }
                });
                helper.getView(R.id.tv_lv_comm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LevelActivity.class);
                        intent.putExtra("uid", item.getUid());
                        mContext.startActivity(intent);
                        AAnim.ActivityStartAnimation((Activity) context);
                    }
                });
                // Final so the long-press listener and the popup callback can read and highlight
                // the same content view.
                final TextView tv = helper.getView(R.id.tv_content_comm);
                helper.getView(R.id.tv_content_comm).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Greys the pressed text to mark which comment the popup acts on.
                        tv.setBackgroundColor(mContext.getResources().getColor((R.color.color_d4d4d4)));
                        // The text is captured at press time, and both copy and report use this
                        // snapshot.
                        final String  msg = tv.getText().toString();
                        CommPop popupWindow = new CommPop((Activity) context, tv,new CommPop. OnClickListeners() {
                            @Override
                            public void OnClicked(View v) {
                                switch (v.getId()){
                                    case R.id.tv_copy:
                                        ClipboardManager cm = (ClipboardManager) context
                                                .getSystemService(Activity.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setText(msg);
                                        TUtils.toast("已复制");
                                        break;
                                    case R.id.tv_report:
                                        // A new picker is built for each report, so the selection
                                        // always starts from ShowReport's defaults.
                                        SinglePicker picker1 = ShowReport();
                                        picker1.setOnItemPickListener(new OnItemPickListener<String>() {
                                            @Override
                                            public void onItemPicked(int index, String reason) {
                                                // The zero-based position in ShowReport's option
                                                // list is sent as a string; for example, picking the
                                                // second reason sends "1".
                                                ReportUser(item.getUid(),msg,index+"");
                                            }
                                        });
                                        picker1.show();
                                        break;

                                }
                            }

                        });
                        popupWindow.showAsPullUp(tv, 0, 0);
                        // Returning true consumes the long press, so the content view's click
                        // listener does not also fire the SEND_MSG broadcast.
                        return true;
                    }
                });
        }
    }
    /**
     * Replaces the data of the most recently created child adapter and redraws it. It needs
     * convert to have run at least once, because the adapter field is null until then.
     */
    public void setListData(List<CommBean.ChildrenEntity> list) {
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }
    /**
     * 评论内容点赞
     */
    public void Priase(String cid,final TextView tv,final ImageView iv){
        ComResultBean bean1 = new ComResultBean();
        Map<String, String> paramsMap = new HashMap<>();
        // A user who is not signed in is sent to login first.
        if(spu.getUser()==null){
            PageCtrl.start2LoginActivity((Activity) context);
            return;
        }
        // The request carries the user's uid, this device's UUID, the comment id and the fixed
        // site id "21", wrapped by ParamUtils.getRequestParam.
        paramsMap.put("uid",spu.getUser().getUid());
        paramsMap.put("device", DeviceUtils.getMyUUID(mContext));
        paramsMap.put("cid",cid);
        paramsMap.put("siteid","21");
        // The call runs on an IO thread, and observeOn moves results to the main thread so the
        // views can be changed safely.
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(paramsMap))
               .onBackpressureBuffer()
               .subscribeOn(Schedulers.io())
               .filter(new Func1<ComResultEntity, Boolean>() {
                   @Override
                   public Boolean call(ComResultEntity ComBean) {
                       return true;
                   };
               })
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<ComResultEntity>() {
                   @Override
                   public void call(ComResultEntity ComBean) {
                       LogUtils.e("code---"+ComBean.code);
                       // On success the count shown is the server's praisenum, not a local
                       // increment, so it reflects praises from other users too.
                       if(ComBean.code.equals("200")){
                           tv.setText(ComBean.data.getPraisenum());
                           tv.setTextColor(mContext.getResources().getColor(R.color.color_df3031));
                           iv.setImageResource(R.drawable.dianzan_selected);
                       }else{
                           TUtils.toast(ComBean.msg);
                       }
                   }
               }, new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       // Network or parsing errors end here with a generic failure toast, and the
                       // views stay unchanged.
                       TUtils.toast("点赞失败");
                   }
               });
    }

    /**
     * A dialog with a reply input and a send button, placed at the bottom end of the screen and
     * sized to the display width.
     */
    class ReplyDialog extends Dialog implements View.OnClickListener {
        EditText et_reply;
        TextView tv_send;
        CommBean.ChildrenEntity item;




        public ReplyDialog(Context context) {
            super(context);
            init();
        }
        /**
         * init runs before item is assigned; init does not read item, so this order is fine.
         */
        public ReplyDialog(Context context, int themeResId, CommBean.ChildrenEntity item) {
            super(context, themeResId);
            init();

            this.item=item;
        }
        /**
         * Inflates from the outer adapter's mContext, not the dialog's own context.
         */
        private void init(){

            WindowManager windowManager = (WindowManager) mContext.getSystemService( Context.WINDOW_SERVICE);
            // The width of the default display in pixels, used below as the dialog window width.
            int width = windowManager.getDefaultDisplay().getWidth();

            // 窗口的布局
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.et_reply_laout, null);
            setContentView(layout);
            //初始化控件
            et_reply= (EditText) layout.findViewById(R.id.et_reply);
            tv_send= (TextView) layout.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(this);

            // 设置窗体的位置和宽度
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Together with the full width set below, this pins the dialog along the bottom edge.
            dialogWindow.setGravity(Gravity.END| Gravity.BOTTOM);

            lp.width = width;
            dialogWindow.setAttributes(lp);

        }

        @Override
        public void onClick(View v) {
            // The input is trimmed, so text made only of whitespace counts as empty.
            final String cm=et_reply.getText().toString().trim();
            // A user who is not signed in is sent to login, with mContext cast to Activity.
            if(spu.getUser()==null){
                PageCtrl.start2LoginActivity((Activity) mContext);
            }else{
                if(cm.isEmpty()){
                    TUtils.toast("请输入内容");
                }else{
                    LogUtils.e("cid----"+item.getUid());
                }
            }

        }
        /**
         * Posts a reply to the article, using the outer adapter's nid and type. spu.getUser() must
         * be non-null here, because its uid is read without a check.
         */
        private void sendComment(String cm,String cid){
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("nid",nid);//文章id
            paramsMap.put("uid",spu.getUser().getUid());
            paramsMap.put("type", type);
            paramsMap.put("title", nid);
            paramsMap.put("content",cm);
            paramsMap.put("cid",cid);
            paramsMap.put("json_url","fsdfsdfsfs");
            paramsMap.put("siteid", "21");
            Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(paramsMap))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity comResultEntity) {
                            LogUtils.i("200-->"+comResultEntity.code);
                            if ("200".equals(comResultEntity.code)){
                                LogUtils.i("200-->成功");
                                return true;
                            }else {
                                LogUtils.i("200失败");
                                return false;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ComResultEntity>() {
                        @Override
                        public void call(ComResultEntity comResultEntity) {
                            if ("200".equals(comResultEntity.code)){
                                TUtils.toast("评论成功");
                                // Clears the input after a successful post so the same text is not
                                // sent twice.
                                et_reply.setText("");
                            }else {
                                TUtils.toast(comResultEntity.msg);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Network or parsing errors show a generic failure toast, and the
                            // typed text stays in the input.
                            TUtils.toast("评论失败");
                        }
                    });
        }

    }
    /**
     * 弹框条件选择器
     *
     */
    public SinglePicker ShowReport() {
        // Builds a single-column wheel picker of four report reasons. Their order sets the index
        // that ReportUser sends.
        float height = context.getResources().getDimension(R.dimen.x32);
        float width = context.getResources().getDimension(R.dimen.x84);
        ArrayList<String> option = new ArrayList<>();
        option.add("淫秽色情");
        option.add("营销广告");
        option.add("恶意攻击谩骂");
        option.add("其他");
        // The picker needs an Activity, so the adapter's context is cast to one.
        SinglePicker picker = new SinglePicker<String>((Activity) context, option);
        picker.setCanLoop(false);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setTitleText("举报理由");
        picker.setTopHeight(50);
        picker.setTopLineColor(context.getResources().getColor(R.color.color_dddddd));
        picker.setTopLineHeight(1);
        picker.setTitleTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setCancelTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setSubmitTextSize(14);
        picker.setTitleTextSize(14);
        picker.setTextSize(14);
        // Index 1 preselects the second reason, "营销广告", when the picker opens.
        picker.setSelectedIndex(1);
        // Wheel mode with weighted width lets the single column fill the picker horizontally.
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setUnSelectedTextColor(context.getResources().getColor(R.color.color_a9a9a9));
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
            }
        });
        return picker;
    }
    private void ReportUser(String uid,String msg,String OptionsRadios) {

        // The report identifies the reported comment author by uid and the chosen reason index,
        // with the fixed site id "21".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid",uid);//用户id
        paramsMap.put("optionsRadios",OptionsRadios);
        paramsMap.put("siteid", "21");
        // The call runs on an IO thread, and results are observed on the main thread so toasts can
        // be shown.
        Factory.provideHttpService().reportUser(ParamUtils.getRequestParam(paramsMap))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity informationBean) {
                        LogUtils.i("200-->"+informationBean.code);
                        // Non-200 responses are logged here and passed on. The subscriber then
                        // toasts the server message, and the error action reports network
                        // failures.
                        if ("200".equals(informationBean.code)){
                            LogUtils.i("200-->成功");
                            return true;
                        }else {
                            LogUtils.i("200失败");

                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity empty) {
                        // Both branches show the server's message, so success and rejection differ
                        // only in the text the server returns.
                        if ("200".equals(empty.code)){
                            TUtils.toast(empty.msg);
                        }else {
                            TUtils.toast(empty.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors show a generic report-failed toast.
                        TUtils.toast("举报失败");
                    }
                });

    }
}
