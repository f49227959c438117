package com.tj.zgnews.module.news;

import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.news.NewsBean;

import java.util.List;

/**
 * Base of the pages of the news channels and of the other tab pages that ZixunFragment and the
 * video and subscription tabs hold.
 */
public abstract class NewsBaseFragment extends BaseFragment implements NewsFragmentInterface {
    private String title;

    @Override
    public void setTitle(String text) {
        title = text;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void init() {
    }

    @Override
    public void setIsNeedRefresh() {
    }

    @Override
    public void initData() {
    }

    public List<NewsBean> getNewsContent() {
        return null;
    }
}
