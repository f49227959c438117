/*
 * Reuses MyGoverActivity's paged list screen, changing only its title and the request, which goes
 * to wenZhengList on provideHttpService4. The parent decides when request is called and with which
 * params.
 */
package com.tj.zgnews.module.zhengwu.activity;

import com.tj.zgnews.model.news.akszheng.AllZhengWuEntity;
import com.tj.zgnews.module.news.activity.MyGoverActivity;
import com.tj.zgnews.net.Factory;

import java.util.Map;

import rx.Observable;

/**
 * 问政列表（排序列表）: the same paged list as 我的问政, from wenZhengList.
 */
public class ZhengListActivity extends MyGoverActivity {

    @Override
    protected String listTitle() {
        return "问政列表";
    }

    @Override
    protected Observable<AllZhengWuEntity> request(Map<String, String> params) {
        return Factory.provideHttpService4().wenZhengList(params);
    }
}
