// Stand-in for the SUD game SDK's LLM ASR callback (obfuscated loadstats.LlmAsrCallback): bound to its game app.
package loadstats;

public class LlmAsrCallback {
    public final Object app;

    public LlmAsrCallback(Object app) {
        this.app = app;
    }
}
