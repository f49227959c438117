/* Stand-in for SMSSDK 3.x (cn.smssdk), which no registry here serves: only the members that the app
   calls. */
package cn.smssdk;

public class EventHandler {

    /** Called on the main thread with SMSSDK.EVENT_* and SMSSDK.RESULT_*. */
    public void afterEvent(int event, int result, Object data) {
    }
}
