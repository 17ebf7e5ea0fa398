// Stand-in for the Mob SMS verification SDK (cn.smssdk, not served here). There is no SMS gateway: a
// verification-code request makes a 4-digit code, writes it to the log (tag "SMSSDK") instead of sending
// it, and then tells every registered handler, on the main thread, that the code was sent. The camera cloud's
// stand-in (stubs/native) checks a registration's code against the last one sent to that phone.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, String> sent = new HashMap<>();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
        handler.onRegister();
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        Log.i("SMSSDK", "verification code for +" + country + " " + phone + ": " + code);
        synchronized (sent) {
            sent.put(country + " " + phone, code);
        }
        final List<EventHandler> targets;
        synchronized (handlers) {
            targets = new ArrayList<>(handlers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    // The data is the library's "smart verification" flag: false, a code was sent.
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
                }
            }
        });
    }

    /** The last code sent to this phone, or null; called by the camera cloud's stand-in. */
    public static String lastCodeSentTo(String country, String phone) {
        synchronized (sent) {
            return sent.get(country + " " + phone);
        }
    }
}
