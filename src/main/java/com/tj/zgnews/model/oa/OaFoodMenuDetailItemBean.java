package com.tj.zgnews.model.oa;

import java.util.List;

/**
 * One menu group: a name and its dish names.
 */
public class OaFoodMenuDetailItemBean {

    private String name;
    private List<String> foods;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getFoods() {
        return foods;
    }

    public void setFoods(List<String> foods) {
        this.foods = foods;
    }
}
