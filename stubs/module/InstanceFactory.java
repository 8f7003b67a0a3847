// Stand-in for a dependency-injection component factory (hub's factory.InstanceFactory role): create() builds the component.
package module;

public interface InstanceFactory {
    Object create();
}
