// Stand-in for the Mob SMS verification SDK's EventHandler (cn.smssdk, not served here).
package cn.smssdk;

public class EventHandler {

    /** Called when the handler is registered with SMSSDK. */
    public void onRegister() {
    }

    /** Called after a request; result is SMSSDK.RESULT_COMPLETE (-1) on success, data a Throwable otherwise. */
    public void afterEvent(int event, int result, Object data) {
    }
}
