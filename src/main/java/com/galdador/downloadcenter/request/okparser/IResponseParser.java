/*
 * Contract for consuming an OkHttp Response, signalling server faults as ServerError and I/O
 * failures as IOException.
 */
package com.galdador.downloadcenter.request.okparser;

import com.galdador.downloadcenter.request.error.ServerError;

import java.io.IOException;

import okhttp3.Response;

public interface IResponseParser {

    void parseResponse(Response response)
            throws ServerError, IOException;
}
