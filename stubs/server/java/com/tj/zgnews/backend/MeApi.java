/* Part of the backend stand-in (see BackendServer): the Me centre: member registration, the Me tab's header data, profile, account edits, invitation codes and scanned codes. */
package com.tj.zgnews.backend;

public class MeApi {
    private final BackendServer server;

    public MeApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
