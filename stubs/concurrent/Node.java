// Stand-in for Guava AbstractFuture's Waiter (renamed concurrent.Node), named as a parameter type only.
package concurrent;

public class Node {
}
