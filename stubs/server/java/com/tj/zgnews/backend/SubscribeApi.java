/* Part of the backend stand-in (see BackendServer): the subscription accounts, their feeds and details. */
package com.tj.zgnews.backend;

public class SubscribeApi {
    private final BackendServer server;

    public SubscribeApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
