// Stand-in for Google Datatransport's Encoding (renamed encodings.EncodingName).
package encodings;

public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }
}
