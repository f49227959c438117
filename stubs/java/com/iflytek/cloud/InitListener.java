/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry here serves: the
   listener type of SpeechSynthesizer.createSynthesizer (the app passes null). */
package com.iflytek.cloud;

public interface InitListener {

    /** code 0 is success. */
    void onInit(int code);
}
