// Stand-in for Material's checkbox c_2 (the owner a_2 refers to): type only.
package com.google.android.material.checkbox;

public class c_2 {
}
