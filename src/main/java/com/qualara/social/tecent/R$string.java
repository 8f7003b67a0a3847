/*
 * Empty final class with no members, in the Tencent social package.
 */
package com.qualara.social.tecent;

public final class R$string {
}
