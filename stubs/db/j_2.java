// Stand-in for Glide's GlideUrl (obfuscated db.j_2): a URL string.
package db;

public final class j_2 {
    public final String url;

    public j_2(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
