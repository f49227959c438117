/*
 * Holds two string values, A and B, each with a plain getter and setter and no other logic.
 */
package com.tj.zgnews.model;

public class YouzanAnswerBean {
    private String A;
    private String B;

    public String getA() {
        return A;
    }

    public void setA(String A) {
        this.A = A;
    }

    public String getB() {
        return B;
    }

    public void setB(String B) {
        this.B = B;
    }
}
