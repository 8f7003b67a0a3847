// Stand-in for Google Datatransport's CCTDestination (renamed destinations.Destinations): the default backend.
package destinations;

public final class Destinations {
    public static final Destinations DEFAULT = new Destinations("cct");

    public final String name;

    private Destinations(String name) {
        this.name = name;
    }
}
