/* Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), which no registry here serves: only the members
   that the app calls. */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    /** Drawable resource id of the icon of the selected tab. */
    int getTabSelectedIcon();

    /** Drawable resource id of the icon of a tab that is not selected. */
    int getTabUnselectedIcon();
}
