// Stand-in for Sentry's SystemEventsBreadcrumbsIntegration (shrunk fields): c its process-lifecycle observer.
package io.sentry.android.core;

public class SystemEventsBreadcrumbsIntegration {
    public y0_2 c;
}
