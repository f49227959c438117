/*
 * Carries one isAnswer value, kept as a string rather than a boolean, with a getter and setter.
 */
package com.tj.zgnews.model;

public class YouzanNeedAnswerBean {
    private String isAnswer;

    public String getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }
}
