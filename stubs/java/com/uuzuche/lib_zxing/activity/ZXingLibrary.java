/* Stand-in for lib_zxing 2.x (com.uuzuche.lib_zxing), which no registry here serves: only the members
   that the app calls. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    private ZXingLibrary() {
    }

    /**
     * The real one records the screen size for its camera scanner screens, which the app does not
     * use; CodeUtils.createImage needs nothing from it, so this does nothing.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
