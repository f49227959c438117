package com.tj.zgnews.model.welcome;

import com.google.gson.annotations.SerializedName;

/**
 * App设置. is_grey is handed to InterfaceJsonfile.setGRAYMODE as it is.
 */
public class AppColorBean {

    @SerializedName("is_grey")
    public String is_grey;
}
