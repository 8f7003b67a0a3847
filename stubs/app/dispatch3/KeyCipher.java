// Stand-in for flutter_secure_storage's KeyCipher (renamed app.dispatch3.KeyCipher): the key-wrapping cipher a storage cipher gets.
package app.dispatch3;

public interface KeyCipher {
}
