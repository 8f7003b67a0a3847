// Stand-in for a renamed library owner object (ef.Owner) that the merged reply's constructor only takes.
package ef;

public final class Owner {
}
