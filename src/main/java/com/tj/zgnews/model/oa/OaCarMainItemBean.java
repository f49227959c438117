package com.tj.zgnews.model.oa;

/**
 * status "1" means the car is out of service. img is the picture address handed to Glide; nothing
 * sets it yet, so the placeholder shows.
 */
public class OaCarMainItemBean {

    private String carnum;
    private String name;
    private String status;
    private String img;

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }
}
