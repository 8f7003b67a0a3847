// Stand-in for the shrunk library's element (nl).
package nl;

public class Element {
}
