// Stand-in for Firebase's ComponentFactory (obfuscated el.f: j = create(container)).
package el;

public interface f {
    Object j(t_2 container);
}
