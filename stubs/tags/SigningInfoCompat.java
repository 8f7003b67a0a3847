// Stand-in for a renamed library key type (tags.SigningInfoCompat) passed with each appended number.
package tags;

public final class SigningInfoCompat {
}
