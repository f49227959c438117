/*
 * Adds a drag-start callback to the channel move callbacks; it receives the view holder being
 * dragged.
 */
package com.tj.zgnews.module.news.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener{
    void onStarDrag(BaseViewHolder holder);
}
