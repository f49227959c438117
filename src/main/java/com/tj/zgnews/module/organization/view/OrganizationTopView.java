/*
 * Builds the header for the organization screen: an inflated layout holding an image banner.
 * reFreshFlashData turns a list of flash items into parallel image and title lists and starts the
 * auto-scrolling banner. On a click it converts the tapped item into a NewsBean and opens
 * NewsDetailActivity. The caller places getView() in its own layout, and the banner stays empty
 * until reFreshFlashData runs.
 */
package com.tj.zgnews.module.organization.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.model.news.NewsFlashBean;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;
import com.tj.zgnews.utils.SPUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织
 */

public class OrganizationTopView {

    private Activity mActivity;
    private Banner banner;
    private SPUtil spu;
    private View rootView;

    /**
     * Plain factory; each call returns a new instance with its own inflated view.
     */
    public static OrganizationTopView Instance(Activity activity) {
        return new OrganizationTopView(activity);
    }

    public OrganizationTopView(Activity activity) {
        mActivity = activity;
        spu = SPUtil.getInstance();
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        // Inflated with no parent, so the caller must attach the returned root view itself.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_server_topviewpager, null);
        banner = (Banner) rootView.findViewById(R.id.banner);
    }

    /**
     * Both lists are filled in the same order, so banner position i shows entry i of
     * mViewPagelist. The click handler later reads that same list object by position, so the
     * list's contents at click time decide what opens.
     */
    public void reFreshFlashData(final List<NewsFlashBean> mViewPagelist) {

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        List<String> images = new ArrayList<>();
        List<String> url_title = new ArrayList<>();
        for (int i = 0; i < mViewPagelist.size(); i++) {
            images.add(mViewPagelist.get(i).getImgurl());
            url_title.add(mViewPagelist.get(i).getTitle());
        }
        //设置标题、图片地址
        banner.setBannerTitles(url_title).setDelayTime(3000).setImages(images).setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                NewsFlashBean newsFlashBean = mViewPagelist.get(position);
                Intent intent = new Intent();
                NewsBean newsBean = new NewsBean();
                newsBean.setNid(newsFlashBean.getNid());
                newsBean.setTitle(newsFlashBean.getTitle());
                newsBean.setUpdateTime(newsFlashBean.getUpdateTime());
                newsBean.setTid(newsFlashBean.getTid());
                // Only nid, title, update time, tid, the news URL and the banner image are copied
                // over. The comment count is fixed at "-1", the type at "1", and the image list
                // holds just the banner image.
                newsBean.setComcount("-1");
                List<String> strings = new ArrayList<>();
                strings.add(newsFlashBean.getImgurl());
                newsBean.setImgs(strings);
                newsBean.setType("1");
                newsBean.setNewsurl(newsFlashBean.getNewsurl());
                intent.putExtra("newbean", newsBean);
                intent.putExtra("from", "news");

                intent.setClass(mActivity, NewsDetailActivity.class);
                mActivity.startActivity(intent);
            }
        });
        //开始
        banner.start();
    }

    /**
     * Banner image loader that passes each path to Glide and shows default_bg until the image
     * arrives.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(path).placeholder(R.drawable.default_bg).into(imageView);
        }
    }
}
