package com.qualara.lib.apm;

/**
 * Declares no fields, so no ids can be referenced here.
 */
public final class R$id {
}
