// Stand-in for Glide's ModelLoader (renamed loader.DataLoader).
package loader;

public interface DataLoader {
}
