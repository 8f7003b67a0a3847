// Stand-in for Glide's ModelLoader (obfuscated db.t_2): whether it handles a model.
package db;

public interface t_2 {
    boolean handles(Object model);
}
