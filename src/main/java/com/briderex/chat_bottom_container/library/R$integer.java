/*
 * Declares the empty final class R$integer, with no fields or methods.
 */
package com.briderex.chat_bottom_container.library;

public final class R$integer {
}
