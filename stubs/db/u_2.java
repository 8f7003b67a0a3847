// Stand-in for Glide's ModelLoaderFactory (obfuscated db.u_2): builds a model loader from the multi-model factory.
package db;

public interface u_2 {
    t_2 A(z_2 factory);
}
