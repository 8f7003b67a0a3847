/*
 * Empty resource id class that declares no members.
 */
package com.android.mx.animateplayer;

public final class R$id {
}
