// Stand-in for the SUD game SDK's LLM ASR switch message (obfuscated llm.LlmAsrState).
package llm;

public class LlmAsrState {
    public boolean isOpen;
}
