// Stand-in for flutter_secure_storage's StorageCipher (renamed bq.StorageCipher): a cipher for stored values.
package bq;

public interface StorageCipher {
}
