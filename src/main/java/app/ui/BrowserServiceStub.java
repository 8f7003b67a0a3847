package app.ui;

/**
 * The binder face of a browser service; service is the MediaBrowserServiceCompat it serves.
 */
public class BrowserServiceStub {
    public Object service;

    public BrowserServiceStub(Object service) {
        this.service = service;
    }
}
