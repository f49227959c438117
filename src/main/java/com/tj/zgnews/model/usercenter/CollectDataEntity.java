/*
 * Wraps the list of CollectBean entries from a favourites reply.
 */
package com.tj.zgnews.model.usercenter;

import java.util.List;

/**
 * @des 我的收藏 data
 */
public class CollectDataEntity {

    private List<CollectBean> list;

    public List<CollectBean> getList() {
        return list;
    }
}
