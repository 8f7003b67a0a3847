/*
 * Empty final class that declares no string members for this package.
 */
package com.qualara.lib.liveapi;

public final class R$string
{
}
