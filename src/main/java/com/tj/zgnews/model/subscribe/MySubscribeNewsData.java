package com.tj.zgnews.model.subscribe;

import com.tj.zgnews.model.news.NewsBean;

import java.util.List;

/**
 * @des 订阅新闻 data. login "0" means the user is not logged in.
 */
public class MySubscribeNewsData {

    private String login;
    private List<NewsBean> list;

    public String getLogin() {
        return login;
    }

    public List<NewsBean> getList() {
        return list;
    }
}
