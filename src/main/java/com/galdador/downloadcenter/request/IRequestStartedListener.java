/*
 * Notified with the IOkRequest once that request has started.
 */
package com.galdador.downloadcenter.request;

import com.galdador.downloadcenter.request.okrequest.IOkRequest;

public interface IRequestStartedListener {
    public void onStarted(IOkRequest okRequest);
}
