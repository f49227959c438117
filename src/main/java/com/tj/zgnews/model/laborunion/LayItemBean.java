package com.tj.zgnews.model.laborunion;

import java.io.Serializable;

/**
 * 劳动法规. Passed to LayDetailActivity as the Serializable extra "bean".
 */
public class LayItemBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
