// Stand-in for the Sud game SDK's stats reporter (obfuscated SDK internals): the app's stats-event listener.
package stats;

import tech.sud.gip.core.ISudListenerReportStatsEvent;

public class StatsReporter {
    public static ISudListenerReportStatsEvent listener;
}
