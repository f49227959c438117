package com.tj.zgnews.model.laborunion;

/**
 * 选择项(政治面貌、咨询类型、性别、年龄段、区域). The picker dialogs build these lists themselves, so
 * the setters are there for them.
 */
public class MiaomaoBean {

    private String itemcode; //提交的编码
    private String itemname; //显示的名称

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }
}
