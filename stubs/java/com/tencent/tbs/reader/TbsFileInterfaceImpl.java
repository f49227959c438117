/* Stand-in for the TBS document SDK (com.tencent.tbs.reader), a paid product that no registry here
   serves: only the members that the app calls. Without a licence key the reader opens nothing:
   openFileReader logs that it cannot open the file and returns an error code; the container stays
   empty and the callback hears nothing. */
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class TbsFileInterfaceImpl {

    /** What openFileReader returns: the file was not opened (no licence). 0 would mean opened. */
    private static final int ERROR_NOT_LICENSED = -1;

    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();

    private TbsFileInterfaceImpl() {
    }

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    public int openFileReader(Context context, Bundle param, ITbsReaderCallback callback, FrameLayout container) {
        String path = param == null ? null : param.getString("filePath");
        Log.w("TbsFileInterfaceImpl", "cannot open " + path + ": the document reader has no licence key");
        return ERROR_NOT_LICENSED;
    }

    public void closeFileReader() {
    }

    public void onSizeChanged(int width, int height) {
    }
}
