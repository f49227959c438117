/* Stand-in for ShareSDK 3.x (cn.sharesdk.wechat.friends), which no registry here serves: only the members
   that the app calls. */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
