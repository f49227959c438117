/*
 * Searches writer accounts by a query string and lets the user follow, unfollow or open each
 * result. refreshData stores the query, and once the view exists writerSearch fetches matches off
 * the main thread and replaces the adapter's list. A successful follow or unfollow runs the same
 * search again, so each row's state is reloaded from the server. A query received before the view
 * exists is only stored and runs from initData.
 */
package com.tj.zgnews.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.App;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondEntity;
import com.tj.zgnews.module.news.listener.RefreshDataListener;
import com.tj.zgnews.module.subscribe.adapter.SubscribeMoreListAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchSubscribeFragment extends BaseFragment implements RefreshDataListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rc_searchnews_id)
    RecyclerView rcSearchnewsId;

    private SubscribeMoreListAdapter adapter;
    /**
     * Last query, reused after a follow or unfollow to reload the list; null until refreshData is
     * first called.
     */
    private String con;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_searchsubscribe_layout;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcSearchnewsId.setLayoutManager(layoutManager);
        // Starts with no data; rows appear only once writerSearch delivers results.
        adapter = new SubscribeMoreListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        rcSearchnewsId.setAdapter(adapter);

    }

    @Override
    public void refreshData(String con) {
        this.con=con;
        if (adapter != null) {
            writerSearch(con);
        }
    }


    private void writerSearch(String con) {
        // spu is assigned here, and list rows come only from this search, so the follow and
        // unfollow handlers run after it.
        spu=SPUtil.getInstance();
        Map<String,String> mMap=new HashMap<>();
        mMap.put("nicknameortype",con);
        // The device ID is always sent; the user ID is sent only when a user is logged in.
        mMap.put("device", DeviceUtils.getMyUUID(App.getContext()));
      if (spu.getUser()!=null){
          mMap.put("uid",spu.getUser().getUid());
      }
        Factory.provideHttpService().writerSearch(ParamUtils.getRequestParam(mMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SubscribeListSecondEntity>() {
            @Override
            public void call(SubscribeListSecondEntity subscribeListSecondEntity) {
                setData(subscribeListSecondEntity.data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("writerSearch error: " + throwable);
                // On failure, null data is set so that results from an earlier query are not left
                // on screen.
                setData(null);
            }
        });
    }

    private void setData(List<SubscribeListSecondBean> data) {
        // Replaces the list and never appends; this search is not paged.
        adapter.setNewData(data);
    }

    @Override
    public void initData() {
        // a search asked for while the results pager was hidden (page not yet made) runs now
        if (con != null) {
            writerSearch(con);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SubscribeListSecondBean bean = (SubscribeListSecondBean) adapter.getItem(position);

        // Branches on the tapped child view: the remove and subscribe icons change following, and
        // the row root opens the writer's detail screen.
        switch (view.getId()) {
            case R.id.img_remove_subscribe_id:
                LogUtils.i("取消订阅");
                removeFocusUser(bean.getUid());
                break;

            case R.id.img_subscribe_id:
                LogUtils.i("订阅");
                focusUser(bean.getUid());
                break;

            case R.id.ll_root_id:
                PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity,bean.getUid(),"","1");
                break;

            default:
                break;
        }
    }

    private void focusUser(String focusid) {
        Map<String,String> mMap=new HashMap<>();
           if (spu.getUser()!=null){
               mMap.put("uid",spu.getUser().getUid());
           }
        mMap.put("device", DeviceUtils.getMyUUID(activity));
        mMap.put("focusid",focusid);
        mMap.put("type","0");
        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(mMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                // Success reloads the search so the row shows its new follow state; failures are
                // ignored and the list stays as it was.
                writerSearch(con);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    private void removeFocusUser(String focusid) {
        Map<String,String> mMap=new HashMap<>();
        if (spu.getUser()!=null){
            mMap.put("uid",spu.getUser().getUid());
        }

        mMap.put("device", DeviceUtils.getMyUUID(activity));
        mMap.put("focusid",focusid);

        Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(mMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                // The same reload as after following.
                writerSearch(con);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
}
