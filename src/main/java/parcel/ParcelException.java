/*
 * Builds an exception message that adds a Parcel's read position and size to the caller's text, so
 * "bad" at position 8 of a 20-byte parcel reads "bad Parcel: pos=8 size=20".
 */
package parcel;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {

  public ParcelException(String s, Parcel parcel) {
    super(buildMessage(s, parcel));
  }

  private static String buildMessage(String message, Parcel parcel) {
    int posSize = parcel.dataPosition();
    int size = parcel.dataSize();
    int messageLength = String.valueOf(message).length();
    int positionLength = String.valueOf(posSize).length();
    int sizeLength = String.valueOf(size).length();

    int pos = posSize;
    // The capacity counts 13 characters for " Parcel: pos=", 6 for " size=" and the digits of both
    // numbers, so the builder does not grow.
    StringBuilder builder = (new StringBuilder(13 + messageLength + 6 + (positionLength + sizeLength)));

    String text = message;
    int siz = size;
    // This swap and the one below leave size holding the position and pos holding the size, which
    // the appends then print in the right order.
    size = pos;
    pos = siz;

    StringBuilder appended = builder.append(text).append(" Parcel: pos=");
    appended = appended.append(size);
    appended = appended.append(" size=");
    appended = appended.append(pos);
    return appended.toString();
  }

}
