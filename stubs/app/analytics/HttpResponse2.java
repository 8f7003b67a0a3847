// Stand-in for the Facebook SDK's GraphResponse (renamed app.analytics.HttpResponse2): the error or the JSON body of a Graph call.
package app.analytics;

import org.json.JSONObject;

public final class HttpResponse2 {
    public final Object error;
    public final JSONObject body;

    public HttpResponse2(Object error, JSONObject body) {
        this.error = error;
        this.body = body;
    }
}
