/*
 * Shows a full-screen, swipeable image gallery with a bottom bar for comments, likes, favorites
 * and sharing. initView picks the image source from the launching intent: a list of image URLs
 * ("news"), a serialized album bean ("album"), or otherwise two network fetches keyed by the
 * rvalue and nid extras. NewsAlbumAdapter holds the image list. The page listener keeps the
 * counter, the caption and currentPosition in step with the visible page, and the long-press save
 * dialog reads currentPosition. Requests run on the RxJava io scheduler and deliver results on the
 * main thread. The ndb field, filled by getNewsDetails, is what the praise, share and comment
 * actions read.
 */
package com.tj.zgnews.module.news.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.custorm.DonutProgress;
import com.tj.zgnews.custorm.TouchImageView;
import com.tj.zgnews.model.event.PraiseEvent;
import com.tj.zgnews.model.news.AlbumDetailEntity;
import com.tj.zgnews.model.news.EmptyEntityList;
import com.tj.zgnews.model.news.ImageListSubBean;
import com.tj.zgnews.model.news.ImgListBean;
import com.tj.zgnews.model.news.IsCollectionEntity;
import com.tj.zgnews.model.news.NewsDetailBean;
import com.tj.zgnews.model.news.NewsDetailEntity;
import com.tj.zgnews.model.news.PraiseNumEntity;
import com.tj.zgnews.model.usercenter.LevelEntity;
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.module.news.adapter.RecyclingPagerAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SDFileHelper;
import com.tj.zgnews.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsAlbum_Activity extends MToolBarActivity implements View.OnClickListener {


    /**
     * Sets the source mode first, then creates the adapter, and only then fills it. initViewPage
     * must run before any setList call because it is what creates simpleAdapter.
     */
    @Override
    public void initView() {
        mImmersionBar.statusBarDarkFont(true);
        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW intent sets from to "browser". That value matches neither "news" nor "album", so
        // it falls through to the network branch, which reads rvalue and nid from the extras.
        if (action != null && "android.intent.action.VIEW".equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                uri.getPath().replace(File.separator, "");
                from = "browser";
            }
        } else {
            from = intent.getStringExtra("from");
        }
        initViewPage();
        if ("news".equals(from)) {
            // The extra key is spelled "imags" and must match the sender. The loop below reads the
            // list directly, so the caller must supply it.
            images = intent.getStringArrayListExtra("imags");
            currentPosition = intent.getIntExtra("position", 0);
            List<ImageListSubBean> list = new ArrayList<>();
            // Each URL is wrapped with an empty description, so captions stay blank in this mode.
            for (String s : images) {
                list.add(new ImageListSubBean("", s));
            }
            simpleAdapter.setList(list);
            // Any exception from the title lookup is swallowed so the gallery still opens.
            try {
                mTextViewTitle.setText(imgListBean.getTitle());
            } catch (Exception e) {

            }
            int count = simpleAdapter.getCount();

            // Jumps to the requested page only when it is in range. With 3 images and position 5,
            // the pager stays on the first page.
            if (count > currentPosition) {
                mViewPager.setCurrentItem(currentPosition);
            }

        } else if ("album".equals(from)) {
            // Album mode always starts at the first image. A missing bean leaves the adapter
            // empty.
            currentPosition = 0;
            imgListBean = (ImgListBean) intent.getSerializableExtra("imgbean");
            if (imgListBean != null) {
                simpleAdapter.setList(imgListBean.getSubphoto());
            }
        } else {
            rvalue = intent.getStringExtra("rvalue");
            nid = intent.getStringExtra("nid");
            LogUtils.e("nid---" + nid + rvalue);
            // Both requests start together. The album response fills the pager, and the detail
            // response fills the bar counts and sets ndb.
            getAlbum_ni(rvalue);
            getNewsDetails(nid);
        }

    }

    TextView mTextViewNumber;
    TextView mTextViewTitle;
    ViewPager mViewPager;
    TextView mTextViewContent;
    RelativeLayout album_rl_head;
    RelativeLayout album_rl_bottom;

    private String from;//判断浏览哪个界面来的图片
    /**
     * Created in initViewPage; every later list update goes through it.
     */
    private NewsAlbumAdapter simpleAdapter;


    private String nid;
    private String rvalue;
    /**
     * Null until getNewsDetails succeeds. Praise and share return early while it is null.
     */
    private NewsDetailBean ndb;
    private ArrayList<String> images;
    /**
     * Updated by the page listener and read by the save action to choose which image to store.
     */
    private int currentPosition = 0;
    private boolean animationFlag = false;

    /**
     * Reports one view (num "1", type "2") of this nid to the server, with the device id and the
     * uid when a user is logged in. The filter passes every response, the result is only logged,
     * and errors are ignored. It is called from getNewsDetails once the detail's tid is known.
     */
    public void addVisits(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("nid", nid);
        params.put("type", "2");
        params.put("siteid", "21");
        params.put("num", "1");
        params.put("tid", tid);
        if (spu.getUser() != null)
            params.put("uid", spu.getUser().getUid());
        params.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService()
                .addvisit(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntityList) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList emptyEntityList) {
                        LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Requests news details for nid. The filter drops any response whose code is not "200", so the
     * subscriber sees only successes; failures are just logged.
     */
    private void getNewsDetails(String nid) {
        LogUtils.i("nid-->" + nid);
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("nid", nid);
        Factory.provideHttpService()
                .newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity newsDetailEntity) {
                        LogUtils.i("detail-->" + newsDetailEntity.code);
                        if ("200".equals(newsDetailEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity newsDetailEntity) {
                        // The visit is recorded only after details load, because the tid it needs
                        // comes from this response.
                        addVisits(newsDetailEntity.data.getTid());
                        // ndb is stored here, and the praise, share and comment actions depend on
                        // it.
                        ndb = newsDetailEntity.data;

                        commentNumberTx.setText(ndb.getComcount());
                        praiseNumberTx.setText(ndb.getPraisecount());
                        collectionNumberTx.setText(ndb.getFavoritecount());

                        // A value of "1" means the user already favorited or praised the item; any
                        // other value shows the plain icon.
                        if ("1".equals(newsDetailEntity.data.getIsfavorite())) {
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }

                        if ("1".equals(newsDetailEntity.data.getIspraise())) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        } else {
                            imgPraise.setImageResource(R.drawable.tabbar_like);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("detail-->throwable-->" + throwable);
                    }
                });
    }

    /**
     * Needs ndb to be non-null. It shows the same three counts that the detail response sets.
     */
    private void setNewsData() {
        commentNumberTx.setText(ndb.getComcount());
        praiseNumberTx.setText(ndb.getPraisecount());
        collectionNumberTx.setText(ndb.getFavoritecount());
    }

    /**
     * Attaches the adapter and the page listener. It runs before any images are set.
     */
    private void initViewPage() {
        simpleAdapter = new NewsAlbumAdapter();
        mViewPager.setAdapter(simpleAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based. For example, position 0 of 5 images reads "1/5".
                mTextViewNumber.setText((position + 1) + "/" + simpleAdapter.getCount());
                mTextViewContent.setText(simpleAdapter.getDes(position));
                // Kept in sync so that a long-press save targets the visible image.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }
        });

        // At this point the adapter is still empty. The news branch sets the start page again
        // after it fills the list.
        mViewPager.setCurrentItem(currentPosition);


    }


    /**
     * Keeps its own list of image beans. It builds a fresh TouchImageView for every page, and a
     * long press on any page opens the save dialog.
     */
    class NewsAlbumAdapter extends RecyclingPagerAdapter {
        private List<ImageListSubBean> list = new ArrayList<>();
        private LayoutInflater inflater = LayoutInflater.from(activity);

        public NewsAlbumAdapter() {
        }

        public ImageListSubBean getCurrentBean(int position) {
            // The index wraps with modulo, so with 4 items, position 6 returns item 2. An empty
            // list throws ArithmeticException.
            return list.get(position % list.size());
        }

        public void setList(List<ImageListSubBean> list) {
            // An empty input is ignored, so the images already shown stay. Any other input
            // replaces the whole list.
            if (list.size() > 0) {
                clearList();
                addList(list);
            }
        }

        public int getListSize() {
            return list.size();
        }


        /**
         * After appending, resets the counter to "1/size" and the caption to the first item's
         * description, then notifies the pager so the pages rebuild.
         */
        public void addList(List<ImageListSubBean> list) {
            this.list.addAll(list);
            mTextViewNumber.setText("1" + "/" + this.list.size());
            if (imgListBean != null) {
                mTextViewTitle.setText(imgListBean.getTitle());
            } else
                try {
                    mTextViewTitle.setText(imgListBean.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (this.list.size() > 0) {
                mTextViewContent.setText(this.list.get(0).getSubdesc());
            }

            notifyDataSetChanged();
        }

        public void clearList() {
            list.clear();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public String getDes(int position) {
            // No wrapping here, so position must be within the list.
            return list.get(position).getSubdesc();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // The recycled view argument is not reused; each call creates a new zoomable view.
            TouchImageView imageView = new TouchImageView(activity);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    popUpwindow2();
                    return true;
                }
            });

            // Glide loads the image URL into the view and shows default_bg until it arrives.
            Glide.with((Activity) activity).load(list.get(position).getSubphoto()).crossFade().placeholder(R.drawable.default_bg)
                    .into(imageView);
            return imageView;
        }

    }

    LinearLayout llNewdetailComments;
    TextView commentNumberTx;
    ImageView imgComment;
    LinearLayout llNewdetailPraise;

    ImageView imgPraise;
    TextView praiseNumberTx;
    LinearLayout llNewdetailCollection;

    ImageView imgCollection;
    TextView collectionNumberTx;
    LinearLayout llNewdetailShare;

    ImageView imgShare;
    TextView shareNumberTx;
    LinearLayout llBack1;
    //底部区域
    LinearLayout newsDetailLlBottom1;

    RelativeLayout imgDetailTitle;

    TextView tv_creator;
    TextView tv_time;
    DonutProgress donutProgress;

    /**
     * Dispatches the bottom-bar, back and caption taps bound by ButterKnife.
     */
    @OnClick({R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_collection, R.id.ll_newdetail_share
            , R.id.ll_back_1, R.id.img_detail_content_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_newdetail_comments:
                //评论列表
                if (spu.getUser() != null) {
                    // Comments need a login. ndb is passed as it stands and can still be null if
                    // the details have not arrived.
                    PageCtrl.startCommActivity(activity, nid, "2", "ALBUM", rvalue, ndb);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }

                break;
            case R.id.ll_newdetail_praise:
                // Praising needs no login; the device id identifies the request.
                praiseContent();
                break;
            case R.id.ll_newdetail_collection:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }

                break;
            case R.id.ll_newdetail_share:
                if (spu.getUser() != null) {
                    // Sharing does nothing until the details have loaded.
                    if (ndb == null) {
                        break;
                    }
                    // The share link is the news URL plus a uid segment. For a news URL X and uid
                    // 9, it becomes X/uid/9.
                    String shareUrl = ndb.getNewsurl() + "/uid/" + spu.getUser().getUid();
                    // Uses the first image of the details as the share thumbnail, so getImgs must
                    // not be empty.
                    ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), "", shareUrl, (String) ndb.getImgs().get(0), 1, ndb.getNid(), "2", ndb.getTid());
                    shareDialog.show();
                } else {
                    TUtils.toast("请先登录！");
                    PageCtrl.start2LoginActivity(activity);
                }

                break;
            case R.id.ll_back_1:
                finish();
                break;
            case R.id.img_detail_content_id:
                // Tapping the caption lets it expand to up to 10 lines.
                mTextViewContent.setMaxLines(10);
                break;
        }
    }

    /**
     * 点赞
     */
    private void praiseContent() {

        // The device id is always sent, and the uid only for a logged-in user.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        // Returns before any request until the details have loaded, because nid, tid and type all
        // come from ndb.
        if (ndb == null) {
            return;
        }
        map.put("nid", ndb.getNid());
        map.put("tid", ndb.getTid());
        map.put("type", ndb.getRtype());
        // The site id here is "1", while the visit and favorite calls send "21".
        map.put("siteid", "1");


        Factory.provideHttpService()
                .praiseContent(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity praiseNumEntity) {
                        // There is no filter on this request, so every response reaches this
                        // point; only code "200" updates the icon and count.
                        if ("200".equals(praiseNumEntity.code)) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            praiseNumberTx.setText(praiseNumEntity.data.getPraisecount());
                            PraiseEvent praiseEvent = new PraiseEvent();
                            praiseEvent.setNid(ndb.getNid());
                            praiseEvent.setPraisecount(praiseNumEntity.data.getPraisecount());
                            // Posts the new count with the nid so that other EventBus subscribers
                            // can sync their like counts.
                            EventBus.getDefault().post(praiseEvent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }


    /**
     * 新闻收藏接口
     */
    private void addCollection() {
        // The same request adds or removes a favorite. The response status says which: "1" means
        // the item is now favorited. The caller must ensure a user is logged in, since the uid is
        // read unconditionally.
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "2");
        map.put("siteid", "21");

        Factory.provideHttpService()
                .newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity isCollectionEntity) {
                        LogUtils.i("200-->" + isCollectionEntity.code);
                        return "200".equals((isCollectionEntity.code));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity isCollectionEntity) {
                        if ("200".equals(isCollectionEntity.code)) {
                            if ("1".equals(isCollectionEntity.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                // A successful add also refreshes the user's level.
                                initlevel();
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(isCollectionEntity.data.getFavcount());
                            } else {
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                collectionNumberTx.setText(isCollectionEntity.data.getFavcount());
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(isCollectionEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches the user's level and stores it on the cached user as "Lv" plus the number, so level
     * 3 becomes "Lv3". It then sends a user-update broadcast so that listening screens refresh.
     */
    private void initlevel() {
        String id = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", id);
        Factory.provideHttpService()
                .MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity levelEntity) {
                        LogUtils.e("code--" + levelEntity.code);
                        // Errors are only logged. A non-200 code shows the server's message
                        // instead.
                        if ("200".equals(levelEntity.code)) {
                            //修改用户等级
                            spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                            Intent intent = new Intent();
                            intent.setAction("com.hzpd.cms.user");
                            activity.sendBroadcast(intent);
                        } else {
                            TUtils.toast(levelEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });

    }

    @Override
    public void initData() {

    }

    @Override
    protected int setLayoutId() {
        // Supplies the layout that the base activity inflates.
        return R.layout.news_detail_img_main_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs its creation steps first, and then ButterKnife attaches the @OnClick
        // handler to this activity's views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Set by the album branch or by the album fetch. addList reads it for the title.
     */
    private ImgListBean imgListBean;


    /**
     * Loads the album whose id is passed as pid (the rvalue extra). Non-200 responses are filtered
     * out silently, leaving the gallery empty. A request error shows a toast and closes the
     * activity.
     */
    private void getAlbum_ni(String pid) {

        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("pid", pid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        LogUtils.i("pid-->" + pid);
        Factory.provideHttpService()
                .albumDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AlbumDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(AlbumDetailEntity abts) {
                        return "200".equals(abts.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AlbumDetailEntity>() {
                    @Override
                    public void call(AlbumDetailEntity abts) {
                        LogUtils.e("图集---" + abts.data.getCreator_headimg());
                        // Every newly loaded album starts at its first image.
                        currentPosition = 0;
                        imgListBean = abts.data;
                        simpleAdapter.setList(abts.data.getSubphoto());

                        commentNumberTx.setText(abts.data.getComcount());

                        commentNumberTx.setText(abts.data.getComcount());

                        // Shows the creator and the creation time under the title.
                        tv_creator.setText(abts.data.getCreator());
                        tv_time.setText(abts.data.getCreate_time());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.toString());
                        TUtils.toast("获取图集失败");
                        finish();
                    }
                });
    }


    /**
     * Holds the most recently opened save dialog, which onClick dismisses.
     */
    private Dialog dialog;

    /**
     * Opens a new bottom-anchored dialog on each long press. With bottom gravity, lp.y = 20 lifts
     * it 20 pixels off the bottom edge. Both of its buttons route to this activity's onClick.
     */
    private void popUpwindow2() {

        dialog = new Dialog(this, R.style.dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.saveimgpoplayout, null);
        TextView savepic = (TextView) contentView.findViewById(R.id.savepic);
        TextView cancelsave = (TextView) contentView.findViewById(R.id.cancelsave);

        savepic.setOnClickListener(this);
        cancelsave.setOnClickListener(this);

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;

        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelsave:
                dialog.dismiss();
                break;
            case R.id.savepic:
                // Saving needs mounted external storage; otherwise a toast is shown and the dialog
                // stays open.
                if (getSDPath() == null) {
                    TUtils.toast("sd卡不存在");
                    return;
                }

                // Uses currentPosition, so the picture saved is the one on screen.
                String path = simpleAdapter.getCurrentBean(currentPosition).getSubphoto();
                String suffix = "";
                // Only all-lowercase or all-uppercase jpg, png, gif and jpeg endings pass. For
                // example, "a.Jpg" is rejected and the dialog stays open.
                if (path == null || "".equals(path) || !(path.endsWith(".jpg") || path.endsWith(".JPG")
                        || path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".gif")
                        || path.endsWith(".GIF") || path.endsWith(".jpeg") || path.endsWith(".JPEG"))) {
                    TUtils.toast("图片格式不正确");
                    return;
                }

                // The suffix is normalized to lowercase, so "a.JPEG" is saved with ".jpeg". The
                // ".jpg" check cannot catch ".jpeg", because "a.jpeg" does not end in ".jpg".
                if (path.endsWith(".jpg") || path.endsWith(".JPG")) {
                    suffix = ".jpg";
                } else if (path.endsWith(".png") || path.endsWith(".PNG")) {
                    suffix = ".png";
                } else if (path.endsWith(".gif") || path.endsWith(".GIF")) {
                    suffix = ".gif";
                } else if (path.endsWith(".jpeg") || path.endsWith(".JPEG")) {
                    suffix = ".jpeg";
                }

                SDFileHelper sdFileHelper = new SDFileHelper(this);
                // The file name is the current time in milliseconds plus the suffix, giving names
                // like "/<millis>.png". The image URL is passed as the source.
                sdFileHelper.savePicture(File.separator + System.currentTimeMillis() + suffix, path);
                dialog.dismiss();
                break;
        }
    }


    /**
     * Returns the external storage root only when its state is exactly MEDIA_MOUNTED. Any other
     * state, including a read-only mount, yields null.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = (android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED));
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
            return sdDir.getAbsolutePath();
        } else {
            return null;
        }
    }

}
