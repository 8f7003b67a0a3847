// Stand-in for the Facebook SDK's AppEventsLogger (renamed app.tracking.EventLogger); only its class is named (crash-shield key).
package app.tracking;

public class EventLogger {
}
