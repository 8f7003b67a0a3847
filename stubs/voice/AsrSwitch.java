// Stand-in for the SUD game SDK's ASR switch message (obfuscated voice.AsrSwitch): {"isOpen":bool}; null when the text is no JSON.
package voice;

import org.json.JSONObject;

public final class AsrSwitch {
    public boolean enabled;

    public static AsrSwitch parse(String json) {
        try {
            AsrSwitch s = new AsrSwitch();
            s.enabled = new JSONObject(json).optBoolean("isOpen");
            return s;
        } catch (Exception e) {
            return null;
        }
    }
}
