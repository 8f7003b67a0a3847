/*
 * GoogleApi client for the API named "LocationServices.API". registerListener checks that the
 * listener and its type name are present, pairs them in a RegistrationHolder, and submits that
 * holder with the code 2418. It returns the task that f yields when called with
 * ExecutorHolder.executor and CommonHelper.fallbackInstance.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import app.core4.DispatchHolder;

import app.task3.RegistrationHolder;

import app.util2.CommonHelper;

import app.tasks.ExecutorHolder;

import com.google.android.gms.tasks.Task;

import app.factory.ServiceFactory;

import app.api.ApiOptions;
import app.api.ClientSettings;
import app.api.GoogleApi;
import app.api.NoOptions;

import common.Preconditions;

import callbacks.ResultListener;

public final class LocationClient extends GoogleApi {
    public static final DispatchHolder API;

    public Task registerListener(ResultListener resultListener) {
        // The name comes from the ResultListener class itself, not from the argument's runtime
        // class, so every registration here carries the same type name.
        String simpleName = ResultListener.class.getSimpleName();
        // Both checks run before the holder is built, so a null listener is rejected before
        // anything is submitted.
        Preconditions.checkNotNull(resultListener, "Listener must not be null");
        Preconditions.checkNotEmpty(simpleName, "Listener type must not be empty");
        RegistrationHolder registration = new RegistrationHolder(resultListener, simpleName);
        return submitListenerKey(registration, 2418).f(ExecutorHolder.executor, CommonHelper.fallbackInstance);
    }

    static {
        NoOptions options = new NoOptions();
        API = new DispatchHolder("LocationServices.API", new ServiceFactory(6), options);
    }

    public LocationClient(Context context, Activity activity, DispatchHolder holder, ApiOptions apiOptions, ClientSettings clientSettings) {
        super(context, activity, holder, apiOptions, clientSettings);
    }
}
