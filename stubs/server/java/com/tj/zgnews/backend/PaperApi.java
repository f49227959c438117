/* Part of the backend stand-in (see BackendServer): the e-paper and the smart-government hub. */
package com.tj.zgnews.backend;

public class PaperApi {
    private final BackendServer server;

    public PaperApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
