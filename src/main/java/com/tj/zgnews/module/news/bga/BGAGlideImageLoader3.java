/*
 * Displays picker images through Glide, turning bare paths into file URIs so that remote and local
 * images use one load call.
 */
package com.tj.zgnews.module.news.bga;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader;

/**
 * Loads the photo picker's images with Glide.
 */
public class BGAGlideImageLoader3 extends BGAImageLoader {

    @Override
    public void display(ImageView imageView, String path, int loadingResId, int failResId, int width, int height) {
        String uri = path.startsWith("http") || path.startsWith("file") ? path : "file://" + path;
        Glide.with(imageView.getContext()).load(uri).placeholder(loadingResId).error(failResId)
                .override(width, height).dontAnimate().into(imageView);
    }
}
