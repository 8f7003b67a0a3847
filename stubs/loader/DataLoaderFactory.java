// Stand-in for Glide's ModelLoaderFactory (renamed loader.DataLoaderFactory).
package loader;

public interface DataLoaderFactory {
    DataLoader build(LoaderRegistry registry);
}
