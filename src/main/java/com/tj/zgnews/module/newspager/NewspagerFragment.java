/*
 * Shows the digital newspaper issues as a two-column grid, loads them from the HTTP service when
 * data is first requested and again each time the refresh text is tapped, and opens a tapped issue
 * in the viewer or sends the user to login. The request runs on the io scheduler, and the adapter
 * is updated on the main thread. The shared flag field decides whether a load reports its result:
 * the first load is silent, while loads started from the refresh text show a success or failure
 * toast.
 */
package com.tj.zgnews.module.newspager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.newspager.NewsPagerEntity;
import com.tj.zgnews.model.newspager.NewspagerBean;
import com.tj.zgnews.module.newspager.adapter.NewspagerRecycleAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.TUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewspagerFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * Assigned by NewspagerFragment_ViewBinding and set back to null by its unbind, so these
     * fields are usable only while bound.
     */
    RecyclerView recyclerId;
    TextView refresh_id;

    /**
     * False until the first refresh tap and never reset afterwards, so once a refresh has happened
     * every later load shows a toast.
     */
    private boolean flag=false;

    private NewspagerRecycleAdapter adapter;

    public static NewspagerFragment newInstance() {
        return new NewspagerFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_szb;
    }

    @Override
    public void initView() {
        // The adapter starts with no rows; content arrives later through setNewData in
        // getNewsPager.
        adapter = new NewspagerRecycleAdapter(null);
        MyGridLayoutManager manager=new MyGridLayoutManager(activity,2);
        // Vertical scrolling is switched off here, so the grid itself does not scroll on a
        // vertical drag.
        manager.setScrollEnabled(false);
        recyclerId.setLayoutManager(manager);
        recyclerId.setAdapter(adapter);
        // Only child views that the adapter registers with addOnClickListener (the item container)
        // reach onItemChildClick.
        adapter.setOnItemChildClickListener(this);

        refresh_id.setOnClickListener(this);

    }

    @Override
    public void initData() {
        getNewsPager();
    }

    /**
     * 获取数字报数据
     */
    private void getNewsPager() {
        // Any code other than "200" is dropped by the filter, so the success action only sees good
        // responses. For example, a reply with code "500" after a refresh tap shows one failure
        // toast from the filter and leaves the grid unchanged. A thrown error skips the filter and
        // goes to the error action instead.
        Factory.provideHttpService().getPagerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<NewsPagerEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsPagerEntity newspagerBeen) {
                        LogUtils.i("flash--200-->" + newspagerBeen.code);
                        boolean ok = "200".equals(newspagerBeen.code);
                        if (!ok && flag) {
                            TUtils.toast("刷新失败");
                        }
                        return ok;
                    }
                })
                .subscribe(new Action1<NewsPagerEntity>() {
                    @Override
                    public void call(NewsPagerEntity newsPagerEntity) {
                        if (flag){
                            TUtils.toast("刷新成功");
                        }
                        // The data is handed over as a raw List, which replaces the whole grid;
                        // its elements are later cast to NewspagerBean in convert and
                        // onItemChildClick.
                        adapter.setNewData((List) newsPagerEntity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                        if (flag) {
                            TUtils.toast("刷新失败");
                        }
                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is looked up by adapter position, the same position the click reports.
        NewspagerBean item = (NewspagerBean) adapter.getItem(position);
        if (view.getId() == R.id.ll_newspager_id) {
            // With a stored user the issue URL opens in the viewer; with no stored user the login
            // screen opens instead and the issue is not shown.
            if (spu.getUser() != null) {
                PageCtrl.start2NewsPagerActivity(activity, item.getUrl());
            } else {
                PageCtrl.start2LoginActivity(activity);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The flag is set before reloading, so this load and every later one report their outcome
        // by toast.
        flag=true;
        getNewsPager();
    }
}
