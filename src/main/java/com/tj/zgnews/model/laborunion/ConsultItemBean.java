/*
 * Holds one legal consultation as four strings that Gson reads from title, question, answer and
 * answer_add.
 */
package com.tj.zgnews.model.laborunion;

import com.google.gson.annotations.SerializedName;

/**
 * 法律咨询. An empty answer means the question is not handled yet.
 */
public class ConsultItemBean {

    @SerializedName("title")
    private String title;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    /**
     * The annotation binds the key answer_add to the camel-case field, so the field can be renamed
     * without breaking parsing.
     */
    @SerializedName("answer_add")
    private String answerAdd;

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerAdd() {
        return answerAdd;
    }
}
