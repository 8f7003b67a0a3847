// Stand-in for Glide's UriLoader (renamed loader.UriDataLoader): fetches content Uris through its factory.
package loader;

public final class UriDataLoader implements DataLoader {
    public final UriFetcherFactory factory;

    public UriDataLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    public com.bumptech.glide.load.data.e_2 fetcher(android.net.Uri uri) {
        return factory.createFetcher(uri);
    }
}
