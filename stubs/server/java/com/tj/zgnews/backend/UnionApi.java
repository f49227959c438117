/* Part of the backend stand-in (see BackendServer): the service and organization tabs and the union membership forms. */
package com.tj.zgnews.backend;

public class UnionApi {
    private final BackendServer server;

    public UnionApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
