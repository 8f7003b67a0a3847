// Stand-in for Glide's Resource (renamed payload.Payload): a loaded resource and its value.
package payload;

public interface Payload {
    Object get();
}
