/* Stand-in for ShareSDK 3.x (cn.sharesdk.sina.weibo), which no registry here serves: only the members
   that the app calls. */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
