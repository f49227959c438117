/*
 * Shows one user's description and a list of entries, each with subscribe and unsubscribe buttons.
 * getIntance stores the did in the arguments, and initView reads it back and builds the adapter.
 * refresh(bean) is called later: it sets the description text and runs getWriterList, and the
 * response replaces every row. Row child clicks go to onItemChildClick. That method either follows
 * or unfollows the row's uid and reloads the list on success, or it opens the row's detail page.
 */
package com.tj.zgnews.module.subscribe.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.subscribe.FocusUserDetailBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;
import com.tj.zgnews.model.subscribe.SubscribeListSecondEntity;
import com.tj.zgnews.module.subscribe.RefreshSubScribeListListener;
import com.tj.zgnews.module.subscribe.adapter.SubscribeMoreListAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeDetailFragment extends BaseFragment implements RefreshSubScribeListListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * tvDescribeId and rvListId are set from the layout by SubscribeDetailFragment_ViewBinding and
     * set back to null by its unbind, so refresh and initView must run while the views are bound.
     */
    TextView tvDescribeId;
    RecyclerView rvListId;
    Unbinder unbinder;
    private String did;//作者id
    /**
     * Never reassigned in this class, so every load and every reload after a follow or unfollow
     * sends "1" as the id.
     */
    private String currentid = "1";//二级频道id
    /**
     * Neither value changes in this class, so each request asks for page 1 with 15 rows.
     */
    private int page = 1;
    private int pageSize = 15;
    private SubscribeMoreListAdapter adapter;


    /**
     * initView reads "did" back with getArguments(), so the fragment must be made here; without
     * arguments, getArguments() returns null and initView throws.
     */
    public static SubscribeDetailFragment getIntance(String did) {
        SubscribeDetailFragment subscribeDetailFragment = new SubscribeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        subscribeDetailFragment.setArguments(bundle);
        return subscribeDetailFragment;

    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_subscribe_detail;
    }

    @Override
    public void initView() {
        // Must run before refresh, because getWriterList sends did; a missing "did" key leaves it
        // null.
        did = getArguments().getString("did");

        LinearLayoutManager mLayoutManage = new LinearLayoutManager(activity);
        mLayoutManage.setOrientation(RecyclerView.VERTICAL);
        rvListId.setLayoutManager(mLayoutManage);
        // The adapter starts with no rows and gets its data only when the first response arrives
        // through setListData2.
        adapter = new SubscribeMoreListAdapter(null);
        // Child views of a row (the two subscribe buttons and the row root) report to
        // onItemChildClick below.
        adapter.setOnItemChildClickListener(this);
        rvListId.setAdapter(adapter);

    }

    @Override
    public void initData() {


    }

    @Override
    public void refresh(FocusUserDetailBean bean) {
        // Uses the adapter and the bound TextView, so it needs initView to have run first; of the
        // bean, only its description is used here.
        tvDescribeId.setText(bean.getDesc());
        getWriterList(currentid);


    }

    /**
     * Builds the request from t (sent as "id"), did, an optional uid, the device UUID and the
     * fixed page values. The network call runs on the io scheduler, and results come back on the
     * main thread because both callbacks touch the adapter. Success hands the data straight to
     * setListData2 without checking a response code. A failure marks the adapter's load-more state
     * as failed and leaves the existing rows in place.
     */
    private void getWriterList(String t) {
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "21");
        params.put("id", t);
        params.put("did", did);
        LogUtils.e("did----" + did);
        // uid is added only when spu.getUser() returns a user; the device UUID is always sent, so
        // the request still goes out with no user.
        if (spu.getUser() != null)
            params.put("uid", spu.getUser().getUid());
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("Page", "" + page);
        params.put("PageSize", "" + pageSize);
        Factory.provideHttpService().subscribeSecondList(ParamUtils.getRequestParam(params))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<SubscribeListSecondEntity>() {
                               @Override
                               public void call(SubscribeListSecondEntity subunscribelistFirstEntity) {
                                   // A null data list reaches setNewData unchanged.
                                   setListData2(subunscribelistFirstEntity.data);

                               }
                           }
                       , new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   adapter.loadMoreFail();
                               }
                           }
               );
    }

    /**
     * setNewData replaces the whole list rather than appending, so a reload after a follow or
     * unfollow shows the server's current rows without doubling them.
     */
    public void setListData2(List<SubscribeListSecondBean> listBean) {

        adapter.setNewData(listBean);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row bean is taken from the adapter passed to the callback, which is the same
        // SubscribeMoreListAdapter set up in initView.
        SubscribeListSecondBean item = (SubscribeListSecondBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.img_subscribe_id://订阅
                LogUtils.i("订阅");
                // The row's uid is what gets sent as "focusid"; the list is reloaded only when the
                // request succeeds.
                focusUser(item.getUid());
                break;
            case R.id.img_remove_subscribe_id://取消订阅
                LogUtils.i("取消订阅");
                removeFocusUser(item.getUid());
                break;
            case R.id.ll_root_id://跳转详情
                // Opens the detail screen with the row's uid and tid and a fixed "1" as the last
                // argument.
                PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, item.getUid(), item.getTid(), "1");
                break;
        }

    }


    /**
     * 订阅
     */
    private void focusUser(String focusId) {
        // Builds the same user and device fields as getWriterList, plus the row's uid as "focusid"
        // and a fixed type of "0", which removeFocusUser does not send.
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null)
            params.put("uid", spu.getUser().getUid());
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("focusid", focusId);
        params.put("type", "0");
        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(params))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity entity) {
                                   // On success the list is reloaded so each row's subscribe state
                                   // matches the server. Errors show a message and the list stays
                                   // as it was.
                                   getWriterList(currentid);
                               }
                           }
                       , new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   Toast.makeText(activity, "关注失败", Toast.LENGTH_SHORT).show();
                               }
                           }
               );
    }

    /**
     * 取消订阅
     */
    private void removeFocusUser(String focusId) {

        // Same parameters as focusUser except that no "type" is sent.
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null)
            params.put("uid", spu.getUser().getUid());
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("focusid", focusId);
        Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(params))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity entity) {
                                   // Reloads the list after unsubscribing, as focusUser() does.
                                   // Errors likewise show a message.
                                   getWriterList(currentid);
                               }
                           }
                       , new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
                               }
                           }
               );
    }

}
