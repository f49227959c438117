/* Stand-in for ShareSDK 3.x (cn.sharesdk.tencent.qq), which no registry here serves: only the members
   that the app calls. */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
