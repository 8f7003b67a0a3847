// Stand-in for the Sud AI agent's speech session (renamed asr.AsrSession): ids of the game/room/user, report switch, state notifier; release() ends it.
package asr;

public class AsrSession {
    public String tag = "AiAgentImpl";
    public volatile boolean failed;
    public volatile boolean released;
    public boolean reportEnabled;
    public long startTime;
    public String gameId;
    public String roomId;
    public String userId;
    public EngineFacade stateNotifier;

    public static class EngineFacade {
        public final l.StateNotifier gameApp;

        public EngineFacade(l.StateNotifier gameApp) {
            this.gameApp = gameApp;
        }
    }

    public synchronized void release() {
        released = true;
    }
}
