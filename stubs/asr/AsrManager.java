// Stand-in for the SUD game SDK's ASR manager (obfuscated asr.AsrManager; speech engine not rebuilt): records the ASR messages it is given.
package asr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import tech.sud.gip.asr.base.model.InitASRParamModel;

public class AsrManager {
    public final InitASRParamModel params;
    public final AsrHandler asrHandler = new AsrHandler();

    public AsrManager(InitASRParamModel params) {
        this.params = params;
    }

    public static JSONArray getTextLanguageList() {
        return new JSONArray();
    }

    public static JSONArray getNumberLanguageList() {
        return new JSONArray();
    }

    public static class AsrHandler {
        public final List<String> messages = new ArrayList<>();

        public void handleGameASR(String json) {
            messages.add(json);
        }
    }
}
