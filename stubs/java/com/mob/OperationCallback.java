/* Stand-in for MobSDK (com.mob), which no registry here serves: the callback type of
   MobSDK.submitPolicyGrantResult (the app passes null). */
package com.mob;

public abstract class OperationCallback<T> {

    public void onComplete(T data) {
    }
}
