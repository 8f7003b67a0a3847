/*
 * Empty final class with no members, in the Google social package.
 */
package com.qualara.social.google;

public final class R$string {
}
