/* Stand-in for Banner 1.4.x (com.youth.banner), which no registry here serves: only the style constant
   that the app names. */
package com.youth.banner;

public class BannerConfig {

    /** No dot indicator and no title strip. Any other style shows both (see Banner). */
    public static final int NOT_INDICATOR = 0;

    private BannerConfig() {
    }
}
