/* Stand-in for the addapp pickers 1.0.x (cn.addapp.pickers), which no registry here serves: only the
   members that the app calls. */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    /** Called when the user confirms the picker, with the chosen item and its index in the list. */
    void onItemPicked(int index, T item);
}
