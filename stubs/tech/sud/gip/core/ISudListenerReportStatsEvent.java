// Stand-in for the Sud game SDK's stats-event listener (tech.sud.gip.core, AAR).
package tech.sud.gip.core;

public interface ISudListenerReportStatsEvent {
    void onReportStatsEvent(String sceneId, int count, String data);
}
