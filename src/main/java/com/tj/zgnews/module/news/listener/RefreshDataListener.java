/*
 * Defines a single callback that asks the implementer to refresh its data using a color string.
 */
package com.tj.zgnews.module.news.listener;

public interface RefreshDataListener {
    void refreshData(String color);
}
