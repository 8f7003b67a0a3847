// Stand-in for Guava AbstractFuture's Listener (renamed concurrent.Listener), named as a parameter type only.
package concurrent;

public class Listener {
}
