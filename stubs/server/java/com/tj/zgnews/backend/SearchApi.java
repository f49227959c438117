/* Part of the backend stand-in (see BackendServer): search, hot words, channel editing, topics and the picture captcha. */
package com.tj.zgnews.backend;

public class SearchApi {
    private final BackendServer server;

    public SearchApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
