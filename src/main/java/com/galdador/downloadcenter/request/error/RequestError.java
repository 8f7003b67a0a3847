/*
 * Base checked exception for request failures; ServerError and its subclasses extend it.
 */
package com.galdador.downloadcenter.request.error;

public class RequestError extends Exception {

    public RequestError() {
        super();
    }

    public RequestError(String s) {
        super(s);
    }

}
