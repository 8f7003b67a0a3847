/*
 * Declares how a service connection is attached with a context and a callback and later detached,
 * both through a shared ConnectionState.
 */
package app.service;

import android.content.Context;

import callback.ConnectionCallback;

import state.ConnectionState;

public interface ServiceConnector {

    public void attach(Context context, ConnectionCallback connectionCallback, ConnectionState connectionState);

    public void detach(ConnectionState connectionState);
}
