/* Stand-in for ShareSDK 3.x (cn.sharesdk.framework), which no registry here serves: only the members
   that the app calls. No network and no client app: a share, or a sign-in, succeeds at once and is
   reported to the platform's PlatformActionListener on the main thread. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    /** Action codes passed to the PlatformActionListener callbacks. */
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    static final String TAG = "ShareSDK";

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Shares to this platform; the share always succeeds and onComplete follows on the main thread. */
    public void share(ShareParams params) {
        Log.i(TAG, "share to " + name + ": " + params);
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** Signs in: the account becomes valid and onComplete follows on the main thread. */
    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /**
     * Signs in and fetches the user: the account becomes valid, getDb() holds the platform user and
     * onComplete follows on the main thread with the user fields. The account argument is ignored.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        db.fill();
        Log.i(TAG, "sign-in to " + name + " (sso " + (ssoDisabled ? "off" : "on") + "): " + db.getUserId());
        final PlatformActionListener l = listener;
        final HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /** true turns single sign-on through the installed client off. */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    /** Signs out: the stored user is cleared. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public PlatformDb getDb() {
        return db;
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public String toString() {
            return "shareType=" + shareType + ", title=" + title + ", titleUrl=" + titleUrl
                    + ", text=" + text + ", url=" + url + ", imageUrl=" + imageUrl;
        }
    }
}
