/*
 * Shows the signed-in user's consultation list in a pull-to-refresh, load-more list, fetched page
 * by page from the consultList service. initData reads the member id and user type from the stored
 * user and asks for the first page. onRefresh resets to page 1 and onLoadMoreRequested moves to
 * the next page, and both go through getServerList. The page number and mFlagRefresh are shared
 * between these callers and the response handlers: the flag decides whether setListData replaces
 * or appends rows, and pageNotLoaded lowers the page again when a load-more brings nothing. The
 * generated binding fills the view fields in onCreateView.
 */
package com.tj.zgnews.module.laborunion.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.laborunion.ConsultItemBean;
import com.tj.zgnews.model.laborunion.ConsultListEntity;
import com.tj.zgnews.module.laborunion.adapter.MyConsultListAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;
import com.tj.zgnews.utils.UserStateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyConsultFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,OnRefreshListener {

    Unbinder unbinder;
    RecyclerView recyMylist;
    SmartRefreshLayout slId;
    private String memid;
    private String usertype;
    private MyConsultListAdapter adapter;
    /**
     * 1-based page number sent with each request; it is raised before a load-more and lowered
     * again if that page does not arrive.
     */
    private int page = 1;
    /**
     * Page size sent to the server, and also the cut-off in setListData: a page shorter than this
     * marks the end of the list.
     */
    private int rows = 15;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; it starts true so the
     * first response replaces the empty list instead of appending to it.
     */
    private boolean mFlagRefresh = true;
    /**
     * Created in initData only when a user is stored; getServerList uses it to refresh the user
     * when the founder login name is empty.
     */
    private UserStateUtils userStateUtils;
    public static MyConsultFragment newInstance() {
        return new MyConsultFragment();
    }
    @Override
    public void initView() {
        // The adapter starts with no data; rows arrive only through setListData.
        adapter = new MyConsultListAdapter(null);
        LinearLayoutManager ms = new LinearLayoutManager(activity);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        recyMylist.setLayoutManager(ms);
        recyMylist.setAdapter(adapter);
        slId.setRefreshHeader(new ClassHeader_other(activity));
        slId.setOnRefreshListener(this);
        // When the list scrolls to its end, the adapter calls onLoadMoreRequested on this
        // fragment.
        adapter.setOnLoadMoreListener(this, recyMylist);

    }

    @Override
    public void initData() {
        // With no stored user, memid and usertype stay null and getServerList sends no request.
        if(spu.getUser() != null){
            memid = spu.getUser().getMemid();
            usertype = spu.getUser().getUsertype();
            userStateUtils = new UserStateUtils();
        }
        getServerList();
    }

    /**
     * A load-more that brought no page steps page back, then ends paging on "209" (nothing more)
     * or fails for any other code or a null one (a network error). A refresh is left as it is.
     */
    private void pageNotLoaded(String code){
        if(!mFlagRefresh){
            page = page-1;
            if("209".equals(code)){
                adapter.loadMoreEnd(true);
            }else {
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * 我的咨询列表
     *
     * */
    public void getServerList(){
      // Each request needs the stored user for uid and the login name, so with no user nothing is
      // sent and the list stays empty.
      if(spu.getUser() == null){
          return;
      }
      // The map is final so the anonymous callback in the else branch can add the login name to
      // this same map later.
      final  Map<String, String> map = new HashMap<String,String>();
        map.put("memid", memid);
        map.put("usertype", usertype);
        map.put("page",page+"");
        map.put("rows",rows+"");
        map.put("uid",spu.getUser().getUid());
        map.put("isphone", "1");
        // Two paths send the same request: with a login name on hand it goes out at once;
        // otherwise the user record is refreshed first and the request is sent from the onreceived
        // callback, once the new login name can be read.
        if(!TextUtils.isEmpty(spu.getUser().getFounderloginname())){
            map.put("founderloginname",spu.getUser().getFounderloginname());
            Factory.provideHttpService().consultList(ParamUtils.getRequestParam(map))
                    .subscribeOn(Schedulers.io()).filter(new Func1<ConsultListEntity, Boolean>() {
                @Override
                public Boolean call(ConsultListEntity mBaseEntity) {
                    if ("200".equals(mBaseEntity.code)) {
                        LogUtils.i("200--list>成功");
                    } else {
                        LogUtils.i("200--list>失败");
                    }
                    return true;
                }
            }) .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ConsultListEntity>() {
                @Override
                public void call(ConsultListEntity mConsultListEntity) {
                    // Only code "200" feeds the list; any other code shows the server's msg
                    // instead, and during a load-more steps page back and ends ("209") or fails it.
                    if ("200".equals(mConsultListEntity.code)) {
                        setListData(mConsultListEntity.data);
                    } else {
                        TUtils.toast(mConsultListEntity.msg);
                        pageNotLoaded(mConsultListEntity.code);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    TUtils.toast("失败");
                    LogUtils.i("异常-->" + throwable.toString());
                    // A null code leads to loadMoreFail in pageNotLoaded, so a network error
                    // during a load-more can be retried from the list footer.
                    pageNotLoaded(null);
                }
            });

        }else {
            // The callback is registered before updateUser is called, so it is already in place
            // when the refreshed user arrives.
            userStateUtils.setonreceived(new UserStateUtils.Userinforeceived() {
                @Override
                public void onreceived() {
                    map.put("founderloginname",spu.getUser().getFounderloginname());

                    Factory.provideHttpService().consultList(ParamUtils.getRequestParam(map))
                            .subscribeOn(Schedulers.io()).filter(new Func1<ConsultListEntity, Boolean>() {
                        @Override
                        public Boolean call(ConsultListEntity mBaseEntity) {
                            if ("200".equals(mBaseEntity.code)) {
                                LogUtils.i("200--list>成功");
                            } else {
                                LogUtils.i("200--list>失败");
                            }
                            return true;
                        }
                    }) .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ConsultListEntity>() {
                        @Override
                        public void call(ConsultListEntity mConsultListEntity) {
                            if ("200".equals(mConsultListEntity.code)) {
                                setListData(mConsultListEntity.data);
                            } else {
                                TUtils.toast(mConsultListEntity.msg);
                                pageNotLoaded(mConsultListEntity.code);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            TUtils.toast("失败");
                            LogUtils.i("异常-->" + throwable.toString());
                            pageNotLoaded(null);
                        }
                    });
                }
            });
           // Starts the refresh of the stored user; the list request waits for the onreceived
           // callback.
           userStateUtils.updateUser();
        }

    }


    /**
     * 填充数据
     *
     * */
    public void  setListData(List<ConsultItemBean> data){
        // A refresh replaces the adapter's data; a load-more appends to it and closes the current
        // load-more state with loadMoreComplete.
        if(mFlagRefresh){
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->"+adapter.getData().size());
        // Example: with rows 15, a page of 9 items ends paging, while exactly 15 leaves it open,
        // so the next scroll asks for the following page, which may then come back empty or with
        // code "209".
        if(data.size()<rows){
            adapter.loadMoreEnd(true);
        }

    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_my_consult;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills recyMylist and slId, which initView dereferences; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the delayed refresh runnable checks slId for
        // null.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the request so the response is appended. Example: after page 1, a
        // scroll to the end requests page 2; if that fails, pageNotLoaded sets page back to 1, so
        // the next attempt asks for page 2 again.
        mFlagRefresh = false;
        page = page+1;
        getServerList();
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Returns to page 1 in replace mode, so the response swaps out the whole list.
        page = 1;
        mFlagRefresh = true;
        // The header closes after a fixed 3000 ms, whether or not the request has finished. By
        // then the view may be gone, and unbind has cleared slId.
        slId.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (slId != null) slId.finishRefresh();
            }
        },3000);
        getServerList();
    }

}
