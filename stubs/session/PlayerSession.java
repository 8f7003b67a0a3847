// Stand-in for the SUD game SDK's player session (obfuscated session.PlayerSession): the current user and LLM ASR callback.
package session;

public class PlayerSession {
    public String userId;
    public String userName;
    public Object llmAsrCallback;
}
