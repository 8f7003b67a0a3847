/*
 * Runnable that, depending on its kind, calls the reporter's sendHeartbeat with an active type of
 * "1" or "0". One kind also schedules the reporter's repeatTask after delayMillis.
 */
package heartbeat;

import app.state.AppGlobals;

// Runs one of the heartbeat actions of a HeartbeatReporter
public final class HeartbeatTask implements Runnable
{
  public final int kind;
  public final HeartbeatReporter reporter;

  // task kinds
  static final int REPEAT_HEARTBEAT = 0;
  static final int DELAYED_HEARTBEAT = 1;
  static final int SCHEDULE_NONDELAYED_HEARTBEAT = 2;

  public HeartbeatTask( HeartbeatReporter reporter, int kind )
  {
    this.kind = kind;
    this.reporter = reporter;
  }

  @Override
  public final void run()
  {
    switch( this.kind )
    {
      case REPEAT_HEARTBEAT:
        this.reporter.sendHeartbeat( 0, "1" );
        return;
      case DELAYED_HEARTBEAT:
        this.reporter.sendHeartbeat( 0, "0" );
        return;
      case SCHEDULE_NONDELAYED_HEARTBEAT:
        // The active type is "0" while AppGlobals.isBackground is set, otherwise "1".
        final String activeType = AppGlobals.isBackground ? "0" : "1";
        this.reporter.sendHeartbeat( 0, activeType );
        // The schedule call comes only after the send.
        this.reporter.scheduler.schedule( this.reporter.repeatTask, this.reporter.delayMillis );
        return;
      // Any kind value other than 0, 1 or 2, such as 3, lands here.
      default:

        // heartbeat with a fixed duration of 30 minutes
        final String activeType1 = AppGlobals.isBackground ? "0" : "1";
        this.reporter.sendHeartbeat( 30 * 60, activeType1 );
        return;
    }
  }

}
