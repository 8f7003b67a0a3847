// Stand-in for a renamed library class (registry.ListenerRemover), named as a target type only.
package registry;

public class ListenerRemover {
}
