/*
 * Lists two app event kinds, each holding a name string that toString returns.
 */
package facebook.events;

public enum AppEventType {

  MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"),
  CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");

  public final String value;

  AppEventType(String value) {
    this.value = value;
  }

  @Override
  public final String toString() {
    return value;
  }

}
