// Stand-in for the Facebook SDK's CallbackManager interface (renamed app.analytics.ActivityResultHandler), named as a supertype only.
package app.analytics;

public interface ActivityResultHandler {
}
