/*
 * Builds a column block with a title, a share icon and a vertical list of news items backed by
 * NewsItemListViewAdapterNew. The constructor wires the adapter and inflates the view, and callers
 * then set the title, the URLs and the list data. Tapping an item's root opens it through
 * MyActivitymanager. Tapping the share icon sends a signed-out user to login and otherwise only
 * logs the stored name and URL.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.news.adapter.NewsItemListViewAdapterNew;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.SPUtil;

import java.util.List;

public class TopLanMuInZhuanTi implements BaseQuickAdapter.OnItemChildClickListener ,View.OnClickListener {
    private Activity activity;
    private View rootView;
    private TextView lanmuname;
    private ImageView shareimg;
    private RecyclerView recycv;

    private String cname;
    private String newsurl;
    private String imgurl;

    private NewsItemListViewAdapterNew adapter;
    private List<NewsBean> list;

    public TopLanMuInZhuanTi(Activity activity) {
        this.activity = activity;
        // The adapter must exist before initView, which attaches it to the RecyclerView; items
        // arrive later through setData.
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        adapter.setOnItemChildClickListener(this);
        initView();

    }

    public View getView() {
        return rootView;
    }

    private void initView() {

        rootView = LayoutInflater.from(activity).inflate(R.layout.view_zhuanti_lanmu, null);
        lanmuname = (TextView) rootView.findViewById(R.id.lanmu_name);
        shareimg = (ImageView) rootView.findViewById(R.id.lanmu_share);
        recycv = (RecyclerView) rootView.findViewById(R.id.zhuanti_lanmu_recycv);
        recycv.setLayoutManager(new LinearLayoutManager(activity));
        recycv.setAdapter(adapter);
        recycv.setFocusable(false);
        shareimg.setOnClickListener(this);

    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    /**
     * Keeps the name for onClick's log and shows it at once; the label exists because the
     * constructor already ran initView.
     */
    public void setLanmuname(String cname) {
        this.cname = cname;
        lanmuname.setText(cname);
    }


    /**
     * Replaces the adapter's items with data and redraws the whole list.
     */
    public void setData(List<NewsBean> data) {
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
    }


    public static TopLanMuInZhuanTi instance(Activity activity) {
        return new TopLanMuInZhuanTi(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapterq, View view, int position) {
        // Only the child with id newsItem_root is handled; it opens the item by its tid and rvalue
        // with the fixed type newsitem.
        NewsBean item = (NewsBean) adapterq.getItem(position);

        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem", item.getRvalue());
                LogUtils.e("rtype--" + item.getRtype());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if(SPUtil.getInstance().getUser()==null){
            PageCtrl.start2LoginActivity(activity);
        }
        LogUtils.e("cname:"+cname+"newsurl:"+newsurl);
    }
}
