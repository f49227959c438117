/* Stand-in for the addapp pickers 1.0.x (cn.addapp.pickers), which no registry here serves: only the
   members that the app calls. */
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {

    /** Called each time the highlighted item changes, before the user confirms. */
    void onWheeled(int index, String item);
}
