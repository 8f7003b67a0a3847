// Stand-in for AndroidX MediaRouter's MediaRouteDescriptor (renamed media.MediaItem): valid with an id and a name.
package media;

public class MediaItem {
    public final String id;
    public final String name;

    public MediaItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public boolean isValid() {
        return id != null && !id.isEmpty() && name != null && !name.isEmpty();
    }

    @Override
    public String toString() {
        return "MediaRouteDescriptor{ id=" + id + ", name=" + name + " }";
    }
}
