/*
 * Holds one activity record: id, picture path, status, name, title, detail text, creation data,
 * start, end and date values, plus ticket counts and prices. The last four fields, showdjs,
 * usetime, time_minutes and time_seconds, form a separate group that starts as false, 0 and null.
 * Every accessor only reads or writes its own field, with no checks, parsing or conversion.
 */
package com.tj.zgnews.model.eleme;

public class ELMActiveBean {
    /**
     * Ids, paths, statuses and all time and date values are strings, so nothing here parses or
     * checks their format, and callers must convert them before comparing or doing arithmetic.
     */
    private String id_;
    private String case_pic_path_;
    private String case_status_;
    /**
     * Ticket fields are primitive ints, so an unset value reads as 0 rather than null, and 0
     * cannot be told apart from a real zero.
     */
    private int ticket_inside_;
    private int ticket_price_;
    private String case_end_time_;
    private String case_start_time_;
    private String case_name_;
    private String case_title_;
    private int ticket_threshold_;
    private String create_time_;
    private String create_user_id_;
    private int ticket_total_;
    /**
     * Unlike the other ticket fields, ticket_valid_day is a String and has no trailing underscore.
     */
    private String ticket_valid_day;
    private int ticket_price_open_;
    private String case_date_;
    private String case_detail_;
    /**
     * Set to false explicitly, so a new instance returns false from isShowdjs until
     * setShowdjs(true) is called.
     */
    private boolean showdjs = false;
    /**
     * No method here derives this long from the time strings, so it stays 0 until setUsetime is
     * called.
     */
    private long usetime;
    /**
     * time_minutes and time_seconds are set on their own, and nothing here keeps them consistent
     * with usetime or with each other.
     */
    private String time_minutes;
    private String time_seconds;

    public String getCase_start_time_() {
        return case_start_time_;
    }

    public void setCase_start_time_(String case_start_time_) {
        this.case_start_time_ = case_start_time_;
    }

    public int getTicket_threshold_() {
        return ticket_threshold_;
    }

    public void setTicket_threshold_(int ticket_threshold_) {
        this.ticket_threshold_ = ticket_threshold_;
    }

    public int getTicket_price_() {
        return ticket_price_;
    }

    public void setTicket_price_(int ticket_price_) {
        this.ticket_price_ = ticket_price_;
    }

    public String getId_() {
        return id_;
    }

    public void setId_(String id_) {
        this.id_ = id_;
    }

    public String getCase_pic_path_() {
        return case_pic_path_;
    }

    public void setCase_pic_path_(String case_pic_path_) {
        this.case_pic_path_ = case_pic_path_;
    }

    public String getCase_status_() {
        return case_status_;
    }

    public void setCase_status_(String case_status_) {
        this.case_status_ = case_status_;
    }

    public int getTicket_inside_() {
        return ticket_inside_;
    }

    public void setTicket_inside_(int ticket_inside_) {
        this.ticket_inside_ = ticket_inside_;
    }

    public String getCase_end_time_() {
        return case_end_time_;
    }

    public void setCase_end_time_(String case_end_time_) {
        this.case_end_time_ = case_end_time_;
    }

    public String getCase_name_() {
        return case_name_;
    }

    public void setCase_name_(String case_name_) {
        this.case_name_ = case_name_;
    }

    public String getCase_title_() {
        return case_title_;
    }

    public void setCase_title_(String case_title_) {
        this.case_title_ = case_title_;
    }

    public String getCreate_time_() {
        return create_time_;
    }

    public void setCreate_time_(String create_time_) {
        this.create_time_ = create_time_;
    }

    public String getCreate_user_id_() {
        return create_user_id_;
    }

    public void setCreate_user_id_(String create_user_id_) {
        this.create_user_id_ = create_user_id_;
    }

    public int getTicket_total_() {
        return ticket_total_;
    }

    public void setTicket_total_(int ticket_total_) {
        this.ticket_total_ = ticket_total_;
    }

    public String getTicket_valid_day() {
        return ticket_valid_day;
    }

    public void setTicket_valid_day(String ticket_valid_day) {
        this.ticket_valid_day = ticket_valid_day;
    }

    public int getTicket_price_open_() {
        return ticket_price_open_;
    }

    public void setTicket_price_open_(int ticket_price_open_) {
        this.ticket_price_open_ = ticket_price_open_;
    }

    public String getCase_date_() {
        return case_date_;
    }

    public void setCase_date_(String case_date_) {
        this.case_date_ = case_date_;
    }

    public String getCase_detail_() {
        return case_detail_;
    }

    public void setCase_detail_(String case_detail_) {
        this.case_detail_ = case_detail_;
    }

    /**
     * The is prefix with setShowdjs gives the JavaBeans property name showdjs.
     */
    public boolean isShowdjs() {
        return showdjs;
    }

    public void setShowdjs(boolean showdjs) {
        this.showdjs = showdjs;
    }

    public long getUsetime() {
        return usetime;
    }

    public void setUsetime(long usetime) {
        this.usetime = usetime;
    }

    public String getTime_minutes() {
        return time_minutes;
    }

    public void setTime_minutes(String time_minutes) {
        this.time_minutes = time_minutes;
    }

    public String getTime_seconds() {
        return time_seconds;
    }

    public void setTime_seconds(String time_seconds) {
        this.time_seconds = time_seconds;
    }
}
