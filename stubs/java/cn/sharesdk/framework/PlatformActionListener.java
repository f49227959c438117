/* Stand-in for ShareSDK 3.x (cn.sharesdk.framework), which no registry here serves: only the members
   that the app calls. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
