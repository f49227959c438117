/* Part of the backend stand-in (see BackendServer): the psychological services: online consultation and booking. */
package com.tj.zgnews.backend;

public class PsyApi {
    private final BackendServer server;

    public PsyApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
