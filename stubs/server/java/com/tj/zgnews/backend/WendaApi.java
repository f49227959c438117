/* Part of the backend stand-in (see BackendServer): the Q\&A topics, the union activities and the score lookup. */
package com.tj.zgnews.backend;

public class WendaApi {
    private final BackendServer server;

    public WendaApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
