// Stand-in for the Flutter embedding interface io.flutter.view.TextureRegistry (callers only hold it; no textures without a renderer).
package io.flutter.view;

public interface TextureRegistry {
}
