package com.tj.zgnews.model;

import com.google.gson.annotations.SerializedName;

/**
 * 答题: a question, its two answers, and isAnswer ("A" or "B") for the right one.
 */
public class YouzanQuestionBean {

    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private YouzanAnswerBean answer;
    @SerializedName("isAnswer")
    private String isAnswer;

    public String getQuestion() {
        return question;
    }

    public YouzanAnswerBean getAnswer() {
        return answer;
    }

    public String getIsAnswer() {
        return isAnswer;
    }
}
