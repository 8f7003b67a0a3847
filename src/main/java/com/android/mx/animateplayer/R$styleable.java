/*
 * Empty styleable resource class that declares no members.
 */
package com.android.mx.animateplayer;

public final class R$styleable {
}
