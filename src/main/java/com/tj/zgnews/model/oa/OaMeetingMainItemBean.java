/*
 * Plain holder for one meeting room with name, shebei, location and status, each a String behind a
 * getter and a setter. No field has a default, so each reads null until its setter runs.
 */
package com.tj.zgnews.model.oa;

/**
 * All fields stay strings; status is switched on as text.
 */
public class OaMeetingMainItemBean {

    private String name;
    private String shebei;
    private String location;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShebei() {
        return shebei;
    }

    public void setShebei(String shebei) {
        this.shebei = shebei;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
