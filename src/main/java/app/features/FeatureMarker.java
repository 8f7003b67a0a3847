/*
 * Stateless AbstractMarker implementation with no behavior of its own.
 */
package app.features;

import app.scheduler.AbstractMarker;

public final class FeatureMarker implements AbstractMarker {
    public FeatureMarker() {
    }
    }
