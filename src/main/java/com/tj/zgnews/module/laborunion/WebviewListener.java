package com.tj.zgnews.module.laborunion;

/**
 * Implemented by the web-page tabs of WatchMovieActivityNew, which forwards back presses and
 * reloads to the selected tab.
 */
public interface WebviewListener {

    void doback();

    void refresh();
}
