/*
 * Adds to CityEntity a public CityBean field that Gson fills from data.
 */
package com.tj.zgnews.model.news;

import com.google.gson.annotations.SerializedName;
import com.tj.zgnews.model.CityEntity;

public class CityBeanEntity extends CityEntity {
    @SerializedName("data")
    public CityBean data;
}
