/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry here serves: only the
   members that the app calls, plus isSpeaking, getParameter and destroy. It makes no sound and needs no app id:
   startSpeaking "speaks" the text in 10 steps of 100 ms on the main thread, reporting onSpeakBegin,
   onBufferProgress, onSpeakProgress and then onCompleted(null) to the listener. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final int STEPS = 10;
    private static final long STEP_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private Utterance current;

    private SpeechSynthesizer() {
    }

    /** Never null; a listener, if any, hears onInit(0) on the main thread. */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** SpeechConstant.PARAMS with null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /** Stops what is being spoken and starts the text; returns 0 (success). */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        current = new Utterance(text == null ? "" : text, listener);
        handler.post(current);
        return 0;
    }

    /** Stops at once; the listener hears nothing more of that text. */
    public void stopSpeaking() {
        if (current != null) {
            handler.removeCallbacks(current);
            current = null;
        }
    }

    public void pauseSpeaking() {
        final Utterance utterance = current;
        if (utterance == null || utterance.paused) {
            return;
        }
        utterance.paused = true;
        handler.removeCallbacks(utterance);
        handler.post(new Runnable() {
            @Override
            public void run() {
                utterance.listener.onSpeakPaused();
            }
        });
    }

    public void resumeSpeaking() {
        final Utterance utterance = current;
        if (utterance == null || !utterance.paused) {
            return;
        }
        utterance.paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                utterance.listener.onSpeakResumed();
            }
        });
        handler.postDelayed(utterance, utterance.step < 0 ? 0 : STEP_MS);
    }

    /** True from startSpeaking until the text is completed or stopped, except while paused. */
    public boolean isSpeaking() {
        return current != null && !current.paused;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    /** One text being spoken; each run is one step. */
    private final class Utterance implements Runnable {
        final String text;
        final SynthesizerListener listener;
        /** -1 before onSpeakBegin, then the number of steps spoken. */
        int step = -1;
        boolean paused;

        Utterance(String text, SynthesizerListener listener) {
            this.text = text;
            this.listener = listener;
        }

        @Override
        public void run() {
            int length = text.length();
            if (step < 0) {
                step = 0;
                listener.onSpeakBegin();
                // The whole text is synthesized at once.
                listener.onBufferProgress(100, 0, length, null);
                handler.postDelayed(this, STEP_MS);
                return;
            }
            step++;
            listener.onSpeakProgress(step * 100 / STEPS, length * (step - 1) / STEPS, length * step / STEPS);
            if (step < STEPS) {
                handler.postDelayed(this, STEP_MS);
                return;
            }
            current = null;
            listener.onCompleted(null);
        }
    }
}
