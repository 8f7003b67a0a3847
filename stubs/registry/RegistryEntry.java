// Stand-in for a renamed library class (registry.RegistryEntry), named as a type only.
package registry;

public class RegistryEntry {
}
