/* Part of the backend stand-in (see BackendServer): the government columns, party affairs, leaders, service directory and government Q\&A. */
package com.tj.zgnews.backend;

public class GovApi {
    private final BackendServer server;

    public GovApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
