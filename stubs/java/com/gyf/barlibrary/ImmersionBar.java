/* Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no registry here serves: only the members
   that the app calls, as a no-op fluent API (the status and navigation bars are left as they are). */
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        return this;
    }

    public void init() {
    }

    public void destroy() {
    }
}
