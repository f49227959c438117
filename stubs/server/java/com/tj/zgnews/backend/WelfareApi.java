/* Part of the backend stand-in (see BackendServer): free movie tickets, the shop and ticket pages, the web-page tiles and OA. */
package com.tj.zgnews.backend;

public class WelfareApi {
    private final BackendServer server;

    public WelfareApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
