/*
 * Declares the empty final class R$layout, with no fields or methods.
 */
package com.briderex.chat_bottom_container.library;

public final class R$layout {
}
