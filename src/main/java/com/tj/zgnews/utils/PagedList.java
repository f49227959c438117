package com.tj.zgnews.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.zgnews.model.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer handling of the list screens that page with Page/PageSize: "200" fills (on a
 * refresh) or appends a page and ends paging on a short one; "209" (nothing (more) to show)
 * empties a refreshed list and ends paging; any other code, or a failed request, takes a
 * load-more page back. Each returns the page the screen keeps.
 */
public final class PagedList {

    private PagedList() {
    }

    public static <T> int show(BaseEntity<List<T>> entity, BaseQuickAdapter<T, ?> adapter, SmartRefreshLayout refresh,
                               boolean refreshing, int page, int pageSize) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        if ("200".equals(entity.code) && entity.data != null) {
            if (refreshing) {
                adapter.setNewData(entity.data);
            } else {
                adapter.addData(entity.data);
            }
            refresh.setLoadmoreFinished(entity.data.size() < pageSize);
        } else if ("209".equals(entity.code)) {
            if (refreshing) {
                adapter.setNewData(new ArrayList<T>());
            }
            refresh.setLoadmoreFinished(true);
        } else if (!refreshing) {
            return page - 1;
        }
        return page;
    }

    public static int failed(SmartRefreshLayout refresh, boolean refreshing, int page) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        return refreshing ? page : page - 1;
    }
}
