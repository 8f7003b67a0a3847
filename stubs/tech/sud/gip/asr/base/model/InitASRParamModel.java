// Stand-in for the SUD game SDK's ASR init parameters (tech.sud.gip.asr.base.model.InitASRParamModel).
package tech.sud.gip.asr.base.model;

import android.content.Context;

import java.lang.ref.WeakReference;

public class InitASRParamModel {
    public Context context;
    public WeakReference<?> iSudFSTAPP;
    public String userId;
    public long mgId;
    public String roomId;
}
