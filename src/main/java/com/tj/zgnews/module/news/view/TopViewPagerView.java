/*
 * Builds the headline carousel shown above a news list. The constructor inflates the layout and
 * finds the Banner, getView hands the root view to the host, and reFreshFlashData fills the banner
 * from flash items and starts it. Each item's image URL and title go into two parallel lists at
 * the same index, so a clicked position maps straight back to the item that was shown. A click
 * opens either a title-only list screen or the detail screen, which receives a NewsBean assembled
 * from the flash item.
 */
package com.tj.zgnews.module.news.view;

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
import com.tj.zgnews.module.news.activity.NewsListActivity_JUSTTitle;
import com.tj.zgnews.utils.SPUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻轮播头部
 */
public class TopViewPagerView {
    private Activity mActivity;
    private SPUtil spu;
    private Banner banner;
    private View rootView;
    public static TopViewPagerView Instance(Activity activity) {
        return new TopViewPagerView(activity);
    }

    public TopViewPagerView(Activity activity) {
        this.mActivity = activity;
        spu = SPUtil.getInstance();
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        // Inflated with a null parent, so the host that adds this view supplies its layout params.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_news_topviewpager, null);
        banner = (Banner) rootView.findViewById(R.id.banner);

    }

    /**
     * Can be called again on refresh, because each call sets the loader, titles, images and
     * listener again before start. The list and its items must be non-null; an empty list gives
     * the banner empty image and title lists.
     */
    public void reFreshFlashData(final List<NewsFlashBean> mViewPagelist) {
        banner.setImageLoader(new GlideImageLoader());
        List<Object> imageUrls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Index i in imageUrls and titles always refers to the same item, so both lists end up the
        // same length.
        for (int i = 0; i < mViewPagelist.size(); i++) {
            imageUrls.add(mViewPagelist.get(i).getImgurl());
            titles.add(mViewPagelist.get(i).getTitle());
        }
        banner.setBannerTitles(titles);
        banner.setDelayTime(3000);
        banner.setImages(imageUrls);
        banner.setBannerStyle(5);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes the list captured by the final parameter, so that list must
                // keep the order it had when the banner was started.
                NewsFlashBean bean = mViewPagelist.get(position);
                // 该条目打开只显示标题的列表页
                if ("33180".equals(bean.getNid())) {
                    Intent intent = new Intent(mActivity, NewsListActivity_JUSTTitle.class);
                    mActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // The detail screen gets only the fields a flash item carries: the comment
                    // count and type are filled with fixed values, and the single image is wrapped
                    // in a one-element list.
                    NewsBean newBean = new NewsBean();
                    newBean.setNid(bean.getNid());
                    newBean.setTitle(bean.getTitle());
                    newBean.setUpdateTime(bean.getUpdateTime());
                    newBean.setTid(bean.getTid());
                    newBean.setComcount("-1");
                    List<String> list = new ArrayList<>();
                    list.add(bean.getImgurl());
                    newBean.setImgs(list);
                    newBean.setType("1");
                    newBean.setNewsurl(bean.getNewsurl());
                    intent.putExtra("newbean", newBean);
                    intent.putExtra("from", "news");
                    intent.setClass(mActivity, NewsDetailActivity.class);
                    mActivity.startActivity(intent);
                }
            }
        });
        banner.start();

    }

    /**
     * Hands whatever object the banner passes, here an image URL string, straight to Glide, and
     * shows default_bg until the image loads.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object o, ImageView imageView) {
            Glide.with(context).load(o).placeholder(R.drawable.default_bg).into(imageView);
        }
    }
}
