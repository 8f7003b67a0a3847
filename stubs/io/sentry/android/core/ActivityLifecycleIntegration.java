// Stand-in for Sentry's ActivityLifecycleIntegration, named as a constructor argument only.
package io.sentry.android.core;

public class ActivityLifecycleIntegration {
}
