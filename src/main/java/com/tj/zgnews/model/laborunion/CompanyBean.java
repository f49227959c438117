package com.tj.zgnews.model.laborunion;

import java.io.Serializable;

/**
 * 企业或工会. Returned to the form screens as the Serializable extra "bean".
 */
public class CompanyBean implements Serializable {

    private String id;     //单位或工会编码
    private String name;
    private String uncode; //所属工会编码
    private String unname; //所属工会名称

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUncode() {
        return uncode;
    }

    public String getUnname() {
        return unname;
    }
}
