/*
 * Binds each subscribable account in a RecyclerView list to a row that shows its avatar, its
 * nickname and either a subscribe or an unsubscribe icon. Which icon shows is chosen from the
 * item's isfocus flag on every bind. Tapping an icon sends a focus or remove-focus request through
 * the shared HTTP service, flips the flag on the item and swaps the icons at once. The request
 * result only produces a toast.
 */
package com.tj.zgnews.module.news.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeItemRecycleAdapter extends BaseQuickAdapter<SubscribeListSecondBean, BaseViewHolder> {
    /**
     * Shared preferences helper, read on every request to attach the logged-in user's uid when one
     * exists.
     */
    private SPUtil spu = SPUtil.getInstance();
    public SubscribeItemRecycleAdapter(List<SubscribeListSecondBean> data) {
        super(R.layout.item_subscribe_news_item,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubscribeListSecondBean item) {
        // Only the exact string "1" counts as subscribed; null, "0" or any other value shows the
        // subscribe icon instead.
        if ("1".equals(item.getIsfocus())){
            helper.setVisible(R.id.img_remove_subscribe_id,true);
            helper.setVisible(R.id.img_subscribe_id,false);
        }else{
            helper.setVisible(R.id.img_subscribe_id,true);
            helper.setVisible(R.id.img_remove_subscribe_id,false);
        }
        // The placeholder shows while the avatar loads, and dontAnimate stops any fade on the
        // circular view.
        Glide.with(mContext)                            //配置上下文

                .load(item.getAvatarPath())      //设置图片路径

                .placeholder(R.drawable.default_bg)           //设置占位图

                .dontAnimate()                            //设置禁止动画（占位图直接显示）

                .into((CircleImageView) helper.getView(R.id.img_icon_id));
        // The listener is set again on every bind, so a recycled row always acts on the item it
        // currently shows.
        helper.getView(R.id.img_subscribe_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusUser(item.getUid(),item.getType());
                // The icons swap as soon as the request is sent, before any reply arrives, and the
                // item keeps the new state for the next bind.
                item.setIsfocus("1");
                helper.getView(R.id.img_subscribe_id).setVisibility(View.GONE);
                helper.getView(R.id.img_remove_subscribe_id).setVisibility(View.VISIBLE);
            }
        });

        // Mirror of the subscribe click: it sends the remove request, sets the flag to "0" and
        // shows the subscribe icon again.
        helper.getView(R.id.img_remove_subscribe_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFocusUser(item.getUid(),item.getType());
                item.setIsfocus("0");
                helper.getView(R.id.img_subscribe_id).setVisibility(View.VISIBLE);
                helper.getView(R.id.img_remove_subscribe_id).setVisibility(View.GONE);
            }
        });
        helper.setText(R.id.tv_title_id,item.getNickname());

    }




    /**
     * Builds the focus request from uid, device id, focusid and type, passes it through
     * ParamUtils.getRequestParam, and sends the map that call returns.
     */
    private void focusUser(String focusid, String type) {
        Map<String,String> param = new HashMap<>();
        // With no logged-in user the uid key is left out, so the request carries only the device
        // id to identify the caller.
        if(spu.getUser()!=null){
            param.put("uid", spu.getUser().getUid());
        }
        param.put("device", DeviceUtils.getMyUUID(mContext));
        param.put("focusid",focusid);
        param.put("type",type);
        Map<String, String> params = ParamUtils.getRequestParam(param);
        // The call runs on an IO thread and the result is delivered on the main thread, because
        // the toasts touch the UI.
        Factory.provideHttpService().focusUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        TUtils.toast("订阅成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("订阅失败");
                    }
                });

    }

    /**
     * Same parameter building and threading as focusUser, aimed at the removeFocusUser endpoint
     * with its own toasts.
     */
    private void removeFocusUser(String focusid,String type) {
        Map<String,String> param = new HashMap<>();
        if(spu.getUser()!=null){
            param.put("uid", spu.getUser().getUid());
        }
        param.put("device", DeviceUtils.getMyUUID(mContext));
        param.put("focusid",focusid);
        param.put("type",type);
        Map<String, String> params = ParamUtils.getRequestParam(param);
        Factory.provideHttpService().removeFocusUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        TUtils.toast("取消订阅成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("取消订阅失败");
                    }
                });

    }
}
