// Stand-in for Glide's Resource (obfuscated za.y_2: get).
package za;

public interface y_2 {
    Object get();
}
