/*
 * Shows a video news item: it reads the ids "rvalue", "nid" and "tid" from the launching intent
 * and starts two independent requests to the HTTP service from Factory. One loads the video
 * detail, builds a VideoHeadView header and then loads related news below it. The other loads the
 * news detail into the ndb field, fills the bottom bar's counts and icons, and records a visit.
 * Each request runs on the io scheduler, mostly drops responses whose code is not "200", and
 * handles results on the main thread. Bottom-bar clicks for comment, praise, collection and share
 * need ndb or a logged-in user, and finish stops the header's video.
 */
package com.tj.zgnews.module.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.event.PraiseEvent;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.CommentBean;
import com.tj.zgnews.model.news.EmptyEntityList;
import com.tj.zgnews.model.news.IsCollectionEntity;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsDetailBean;
import com.tj.zgnews.model.news.NewsDetailEntity;
import com.tj.zgnews.model.news.NewsRelateBean;
import com.tj.zgnews.model.news.NewsRelateEntity;
import com.tj.zgnews.model.news.PraiseNumEntity;
import com.tj.zgnews.model.usercenter.LevelEntity;
import com.tj.zgnews.model.video.VideoDetialEntity;
import com.tj.zgnews.model.video.VideoItemBean;
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.module.news.dialog.ReplyDialog;
import com.tj.zgnews.module.news.view.VideoHeadView;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.ActionbarUtils;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsVideoActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @Override
    public void initView() {
        // Collection and share entries start hidden, and the adapter starts with no data; rows
        // arrive later through setListData.
        setToolBarVisiable(true);
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsId.setLayoutManager(manager);
        // The adapter is created before any request starts, because setData and setListData add
        // headers and rows to it from response callbacks.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        rvNewsId.setAdapter(adapter);
        llNewdetailCollection.setVisibility(View.GONE);
        llNewdetailShare.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        LogUtils.e("--" + spu.getWifiStatus());
        LogUtils.e("--" + spu.getWifi());
        LogUtils.e("--" + spu.getIsNeedNotity());
        // The two requests below run concurrently with no ordering between them, so the video
        // header and the bottom-bar counts may appear in either order.
        Intent intent = getIntent();
        rvaue = intent.getStringExtra("rvalue");
        nid = intent.getStringExtra("nid");
        tid = intent.getStringExtra("tid");
        LogUtils.e("rvalue--" + rvaue + "--nid--" + nid + "--tid--" + tid);
        getDetialVideo();

        getNewsDetails(nid);
    }

    /**
     * 详情
     */
    private void getDetialVideo() {
        // The video is looked up by rvaue (the "rvalue" extra), not by nid. The device UUID is
        // always sent, and uid only when a user is logged in.
        Map<String, String> map = new HashMap<>();
        map.put("vid", rvaue);
        map.put("device", DeviceUtils.getMyUUID(this));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .getvideoinfo(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<VideoDetialEntity, Boolean>() {//判断返回码
                    @Override
                    public Boolean call(VideoDetialEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        // Only code "200" passes this filter, so a failed lookup reaches neither
                        // setData nor isCollection and is only visible in the log.
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoDetialEntity>() {
                               @Override
                               public void call(VideoDetialEntity entity) {
                                   if ("200".equals(entity.code)) {
                                       //联网成功
                                       videoItemBean = entity.data;
                                   } else {
                                       //联网失败
                                       TUtils.toast(entity.msg);

                                   }
                                   // The header is built from the field, so it uses the data just
                                   // stored from this response.
                                   setData(videoItemBean);
                                   //是否收藏
                                   isCollection();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                //异常
                                LogUtils.e("throwable----" + throwable);
                            }
                        });
    }

    private void setData(VideoItemBean videoItemBean) {
        // headView is kept in a field so finish can stop its video. The header is added before
        // getRelateNews starts, so it sits above the related-news header that setListData adds
        // later.
        headView = VideoHeadView.instance(NewsVideoActivity.this, videoItemBean, tid, spu.getIsNeedNotity());
        adapter.addHeaderView(headView.getView());
        getRelateNews();
    }


    /**
     * 根据nid获取详情数据
     *
     * @param nid
     */
    private void getNewsDetails(String nid) {
        // Fills ndb, the field that the comment, praise and share clicks check first. Until this
        // response arrives, those clicks do nothing.
        LogUtils.i("nid-->" + nid);
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nid);
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity entity) {
                        LogUtils.i("detail-->" + entity.code);
                        if ("200".equals(entity.code)) {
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
                               public void call(NewsDetailEntity entity) {
                                   ndb = entity.data;
                                   // The visit is recorded with the tid from the detail response,
                                   // not the tid extra from the intent.
                                   addVisits(ndb.getTid());
                                   commentNumberTx.setText(ndb.getComcount());//评论数
                                   praiseNumberTx.setText(ndb.getPraisecount());//点赞数
                                   collectionNumberTx.setText(ndb.getFavoritecount());//收藏数
                                   Log.e("entity.data:", entity.data.toString());
                                   // A value of "1" selects the highlighted drawable. Any other
                                   // value, including null, shows the plain icon.
                                   if ("1".equals(entity.data.getIsfavorite())) {//是否已收藏,1-已收藏, 0-未收藏（登录后才有效）
                                       imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                   } else {
                                       imgCollection.setImageResource(R.drawable.tabbar_collect);
                                   }
                                   if ("1".equals(entity.data.getIspraise())) {//是否已赞 1-已赞, 0-未赞（登录后才有效）
                                       imgPraise.setImageResource(R.drawable.tabbar_like_light);
                                   } else {
                                       imgPraise.setImageResource(R.drawable.tabbar_like);
                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("detail-->throwable-->" + throwable);
                            }
                        });
    }

    //增加阅读量接口
    public void addVisits(String tid) {
        // Fixed parameters mark one visit ("num" 1) of type "2" on site "21". nid comes from the
        // field and tid from the argument.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("type", "2");
        map.put("siteid", "21");
        map.put("num", "1");
        map.put("tid", tid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntity) {

                        // Every response passes this filter. The subscriber only logs the code,
                        // and errors are dropped silently, so a failed visit count never reaches
                        // the user.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                               @Override
                               public void call(EmptyEntityList emptyEntityList) {
                                   LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }

    private void initlevel() {
        // Precondition: a user must be logged in, because getUser() is dereferenced without a
        // check. Its callers run only after a successful comment or collection, and both require a
        // login.
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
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
                                   if ("200".equals(levelEntity.code)) {
                                       // The cached user's level becomes "Lv" plus the server
                                       // level, for example level 3 gives "Lv3". The broadcast
                                       // with action "com.hzpd.cms.user" lets registered receivers
                                       // refresh their user display.
                                       spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                                       Intent intent = new Intent();
                                       intent.setAction("com.hzpd.cms.user");
                                       activity.sendBroadcast(intent);

                                   } else {
                                       //联网失败
                                       TUtils.toast(levelEntity.msg);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("throwable------" + throwable.getMessage());
                            }
                        });
    }

    private void isCollection() {
        Map<String, String> map = new HashMap<>();
        // The map is built first, but the method exits before any request when no user is logged
        // in.
        if (spu.getUser() == null) return;
        // Queries collection state for the video id with type "3". The subscriber ignores the
        // result, and the collection icon is set from the news detail instead.
        map.put("typeid", rvaue);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "3");
        Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                               @Override
                               public void call(IsCollectionEntity entity) {
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }


    private void popCommentActivity(final CommentBean comment) {
        // sendComment reads the title from videoItemBean, so the dialog is not shown until the
        // video detail has loaded.
        if (videoItemBean == null) {
            return;
        }
        ReplyDialog mReplyDialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String replyContent) {
                // Replying to an existing comment passes its cid as the reply id; a top-level
                // comment passes null.
                if (comment != null) {
                    sendComment(replyContent, comment.getCid());
                } else {
                    sendComment(replyContent, null);
                }
            }
        });
        mReplyDialog.show();
    }

    /**
     * @param content 内容
     * @param rpid    评论回复id
     */
    private void sendComment(String content, String rpid) {
        // Precondition: a user must be logged in, because getUser() is dereferenced without a
        // check. The request posts the entered text against nid with type "VIDEO" and site "21".
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "VIDEO");
        map.put("content", content);
        map.put("title", videoItemBean.getTitle());
        map.put("json_url", videoItemBean.getTitle());
        map.put("siteid", "21");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                               @Override
                               public void call(ComResultEntity entity) {
                                   // On success the comment count shown comes from the server's
                                   // response, not a local increment. The user's level is then
                                   // re-fetched, because posting may change it.
                                   if ("200".equals(entity.code)) {
                                       TUtils.toast("评论成功");
                                       commentNumberTx.setText(entity.data.getComcount());
                                       initlevel();
                                   } else {
                                       TUtils.toast(entity.msg);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Only transport or parsing errors reach this handler. Non-"200"
                                // codes are dropped by the filter without a toast.
                                TUtils.toast("评论失败");
                            }
                        });
    }


    /**
     * Acts as a toggle on the server side: the response status decides whether the item is now
     * collected. It is keyed by nid with type "1", unlike isCollection, which uses rvaue with type
     * "3".
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nid);

        // Callers must ensure a user is logged in; onViewClicked sends anonymous users to login
        // instead.
        map.put("uid", spu.getUser().getUid());
        map.put("type", "1");
        map.put("siteid", "21");
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                               @Override
                               public void call(IsCollectionEntity entity) {
                                   if ("200".equals(entity.code)) {
                                       // Status "1" means the item is now collected: the icon is
                                       // highlighted and the level is refreshed. Any other status
                                       // is treated as a removal. Both branches show the server's
                                       // favcount.
                                       if ("1".equals(entity.data.getStatus())) {
                                           TUtils.toast("收藏成功");
                                           initlevel();
                                           imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                           collectionNumberTx.setText(entity.data.getFavcount());
                                       } else {
                                           imgCollection.setImageResource(R.drawable.tabbar_collect);
                                           collectionNumberTx.setText(entity.data.getFavcount());
                                           TUtils.toast("收藏取消");
                                       }
                                   } else {
                                       TUtils.toast(entity.msg);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }


    /**
     * Related items are looked up by nid. This chain has no onBackpressureBuffer, unlike the other
     * requests here.
     */
    private void getRelateNews() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        Factory.provideHttpService().newsRelageList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsRelateEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsRelateEntity newsEntity) {
                        // Both branches return true, so every response reaches the subscriber. A
                        // non-"200" code there shows the server message as a toast.
                        if ("200".equals(newsEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsRelateEntity>() {
                    @Override
                    public void call(NewsRelateEntity entity) {
                        if ("200".equals(entity.code)) {
                            setListData(((NewsRelateBean) entity.data).getList());
                        } else {
                            //联网失败
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // A failed load marks the adapter's load-more state as failed, matching
                        // the loadMoreComplete call on success.
                        adapter.loadMoreFail();
                    }
                });
    }

    public void setListData(List<NewsBean> beanList) {
        // Each call inflates a new view_relate header and adds it after the video header, so the
        // section title sits between the video and the related rows.
        View nullView = getLayoutInflater().inflate(R.layout.view_relate, null);
        adapter.addHeaderView(nullView);
        // Rows are appended to the adapter's existing data, and the adapter is then notified in
        // full.
        adapter.addData(beanList);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
    }

    /**
     * ButterKnife fills these views in onCreate. Clicks on them are routed through onViewClicked.
     */
    @BindView(R.id.rv_news_id)
    RecyclerView rvNewsId;
    @BindView(R.id.img_back)
    LinearLayout imgBack;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.newsDetail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.img_collection)
    ImageView imgCollection;

    private NewsItemListViewAdapterNew adapter;
    /**
     * Video id from the "rvalue" extra, used for the video detail and the collection check.
     */
    private String rvaue;
    /**
     * News id from the "nid" extra, used for the news detail, visits, comments, collection and
     * related news.
     */
    private String nid;
    /**
     * tid from the intent, passed only to VideoHeadView; addVisits and praise use the tid from ndb
     * instead.
     */
    private String tid;
    /**
     * Null until a "200" video detail arrives; popCommentActivity checks it before opening the
     * dialog.
     */
    private VideoItemBean videoItemBean;
    private VideoHeadView headView;
    /**
     * News detail; stays null until getNewsDetails succeeds, so every use must be guarded.
     */
    private NewsDetailBean ndb;

    /**
     * Callers must make sure ndb is non-null. Praising works without a login, because the device
     * UUID identifies the caller and uid is added only when a user is logged in.
     */
    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("nid", ndb.getNid());
        map.put("tid", ndb.getTid());
        map.put("type", ndb.getRtype());
        // The site id here is "1", while visits, comments and collection send "21".
        map.put("siteid", "1");
        LogUtils.i("type-->" + ndb.getRtype());
        // There is no filter here, so every response reaches the subscriber. Only code "200"
        // changes the UI; other codes are just logged.
        Factory.provideHttpService().praiseContent(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                               @Override
                               public void call(PraiseNumEntity praiseNumEntity) {
                                   LogUtils.i("praise-->" + praiseNumEntity.msg);
                                   if ("200".equals(praiseNumEntity.code)) {
                                       imgPraise.setImageResource(R.drawable.tabbar_like_light);
                                       praiseNumberTx.setText(praiseNumEntity.data.getPraisecount());

                                       // Posting the new count on the default EventBus lets other
                                       // listening screens update their praise count for the same
                                       // nid.
                                       PraiseEvent praiseEvent = new PraiseEvent();
                                       praiseEvent.setNid(ndb.getNid());
                                       praiseEvent.setPraisecount(praiseNumEntity.data.getPraisecount());
                                       EventBus.getDefault().post(praiseEvent);

                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("praise-->" + throwable);
                            }
                        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs only after super.onCreate returns, so the @BindView fields are set from
        // that point on.
        ButterKnife.bind(this);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The clicked row's item is cast to NewsBean. Only the row root opens the article, passing
        // its rvalue; other child views are ignored.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem", newsBean.getRvalue());
                break;
            default:
                break;
        }

    }

    @Override
    public void finish() {
        // Stops the header's playback before the activity finishes. headView is still null if the
        // video detail never loaded, hence the check.
        if (headView != null) {
            headView.stopVideo();
        }
        super.finish();
    }

    /**
     * 事件点击判断
     *
     * @param view
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_newdetail_comments:   //评论
                // Comments need ndb, because its nid and the whole bean are passed to the comment
                // screen with type "3" and "VIDEO". Anonymous users are sent to login instead.
                if (ndb == null) {
                    break;
                }
                if (spu.getUser() != null) {
                    PageCtrl.startCommActivity(activity, ndb.getNid(), "3", "VIDEO", ndb.getNid(), ndb);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                LogUtils.e("nid----", ndb.getNid());
                break;
            case R.id.ll_newdetail_praise: //点赞
                // Praise needs only ndb, not a login.
                if (ndb != null) {
                    praiseContent();
                }
                break;
            case R.id.ll_newdetail_collection: //收藏
                // Collection needs a login but not ndb, because addCollection uses the nid field.
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_share:  //分享
                if (ndb == null) {
                    break;
                }
                if (spu.getUser() != null) {
                    // The first image, when the list is non-empty, becomes the share picture;
                    // otherwise pic stays null.
                    String pic = null;
                    if (ndb.getImgs() != null) {
                        if (ndb.getImgs().size() > 0) {
                            pic = (String) ndb.getImgs().get(0);
                        }
                    }

                    // The share link appends the user id to the article URL, for example newsurl
                    // "N" and uid "42" give "N/uid/42".
                    String shareUrl = ndb.getNewsurl() + "/uid/" + spu.getUser().getUid();
                    new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), "", shareUrl, pic, 1
                            , ndb.getNid(), "2", ndb.getTid()
                    ).show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }

}
