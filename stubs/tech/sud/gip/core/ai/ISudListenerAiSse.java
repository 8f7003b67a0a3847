// Stand-in for the SUD game SDK interface tech.sud.gip.core.ai.ISudListenerAiSse (AI server-sent event lines).
package tech.sud.gip.core.ai;

public interface ISudListenerAiSse {
    void onSseLine(String line);
}
