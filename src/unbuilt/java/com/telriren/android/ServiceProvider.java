/*
 * Gives access to a loader, and may throw SettingsLoadException instead of returning one.
 */
package com.telriren.android;

public interface ServiceProvider {

    ReflectiveLoader getLoader() throws SettingsLoadException;

}
