// Stand-in for the Facebook SDK's FacebookRequestError (renamed app.analytics.RequestError), named as a parameter type only.
package app.analytics;

public class RequestError {
}
