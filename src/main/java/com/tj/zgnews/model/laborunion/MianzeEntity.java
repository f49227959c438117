package com.tj.zgnews.model.laborunion;

import com.google.gson.annotations.SerializedName;
import com.tj.zgnews.model.SuperEntity;

/**
 * 免责声明 / 使用说明. Callers read url from the reply itself (getUrl), beside code and msg.
 */
public class MianzeEntity extends SuperEntity {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
