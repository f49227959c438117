/*
 * Callbacks that report a channel item move as a start and end position, either within a list or
 * across to either list.
 */
package com.tj.zgnews.module.news.listener;

public interface OnChannelListener {
    void onItemMove(int starPos,int endPos);
    void onMoveToMyChannel(int starPos,int endPos);
    void onMoveToOtherChannel(int starPos,int endPos);
}
