/* Part of the backend stand-in (see BackendServer): the legal services: law library, consultation, aid and micro-class. */
package com.tj.zgnews.backend;

public class LegalApi {
    private final BackendServer server;

    public LegalApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
