/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry here
   serves: only the members that the app calls. */
package com.chad.library.adapter.base.entity;

/** A row of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type picks the layout. */
public interface MultiItemEntity {
    int getItemType();
}
