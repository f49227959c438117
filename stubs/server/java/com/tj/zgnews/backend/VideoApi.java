/* Part of the backend stand-in (see BackendServer): the video tab, live streams and the city service page. */
package com.tj.zgnews.backend;

public class VideoApi {
    private final BackendServer server;

    public VideoApi(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
