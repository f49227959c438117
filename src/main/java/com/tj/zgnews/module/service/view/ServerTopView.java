/*
 * Builds a header view that holds an image carousel and fills it from a list of flash news items.
 * The constructor inflates the layout and finds the Banner, so getView works at once;
 * reFreshFlashData then sets the image loader, pictures, titles and click handler, and starts
 * playback. A tap turns the chosen flash item into a NewsBean and opens the news detail screen
 * with it.
 */
package com.tj.zgnews.module.service.view;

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
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ServerTopView {
    private Activity mActivity;
    private View rootView;
    private SPUtil spu;

    /**
     * Only calls the constructor, so each call inflates a new view.
     */
    public static ServerTopView Instance(Activity activity) {
        return new ServerTopView(activity);
    }

    public ServerTopView(Activity mActivity) {
        this.mActivity = mActivity;
        spu = SPUtil.getInstance();
        initView(mActivity);
    }

    public View getView() {
        return rootView;
    }


    private Banner banner;

    /**
     * 初始化banner
     *
     * @param activity
     */
    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_server_topviewpager, null);
        banner = (Banner) rootView.findViewById(R.id.banner);
    }

    /**
     * 刷新数据
     *
     * @param mViewPagelist
     */
    public void reFreshFlashData(final List<NewsFlashBean> mViewPagelist) {
        banner.setImageLoader(new GlideImageLoader());

        List<String> pictrues = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // Pictures and titles are added in the same order, so banner page i matches element i of
        // the input list.
        for (int i = 0; i < mViewPagelist.size(); i++) {
            pictrues.add(mViewPagelist.get(i).getImgurl());
            titles.add(mViewPagelist.get(i).getTitle());
        }
        banner.setBannerTitles(titles).setDelayTime(3000).setImages(pictrues)
                .setBannerStyle(0);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // The click index is looked up in the same list that was captured here, which
                // relies on the order built above.
                NewsFlashBean bean = mViewPagelist.get(i);

                Intent intent = new Intent();
                NewsBean newsbean = new NewsBean();
                newsbean.setNid(bean.getNid());
                newsbean.setTitle(bean.getTitle());
                newsbean.setUpdateTime(bean.getUpdateTime());
                newsbean.setTid(bean.getTid());
                // Fields the flash item lacks get fixed values: a comment count of "-1", type "1"
                // and a one-element image list holding the banner picture.
                newsbean.setComcount("-1");
                List<String> list = new ArrayList<>();
                list.add(bean.getImgurl());
                newsbean.setImgs(list);
                newsbean.setType("1");
                newsbean.setNewsurl(bean.getNewsurl());

                // The bean goes under the key "newbean" and the origin under "from"; putExtra
                // accepts it only because NewsBean is Serializable or Parcelable.
                intent.putExtra("newbean", newsbean);
                intent.putExtra("from", "news");
                intent.setClass(mActivity, NewsDetailActivity.class);
                mActivity.startActivity(intent);
            }
        });
        banner.start();

    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            // Shows default_bg until the image at path is loaded.
            Glide.with(context).load(path).placeholder(R.drawable.default_bg).into(imageView);
        }
    }
}
