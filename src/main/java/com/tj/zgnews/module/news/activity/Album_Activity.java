/*
 * Shows the image URLs passed in the launching intent as a swipeable gallery, with a page counter
 * and caption, and lets a long press save the current image to external storage. initView creates
 * and attaches the pager adapter, then wraps each URL in an ImageListSubBean and jumps to the
 * requested page if it is in range. The page-change listener keeps the counter, the caption and
 * currentPosition in step. The save handler in onClick reads currentPosition to choose which image
 * to store. The view fields it uses are filled by ButterKnife.bind in onCreate.
 */
package com.tj.zgnews.module.news.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.model.news.ImageListSubBean;
import com.tj.zgnews.model.news.NewsDetailBean;
import com.tj.zgnews.module.news.adapter.RecyclingPagerAdapter;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.SDFileHelper;
import com.tj.zgnews.utils.TUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class Album_Activity extends MToolBarActivity implements View.OnClickListener{


    /**
     * The layout must contain every id that Album_Activity_ViewBinding looks up, because that
     * binding throws when any required view is missing.
     */
    @Override
    public int setLayoutId() {
        return R.layout.news_detail_img_layout;
    }

    /**
     * Package-private so the generated binding class can assign these fields directly.
     */
    ViewPager mViewPager;
    TextView mTextViewTitle,mTextViewContent,mTextViewNumber;
    /**
     * Each long press replaces this with a new dialog, and onClick dismisses whichever one was
     * built last.
     */
    private Dialog dialog;
    private NewsAlbumAdapter simpleAdapter;
    /**
     * Index of the page on screen. It is seeded from the intent, updated in onPageSelected, and
     * read when saving.
     */
    private int currentPosition=0;
    private  ArrayList<String> images;
    private NewsDetailBean ndb;

    @Override
    public void initView() {
        mImmersionBar.statusBarDarkFont(true);
        Intent intent = getIntent();
        String action = intent.getAction();

        //初始化Viewpager
        initViewPage();

      // Every URL becomes a bean with an empty description, so the caption view stays blank for
      // intent-supplied images.
      images=intent.getStringArrayListExtra("imags");
        currentPosition = intent.getIntExtra("position",0);

        List<ImageListSubBean> list=new ArrayList<>();
        for (String s : images) {
            ImageListSubBean imageListSubBean = new ImageListSubBean("", s);
            list.add(imageListSubBean);
        }
        // setList ignores an empty list, so an intent with no images leaves the pager empty.
        // Otherwise addList resets the counter to "1/n".
        simpleAdapter.setList(list);
        // An out-of-range index is skipped: position 5 with 3 images stays on page 0. Position 0
        // fires no page change, so the "1/n" text from addList stays on screen.
        if(simpleAdapter.getCount()>currentPosition){
            mViewPager.setCurrentItem(currentPosition);
        }
    }


    @Override
    public void initData() {

    }

    /**
     * 初始化viewpage
     */
    private void initViewPage() {
        simpleAdapter = new NewsAlbumAdapter();
        mViewPager.setAdapter(simpleAdapter);
        //页面滚动监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting index 2 of 5 shows "3/5".
                mTextViewNumber.setText(position+1+"/"+simpleAdapter.getCount());
                mTextViewContent.setText(simpleAdapter.getDes(position));
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // currentPosition is still 0 and the adapter is empty at this point. The real jump happens
        // in initView after the list is loaded.
        mViewPager.setCurrentItem(currentPosition);
    }

    /**
     * Wired to img_back by the generated binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates Album_Activity_ViewBinding, which assigns the pager and text fields and the
        // back-button listener.
        ButterKnife.bind(this);
    }


    /**
     * 图集的页面适配器
     *
     */
    class NewsAlbumAdapter extends RecyclingPagerAdapter {
        /**
         * Backing list for the pager. getCount, getDes, getView and the save handler all index
         * into it.
         */
        private List<ImageListSubBean> list = new ArrayList<ImageListSubBean>();
        private  LayoutInflater inflater = LayoutInflater.from(activity);

        public NewsAlbumAdapter() {
            super();
        }

        /**
         * Wraps the index with modulo: position 7 in a 5-item list returns item 2.
         */
        public ImageListSubBean getCurrentBean(int position) {

            return list.get(position % list.size());
        }
        /**
         * Replaces the contents only when the new list is non-empty. An empty list leaves the old
         * items in place.
         */
        public void setList(List<ImageListSubBean> list) {
            if (list.size() > 0) {
                clearList();
                addList(list);
            }
        }

        /**
         * size
         */
        public int getListSize() {
            return list.size();
        }

        /**
         * 加入adapter List
         */
        public void addList(List<ImageListSubBean> listAll) {
            // Appends, then resets the counter to "1/size" and the caption to the first item,
            // whatever page is showing.
            this.list.addAll(listAll);
            mTextViewNumber.setText("1/"+list.size());
            if (list.size() > 0) {
                mTextViewContent.setText(list.get(0).getSubdesc());
            }

            notifyDataSetChanged();
        }



        /**
         * 清除所有数据
         *
         */
        public void clearList() {

            list.clear();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Indexes the list directly with no wrap-around, unlike getCurrentBean.
         */
        public String getDes(int postion) {
            return list.get(postion).getSubdesc();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {

            // A new zoomable PhotoView is built for every page. convertView is not reused.
            PhotoView photoView = new PhotoView(activity);

            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The save dialog acts on currentPosition, not on this page's position.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    popUpwindow2();
                    LogUtils.e("clicked:"+list.get(position).getSubphoto());
                    return true;
                }
            });



            // Loads the URL through Glide and uses default_bg both while loading and when the load
            // fails.
            Glide.with((Activity) activity).load(list.get(position).getSubphoto())
                    .placeholder(R.drawable.default_bg)
                    .error(R.drawable.default_bg)
                    .into(photoView);
            return photoView;
        }
    }

    /**
     * Both buttons route to this activity's onClick. With bottom gravity, lp.y lifts the dialog 20
     * pixels above the bottom edge.
     */
    private void popUpwindow2() {
        dialog = new Dialog(this, R.style.dialog);
        View v = LayoutInflater.from(this).inflate(
                R.layout.saveimgpoplayout, null);
        TextView savepic = (TextView) v.findViewById(R.id.savepic);
        TextView cancelsave = (TextView) v.findViewById(R.id.cancelsave);
        savepic.setOnClickListener(this);
        cancelsave.setOnClickListener(this);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.savepic:

                // Stops early when external storage is not mounted.
                String sdPath = getSDPath();
                if (sdPath == null) {
                    TUtils.toast("sd卡不存在");
                    return;
                }
                ImageListSubBean currentBean = simpleAdapter.getCurrentBean(currentPosition);
                String subphoto = currentBean.getSubphoto();
                String name = "";
                // Because && binds tighter than ||, this rejects null, empty, or any URL without
                // one of the eight suffixes. Matching is case-sensitive per form: "a.Jpg" is
                // rejected.
                if (subphoto == null || "".equals(subphoto) || !subphoto.endsWith(".jpg") &&
                        !subphoto.endsWith(".JPG") && !subphoto.endsWith(".png") && !subphoto.endsWith(".PNG")
                        && !subphoto.endsWith(".gif") && !subphoto.endsWith(".GIF")
                        && !subphoto.endsWith(".jpeg") && !subphoto.endsWith(".JPEG")) {
                    TUtils.toast("图片格式不正确");
                    return;
                } else {
                    // Picks a lowercase extension: "x.JPEG" gives ".jpeg". A ".jpeg" URL does not
                    // match ".jpg", so each suffix reaches its own branch.
                    if (subphoto.endsWith(".jpg") || subphoto.endsWith(".JPG")) {
                        name = ".jpg";
                    } else if (subphoto.endsWith(".png") || subphoto.endsWith(".PNG")) {
                        name = ".png";
                    } else if (subphoto.endsWith(".gif") || subphoto.endsWith(".GIF")) {
                        name = ".gif";
                    } else if (subphoto.endsWith(".jpeg") || subphoto.endsWith(".JPEG")) {
                        name = ".jpeg";
                    }
                }
                SDFileHelper sdHelper = new SDFileHelper(this);
                // The file name is the separator, the current millisecond time and the extension,
                // for example "/123456.png".
                sdHelper.savePicture(File.separator + System.currentTimeMillis() + name, subphoto);
                // The dialog is dismissed only after a save attempt. The early returns above leave
                // it open.
                dialog.dismiss();
                break;
            case R.id.cancelsave:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Returns the external storage root path when it is mounted, otherwise null.
     */
    public String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();//获取根目录
        }
        return null;
    }
}
