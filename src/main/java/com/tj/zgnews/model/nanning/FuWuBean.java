package com.tj.zgnews.model.nanning;

/**
 * 南宁服务. pic, name and link come from the server; icon is a drawable id set only for the local
 * service grid.
 */
public class FuWuBean {

    private String name;
    private String pic;
    private String link;
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
