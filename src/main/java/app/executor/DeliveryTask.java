/*
 * Runs one of two deliveries on an executor, chosen by which constructor set mode. Mode 0 hands a
 * received ByteArray to a ProgressListener, either as one progress event or by appending it to a
 * ChunkedResponse kept on the ReportCallback, so later tasks for the same callback add to the same
 * stream. Mode 1 registers a connecting browser client with the MediaBrowserServiceCompat and
 * takes over the details of a pending connection record with the same uid when the caller supplied
 * none. Both modes share the six fields but give them different meanings, so run casts them back
 * according to mode.
 */
package app.executor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultProgressEvent;

import java.util.Iterator;

import browser.ClientInfo;

import browser.ConnectionRecord;

import remote.ProgressListener;

import stream.ChunkedResponse;

import app.ui.BrowserServiceStub;

public final class DeliveryTask implements Runnable {
    /**
     * The ReportCallback in mode 0 and the BrowserServiceStub in mode 1.
     */
    public final Object target;
    /**
     * In mode 0 this is copied into the event's a field. In mode 1 it is the client uid that is
     * matched against pending records.
     */
    public final int id;
    /**
     * The ProgressListener in mode 0. In mode 1 it is the client's package name string, which goes
     * where a pending record's packageName would.
     */
    public final Object data;
    /**
     * In mode 0 this is the total length given to a new ChunkedResponse and to the event. In mode
     * 1 it is passed to ConnectionRecord in the position that a pending record's pid takes.
     */
    public final int count;
    /**
     * The ByteArray chunk in mode 0 and the ClientInfo in mode 1.
     */
    public final Object payload;
    public final int mode;

    public DeliveryTask(ReportCallback responseCallbackWrapper, int i, ByteArray byteArray, int i2, ProgressListener progressListener) {
        this.mode = 0;
        this.target = responseCallbackWrapper;
        this.id = i;
        this.payload = byteArray;
        this.count = i2;
        this.data = progressListener;
    }

    public DeliveryTask(int i, int i2, BrowserServiceStub browserServiceStub, Bundle bundle, String str, ClientInfo clientInfo) {
        this.mode = 1;
        this.target = browserServiceStub;
        this.payload = clientInfo;
        this.id = i;
        this.data = str;
        this.count = i2;
    }

    @Override
    public final void run() {
        // Every path through case 0 returns, so it never falls into the default branch. Any mode
        // other than 0 runs the registration branch.
        switch (mode) {
            case 0:
                ProgressListener progressListener = (ProgressListener) data;
                ByteArray byteArray = (ByteArray) payload;
                ReportCallback responseCallbackWrapper = (ReportCallback) target;
                int dataLength;
                byte[] buffer;
                boolean streamMode = responseCallbackWrapper.streamMode;
                int i = count;
                int i2 = id;
                ChunkedResponse chunkedResponse;
                ChunkedResponse obj;
                // Without stream mode, the whole chunk goes out in one event built from id, the
                // chunk's data length, count and its buffer.
                if (!streamMode) {
                    dataLength = byteArray.getDataLength();
                    buffer = byteArray.getBuffer();
                    DefaultProgressEvent defaultProgressEvent = new DefaultProgressEvent();
                    defaultProgressEvent.a = i2;
                    defaultProgressEvent.b_3 = dataLength;
                    defaultProgressEvent.c = i;
                    defaultProgressEvent.d = buffer;
                    try {
                        progressListener.onProgress(defaultProgressEvent);
                        return;
                    } catch (RemoteException unused) {
                        // the listener is no longer reachable; the event is dropped
                        return;
                    }
                } else {
                    try {
                        chunkedResponse = responseCallbackWrapper.chunkedResponse;
                        // The first chunk for this callback creates the stream and stores it on
                        // the callback before the listener is told through onStreamReady. Later
                        // chunks only append to that same object, which the listener already
                        // holds.
                        if (chunkedResponse == null) {
                            obj = new ChunkedResponse();
                            responseCallbackWrapper.chunkedResponse = obj;
                            obj.totalLength = i;
                            ResponseContext Response = responseCallbackWrapper.responseContext;
                            obj.readTimeout = Response.readTimeout;
                            obj.appendChunk(byteArray);
                            progressListener.onStreamReady(responseCallbackWrapper.chunkedResponse);
                        } else {
                            chunkedResponse.appendChunk(byteArray);
                        }
                        return;
                    } catch (Exception unused2) {
                        // A failure while creating, appending or announcing closes whatever stream
                        // the callback holds. The exception is not rethrown, so the task just
                        // ends.
                        obj = responseCallbackWrapper.chunkedResponse;
                        if (obj != null) {
                            try {
                                obj.close();
                            } catch (RemoteException e) {
                                // delivery already failed; a failing close is ignored
                            }
                        }
                        return;
                    }
                }
            default:
                ClientInfo clientInfo = (ClientInfo) payload;
                IBinder binder = clientInfo.callbacks.getBinder();
                BrowserServiceStub browserServiceStub = (BrowserServiceStub) target;
                ((MediaBrowserServiceCompat) browserServiceStub.service).e.remove(binder);
                MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) browserServiceStub.service;
                Iterator iterator = service.d.iterator();
                ConnectionRecord connectionRecord;
                // Takes over a pending record of the same uid, if there is one.
                while (true) {
                    connectionRecord = null;
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ConnectionRecord pendingRecord = (ConnectionRecord) iterator.next();
                    if (pendingRecord.uid != id) {
                        continue;
                    }
                    // A pending record's package and pid are reused only when the caller gave no
                    // package name or a non-positive count. For example, an empty name with a
                    // pending pid of 42 yields a record with pid 42. In either case the matching
                    // pending record is removed, and the search stops at the first match.
                    if (TextUtils.isEmpty((String) data) || count <= 0) {
                        connectionRecord = new ConnectionRecord(service, pendingRecord.packageName, pendingRecord.pid, pendingRecord.uid, clientInfo);
                    }
                    iterator.remove();
                    break;
                }
                // With no matching pending record, or when the caller's own values are used, the
                // record is built from data, count and id.
                if (connectionRecord == null) {
                    connectionRecord = new ConnectionRecord(service, (String) data, count, id, clientInfo);
                }
                service.e.put(binder, connectionRecord);
                try {
                    // Linking the binder to its death lets the record be notified if the client's
                    // process dies. If the binder is already dead, the record stays registered and
                    // only a warning is logged.
                    binder.linkToDeath(connectionRecord, 0);
                } catch (RemoteException unused3) {
                    Log.w("MBServiceCompat", "IBinder is already dead.");
                }
                return;
        }
    }
}
