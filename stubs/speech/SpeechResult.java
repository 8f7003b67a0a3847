// Stand-in for the Sud AI agent's parsed speech result (renamed speech.SpeechResult).
package speech;

public class SpeechResult {
    public String logId;
    public long startTime;
    public long endTime;
    public long duration;
    public long audioStartTime;
    public long audioEndTime;
}
