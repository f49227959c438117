/*
 * Callback that passes a focused user's detail bean to a listener.
 */
package com.tj.zgnews.module.subscribe;

import com.tj.zgnews.model.subscribe.FocusUserDetailBean;

public interface RefreshSubScribeListListener {
    public void refresh(FocusUserDetailBean focusUserDetailBean);
}
