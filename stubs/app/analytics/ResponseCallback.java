// Stand-in for the Facebook SDK's GraphRequest.Callback (renamed app.analytics.ResponseCallback).
package app.analytics;

public interface ResponseCallback {
    void onResponse(HttpResponse2 response);
}
