package com.tj.zgnews.model.oa;

/**
 * One OA main menu tile; img is a drawable id.
 */
public class OaMainItemBean {

    private String name;
    private int img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
