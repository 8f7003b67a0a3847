/*
 * Runs one of three jobs against a FaceEventListener, chosen by the task id fixed at construction.
 * Id 0 advances the listener's encoder session from state 4 to 5 under the session lock; when
 * encoding is enabled it also dispatches a type-3 encoder event and schedules the session timeout,
 * and it records error events. Id 1 starts a new thread for an ActionTask. Any other id appends
 * the pending events to the recent-events list and trims that list to its newest 30 entries.
 */
package app.capture;

import app.encoder.EncoderEvent;
import app.encoder.EncoderSession;
import app.encoder.EncoderSettings;
import app.syroza.ActionTask;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CaptureTask implements Runnable
{

	/**
	 * Chooses the branch in run(): 0, 1, or any other value.
	 */
	public final int taskId;
	public final FaceEventListener target;

	public CaptureTask( final FaceEventListener target, final int taskId )
	{
		this.taskId = taskId;
		this.target = target;
	}

	@Override
	public final void run()
	{
		switch( taskId )
		{

			case 0:

				final EncoderSession session = this.target.encoderSession;

				if( session != null )
				{

					// Read once, outside the lock; both the locked block and the failure report
					// below test this same value.
					final boolean isEncode = session.settings.encodingEnabled;
					synchronized( session.lock )
					{
						// Only a session in state 4 advances, so a second run of this task changes
						// nothing.
						if( session.state == 4 )
						{

							session.state = 5;
							if( isEncode )
							{

								final EncoderSettings settings = session.settings;
								settings.getClass();

								final EncoderEvent encodeEvent = new EncoderEvent();
								encodeEvent.type = 3;
								settings.dispatch( encodeEvent );

								// Arms the session's timeout task 5000 ms after the event is
								// dispatched.
								session.handler.postDelayed( session.timeoutTask, 5000L );
							}
						}
					}

					// Report the encoder failure only once per session
					if( !isEncode )
					{
						// compareAndSet(false, true) succeeds for only one caller, even across
						// threads; onComplete then receives null.
						if( session.listener != null && session.errorReported.compareAndSet( false, true ) )
						{

							session.listener.getClass();

							RecordService.getInstance()
									.recordEvent( RecordLevel.LOG_ERROR, "photinusEncoderError", "reason", "AtFault" );

							session.listener.onComplete( null );
						}
					}

					if( session.listener != null )
					{
						RecordService.getInstance()
								.recordEvent( RecordLevel.LOG_ERROR, "photinusTakePicture", "reason", "NoPhotoTake" );
					}
				}

				return;

			case 1:

				// Hands this task to an ActionTask with code 21; the work runs on a fresh thread
				// and run() returns at once.
				final ActionTask cpuTask = new ActionTask( 21, this );

				final Thread refreshThread = new Thread( cpuTask );
				refreshThread.start();
				return;

			default:

				final FaceEventListener eventListener = this.target;
				// Created on first use; a CopyOnWriteArrayList lets readers iterate while entries
				// are added and removed.
				if( eventListener.recentEvents == null )
				{
					eventListener.recentEvents = new CopyOnWriteArrayList<>();
				}

				eventListener.recentEvents.addAll( eventListener.pendingEvents );

				// Keep only the latest 30 entries
				while( eventListener.recentEvents.size() > 30 )
				{
					// Removing index 0 drops the oldest first: 25 existing plus 10 pending gives
					// 35, and five removals leave the newest 30.
					eventListener.recentEvents.remove( 0 );
				}

				return;
		}

	}
}
