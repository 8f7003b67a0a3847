package com.qualara.lib.apm;

/**
 * Declares no fields, so no layouts can be referenced here.
 */
public final class R$layout {
}
