/*
 * Empty final class, declaring no members, in the pay API package.
 */
package com.qualara.pay.api;

public final class R$string {
}
