package com.tj.zgnews.model.service;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One section of the service grid. type "1" to "6" is the item type, which picks the section's
 * colour bar.
 */
public class ServiceBean implements MultiItemEntity {

    private String title;
    private String type;
    private boolean showright; //标题右侧是否显示"更多"
    private List<ServiceSecBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShowright() {
        return showright;
    }

    public void setShowright(boolean showright) {
        this.showright = showright;
    }

    public List<ServiceSecBean> getList() {
        return list;
    }

    public void setList(List<ServiceSecBean> list) {
        this.list = list;
    }

    /**
     * type must hold a number, for example "2" gives 2.
     */
    @Override
    public int getItemType() {
        return Integer.parseInt(type);
    }
}
