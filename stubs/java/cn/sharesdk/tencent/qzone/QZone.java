/* Stand-in for ShareSDK 3.x (cn.sharesdk.tencent.qzone), which no registry here serves: only the members
   that the app calls. */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
