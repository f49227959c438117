/*
 * Each reply row shows nickname, content, time and like count, plus a badge when mediatype is "1".
 * The like state comes from ispraise. The three click areas are wired again on every convert call,
 * so each listener captures that row's current item and holder. A like goes through praise, which
 * sends the request on an IO thread and updates the row's views on the main thread. The user area
 * opens one of two profile pages, chosen by the same mediatype flag as the badge.
 */
package com.tj.zgnews.module.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.CommBean;
import com.tj.zgnews.module.news.activity.CommentActivity;
import com.tj.zgnews.module.personal.acticity.PersonPageActivity;
import com.tj.zgnews.module.subscribe.activity.SubscribeDetailActivity2;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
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
import rx.schedulers.Schedulers;

/**
 * Replies under one comment of the comment list. The rows are copied, because the comment list
 * hands every comment the same list object. A like on a reply shows the server's count and is
 * announced with CommentActivity.PRASE (f_position: the comment's row, position: the reply's row),
 * whose receiver raises the stored count; a tap on the reply text asks CommentActivity, through
 * SEND_MSG, to answer that reply.
 */
public class NewsCommentRvAdapter extends BaseQuickAdapter<CommBean.ChildrenEntity, BaseViewHolder> {

    /**
     * Must be an Activity: the user click casts it for the start animation. It also supplies
     * colours, broadcasts and the device id.
     */
    private Context context;
    /**
     * Row of the owning comment in the comment list, sent back as f_position so the receiver knows
     * which comment's reply changed.
     */
    private int parentPosition;
    /**
     * Read on each like, so a user who logs in later is included in the next request.
     */
    private SPUtil spu = SPUtil.getInstance();

    public NewsCommentRvAdapter(List<CommBean.ChildrenEntity> data, String nid, String type, Context context, int parentPosition) {
        // A null list is passed on as null rather than copied.
        super(R.layout.item_comm_recycler, data == null ? null : new ArrayList<>(data));
        this.context = context;
        this.parentPosition = parentPosition;
    }

    @Override
    public void setNewData(List<CommBean.ChildrenEntity> data) {
        // Same copy rule as the constructor, so new data never shares the caller's list.
        super.setNewData(data == null ? null : new ArrayList<>(data));
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommBean.ChildrenEntity item) {
        // The badge shows only for mediatype "1".
        helper.getView(R.id.vip).setVisibility("1".equals(item.getMediatype()) ? View.VISIBLE : View.GONE);
        // The level label is always hidden in reply rows.
        helper.getView(R.id.tv_lv_comm_recycler).setVisibility(View.GONE);
        // The nickname is passed through TextUtils.getLengthText with a limit of 8.
        helper.setText(R.id.tv_name_comm_recycler, TextUtils.getLengthText(item.getNickname(), 8));
        helper.setText(R.id.tv_content_comm_recycler, item.getContent());
        helper.setText(R.id.tv_time_comm_recycler, item.getDateline());
        helper.setText(R.id.tv_dianzan_comm, item.getPraise());
        final TextView tvPraise = helper.getView(R.id.tv_dianzan_comm);
        final ImageView ivPraise = helper.getView(R.id.iv_dianzan);
        // Only "0" counts as not liked; any other value, null included, draws the liked state.
        if ("0".equals(item.getIspraise())) {
            tvPraise.setTextColor(context.getResources().getColor(R.color.color_999999));
            ivPraise.setImageResource(R.drawable.dianzan);
        } else {
            tvPraise.setTextColor(context.getResources().getColor(R.color.color_df3031));
            ivPraise.setImageResource(R.drawable.dianzan_selected);
        }
        helper.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the item's current ispraise. praise sets it to "1" on success,
                // so a second tap on the same reply only shows a toast.
                if ("0".equals(item.getIspraise())) {
                    // getLayoutPosition is read at tap time, so it gives the row's position at
                    // that moment rather than at binding.
                    praise(item, helper.getLayoutPosition(), tvPraise, ivPraise);
                } else {
                    TUtils.toast("您已点赞");
                }
            }
        });
        helper.getView(R.id.tv_content_comm_recycler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The reply's cid and nickname go with the broadcast, naming the reply being
                // answered.
                intent.putExtra("cid", item.getCid());
                intent.putExtra("username", item.getNickname());
                intent.setAction(CommentActivity.SEND_MSG);
                context.sendBroadcast(intent);
            }
        });
        helper.getView(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Media accounts open the subscription detail page with focusUid; everyone else
                // opens the personal page with uid.
                if ("1".equals(item.getMediatype())) {
                    intent.putExtra("focusUid", item.getUid());
                    intent.setClass(context, SubscribeDetailActivity2.class);
                } else {
                    intent.putExtra("uid", item.getUid());
                    intent.setClass(context, PersonPageActivity.class);
                }
                context.startActivity(intent);
                // This cast fails unless the context given to the constructor is an Activity.
                AAnim.ActivityStartAnimation((Activity) context);
            }
        });
    }

    /**
     * Sends a like for the reply's cid. The uid is added only when a user is logged in; the device
     * id and site id are always sent, and ParamUtils builds the request from the map. Both
     * callbacks run on the main thread, so they may touch the row views directly.
     */
    private void praise(final CommBean.ChildrenEntity item, final int position, final TextView tv, final ImageView iv) {
        Map<String, String> paramsMap = new HashMap<>();
        if (spu.getUser() != null) {
            paramsMap.put("uid", spu.getUser().getUid());
        }
        paramsMap.put("device", DeviceUtils.getMyUUID(context));
        paramsMap.put("cid", item.getCid());
        paramsMap.put("siteid", "21");
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity entity) {
                        // Only code "200" counts as success; any other code shows the server's msg
                        // and leaves the row as it was.
                        if ("200".equals(entity.code)) {
                            // Marking the item liked makes any later rebind draw the liked state
                            // and blocks a second like from this row.
                            item.setIspraise("1");
                            // The count shown is the server's praisenum, not a local increment.
                            tv.setText(entity.data.getPraisenum());
                            tv.setTextColor(context.getResources().getColor(R.color.color_df3031));
                            iv.setImageResource(R.drawable.dianzan_selected);
                            Intent intent = new Intent();
                            intent.setAction(CommentActivity.PRASE);
                            intent.putExtra("f_position", parentPosition);
                            intent.putExtra("position", position);
                            context.sendBroadcast(intent);
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the row stays not liked and can be tapped
                        // again.
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }
}
