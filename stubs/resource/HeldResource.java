// Stand-in for Glide's Resource (renamed resource.HeldResource): get gives the resource.
package resource;

public interface HeldResource {
    Object get();
}
