/*
 * Plain holder for one meeting booking: name, location, start time, end time and status, all
 * Strings behind getter and setter pairs and all null until set.
 */
package com.tj.zgnews.model.oa;

/**
 * All fields stay strings; status is switched on as text.
 */
public class OaMeetingBookHistoryBean {

    private String name;
    private String location;
    /**
     * starttime and endtime are kept as given, and nothing here parses them or checks that the
     * start comes first.
     */
    private String starttime;
    private String endtime;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
