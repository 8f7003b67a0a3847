/*
 * Builds one heartbeat event and sends it to two sinks under different event names with the same
 * parameter map. The map holds the session id, the active type, the current screen name, an empty
 * title and the seconds since the previous beat. Its public fields are shared state: HeartbeatTask
 * calls sendHeartbeat and reads scheduler, delayMillis and repeatTask from here. Each send updates
 * lastBeatTime, and the first successful send also fills sessionId.
 */
package heartbeat;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.HashMap;

import alerts.AlertListener;
import analytics.AnalyticsHub;
import app.util.DeviceHelper;
import report.plugin.ScreenInfo;
import scheduling.Scheduler;

// Reports app heartbeat events
public final class HeartbeatReporter
{
  public long lastBeatTime;
  public ScreenInfo screenInfo;
  public String sessionId;
  public Application application;
  public Scheduler scheduler;
  public DeviceHelper deviceHelper;
  public int delayMillis;
  public HeartbeatTask repeatTask;
  public HeartbeatTask delayedTask;


  public final void sendHeartbeat( int forcedTimeDelta, final String activeType )
  {
    final long thisTime = SystemClock.uptimeMillis();
    // Whole seconds since the last beat, truncated: a lastBeatTime of 5000 and a current time of
    // 7500 give 2.
    long timeDelta = ( thisTime - this.lastBeatTime ) / 1000L;
    // If less than one second has passed, nothing is sent and lastBeatTime is left as it is, even
    // when a forced delta is given.
    if( timeDelta == 0L ) return;

    // A positive forced value replaces the measured duration, while zero or a negative value keeps
    // it.
    if( forcedTimeDelta > 0 ) timeDelta = forcedTimeDelta;

    this.lastBeatTime = thisTime;
    final ScreenInfo screenInfo = this.screenInfo;
    // With no screen info, the screen name is sent empty.
    final String currentScreenName = screenInfo != null ? screenInfo.current.name : "";

    final HashMap<String, String> eventParams = new HashMap<>();

    // session id: lowercase hex MD5 of the current time, the device id and a tag
    if( TextUtils.isEmpty( this.sessionId ) )
    {
      String sessionId = System.currentTimeMillis() + DeviceHelper.getInstance().getDeviceId( this.application ) + "heartbeat";
      try
      {
        MessageDigest messageDigest = MessageDigest.getInstance( "MD5" );
        messageDigest.update( sessionId.getBytes( "UTF-8" ) );
        byte[] digest = messageDigest.digest();
        StringBuilder sb = new StringBuilder();
        for( byte b : digest )
        {
          // Each byte becomes two uppercase hex digits, so the 16-byte digest gives 32 characters
          // before lowercasing.
          sb.append( String.format( "%02X", b ) );
        }
        sessionId = sb.toString().toLowerCase();
      }
      catch( Exception exc )
      {
        exc.printStackTrace();
        // An empty id is stored on failure, so the next call tries to build it again.
        sessionId = "";
      }
      this.sessionId = sessionId;
    }
    eventParams.put( "session_id", this.sessionId );

    eventParams.put( "active_type", activeType );
    eventParams.put( "screen_name", currentScreenName );
    eventParams.put( "title", "" );
    eventParams.put( "duration", String.valueOf( timeDelta ) );

    ( (AlertListener) AnalyticsHub.instance.listener ).logEvent( "cl_apm_appHeartbeat", eventParams );
    this.deviceHelper.reportEvent( "cl_sys_appHeartbeat", eventParams );
  }

}
