/*
 * Callback that receives a numeric status code together with a text message.
 */
package com.telriren.android;

public interface StatusListener {
    void onStatus(int i, String str);
}
