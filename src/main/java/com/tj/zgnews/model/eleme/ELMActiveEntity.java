/*
 * Wraps a page of activity rows: a list of ELMActiveBean, an int total and a millisecond time
 * value kept as a string.
 */
package com.tj.zgnews.model.eleme;

import java.util.List;

public class ELMActiveEntity {
    private String _time_millis;
    private int _total;
    /**
     * Stored and returned as given, with no copy or null check, so get_rows returns null if the
     * list was never set.
     */
    private List<ELMActiveBean> _rows;

    public String get_time_millis() {
        return _time_millis;
    }

    public void set_time_millis(String _time_millis) {
        this._time_millis = _time_millis;
    }

    public int get_total() {
        return _total;
    }

    public void set_total(int _total) {
        this._total = _total;
    }

    public List<ELMActiveBean> get_rows() {
        return _rows;
    }

    public void set_rows(List<ELMActiveBean> _rows) {
        this._rows = _rows;
    }

}
