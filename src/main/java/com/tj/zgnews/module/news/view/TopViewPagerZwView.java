/*
 * Builds the same carousel for government-affairs items. reFreshFlashData turns a list of
 * ZhengWuFlashBean items into parallel image lists (from getPic) and title lists, then starts the
 * banner. The host adds the root view from getView to its list and calls reFreshFlashData whenever
 * data arrives.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.model.news.akszheng.ZhengWuFlashBean;
import com.tj.zgnews.utils.SPUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *   政务置顶
 */
public class TopViewPagerZwView {
    private Activity mActivity;
    private SPUtil spu;
    private Banner banner;
    private View rootView;
    public static TopViewPagerZwView Instance(Activity activity) {
        return new TopViewPagerZwView(activity);
    }

    public TopViewPagerZwView(Activity activity) {
        this.mActivity = activity;
        spu = SPUtil.getInstance();
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        // Shares its layout with the news carousel, so both depend on that layout containing the
        // banner id.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_news_topviewpager, null);
        banner = (Banner) rootView.findViewById(R.id.banner);

    }

    public void reFreshFlashData(final List<ZhengWuFlashBean> mViewPagelist) {
        banner.setImageLoader(new GlideImageLoader());
        List<Object> imageUrls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Index i in both lists refers to the same item; an empty list leaves the banner with no
        // pages.
        for (int i = 0; i < mViewPagelist.size(); i++) {
            imageUrls.add(mViewPagelist.get(i).getPic());
            titles.add(mViewPagelist.get(i).getTitle());
        }
        banner.setBannerTitles(titles);
        // The banner waits 3000 ms, or three seconds, between automatic page turns.
        banner.setDelayTime(3000);
        banner.setImages(imageUrls);
        banner.setBannerStyle(5);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ZhengWuFlashBean bean = mViewPagelist.get(position);
            }
        });
        banner.start();

    }

    /**
     * Passes the picture URL to Glide unchanged, with default_bg as the placeholder until it
     * loads.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object o, ImageView imageView) {
            Glide.with(context).load(o).placeholder(R.drawable.default_bg).into(imageView);
        }
    }
}
