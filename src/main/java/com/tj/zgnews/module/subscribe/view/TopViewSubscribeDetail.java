/*
 * Builds the header of a publisher detail page and keeps its follow buttons in step with the
 * server. refreshData fills the title, description, fan count and banner from a
 * FocusUserDetailBean, stores the uid in currentUid, then asks the server whether this device or
 * user follows that publisher. The two buttons call focusUser or removeFocusUser with the stored
 * uid and post a PublishEventForPublisher on EventBus at once. Each successful request queries the
 * status again, and setFocusData then picks which button is visible. currentUid holds nothing
 * until refreshData has run.
 */
package com.tj.zgnews.module.subscribe.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.tj.zgnews.R;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.event.PublishEventForPublisher;
import com.tj.zgnews.model.subscribe.FocusUserDetailBean;
import com.tj.zgnews.model.subscribe.IsfocusUserEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TopViewSubscribeDetail implements View.OnClickListener {
    private View rootView;
    /**
     * A non-null getUser() is the logged-in test used before every follow action.
     */
    protected SPUtil spu = SPUtil.getInstance();
    private Activity mActivity;
    private TextView tv_title_id;
    private TextView tv_introduce_id;
    /**
     * Shown when the publisher is already followed; clicking it unfollows.
     */
    private TextView img_subscribe_id;
    /**
     * Shown when the publisher is not followed; clicking it follows.
     */
    private TextView img_unsubscribe_id;
    private LinearLayout ll_bg_id;
    /**
     * Set by refreshData and read by both click branches and both success callbacks.
     */
    private String currentUid;
    private TextView fensi_id;

    public static TopViewSubscribeDetail instance(Activity mActivity) {
        TopViewSubscribeDetail mTopViewSubscribeDetail = new TopViewSubscribeDetail(mActivity);
        return mTopViewSubscribeDetail;
    }

    public TopViewSubscribeDetail(Activity mActivity) {
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public View getView() {
        return rootView;
    }


    private void initView(Activity mActivity) {
        // Inflated with a null parent, so the host list or container supplies the layout params.
        rootView = (View) LayoutInflater.from(mActivity).inflate(R.layout.view_subscribedetail, null);
        tv_title_id = (TextView) rootView.findViewById(R.id.tv_title_id);
        tv_introduce_id = (TextView) rootView.findViewById(R.id.tv_introduce_id);
        img_subscribe_id = (TextView) rootView.findViewById(R.id.img_subscribe_id);
        img_unsubscribe_id = (TextView) rootView.findViewById(R.id.img_unsubscribe_id);
        ll_bg_id = (LinearLayout) rootView.findViewById(R.id.ll_bg_id);
        fensi_id = (TextView) rootView.findViewById(R.id.fensi_id);
        img_unsubscribe_id.setOnClickListener(this);
        img_subscribe_id.setOnClickListener(this);
        tv_introduce_id.setOnClickListener(this);

    }

    public void refreshData(final FocusUserDetailBean mFocusUserDetail) {
        currentUid = mFocusUserDetail.getUid();
        tv_title_id.setText(mFocusUserDetail.getNickname());
        tv_introduce_id.setText(mFocusUserDetail.getDesc());
        fensi_id.setText("粉丝 " + mFocusUserDetail.getFans());
        LogUtils.i("banner-->" + mFocusUserDetail.getBanner());
        // Uses a custom ViewTarget because the banner becomes the LinearLayout's background rather
        // than an ImageView source.
        Glide.with(mActivity)
                .load(mFocusUserDetail.getBanner())
                .into(new ViewTarget<View, GlideDrawable>(ll_bg_id) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource.getCurrent());
                    }
                });
        // The button state comes only from this server query, not from the bean.
        isFocus(mFocusUserDetail.getUid());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_introduce_id:
                // Lets the description grow to at most five lines; nothing here collapses it
                // again.
                tv_introduce_id.setMaxLines(5);
                break;
            // Follow. The event carries published = 1 and is posted right away, not after the
            // server replies.
            case R.id.img_unsubscribe_id:
                if (spu.getUser() != null) {
                    LogUtils.i("dingyue");
                    focusUser(currentUid);
                    PublishEventForPublisher publisher = new PublishEventForPublisher();
                    publisher.setUid(currentUid);
                    publisher.setPublished(1);
                    EventBus.getDefault().post(publisher);
                } else {
                    // Logged-out users go to login instead, and no event is posted.
                    PageCtrl.start2LoginActivity(mActivity);
                }

                break;
            // Unfollow. Same flow as follow, but the event carries published = 0.
            case R.id.img_subscribe_id:
                if (spu.getUser() != null) {
                    LogUtils.i("quxiao ");
                    removeFocusUser(currentUid);
                    PublishEventForPublisher publisher = new PublishEventForPublisher();
                    publisher.setUid(currentUid);
                    publisher.setPublished(0);
                    EventBus.getDefault().post(publisher);
                } else {
                    PageCtrl.start2LoginActivity(mActivity);

                }

                break;
        }

    }

    /**
     * 判断是否关注
     */
    private void isFocus(String uid) {
        // Device id and focusid are always sent; uid is added only when logged in.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("device", DeviceUtils.getMyUUID(mActivity));
        mMap.put("focusid", uid);
        if (spu.getUser() != null)
            mMap.put("uid", spu.getUser().getUid());

        Factory.provideHttpService()
                .isFocusUser(ParamUtils.getRequestParam(mMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsfocusUserEntity>() {
                    @Override
                    public void call(IsfocusUserEntity mIsfocusUserEntity) {
                        // The status string decides the button pair. On error the empty handler
                        // leaves the buttons as they were.
                        setFocusData(mIsfocusUserEntity.data.getStatus());

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    /**
     * 关注用户
     */
    private void focusUser(final String uid) {
        Map<String, String> mMap = new HashMap<>();
        if (spu.getUser() != null)
            mMap.put("uid", spu.getUser().getUid());
        mMap.put("device", DeviceUtils.getMyUUID(mActivity));
        mMap.put("focusid", uid);
        // Only the follow request carries this type field; removeFocusUser sends none.
        mMap.put("type", "0");
        Factory.provideHttpService()
                .focusUser(ParamUtils.getRequestParam(mMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity mLoginEntity) {
                        // 刷新关注状态
                        isFocus(currentUid);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    /**
     * 取消关注
     */
    private void removeFocusUser(final String uid) {
        Map<String, String> mMap = new HashMap<>();
        if (spu.getUser() != null)
            mMap.put("uid", spu.getUser().getUid());
        mMap.put("device", DeviceUtils.getMyUUID(mActivity));
        mMap.put("focusid", uid);
        Factory.provideHttpService()
                .removeFocusUser(ParamUtils.getRequestParam(mMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity mLoginEntity) {
                        // 刷新关注状态
                        isFocus(currentUid);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    /**
     * 根据关注状态更新按钮
     *
     * @param status
     */

    private void setFocusData(String status) {
        LogUtils.i("status-->" + status);
        // Only "0" counts as not followed. Any other value, null included, shows the followed
        // state.
        if ("0".equals(status)) {
            // 未关注
            img_unsubscribe_id.setVisibility(View.VISIBLE);
            img_subscribe_id.setVisibility(View.GONE);
        } else {
            // 已关注
            img_unsubscribe_id.setVisibility(View.GONE);
            img_subscribe_id.setVisibility(View.VISIBLE);
        }
    }


}
