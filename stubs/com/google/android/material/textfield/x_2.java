// Stand-in for a renamed Material text-field interface (textfield.x_2) that the merged reply only implements.
package com.google.android.material.textfield;

public interface x_2 {
}
