/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry here serves: the
   error type of SynthesizerListener.onCompleted. The stand-in never fails, so it reports null. */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
