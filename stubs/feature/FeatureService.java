// Stand-in for a renamed Dagger-provided service (feature.FeatureService), named as a type only.
package feature;

public interface FeatureService {
}
