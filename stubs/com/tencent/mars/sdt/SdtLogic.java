// Stand-in for Tencent Mars com.tencent.mars.sdt.SdtLogic (native, AAR-only): keeps the signal-detect callback.
package com.tencent.mars.sdt;

import com.tencent.mars.Mars;

public class SdtLogic {
    public static ICallBack callBack;

    public interface ICallBack {
        void reportSignalDetectResults(String resultsJson);
    }

    public static void setCallBack(ICallBack callback) {
        Mars.record("SdtLogic.setCallBack");
        callBack = callback;
    }
}
