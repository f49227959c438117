/* Part of the backend stand-in (see BackendServer): comments, replies, likes, reports, collections, shares and follows. */
package com.tj.zgnews.backend;

public class CommentApi {
    private final BackendServer server;

    public CommentApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
