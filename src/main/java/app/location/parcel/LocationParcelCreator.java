package app.location.parcel;

import android.location.Location;
import android.os.Bundle;
import android.os.WorkSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzad;
import com.google.android.gms.location.zzal;
import com.google.android.gms.location.zzas;
import com.google.android.gms.location.zzb;
import com.google.firebase.perf.session.PerfSession;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.m.a_2;
import com.meizu.m.b;
import com.meizu.m.c_2;
import com.meizu.m.f;

import java.util.List;

import common.Preconditions;

import nl.ParcelReader;

public final class LocationParcelCreator implements android.os.Parcelable.Creator {
	public final int kind;
	
	public LocationParcelCreator(int kind) {
		this.kind = kind;
	}

	@Override
	public final java.lang.Object createFromParcel(android.os.Parcel parcel) {
		switch(kind) {
			case 0:
				int end0 = ParcelReader.validateObjectHeader(parcel);
				int wakeLockEventType = 0;
				long wakeLockEventTimeMillis = 0, wakeLockEventElapsedRealtimeMillis = 0;
				int wakeLockEventLockType = 0, wakeLockEventUid = 0, wakeLockEventDeviceState = 0;
				String wakeLockEventName = null;
				List wakeLockEventWorkSource = null;
            String wakeLockEventLocation = null, wakeLockEventExtras = null, wakeLockEventProjectId = null;
            float wakeLockEventPercentage = 0.0f;
				long wakeLockEventTimeout = 0;
				String wakeLockEventBluetoothConnectionDeviceState = null;
				boolean wakeLockEventUseBroadcastSystemApi = false;
				while(parcel.dataPosition() < end0) {
					int header0 = parcel.readInt();
					switch( (char)header0) {
						case 1:
							wakeLockEventType = ParcelReader.readInt(parcel, header0);
							break;
						case 2:
							wakeLockEventTimeMillis = ParcelReader.readLong(parcel, header0);
							break;
						case 4:
							wakeLockEventName = ParcelReader.createString(parcel, header0);
							break;
						case 5:
							wakeLockEventLockType = ParcelReader.readInt(parcel, header0);
							break;
						case 6:
							wakeLockEventWorkSource = ParcelReader.createStringList(parcel, header0);
							break;
						case 8:
							wakeLockEventElapsedRealtimeMillis = ParcelReader.readLong(parcel, header0);
							break;
						case 10:
							wakeLockEventExtras = ParcelReader.createString(parcel, header0);
							break;
						case 11:
							wakeLockEventUid = ParcelReader.readInt(parcel, header0);
							break;
						case 12:
							wakeLockEventLocation = ParcelReader.createString(parcel, header0);
							break;
						case 13:
							wakeLockEventProjectId = ParcelReader.createString(parcel, header0);
							break;
						case 14:
							wakeLockEventDeviceState = ParcelReader.readInt(parcel, header0);
							break;
						case 15:
							wakeLockEventPercentage = ParcelReader.readFloat(parcel, header0);
							break;
						case 16:
							wakeLockEventTimeout = ParcelReader.readLong(parcel, header0);
							break;
						case 17:
							wakeLockEventBluetoothConnectionDeviceState = ParcelReader.createString(parcel, header0);
							break;
						case 18:
							wakeLockEventUseBroadcastSystemApi = ParcelReader.readBoolean(parcel, header0);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header0);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end0);
				return new WakeLockEvent(wakeLockEventType, wakeLockEventTimeMillis, wakeLockEventUid, wakeLockEventName, wakeLockEventLockType, wakeLockEventWorkSource, wakeLockEventLocation, wakeLockEventElapsedRealtimeMillis, wakeLockEventDeviceState, wakeLockEventExtras, wakeLockEventProjectId, wakeLockEventPercentage, wakeLockEventTimeout, wakeLockEventBluetoothConnectionDeviceState, wakeLockEventUseBroadcastSystemApi);
			case 1:
				int end1 = ParcelReader.validateObjectHeader(parcel);
				zze clientInfo = null;
				long intervalMillis = 9223372036854775807L;
				int maxUpdateAgeMillis = 0;
				boolean bypass = false;
				while(parcel.dataPosition() < end1) {
					int header1 = parcel.readInt();
					switch ((char) header1) {
						case 1:
							intervalMillis = ParcelReader.readLong(parcel, header1);
							break;
						case 2:
							maxUpdateAgeMillis = ParcelReader.readInt(parcel, header1);
							break;
						case 3:
							bypass = ParcelReader.readBoolean(parcel, header1);
							break;
						case 5:
							clientInfo = (zze) ParcelReader.createParcelable(parcel, header1, zze.CREATOR);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header1);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end1);
				return new LastLocationRequest(intervalMillis, maxUpdateAgeMillis, bypass, clientInfo);
			case 2:
				int end2 = ParcelReader.validateObjectHeader(parcel );
				long elapsedRealtimeMillis = 0;
				int datasourcesAccuracy = 1, locationAccuracy = 1, maxUpdateDelayMillis = 1000;
				zzal[] statusEntries = null;
				while(parcel.dataPosition( ) < end2) {
					int header2 = parcel.readInt( );
					switch((char) header2) {
						case '\u0001':
							datasourcesAccuracy = ParcelReader.readInt(parcel, header2);
							break;
						case '\u0002':
							locationAccuracy = ParcelReader.readInt(parcel, header2);
							break;
						case '\u0003':
							elapsedRealtimeMillis = ParcelReader.readLong(parcel, header2);
							break;
						case '\u0004':
							maxUpdateDelayMillis = ParcelReader.readInt(parcel, header2);
							break;
						case '\u0005':
							statusEntries = (zzal[]) ParcelReader.createTypedArray(parcel, header2, zzal.CREATOR);
							break;
						case '\u0006':
							// read and discarded
							ParcelReader.readBoolean(parcel, header2);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header2);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end2);
				return new LocationAvailability(maxUpdateDelayMillis, datasourcesAccuracy, locationAccuracy, elapsedRealtimeMillis, statusEntries);
			case 3:
				int end3 = ParcelReader.validateObjectHeader(parcel);
				zze clientInfo3 = null;
				boolean dropLatestBatchOnReject = false;
				while(parcel.dataPosition() < end3) {
					int header3 = parcel.readInt();
					switch((char) header3) {
						case '\u0001':
							dropLatestBatchOnReject = ParcelReader.readBoolean(parcel, header3);
							break;
						case '\u0002':
							clientInfo3 = (zze) ParcelReader.createParcelable(parcel, header3, zze.CREATOR);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header3);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end3);
				return new zzad(dropLatestBatchOnReject, clientInfo3);
			case 4:
				int end4 = ParcelReader.validateObjectHeader(parcel);
				int priority = 102;
				long durationMillis = 3600000, intervalMillis2 = 600000, maxWaitTimeMillis = 0, expirationTimeMillis = 9223372036854775807L, deadlineMillis = 9223372036854775807L;
				int numUpdates = 2147483647, locationGranularity = 0, throttleBehavior = 0;
				float smallestDisplacement = 0f;
				boolean bypassRestrictions = false, waitForAccurateLocation = false;
            long mExpireAt = -1;
				WorkSource source = new WorkSource();
				zze clientInfo4 = null;
				while(parcel.dataPosition() < end4) {
					int header4 = parcel.readInt();
					switch((char) header4) {
						case '\u0001':
							priority = ParcelReader.readInt(parcel, header4);
							break;
						case '\u0002':
							durationMillis = ParcelReader.readLong(parcel, header4);
							break;
						case '\u0003':
							intervalMillis2 = ParcelReader.readLong(parcel, header4);
							break;
						case '\u0005':
							expirationTimeMillis = ParcelReader.readLong(parcel, header4);
							break;
						case '\u0006':
							numUpdates = ParcelReader.readInt(parcel, header4);
							break;
						case '\u0007':
							smallestDisplacement = ParcelReader.readFloat(parcel, header4);
							break;
						case '\b':
							maxWaitTimeMillis = ParcelReader.readLong(parcel, header4);
							break;
						case '\t':
							waitForAccurateLocation = ParcelReader.readBoolean(parcel, header4);
							break;
						case '\n':
							deadlineMillis = ParcelReader.readLong(parcel, header4);
							break;
						case '\u000b':
							mExpireAt = ParcelReader.readLong(parcel, header4);
							break;
						case '\f':
							locationGranularity = ParcelReader.readInt(parcel, header4);
							break;
						case '\r':
							throttleBehavior = ParcelReader.readInt(parcel, header4);
							break;
						case '\u000f':
							bypassRestrictions = ParcelReader.readBoolean(parcel, header4);
							break;
						case '\u0010':
							source = (WorkSource) ParcelReader.createParcelable(parcel, header4, WorkSource.CREATOR);
							break;
						case '\u0011':
							clientInfo4 = (zze) ParcelReader.createParcelable(parcel, header4, zze.CREATOR);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header4);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end4);
				return new LocationRequest(
						priority,
						durationMillis,
						intervalMillis2,
						maxWaitTimeMillis,
						expirationTimeMillis,
						deadlineMillis,
						numUpdates,
						smallestDisplacement,
						waitForAccurateLocation,
						mExpireAt,
						locationGranularity,
						throttleBehavior,
						bypassRestrictions,
						source,
						clientInfo4
				);
			case 5:
				int end5 = ParcelReader.validateObjectHeader(parcel);
				List locations = LocationResult.b;
				while(parcel.dataPosition() < end5) {
					int lastIndex = parcel.readInt();
					switch((char) lastIndex) {
						case '\u0001':
							locations = ParcelReader.createTypedList(parcel, lastIndex, Location.CREATOR);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, lastIndex);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end5);
				return new LocationResult(locations);
			case 6:
				int end6 = ParcelReader.validateObjectHeader(parcel );
				boolean needBle = false, alwaysShow = false;
				List locationRequests = null;
				while(parcel.dataPosition( ) < end6) {
					int header6 = parcel.readInt( );
					switch((char)header6) {
						case '\u0001':
							locationRequests = ParcelReader.createTypedList(parcel, header6, LocationRequest.CREATOR);
							break;
						case '\u0002':
							alwaysShow = ParcelReader.readBoolean(parcel, header6);
							break;
						case '\u0003':
							needBle = ParcelReader.readBoolean(parcel, header6);
							break;
						default:
							ParcelReader.skipUnknownField(parcel,header6);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end6);
				return new LocationSettingsRequest(locationRequests, alwaysShow, needBle);
			case 7:
				int end7 = ParcelReader.validateObjectHeader(parcel);
				Status status2 = null;
				LocationSettingsStates locationSettingsStates = null;
				while(parcel.dataPosition() < end7) {
					int header7 = parcel.readInt();
					switch((char) header7) {
						case '\u0001':
							status2 = (Status) ParcelReader.createParcelable(parcel, header7, Status.CREATOR);
							break;
						case '\u0002':
							locationSettingsStates = (LocationSettingsStates) ParcelReader.createParcelable(parcel, header7, LocationSettingsStates.CREATOR);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header7);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end7);
				return new LocationSettingsResult(status2, locationSettingsStates);
			case 8:
				int end8 = ParcelReader.validateObjectHeader(parcel );
				boolean gpsPresent = false, gpsUsable = false, networkLocationUsable = false, networkLocationPresent = false, blePresent = false, bleUsable = false;
				while(parcel.dataPosition( ) < end8) {
					int header8 = parcel.readInt( );
					switch((char)header8) {
						case '\u0001':
							gpsPresent = ParcelReader.readBoolean(parcel, header8);
							break;
						case '\u0002':
							gpsUsable = ParcelReader.readBoolean(parcel, header8);
							break;
						case '\u0003':
							networkLocationUsable = ParcelReader.readBoolean(parcel, header8);
							break;
						case '\u0004':
							networkLocationPresent = ParcelReader.readBoolean(parcel, header8);
							break;
						case '\u0005':
							blePresent = ParcelReader.readBoolean(parcel, header8);
							break;
						case '\u0006':
							bleUsable = ParcelReader.readBoolean(parcel, header8);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header8);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end8);
				return new LocationSettingsStates(gpsPresent, gpsUsable, networkLocationUsable, networkLocationPresent, blePresent, bleUsable);
			case 9:
				int end9 = ParcelReader.validateObjectHeader(parcel);
				int datasourcesAccuracy2 = 1, locationAccuracy2 = 1;
				long elapsedStartMillis = -1, elapsedEndMillis = -1;
				while(parcel.dataPosition() < end9) {
					int header9 = parcel.readInt();
					switch((char) header9) {
						case '\u0001':
							datasourcesAccuracy2 = ParcelReader.readInt(parcel, header9);
							break;
						case '\u0002':
							locationAccuracy2 = ParcelReader.readInt(parcel, header9);
							break;
						case '\u0003':
							elapsedStartMillis = ParcelReader.readLong(parcel, header9);
							break;
						case '\u0004':
							elapsedEndMillis = ParcelReader.readLong(parcel, header9);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header9);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end9);
				return new zzal(datasourcesAccuracy2, elapsedStartMillis, elapsedEndMillis, locationAccuracy2);
			case 10:
				int end10 = ParcelReader.validateObjectHeader(parcel);
				int wakeLockStateTimestampMillis = 0, wakeLockStateLight = 0, wakeLockStateMotion = 0, wakeLockStateCurrentConfidence = 0, wakeLockStateTimestampMillis2 = 0, wakeLockStateTimestampMillis3 = 0, wakeLockStateTimestampMillis4 = 0, wakeLockStateTimestampMillis5 = 0;
				boolean classifyFlag = false;
				while(parcel.dataPosition() < end10) {
					int header10 = parcel.readInt();
					switch((char) header10) {
						case '\u0001':
							wakeLockStateTimestampMillis = ParcelReader.readInt(parcel, header10);
							break;
						case '\u0002':
							wakeLockStateLight = ParcelReader.readInt(parcel, header10);
							break;
						case '\u0003':
							wakeLockStateMotion = ParcelReader.readInt(parcel, header10);
							break;
						case '\u0004':
							wakeLockStateCurrentConfidence = ParcelReader.readInt(parcel, header10);
							break;
						case '\u0005':
							wakeLockStateTimestampMillis2 = ParcelReader.readInt(parcel, header10);
							break;
						case '\u0006':
							wakeLockStateTimestampMillis3 = ParcelReader.readInt(parcel, header10);
							break;
						case '\u0007':
							wakeLockStateTimestampMillis4 = ParcelReader.readInt(parcel, header10);
							break;
						case '\b':
							classifyFlag = ParcelReader.readBoolean(parcel, header10);
							break;
						case '\t':
							wakeLockStateTimestampMillis5 = ParcelReader.readInt(parcel, header10);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header10);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end10);
				return new SleepClassifyEvent(wakeLockStateTimestampMillis, wakeLockStateLight, wakeLockStateMotion, wakeLockStateCurrentConfidence, wakeLockStateTimestampMillis2, wakeLockStateTimestampMillis3, wakeLockStateTimestampMillis4, classifyFlag, wakeLockStateTimestampMillis5);
			case 11:
				int end11 = ParcelReader.validateObjectHeader(parcel);
				long startTimeMillis = 0L, endTimeMillis = 0L;
				int startTransitionIndex = 0, endTransitionIndex = 0, status3 = 0;
				while(parcel.dataPosition() < end11){
					final int header11 = parcel.readInt();
					switch((char) header11) {
						case 1:
							startTimeMillis = ParcelReader.readLong(parcel, header11);
							break;
						case 2:
							endTimeMillis = ParcelReader.readLong(parcel, header11);
							break;
						case 3:
							startTransitionIndex = ParcelReader.readInt(parcel, header11);
							break;
						case 4:
							endTransitionIndex = ParcelReader.readInt(parcel, header11);
							break;
						case 5:
							status3 = ParcelReader.readInt(parcel, header11);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header11);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end11);
				return new SleepSegmentEvent(startTransitionIndex, endTransitionIndex, status3, startTimeMillis, endTimeMillis);
			case 12:
				int end12 = ParcelReader.validateObjectHeader(parcel);
				List segmentRequests = null;
				int requestedDataType = 0;
				while(parcel.dataPosition() < end12) {
					int header12 = parcel.readInt();
					switch((char) header12) {
						case '\u0001':
							segmentRequests = ParcelReader.createTypedList(parcel, header12, zzas.CREATOR);
							break;
						case '\u0002':
							requestedDataType = ParcelReader.readInt(parcel, header12);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header12);
					}
				}
				ParcelReader.ensureAtEnd(parcel, end12);
				return new SleepSegmentRequest(requestedDataType, segmentRequests);
			case 13:
				int length = ParcelReader.validateObjectHeader(parcel);
				int startTimeMillis2 = 0, endTimeMillis2 = 0, startTransitionIndex2 = 0, endTransitionIndex2 = 0;
				while(parcel.dataPosition() < length){
					int header13 = parcel.readInt();
					switch((char) header13) {
						case 1:
							startTimeMillis2 = ParcelReader.readInt(parcel, header13);
							break;
						case 2:
							endTimeMillis2 = ParcelReader.readInt(parcel, header13);
							break;
						case 3:
							startTransitionIndex2 = ParcelReader.readInt(parcel, header13);
							break;
						case 4:
							endTransitionIndex2 = ParcelReader.readInt(parcel, header13);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header13);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length);
				return new zzas(startTimeMillis2, endTimeMillis2, startTransitionIndex2, endTransitionIndex2);
			case 14:
				int length2 = ParcelReader.validateObjectHeader(parcel);
				String packageName = null, contextTag = null, tag = null;
				int[] uids = null;
				WorkSource workSource = null;
				long timeout = 0, elapsedMillis = 0;
				boolean triggerFlag = false, forceFlag = false;
				while(parcel.dataPosition() < length2){
					int header14 = parcel.readInt();
					switch((char) header14) {
						case 1:
							timeout = ParcelReader.readLong(parcel, header14);
							break;
						case 2:
							triggerFlag = ParcelReader.readBoolean(parcel, header14);
							break;
						case 3:
							workSource = (WorkSource) ParcelReader.createParcelable(parcel, header14, WorkSource.CREATOR);
							break;
						case 4:
							packageName = ParcelReader.createString(parcel, header14);
							break;
						case 5:
							uids = ParcelReader.createIntArray(parcel, header14);
							break;
						case 6:
							forceFlag = ParcelReader.readBoolean(parcel, header14);
							break;
						case 7:
							contextTag = ParcelReader.createString(parcel, header14);
							break;
						case 8:
							elapsedMillis = ParcelReader.readLong(parcel, header14);
							break;
						case 9:
							tag = ParcelReader.createString(parcel, header14);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header14);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length2);
				return new zzb(timeout, triggerFlag, workSource, packageName, uids, forceFlag, contextTag, elapsedMillis, tag);
			case 15:
				int length3 = ParcelReader.validateObjectHeader(parcel);
				List detectedActivities = null;
				long elapsedRealtimeMillis2 = 0, timestampMs = 0;
				int detectorType = 0;
				Bundle extras = null;
				while(parcel.dataPosition() < length3){
					int header15 = parcel.readInt();
					switch((char) header15) {
						case 1:
							detectedActivities = ParcelReader.createTypedList(parcel, header15, DetectedActivity.CREATOR);
							break;
						case 2:
							elapsedRealtimeMillis2 = ParcelReader.readLong(parcel, header15);
							break;
						case 3:
							timestampMs = ParcelReader.readLong(parcel, header15);
							break;
						case 4:
							detectorType = ParcelReader.readInt(parcel, header15);
							break;
						case 5:
							extras = ParcelReader.createBundle(parcel, header15);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header15);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length3);
				ActivityRecognitionResult result = new ActivityRecognitionResult();
				boolean valid = detectedActivities != null && !detectedActivities.isEmpty();
				Preconditions.checkArgument("Must have at least 1 detected activity", valid);
				valid = elapsedRealtimeMillis2 > 0L && timestampMs > 0L;
				Preconditions.checkArgument("Must set times", valid);
				result.a = detectedActivities;
				result.b_3 = elapsedRealtimeMillis2;
				result.c = timestampMs;
				result.d = detectorType;
				result.e = extras;
				return result;
			case 16:
				int length4 = ParcelReader.validateObjectHeader(parcel);
				int elapsedRealtimeNanos = 0;
				int eventType = 0;
				while(parcel.dataPosition() < length4){
					int header16 = parcel.readInt();
					switch((char) header16) {
						case 1:
							elapsedRealtimeNanos = ParcelReader.readInt(parcel, header16);
							break;
						case 2:
							eventType = ParcelReader.readInt(parcel, header16);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header16);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length4);
				return new ActivityTransition(elapsedRealtimeNanos, eventType);
			case 17:
				int length5 = ParcelReader.validateObjectHeader(parcel);
				int activityType = 0, transitionType = 0;
				long elapsedRealtimeNanos2 = 0;
				while(parcel.dataPosition() < length5){
					int header17 = parcel.readInt();
					switch((char) header17) {
						case 1:
							activityType = ParcelReader.readInt(parcel, header17);
							break;
						case 2:
							transitionType = ParcelReader.readInt(parcel, header17);
							break;
						case 3:
							elapsedRealtimeNanos2 = ParcelReader.readLong(parcel, header17);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header17);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length5);
				return new ActivityTransitionEvent(activityType, transitionType, elapsedRealtimeNanos2);
			case 18:
				int length6 = ParcelReader.validateObjectHeader(parcel);
				List<ActivityTransition> activityTransitions = null;
				String transitionTag = null, tag2 = null;
				List<ClientIdentity> clientIdentities = null;
				while(parcel.dataPosition() < length6){
					int header18 = parcel.readInt();
					switch((char) header18) {
						case 1:
							activityTransitions = ParcelReader.createTypedList(parcel, header18, ActivityTransition.CREATOR);
							break;
						case 2:
							transitionTag = ParcelReader.createString(parcel, header18);
							break;
						case 3:
							clientIdentities = ParcelReader.createTypedList(parcel, header18, ClientIdentity.CREATOR);
							break;
						case 4:
							tag2 = ParcelReader.createString(parcel, header18);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header18);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length6);
				return new ActivityTransitionRequest(activityTransitions, transitionTag, clientIdentities, tag2);
			case 19:
				int length7 = ParcelReader.validateObjectHeader(parcel);
				List<ActivityTransitionEvent> transitionEvents = null;
				Bundle extras2 = null;
				while(parcel.dataPosition() < length7){
					int header19 = parcel.readInt();
					switch((char) header19) {
						case 1:
							transitionEvents = ParcelReader.createTypedList(parcel, header19, ActivityTransitionEvent.CREATOR);
							break;
						case 2:
							extras2 = ParcelReader.createBundle(parcel, header19);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header19);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length7);
				return new ActivityTransitionResult(extras2, transitionEvents);
			case 20:
				int length8 = ParcelReader.validateObjectHeader(parcel);
				int priority2 = 102, maxUpdateAgeMillis2 = 0, granularity = 0;
				boolean bypassFlag = false;
				long durationMillis2 = Long.MAX_VALUE, timeoutMillis = Long.MAX_VALUE;
				WorkSource workSource2 = new WorkSource();
				zze clientInfo20 = null;
				while(parcel.dataPosition() < length8){
					int header20 = parcel.readInt();
					switch((char) header20) {
						case 1:
							durationMillis2 = ParcelReader.readLong(parcel, header20);
							break;
						case 2:
							maxUpdateAgeMillis2 = ParcelReader.readInt(parcel, header20);
							break;
						case 3:
							priority2 = ParcelReader.readInt(parcel, header20);
							break;
						case 4:
							timeoutMillis = ParcelReader.readLong(parcel, header20);
							break;
						case 5:
							bypassFlag = ParcelReader.readBoolean(parcel, header20);
							break;
						case 6:
							workSource2 = (WorkSource) ParcelReader.createParcelable(parcel, header20, WorkSource.CREATOR);
							break;
						case 7:
							granularity = ParcelReader.readInt(parcel, header20);
							break;
						case 9:
							clientInfo20 = (zze) ParcelReader.createParcelable(parcel, header20, zze.CREATOR);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header20);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length8);
				return new CurrentLocationRequest(durationMillis2, maxUpdateAgeMillis2, priority2, timeoutMillis, bypassFlag, granularity, workSource2, clientInfo20);
			case 21:
				int length9 = ParcelReader.validateObjectHeader(parcel);
				int activityType2 = 0, confidence = 0;
				while(parcel.dataPosition() < length9){
					int header21 = parcel.readInt();
					switch((char) header21) {
						case 1:
							activityType2 = ParcelReader.readInt(parcel, header21);
							break;
						case 2:
							confidence = ParcelReader.readInt(parcel, header21);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header21);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length9);
				return new DetectedActivity(activityType2, confidence);
			case 22:
				int length10 = ParcelReader.validateObjectHeader(parcel);
				long mRotation = 0;
				float mQuaternionX = 0, mQuaternionY = 0, mQuaternionZ = 0, mQuaternionW = 0;
				byte orientationFlags = 0;
				float[] mRotationMatrix = null;
				while(parcel.dataPosition() < length10){
					int header22 = parcel.readInt();
					switch((char) header22) {
						case 1:
							int arraySize = ParcelReader.readSize(parcel, header22);
							int startPosition = parcel.dataPosition();
							if(arraySize != 0) {
								mRotationMatrix = parcel.createFloatArray();
								parcel.setDataPosition(startPosition + arraySize);
							} else {
								// an empty field clears the array
								mRotationMatrix = null;
							}
							break;
						case 4:
							mQuaternionX = ParcelReader.readFloat(parcel, header22);
							break;
						case 5:
							mQuaternionY = ParcelReader.readFloat(parcel, header22);
							break;
						case 6:
							mRotation = ParcelReader.readLong(parcel, header22);
							break;
						case 7:
							ParcelReader.ensureSize(parcel, header22, 4);
							orientationFlags = (byte) parcel.readInt();
							break;
						case 8:
							mQuaternionZ = ParcelReader.readFloat(parcel, header22);
							break;
						case 9:
							mQuaternionW = ParcelReader.readFloat(parcel, header22);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header22);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length10);
				return new DeviceOrientation(mRotationMatrix, mQuaternionX, mQuaternionY, mRotation, orientationFlags, mQuaternionZ, mQuaternionW);
			case 23:
				int length11 = ParcelReader.validateObjectHeader(parcel);
				long period = 0;
				boolean sensorFlag = false;
				while(parcel.dataPosition() < length11){
					int header23 = parcel.readInt();
					switch((char) header23) {
						case 2:
							period = ParcelReader.readLong(parcel, header23);
							break;
						case 6:
							sensorFlag = ParcelReader.readBoolean(parcel, header23);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header23);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length11);
				return new DeviceOrientationRequest(period, sensorFlag);
			case 24:
				int length12 = ParcelReader.validateObjectHeader(parcel);
				List<zzek> geofences = null;
				int period2 = 0;
				String tag4 = null;
				while(parcel.dataPosition() < length12){
					int header24 = parcel.readInt();
					switch((char) header24) {
						case 1:
							geofences = ParcelReader.createTypedList(parcel, header24, zzek.CREATOR);
							break;
						case 2:
							period2 = ParcelReader.readInt(parcel, header24);
							break;
						case 4:
							tag4 = ParcelReader.createString(parcel, header24);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, header24);
					}
				}
				ParcelReader.ensureAtEnd(parcel, length12);
				return new GeofencingRequest(period2, tag4, geofences);
			case 25: return new PerfSession(parcel);
			case 26: {
				a_2 seqInfo = new a_2();
				seqInfo.a = parcel.readInt();
				seqInfo.b = parcel.readInt();
				seqInfo.c = parcel.readInt();
				return seqInfo;
			}
			case 27: {
				b pushPayload = new b();
				pushPayload.a = parcel.readString();
				pushPayload.b = parcel.readParcelable(a_2.class.getClassLoader());
				pushPayload.c = parcel.readParcelable(f.class.getClassLoader());
				return pushPayload;
			}
			case 28: {
				c_2 reportCallback = new c_2();
				reportCallback.a = parcel.readParcelable(MessageV3.class.getClassLoader());
				reportCallback.b_3 = parcel.readString();
				reportCallback.c = parcel.readInt();
				reportCallback.d = parcel.readInt();
				return reportCallback;
			}
			default: {
				f status = new f(0);
				status.c = false;
				status.a = parcel.readString();
				status.b_3 = parcel.readString();
				status.c = parcel.readByte() != 0;
				status.d = parcel.readString();
				status.e = parcel.readString();
				return status;
			}
		}
	}

	@Override
	public final java.lang.Object[] newArray(int size) {
		switch (kind) {
			case 0:
				return new WakeLockEvent[size];
			case 1:
				return new LastLocationRequest[size];
			case 2:
				return new LocationAvailability[size];
			case 3:
				return new zzad[size];
			case 4:
				return new LocationRequest[size];
			case 5:
				return new LocationResult[size];
			case 6:
				return new LocationSettingsRequest[size];
			case 7:
				return new LocationSettingsResult[size];
			case 8:
				return new LocationSettingsStates[size];
			case 9:
				return new zzal[size];
			case 10:
				return new SleepClassifyEvent[size];
			case 11:
				return new SleepSegmentEvent[size];
			case 12:
				return new SleepSegmentRequest[size];
			case 13:
				return new zzas[size];
			case 14:
				return new zzb[size];
			case 15:
				return new ActivityRecognitionResult[size];
			case 16:
				return new ActivityTransition[size];
			case 17:
				return new ActivityTransitionEvent[size];
			case 18:
				return new ActivityTransitionRequest[size];
			case 19:
				return new ActivityTransitionResult[size];
			case 20:
				return new CurrentLocationRequest[size];
			case 21:
				return new DetectedActivity[size];
			case 22:
				return new DeviceOrientation[size];
			case 23:
				return new DeviceOrientationRequest[size];
			case 24:
				return new GeofencingRequest[size];
			case 25:
				return new PerfSession[size];
			case 26:
				return new a_2[size];
			case 27:
				return new b[size];
			case 28:
				return new c_2[size];
		}
		return new f[size];
	}
}
