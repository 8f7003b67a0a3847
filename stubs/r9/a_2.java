// Stand-in for a renamed Flutter handler-plugin task owner (r9.a_2), only type-checked.
package r9;

public class a_2 {
}
