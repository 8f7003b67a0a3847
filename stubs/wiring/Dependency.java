// Stand-in for a renamed dependency-injection binding (wiring.Dependency), only held.
package wiring;

public class Dependency {
}
