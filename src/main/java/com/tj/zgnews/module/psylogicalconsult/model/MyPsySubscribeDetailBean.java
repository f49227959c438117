/*
 * Read-only holder of three strings exposed through getters with no setters. Any field that was
 * never filled reads back as null.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

/**
 * Booking detail: the booked organisation's introduction, address and phone.
 */
public class MyPsySubscribeDetailBean {
    private String companyIntroduction;
    private String companyAdderess;
    private String companyPhone;

    public String getCompanyIntroduction() {
        return companyIntroduction;
    }

    public String getCompanyAdderess() {
        return companyAdderess;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }
}
