/*
 * Declares the empty final class R$dimen, with no fields or methods.
 */
package com.briderex.chat_bottom_container.library;

public final class R$dimen {
}
