/* Part of the backend stand-in (see BackendServer): the articles: details, related news, read marks, albums, web and video news. */
package com.tj.zgnews.backend;

public class ArticleApi {
    private final BackendServer server;

    public ArticleApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
