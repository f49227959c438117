/* Stand-in for the TBS document SDK (com.tencent.tbs.reader), a paid product that no registry here
   serves: only the members that the app calls. */
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {

    void onCallBackAction(Integer actionType, Object args, Object result);
}
