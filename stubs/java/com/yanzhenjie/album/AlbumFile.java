/* Stand-in for Album 2.0.x (com.yanzhenjie.album): the served aar needs artifacts no registry here
   serves. Only the members that the app calls. */
package com.yanzhenjie.album;

public class AlbumFile {

    private final String path;

    AlbumFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
