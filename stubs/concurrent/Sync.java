// Stand-in for Guava's AbstractFuture (renamed concurrent.Sync), named as a parameter type only.
package concurrent;

public class Sync {
}
