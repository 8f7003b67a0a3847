/*
 * Marker interface with no methods, so implementers gain no behaviour.
 */
package com.qualara.lib.apm.cpuprofiler.core.pseudo;

public interface Pseudo {
}
