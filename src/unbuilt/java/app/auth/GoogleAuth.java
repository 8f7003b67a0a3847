/*
 * Builds the static DispatchHolder named "Auth.GOOGLE_SIGN_IN_API" once at class load, from a
 * ServiceFactory and a NoOptions instance.
 */
package app.auth;

import app.core4.DispatchHolder;

import app.factory.ServiceFactory;

import app.api.NoOptions;

public abstract class GoogleAuth {
    public static final DispatchHolder SIGN_IN_API;

    static {
        NoOptions options = new NoOptions();
        ServiceFactory serviceFactory = new ServiceFactory(5);
        SIGN_IN_API = new DispatchHolder("Auth.GOOGLE_SIGN_IN_API", serviceFactory, options);
    }
}
