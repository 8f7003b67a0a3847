// Stand-in for Firebase's ComponentContainer (obfuscated el.t_2; no members called).
package el;

public interface t_2 {
}
