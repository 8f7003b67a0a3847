// Stand-in for the Sud AI agent's ASR report record (renamed model.AsrRecord).
package model;

import speech.SpeechResult;

public class AsrRecord {
    public long startTime;
    public String gameId;
    public String roomId;
    public String userId;
    public String text;
    public SpeechResult result;
}
