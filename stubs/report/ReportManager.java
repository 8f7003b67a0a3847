// Stand-in for the Sud game SDK's report manager (obfuscated SDK internals): holds the SDK's report HTTP service.
package report;

import http.HttpService;

public class ReportManager {
    public static HttpService httpService = new HttpService();
}
