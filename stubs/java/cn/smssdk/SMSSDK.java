/* Stand-in for SMSSDK 3.x (cn.smssdk), which no registry here serves: only the members that the app
   calls. It sends no SMS: getVerificationCode makes a random 4-digit code per phone number and logs
   it under the tag "SMSSDK"; submitVerificationCode checks a code against it. Results go to the
   registered EventHandlers on the main thread. */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<EventHandler> HANDLERS = new ArrayList<EventHandler>();
    /** Codes sent and not yet verified, by "country phone". */
    private static final Map<String, String> CODES = new HashMap<String, String>();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (HANDLERS) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterAllEventHandler() {
        synchronized (HANDLERS) {
            HANDLERS.clear();
        }
    }

    public static void getVerificationCode(String country, String phone) {
        if (!isPhoneNumber(phone)) {
            report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalArgumentException("invalid phone number: " + phone));
            return;
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        synchronized (CODES) {
            CODES.put(country + " " + phone, code);
        }
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        // false: the code goes by SMS, not by the SDK's automatic verification.
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String expected;
        synchronized (CODES) {
            expected = CODES.get(country + " " + phone);
            if (expected != null && expected.equals(code)) {
                CODES.remove(country + " " + phone);
            }
        }
        if (expected == null || !expected.equals(code)) {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalArgumentException("wrong verification code for " + phone));
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("country", country);
        data.put("phone", phone);
        report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
    }

    private static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && TextUtils.isDigitsOnly(phone);
    }

    private static void report(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> handlers;
                synchronized (HANDLERS) {
                    handlers = new ArrayList<EventHandler>(HANDLERS);
                }
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
