/* Stand-in for the Youzan x5 SDK (com.youzan.androidsdk), which no registry here serves: only the
   members that the app calls. */
package com.youzan.androidsdk;

public class YouzanToken {

    private String accessToken;
    private String cookieKey;
    private String cookieValue;

    public YouzanToken() {
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    @Override
    public String toString() {
        return "accessToken=" + accessToken + ", cookieKey=" + cookieKey + ", cookieValue=" + cookieValue;
    }
}
