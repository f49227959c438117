/*
 * Lazy singleton holding at most one live player. videoView, controller, container and position
 * together describe that player, and stop() clears all of them together. When play() is called
 * again for the same container and position, it only resumes playback. Otherwise it tears down the
 * old player before building a new one. Completion, playback errors and window detachment all go
 * back through stop().
 */
package com.tj.zgnews.module.video.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.tj.zgnews.utils.TUtils;

/**
 * The app's single inline video player: play() puts a VideoView over the tapped container and
 * starts it, replacing whatever was playing; stop() ends playback and removes the view. Playback
 * also ends when the video finishes, fails, or its container leaves the window (a list row
 * scrolled away and recycled).
 */
public class VideoPlayerHelper {
    private static VideoPlayerHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView videoView;
    private MediaController controller;
    private ViewGroup container;
    /**
     * -1 means no player is active, since list positions start at 0.
     */
    private int position = -1;

    private VideoPlayerHelper() {
    }

    public static synchronized VideoPlayerHelper getInstance() {
        if (instance == null) {
            instance = new VideoPlayerHelper();
        }
        return instance;
    }

    public void play(ViewGroup container, String url, int position) {
        // A repeat call for the current container and position resumes a paused video and never
        // rebuilds the view.
        if (videoView != null && this.container == container && this.position == position) {
            if (!videoView.isPlaying()) {
                videoView.start();
            }
            return;
        }
        // The old player is removed first, so an invalid URL still ends the previous playback.
        stop();
        if (TextUtils.isEmpty(url)) {
            TUtils.toast("视频地址无效");
            return;
        }
        Context context = container.getContext();
        final VideoView view = new VideoView(context);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        MediaController mediaController = new MediaController(context);
        view.setMediaController(mediaController);
        view.setOnCompletionListener(mp -> stop());
        view.setOnErrorListener((mp, what, extra) -> {
            TUtils.toast("视频播放失败");
            stop();
            return true;
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The stop is deferred to a later main-loop turn instead of running inside the
                // detach callback. The identity check skips it if stop() already ran or a newer
                // player has taken over by then.
                handler.post(() -> {
                    if (videoView == view) {
                        stop();
                    }
                });
            }
        });
        videoView = view;
        controller = mediaController;
        this.container = container;
        this.position = position;
        view.setVideoURI(Uri.parse(url));
        view.start();
    }

    public void stop() {
        if (videoView == null) {
            return;
        }
        // The fields are cleared before stopPlayback and removeView. Then the detach callback that
        // removeView triggers finds videoView no longer equal to this view and does nothing, and
        // any nested stop() returns at the null check.
        VideoView view = videoView;
        videoView = null;
        container = null;
        position = -1;
        if (controller != null) {
            controller.hide();
            controller = null;
        }
        view.stopPlayback();
        // The parent may already be null if the view was detached from its container elsewhere.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
