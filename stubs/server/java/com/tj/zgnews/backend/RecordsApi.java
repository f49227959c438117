/* Part of the backend stand-in (see BackendServer): the user's records: reading history, push inbox, messages and notices, feedback, level and points, sign-in calendar and settings. */
package com.tj.zgnews.backend;

public class RecordsApi {
    private final BackendServer server;

    public RecordsApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
