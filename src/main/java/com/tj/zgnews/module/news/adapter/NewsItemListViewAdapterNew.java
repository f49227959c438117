/*
 * Binds a mixed news feed to a RecyclerView, picking one of several row layouts by each NewsBean's
 * item type and filling in its title, counts, time, tag and images. Every bind first checks the
 * local LitePal table of read items so that read titles turn grey. Image loading in most layouts
 * depends on the show-image setting, which is read once when the adapter is built. Row taps and
 * lose-interest taps go to the adapter's item-child click listener. Media and subscription rows
 * open screens directly, and the subscription row's follow buttons call focusUser or
 * removeFocusUser, which send the change to the server and report the result in a toast.
 */
package com.tj.zgnews.module.news.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.custorm.CustomImageView;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.news.MediaNewsBean;
import com.tj.zgnews.model.news.NewBeanRead;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewsItemListViewAdapterNew extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * Used to start screens from click handlers, as the Glide and layout-manager context in the
     * subscription row, and to read the device id for follow requests.
     */
    private Activity activity;

    /**
     * Preferences wrapper, read in the constructor for the image setting and in each follow
     * request for the logged-in user.
     */
    private SPUtil spu;
    /**
     * Whether rows show the lose-interest button; the constructor always overwrites this default
     * with its showLoseInterest argument.
     */
    private boolean flag = true;
    /**
     * Show-image setting captured once at construction, with an empty stored value becoming "0";
     * most layouts load images only when it equals "0", so a later change of the setting needs a
     * new adapter.
     */
    private String type;

    /**
     * Removes the row of this nid, wherever it stands now; nothing happens when no row has it.
     */
    public void removeNews(String nid) {
        // Scans from the top and removes only the first row whose nid matches; a null nid throws,
        // since equals is called on it.
        for (int i = 0; i < getData().size(); i++) {
            if (nid.equals(getData().get(i).getNid())) {
                remove(i);
                // Returning at once stops the loop from going on over a list whose indices have
                // just shifted.
                return;
            }
        }
    }

    /**
     * showLoseInterest decides whether the lose-interest button appears in types 4, 2, 1, 5 and
     * 21.
     */
    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> data, boolean showLoseInterest) {
        super(data);
        this.activity = activity;
        this.flag = showLoseInterest;
        spu = SPUtil.getInstance();
        if (TextUtils.isEmpty(spu.getShowImage())) {
            type = "0";
        } else {
            type = spu.getShowImage();
        }
        // Each registration maps an item-type value of NewsBean to a row layout; convert switches
        // on the same values, so a new type needs both a layout here and a case there.
        addItemType(4, R.layout.news_3_item_layout);
        addItemType(2, R.layout.news_list_item_layout);
        addItemType(1, R.layout.news_list_item_nopic_layout);
        addItemType(5, R.layout.news_list_bigitem_layout);
        addItemType(6, R.layout.news_list_scroll_layout);
        addItemType(20, R.layout.news_subscribe_list_scroll_layout);
        addItemType(22, R.layout.news_juba_list_scroll_layout);
        addItemType(8, R.layout.news_list_videobig_layout);
        addItemType(21, R.layout.news_list_subscribe_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsBean item) {
        // Queries the LitePal read-history table by nid on every bind: an empty result keeps the
        // title dark, while a found record or a null result greys it. Example: an item opened
        // before has one NewBeanRead row, so size() is 1 and the grey branch applies.
        List<NewBeanRead> list = DataSupport.where("nid=?", item.getNid()).find(NewBeanRead.class);
        if (list != null && list.size() == 0) {
            holder.setTextColor(R.id.newsitem_title, mContext.getResources().getColor(R.color.color_1a1a1a));
        } else {
            holder.setTextColor(R.id.newsitem_title, mContext.getResources().getColor(R.color.color_999999));
        }

        // getItemViewType returns the value registered in the constructor, so each case fills the
        // views of that layout.
        switch (holder.getItemViewType()) {
            case 4:
                // Only visibility follows flag; the click below is registered whether the button
                // shows or not.
                if (flag) {
                    holder.setVisible(R.id.lose_interest_id, true);
                } else {
                    holder.setVisible(R.id.lose_interest_id, false);
                }
                // Both ids go to the item-child click listener set by the owning screen, which
                // tells a lose-interest tap from a row tap by view id.
                holder.addOnClickListener(R.id.lose_interest_id);
                holder.addOnClickListener(R.id.newsItem_root);
                holder.setText(R.id.newsitem_title, item.getTitle());
                holder.setText(R.id.comment_num_id, item.getComcount());
                holder.setText(R.id.praise_num_id, item.getPraisecount());
                holder.setText(R.id.tv_time_id, item.getUpdateTime());

                // Loads up to three images into the three slots in order. With fewer URLs, the
                // later slots are loaded with the placeholder only.
                List<String> imgs = item.getImgs();
                // With any other setting, or with a null or empty image list, no load is started
                // for the three slots.
                if (type.equals("0")) {
                    if (imgs != null && imgs.size() > 0) {
                        Glide.with(mContext).load(imgs.get(0)).crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.news_3_item1));
                        if (imgs.size() > 1) {
                            Glide.with(mContext).load(imgs.get(1)).crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.news_3_item2));
                            if (imgs.size() > 2) {
                                Glide.with(mContext).load(imgs.get(2)).crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.news_3_item3));
                            } else {
                                Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.news_3_item3));
                            }
                        } else {
                            Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.news_3_item2));
                            Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.news_3_item3));
                        }
                    }
                }

                // A non-empty newsflag is shown as a text tag; otherwise the tag is hidden so a
                // recycled row does not keep an older item's tag.
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    holder.setVisible(R.id.img_newstype_id, true);
                    holder.setText(R.id.img_newstype_id, item.getNewsflag());
                } else {
                    holder.setVisible(R.id.img_newstype_id, false);
                }
                break;

            case 2:

                if (flag) {
                    holder.setVisible(R.id.lose_interest_id, true);
                } else {
                    holder.setVisible(R.id.lose_interest_id, false);
                }
                holder.addOnClickListener(R.id.lose_interest_id);
                holder.addOnClickListener(R.id.newsItem_root);
                holder.setText(R.id.newsitem_title, item.getTitle());
                holder.setText(R.id.comment_num_id, item.getComcount());
                holder.setText(R.id.praise_num_id, item.getPraisecount());
                holder.setText(R.id.tv_time_id, item.getUpdateTime());

                // An rtype of "6" shows the play icon; any other value, null included, hides it.
                if ("6".equals(item.getRtype())) {
                    holder.setVisible(R.id.img_play_id, true);
                } else {
                    holder.setVisible(R.id.img_play_id, false);
                }

                if (type.equals("0")) {
                    // The first image is loaded only while the image view is visible in this
                    // layout and a URL exists; in every other case an empty load leaves just the
                    // placeholder.
                    if (holder.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE && item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load((String) item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.newsitem_img));
                    } else {
                        Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.newsitem_img));

                    }
                }

                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    holder.setVisible(R.id.img_newstype_id, true);
                    holder.setText(R.id.img_newstype_id, item.getNewsflag());
                } else {
                    holder.setVisible(R.id.img_newstype_id, false);
                }
                break;

            // Type 1 has no image, so only the text, the tag and the click routing are set.
            case 1:
                if (flag) {
                    holder.setVisible(R.id.lose_interest_id, true);
                } else {
                    holder.setVisible(R.id.lose_interest_id, false);
                }
                holder.addOnClickListener(R.id.lose_interest_id);
                holder.addOnClickListener(R.id.newsItem_root);
                holder.setText(R.id.newsitem_title, item.getTitle());
                holder.setText(R.id.comment_num_id, item.getComcount());
                holder.setText(R.id.praise_num_id, item.getPraisecount());
                holder.setText(R.id.tv_time_id, item.getUpdateTime());
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    holder.setVisible(R.id.img_newstype_id, true);
                    holder.setText(R.id.img_newstype_id, item.getNewsflag());
                } else {
                    holder.setVisible(R.id.img_newstype_id, false);
                }
                break;

            case 5:
                if (flag) {
                    holder.setVisible(R.id.lose_interest_id, true);
                } else {
                    holder.setVisible(R.id.lose_interest_id, false);
                }
                holder.addOnClickListener(R.id.lose_interest_id);
                holder.addOnClickListener(R.id.newsItem_root);
                holder.setText(R.id.newsitem_title, item.getTitle());
                holder.setText(R.id.comment_num_id, item.getComcount());
                holder.setText(R.id.praise_num_id, item.getPraisecount());
                holder.setText(R.id.tv_time_id, item.getUpdateTime());
                if ("6".equals(item.getRtype())) {
                    holder.setVisible(R.id.img_play_id, true);
                } else {
                    holder.setVisible(R.id.img_play_id, false);
                }
                // Unlike types 4, 2, 8 and 21, this big-image row loads its image whatever the
                // show-image setting is.
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    Glide.with(mContext).load((String) item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.newsitem_img));
                } else {
                    Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.newsitem_img));
                }
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    holder.setVisible(R.id.img_newstype_id, true);
                    holder.setText(R.id.img_newstype_id, item.getNewsflag());
                } else {
                    holder.setVisible(R.id.img_newstype_id, false);
                }
                break;
            case 8:
                // Type 8 has no lose-interest button; taps on both newsItem_root and rl_root_id
                // reach the item-child listener.
                holder.addOnClickListener(R.id.newsItem_root);
                holder.setText(R.id.newsitem_title, item.getTitle());
                holder.setText(R.id.comment_num_id, item.getComcount());
                holder.setText(R.id.praise_num_id, item.getPraisecount());
                holder.setText(R.id.tv_time_id, item.getUpdateTime());
                holder.addOnClickListener(R.id.rl_root_id);
                if (type.equals("0")) {
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load((String) item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.newsitem_img));
                    } else {
                        Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.newsitem_img));
                    }
                }

                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    holder.setVisible(R.id.img_newstype_id, true);
                    holder.setText(R.id.img_newstype_id, item.getNewsflag());
                } else {
                    holder.setVisible(R.id.img_newstype_id, false);
                }
                break;
            case 6:
                if (item.getMedianews() != null) {

                    LogUtils.i("medianews.size1:" + item.getMedianews().size());
                    // A new HorizontalListViewAdapter is built on each bind from this item's
                    // medianews, and the click handler reads from that same adapter, so positions
                    // match the entries shown.
                    final HorizontalListViewAdapter horizontalAdapter = new HorizontalListViewAdapter(mContext, item.getMedianews());
                    holder.setAdapter(R.id.news_hlistview, horizontalAdapter);
                    holder.setOnItemClickListener(R.id.news_hlistview, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The tapped media entry is turned into a NewsBean so that
                            // MyActivitymanager can open it like a feed item, with its tid and
                            // rvalue.
                            MediaNewsBean mediaItem = (MediaNewsBean) horizontalAdapter.getItem(position);
                            NewsBean newsBean = new NewsBean(mediaItem);

                            // Only a tapped row view with the id scroll_news_rootll opens the
                            // item; any other id does nothing.
                            switch (view.getId()) {
                                case R.id.scroll_news_rootll:
                                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                                    LogUtils.e("rtype--" + newsBean.getRtype());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                break;

            case 21:
                final SubscribeListSecondBean bean = item.getWemediaInfo();
                RecyclerView recycler_id = (RecyclerView) holder.getView(R.id.recycler_id);
                // A new horizontal layout manager and a new inner adapter are created on each
                // bind, so a recycled row does not keep the previous item's list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycler_id.setLayoutManager(linearLayoutManager);
                // Created empty; setNewData at the end of this case fills it after it is attached
                // to recycler_id.
                SubscribeItemRecycleAdapter subscribeItemRecycleAdapter = new SubscribeItemRecycleAdapter(null);

                subscribeItemRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        try {
                            // Reads the tapped entry from item's wemedia list by position and
                            // opens its subscription detail with "1"; an out-of-range position or
                            // a failed cast is caught and only printed.
                            PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, ((SubscribeListSecondBean) item.getWemediaList().get(position)).getUid(), ((SubscribeListSecondBean) item.getWemediaList().get(position)).getTid(), "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // If bean is null, the first call throws and the catch logs it, leaving the follow
                // buttons, avatar and header texts unset, while the code after the catch still
                // runs.
                try {
                    // An isfocus of "1" shows the unfollow button; any other value, null included,
                    // shows the follow button.
                    if ("1".equals(bean.getIsfocus())) {
                        holder.setVisible(R.id.img_remove_subscribe_id, true);
                        holder.setVisible(R.id.img_subscribe_id, false);
                    } else {
                        holder.setVisible(R.id.img_subscribe_id, true);
                        holder.setVisible(R.id.img_remove_subscribe_id, false);
                    }
                    holder.getView(R.id.img_subscribe_id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The buttons swap right away, whatever the request returns. A failed
                            // request leaves the swapped state in place, on the bean too, so a
                            // later bind shows it.
                            focusUser(bean.getUid(), bean.getType());
                            bean.setIsfocus("1");
                            holder.getView(R.id.img_subscribe_id).setVisibility(View.GONE);
                            holder.getView(R.id.img_remove_subscribe_id).setVisibility(View.VISIBLE);
                        }
                    });

                    holder.getView(R.id.img_remove_subscribe_id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Mirrors the follow handler: the request is sent, the bean is set to
                            // "0" and the buttons swap back at once.
                            removeFocusUser(bean.getUid(), bean.getType());
                            bean.setIsfocus("0");
                            holder.getView(R.id.img_subscribe_id).setVisibility(View.VISIBLE);
                            holder.getView(R.id.img_remove_subscribe_id).setVisibility(View.GONE);
                        }
                    });
                    Glide.with(activity).load(bean.getAvatarPath())
                            .placeholder(R.drawable.default_bg)
                            .dontAnimate()
                            .into((CircleImageView) holder.getView(R.id.img_icon_id));
                    // tv_subscribe_num_id is filled with the item's update time, not with a count.
                    holder.setText(R.id.tv_title_id, bean.getNickname())
                            .setText(R.id.tv_subscribe_num_id, item.getUpdateTime())
                            .setText(R.id.tv_desc_id, bean.getDesc());
                } catch (Exception e) {
                    LogUtils.e("NewsItemAdapter-->346");
                    e.printStackTrace();
                }

                // As in the other types, the visibility is toggled and lose-interest clicks are
                // registered.
                if (flag) {
                    holder.setVisible(R.id.lose_interest_id, true);
                } else {
                    holder.setVisible(R.id.lose_interest_id, false);
                }
                holder.addOnClickListener(R.id.lose_interest_id);
                // A header tap opens this account's subscription detail; the null check is needed
                // because bean may be null, as the try block above allows.
                holder.getView(R.id.ll_root_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean == null) {
                            return;
                        }
                        PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, bean.getUid(), bean.getTid(), "1");
                    }
                });
                // The more link opens the subscription list screen with "1", whatever the row's
                // data.
                holder.getView(R.id.ll_more_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageCtrl.start2SubscribeMoreActivity(activity, "1");
                    }
                });

                holder.addOnClickListener(R.id.newsItem_root);
                holder.setText(R.id.newsitem_title, item.getTitle());
                holder.setText(R.id.comment_num_id, item.getComcount());
                holder.setText(R.id.praise_num_id, item.getPraisecount());
                holder.setText(R.id.tv_time_id, item.getUpdateTime());

                if (type.equals("0")) {
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load((String) item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.newsitem_img));
                    } else {
                        Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((CustomImageView) holder.getView(R.id.newsitem_img));
                    }
                }

                // The adapter is attached first, and setNewData then fills it with item's wemedia
                // entries.
                recycler_id.setAdapter(subscribeItemRecycleAdapter);
                subscribeItemRecycleAdapter.setNewData(item.getWemediaList());
                break;
        }

    }


    /**
     * 订阅某用户
     *
     * @param fouseId 用户uid
     * @param type   用户type
     */
    private void focusUser(String fouseId, String type) {

        // uid is sent only when a user is logged in; the device id, the followed account id and
        // the type are always sent.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", fouseId);
        // This type is the parameter, which hides the field of the same name, so the request
        // carries the account's type and not the image setting.
        map.put("type", type);
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the toast callbacks run.
        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        // Any emitted BaseEntity counts as success; its contents are not checked.
                        TUtils.toast("订阅成功");

                    }
                }, new Action1<Throwable>() {
                    // Errors show a message, and the button state is not restored.
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("订阅失败");
                    }
                });
    }

    /**
     * 取消订阅某用户
     *
     * @param focusId 用户uid
     * @param type    用户type
     */
    private void removeFocusUser(String focusId, String type) {

        // Builds the same parameters as focusUser; only the service method differs.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", focusId);
        map.put("type", type);
        Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        // As with following, any response counts as success without being read.
                        TUtils.toast("取消订阅成功");

                    }
                }, new Action1<Throwable>() {
                    // Failures show a message, the same as when subscribing.
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("取消订阅失败");
                    }
                });
    }
}
