/*
 * Lets the user pick a union or a work unit from a server-backed list and hands the chosen item
 * back to the screen that opened it. The "from" extra decides the title, which of three request
 * methods runs, whether paging is on and which result code is returned. The three request methods
 * share the page, keyword and mFlagRefresh fields. A fresh search sets page to 1 and mFlagRefresh
 * to true so setListData replaces the list, while a load-more sets mFlagRefresh false and advances
 * page so results are appended. Clearing the keyword box reloads the unfiltered list.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.smartrefreshalayout.ClassHeader_other;
import com.tj.zgnews.model.laborunion.CompanyBean;
import com.tj.zgnews.model.laborunion.CompanyEntity;
import com.tj.zgnews.model.laborunion.UninfoEntity;
import com.tj.zgnews.module.laborunion.adapter.CompanylistAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.StringUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity is its own listener for the adapter's load-more requests and item child clicks.
 */
public class SearchLaborUnion extends ToolBarActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * SearchLaborUnion_ViewBinding fills these view fields when ButterKnife.bind runs in onCreate,
     * and its unbind sets them back to null.
     */
    RecyclerView recySearch;
    ImageView search_tool_bar;
    EditText etKeyword;
    SmartRefreshLayout slId;
    TextView title_toolbar;

    private CompanylistAdapter adapter;
    /**
     * One-based page number that only getCompanyList sends. A new search resets it to 1, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Also marks the end of the data: a response with fewer than 15 items stops further load-more.
     */
    private int pageSize = 15;
    /**
     * Text sent as the "keyword" parameter; an empty value asks for the unfiltered list.
     */
    private String keyword;
    /**
     * True when the next response should replace the list and close the pull-refresh header, false
     * when it should be appended as a further page.
     */
    private boolean mFlagRefresh = true;
    /**
     * Mode from the launching intent. "union", "createGuild" and "company" each have a branch; any
     * other value loads nothing and makes item clicks do nothing.
     */
    private String from;
    /**
     * Extra sent only with the company list request; it stays null when the intent carries none.
     */
    private String qjjtcode = null;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        Intent intent = getIntent();
        from = intent.getStringExtra("from");

        // Both union modes share one title, and the company mode gets another.
        switch (from) {
            case "union":
            case "createGuild":
                title_toolbar.setText("所属工会");

                break;
            case "company":
                title_toolbar.setText("工作单位");
                break;
        }
        try {
            qjjtcode = intent.getStringExtra("qjjtcode");
        } catch (Exception e) {
            qjjtcode = null;
        }

        super.initView();

        //初始化列表适配器
        adapter = new CompanylistAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recySearch.setLayoutManager(layoutManager);
        recySearch.setAdapter(adapter);


        slId.setRefreshHeader(new ClassHeader_other(activity));

        // Paging is wired only in company mode, because getCompanyList is the only request that
        // sends page and pagesize; union lists arrive in one response.
        if ("company".equals(from)) {
            adapter.setOnLoadMoreListener(this, recySearch);

        }
        // Tapping an item's child view, not the whole row, ends the screen with the selection.
        adapter.setOnItemChildClickListener(this);


        // Loads the first, unfiltered list as soon as the screen is set up.
        keyword = "";
        mFlagRefresh = true;
        if ("union".equals(from)) {
            getUnionList();
        } else if ("company".equals(from)) {
            getCompanyList();
        } else if ("createGuild".equals(from)) {
            getUnionList2();
        }

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box triggers a request; typed text does nothing until the search
                // icon runs onViewClicked. Resetting page and mFlagRefresh makes the reload
                // replace the filtered results.
                if (s.toString().length() == 0) {
                    keyword = "";
                    page = 1;
                    mFlagRefresh = true;

                    if ("union".equals(from)) {
                        getUnionList();
                    } else if ("company".equals(from)) {
                        getCompanyList();
                    } else if ("createGuild".equals(from)) {
                        getUnionList2();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();


    }


    /**
     * Fetches the union list for "union" mode in a single request filtered only by keyword. The
     * loading dialog shows when page is 1, which it stays in this mode because load-more is never
     * registered here.
     */
    public void getUnionList() {
        if (page == 1)
            showDialog();
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);

        } else {
            params.put("keyword", "");
        }
        // The request runs on the IO scheduler, and its result comes back on the main thread,
        // where the dialog, refresh layout and adapter are touched.
        Factory.provideHttpService().unionList(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CompanyEntity, Boolean>() {
                    @Override
                    public Boolean call(CompanyEntity topEntity) {
                        if (TextUtils.equals("200", topEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CompanyEntity>() {
                    @Override
                    public void call(CompanyEntity companyEntity) {
                        disMissDialog();
                        adapter.loadMoreComplete();
                        if (mFlagRefresh && slId != null) {
                            slId.finishRefresh();
                        }

                        // Only code "200" counts as success; any other code shows the server
                        // message and leaves the list unchanged.
                        if (TextUtils.equals("200", companyEntity.code)) {

                            // The raw cast hands data to setListData as a list of CompanyBean.
                            setListData((List) companyEntity.data);

                        } else {
                            TUtils.toast(companyEntity.msg);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        if (mFlagRefresh && slId != null) {
                            slId.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());

                        // Marks the load-more footer as failed; page is left alone because this
                        // request never pages.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Follows the same flow as getUnionList but calls the guildUnionList endpoint, and is used in
     * "createGuild" mode.
     */
    public void getUnionList2() {
        if (page == 1)
            showDialog();
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);

        } else {
            params.put("keyword", "");
        }
        Factory.provideHttpService().guildUnionList(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CompanyEntity, Boolean>() {
                    @Override
                    public Boolean call(CompanyEntity topEntity) {
                        if (TextUtils.equals("200", topEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CompanyEntity>() {
                    @Override
                    public void call(CompanyEntity companyEntity) {
                        disMissDialog();
                        adapter.loadMoreComplete();
                        if (mFlagRefresh && slId != null) {
                            slId.finishRefresh();
                        }

                        if (TextUtils.equals("200", companyEntity.code)) {

                            setListData((List) companyEntity.data);

                        } else {
                            TUtils.toast(companyEntity.msg);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        if (mFlagRefresh && slId != null) {
                            slId.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());

                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Fetches one page of work units for "company" mode, sending keyword, qjjtcode, page and
     * pagesize as strings. With page 3 and pageSize 15 it asks for page "3" of size "15". The
     * dialog appears only for page 1, so later pages load without it.
     */
    public void getCompanyList() {
        if (page == 1)
            showDialog();

        LogUtils.i("qjjtcode-->" + qjjtcode);
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);

        } else {
            params.put("keyword", "");
        }
        // qjjtcode is put into the map even when it is null.
        params.put("qjjtcode", qjjtcode);

        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        Factory.provideHttpService().companylist(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CompanyEntity, Boolean>() {
                    @Override
                    public Boolean call(CompanyEntity topEntity) {
                        if (TextUtils.equals("200", topEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CompanyEntity>() {
                    @Override
                    public void call(CompanyEntity companyEntity) {
                        disMissDialog();
                        adapter.loadMoreComplete();
                        if (mFlagRefresh && slId != null) {
                            slId.finishRefresh();
                        }

                        if (TextUtils.equals("200", companyEntity.code)) {

                            setListData((List) companyEntity.data);

                        } else {
                            TUtils.toast(companyEntity.msg);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        if (mFlagRefresh && slId != null) {
                            slId.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());

                        // A failed load-more undoes the page++ from onLoadMoreRequested so a retry
                        // asks for the same page. For example, if page 2 fails, page returns to 1
                        // and the next load-more requests 2 again.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }


    /**
     * Replaces the list on a refresh or appends on a load-more, then ends paging when the page
     * comes back short. With pageSize 15, a response of 9 items calls loadMoreEnd(true), so no
     * further page is requested. A full 15 keeps load-more available.
     */
    public void setListData(List<CompanyBean> listData) {

        if (mFlagRefresh) {
            adapter.setNewData(listData);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(listData);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (listData.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and connects the search icon to onViewClicked through
        // SearchLaborUnion_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public int setMyContentView() {
        // SearchLegalActivity uses the same layout, so it must contain every id that both binding
        // classes look up.
        return R.layout.activity_search_laborunion;
    }

    /**
     * Runs when the search icon is tapped. An empty box only shows a toast, so this path never
     * clears the results; clearing is handled by the text watcher.
     */
    public void onViewClicked() {
        keyword = etKeyword.getText().toString();
        if (StringUtils.isEmpty(keyword)) {
            TUtils.toast("请输入关键字");
            return;
        }

        // a new search starts again from the first page
        page = 1;
        mFlagRefresh = true;

        if ("union".equals(from)) {
            getUnionList();
        } else if ("company".equals(from)) {
            getCompanyList();
        } else if ("createGuild".equals(from)) {
            getUnionList2();
        }

    }


    /**
     * The adapter calls this as the list nears its end, and it is registered only in company mode.
     * Setting mFlagRefresh false before the request makes the response append instead of replace.
     */
    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        page++;
        getCompanyList();
    }

    /**
     * The result code tells the caller which mode made the selection: 1000 for union, 1001 for
     * company and 1002 for createGuild. The CompanyBean travels in the "bean" extra.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This adapter parameter hides the field; it is the adapter that raised the click.
        CompanyBean bean = (CompanyBean) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        if ("union".equals(from)) {
            setResult(1000, intent);
            finish();
        } else if ("company".equals(from)) {
            setResult(1001, intent);
            finish();
        } else if ("createGuild".equals(from)) {
            setResult(1002, intent);
            finish();
        }

    }

    private void getUninfo(String id, final Intent intent) {
        showDialog();
        LogUtils.i("getuninfo-->");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        Factory.provideHttpService().getuninfo(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UninfoEntity, Boolean>() {
                    @Override
                    public Boolean call(UninfoEntity topEntity) {
                        if (TextUtils.equals("200", topEntity.code)) {
                            LogUtils.i("200>成功");
                            return true;
                        } else {
                            LogUtils.i("200>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UninfoEntity>() {
                    @Override
                    public void call(UninfoEntity uninfoEntity) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        TUtils.toast("异常，请重试");
                        LogUtils.i("异常-->" + throwable.toString());

                    }
                });
    }


}
