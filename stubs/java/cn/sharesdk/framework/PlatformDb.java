/* Stand-in for ShareSDK 3.x (cn.sharesdk.framework), which no registry here serves: only the members
   that the app calls. The signed-in user of one platform, made from the platform name; all fields are
   null until a sign-in. */
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void fill() {
        userId = platformName + "_user";
        userName = platformName + " user";
        userIcon = "https://sharesdk.invalid/" + platformName + "/icon.png";
        // The stand-in user's gender is unknown.
        userGender = "";
    }

    void clear() {
        userId = null;
        userName = null;
        userIcon = null;
        userGender = null;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    /** The spelling is the real API's. */
    public String getPlatformNname() {
        return platformName;
    }
}
