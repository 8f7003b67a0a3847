/*
 * Request failure on the server side; Md5Error and EtagError specialise it.
 */
package com.galdador.downloadcenter.request.error;

public class ServerError extends RequestError {

    public ServerError(String message) {
        super(message);
    }

    public ServerError() {
        super();
    }
}
