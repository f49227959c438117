/* Part of the backend stand-in (see BackendServer): the news lists: channels' lists, the home page, flash banners, columns, not-interested. */
package com.tj.zgnews.backend;

public class NewsApi {
    private final BackendServer server;

    public NewsApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
