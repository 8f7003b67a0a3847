/*
 * Empty final class, declaring no members, in the social package.
 */
package com.qualara.social;

public final class R$style {
}
