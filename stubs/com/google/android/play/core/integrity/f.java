// Stand-in for Play Integrity's internal service client (obfuscated integrity.f), named as a type only.
package com.google.android.play.core.integrity;

public interface f {
}
