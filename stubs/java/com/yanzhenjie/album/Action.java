/* Stand-in for Album 2.0.x (com.yanzhenjie.album): the served aar needs artifacts no registry here
   serves. Only the members that the app calls. */
package com.yanzhenjie.album;

public interface Action<T> {

    void onAction(int requestCode, T result);
}
