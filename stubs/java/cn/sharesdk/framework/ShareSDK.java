/* Stand-in for ShareSDK 3.x (cn.sharesdk.framework), which no registry here serves: only the members
   that the app calls. One Platform object per platform for the whole process, as in the real SDK. */
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static Platform[] platforms;

    private ShareSDK() {
    }

    public static synchronized Platform[] getPlatformList() {
        if (platforms == null) {
            platforms = new Platform[] {
                    new Wechat(), new WechatMoments(), new WechatFavorite(),
                    new QQ(), new QZone(), new SinaWeibo()
            };
        }
        return platforms.clone();
    }

    /** The platform with this NAME, or null for an unknown name. */
    public static Platform getPlatform(String name) {
        for (Platform platform : getPlatformList()) {
            if (platform.getDb().getPlatformNname().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
