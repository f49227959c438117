/*
 * Holds one consultation question together with its answer data: the asker's details, the question
 * text and its state, plus the answer, a supplementary answer and their times.
 * MyOnlineConsultDetailEntity uses it as BaseEntity's type argument. Every member is a private
 * String reached through a plain getter and setter. There is no validation and no derived value,
 * so each field starts null and stays null until something writes it.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

public class MyConsultAnswerBean {
    /**
     * The answer group (answer, answer_add, psychotherapist) is kept apart from the question
     * fields. Nothing in this class fills it, so it stays null unless a setter or a reflective
     * mapper writes it.
     */
    private String answer;  //问题解答
    private String answer_add;//针对问题补充解答
    private String psychotherapist;//解答问题心理医师的姓名

    private String id;//问题id
    private String question_title;//问题标题
    private String question_type;//问题分类
    /**
     * createtime, answer_time and answer_add_time are kept as raw text. Any date formatting or
     * sorting must parse them first, and comparing them as strings orders them correctly only if
     * every value uses the same fixed-width format.
     */
    private String createtime;//问题提问时间
    private String question_name;//提问人姓名
    /**
     * sex is a free string; no enumeration or check limits which values it may hold.
     */
    private String sex;//提问人性别
    private String question_phone;//提问人电话
    private String question_mail;//提问人邮箱
    private String question_no;//问题编号
    /**
     * issimple, question_status and status are flag-like values held as strings. Callers therefore
     * compare text, not numbers or booleans, and no accepted values are defined here.
     */
    private String issimple;//问题是否简单
    private String question_status;//问题状态
    private String question;//提问内容
    private String answer_time;//问题解答时间
    private String answer_add_time;//补充问题解答时间
    private String status;//记录状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors keep the underscored field names, for example getQuestion_title, so tools that
     * work from bean properties see names like question_title.
     */
    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getQuestion_name() {
        return question_name;
    }

    public void setQuestion_name(String question_name) {
        this.question_name = question_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getQuestion_phone() {
        return question_phone;
    }

    public void setQuestion_phone(String question_phone) {
        this.question_phone = question_phone;
    }

    public String getQuestion_mail() {
        return question_mail;
    }

    public void setQuestion_mail(String question_mail) {
        this.question_mail = question_mail;
    }

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }

    public String getIssimple() {
        return issimple;
    }

    public void setIssimple(String issimple) {
        this.issimple = issimple;
    }

    public String getQuestion_status() {
        return question_status;
    }

    public void setQuestion_status(String question_status) {
        this.question_status = question_status;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public String getAnswer_add_time() {
        return answer_add_time;
    }

    public void setAnswer_add_time(String answer_add_time) {
        this.answer_add_time = answer_add_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Each setter stores the reference it is given, and passing null clears the value.
     */
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer_add() {
        return answer_add;
    }

    public void setAnswer_add(String answer_add) {
        this.answer_add = answer_add;
    }

    public String getPsychotherapist() {
        return psychotherapist;
    }

    public void setPsychotherapist(String psychotherapist) {
        this.psychotherapist = psychotherapist;
    }
}
