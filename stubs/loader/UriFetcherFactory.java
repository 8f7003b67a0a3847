// Stand-in for Glide's UriLoader.LocalUriFetcherFactory (renamed loader.UriFetcherFactory).
package loader;

public interface UriFetcherFactory {
    com.bumptech.glide.load.data.e_2 createFetcher(android.net.Uri uri);
}
