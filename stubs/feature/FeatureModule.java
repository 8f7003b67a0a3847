// Stand-in for a renamed Dagger module (feature.FeatureModule) around a service.
package feature;

public final class FeatureModule {
    public final FeatureService service;

    public FeatureModule(FeatureService service) {
        this.service = service;
    }
}
