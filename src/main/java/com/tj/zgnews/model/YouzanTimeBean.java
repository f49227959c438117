package com.tj.zgnews.model;

import com.google.gson.annotations.SerializedName;

/**
 * 开放时间. btime and etime are times such as "08:00:00"; callers take their first five characters.
 */
public class YouzanTimeBean {

    @SerializedName("week")
    private String week;
    @SerializedName("btime")
    private String btime;
    @SerializedName("etime")
    private String etime;

    public String getWeek() {
        return week;
    }

    public String getBtime() {
        return btime;
    }

    public String getEtime() {
        return etime;
    }
}
