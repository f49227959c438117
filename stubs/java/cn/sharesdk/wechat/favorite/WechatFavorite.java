/* Stand-in for ShareSDK 3.x (cn.sharesdk.wechat.favorite), which no registry here serves: only the members
   that the app calls. */
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {

    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME);
    }
}
