/* Stand-in for ShareSDK 3.x OnekeyShare (cn.sharesdk.onekeyshare), which no registry here serves: only
   the members that the app calls. With a platform set, show() shares straight to it; without one it
   shows a plain list of the platforms to pick from. */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;
    private boolean ssoDisabled;

    public OnekeyShare() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
        this.ssoDisabled = true;
    }

    public void show(final Context context) {
        if (platform != null) {
            shareTo(ShareSDK.getPlatform(platform));
            return;
        }
        // The picker is a dialog, so it is built on the main thread whatever thread calls show().
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Platform[] platforms = ShareSDK.getPlatformList();
                String[] names = new String[platforms.length];
                for (int i = 0; i < platforms.length; i++) {
                    names[i] = platforms[i].getDb().getPlatformNname();
                }
                new AlertDialog.Builder(context)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                shareTo(platforms[which]);
                            }
                        })
                        .show();
            }
        });
    }

    private void shareTo(Platform target) {
        if (target == null) {
            return;
        }
        target.SSOSetting(ssoDisabled);
        target.setPlatformActionListener(callback);
        target.share(params);
    }
}
