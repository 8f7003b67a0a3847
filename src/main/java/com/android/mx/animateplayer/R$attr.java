/*
 * Empty resource attribute class that declares no members.
 */
package com.android.mx.animateplayer;

public final class R$attr {
}
