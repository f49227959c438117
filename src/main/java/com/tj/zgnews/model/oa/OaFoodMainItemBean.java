package com.tj.zgnews.model.oa;

import java.util.List;

/**
 * One meal: name, a drawable id in img, and the dish names.
 */
public class OaFoodMainItemBean {

    private String name;
    private int img;
    private List<String> foods;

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

    public List<String> getFoods() {
        return foods;
    }

    public void setFoods(List<String> foods) {
        this.foods = foods;
    }
}
