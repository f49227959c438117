/* Stand-in for ShareSDK 3.x (cn.sharesdk.wechat.moments), which no registry here serves: only the members
   that the app calls. */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
