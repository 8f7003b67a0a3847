/*
 * Callback with one method for a JSONObject result and one for a RequestError.
 */
package analytics;

import app.analytics.RequestError;

import org.json.JSONObject;

public abstract interface JsonCallback {
  public abstract void onFailure(RequestError error);
  public abstract void onJsonResult(JSONObject json);
}
