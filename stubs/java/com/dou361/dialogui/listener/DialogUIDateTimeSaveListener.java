/* Stand-in for DialogUI 1.0.x (com.dou361.dialogui), which no registry here serves: only the members that
   the app calls. */
package com.dou361.dialogui.listener;

public interface DialogUIDateTimeSaveListener {

    /** Called when the user confirms the date picker; tag is the one given to showDatePick. */
    void onSaveSelectedDate(int tag, String selectedDate);
}
