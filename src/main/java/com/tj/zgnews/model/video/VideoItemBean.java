package com.tj.zgnews.model.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 视频. VideoFragment keeps the first page in its LitePal table; passed to NewsVideoActivity as
 * the Serializable extra "videoItemBean".
 */
public class VideoItemBean extends DataSupport implements Serializable {

    @SerializedName("vid")
    private String vid;
    @SerializedName("title")
    private String title;
    @SerializedName("mainpic")
    private String mainpic;
    @SerializedName("videourl")
    private String videourl;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getMainpic() {
        return mainpic;
    }

    public String getVideourl() {
        return videourl;
    }
}
