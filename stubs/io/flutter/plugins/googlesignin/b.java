// Stand-in for the shrunk google_sign_in plugin class b: only its type is used.
package io.flutter.plugins.googlesignin;

public class b {
}
