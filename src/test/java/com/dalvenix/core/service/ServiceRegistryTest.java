/*
 * Checks the service registry reached through ServiceCenter: implementations are registered by
 * interface and class name, built on the first lookup, started after the services their @Depend
 * annotation names, and then cached. Base records each start in the shared started list as the
 * simple class name plus the number of dependencies passed to onStart. The list therefore shows
 * both the start order and the wiring.
 */
package com.dalvenix.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.Depend;
import service.IService;

/** The registry TemplateApp fills in onRegisterServices: interface key -> implementation class name, loaded on demand. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {
    /**
     * Static and never cleared, so the exact-list assertions hold only while this is the one test
     * that starts these services.
     */
    static final List<String> started = new ArrayList<>();

    public interface Audio {}

    public interface Room {}

    public static class Base implements IService {
        private Class<?> key;
        private boolean isStarted;
        int refs;

        @Override public Class<?> getKey() { return key; }
        @Override public void setKey(Class<?> key) { this.key = key; }
        @Override public void onStart(IService... deps) { started.add(getClass().getSimpleName() + deps.length); }
        @Override public boolean isStarted() { return isStarted; }
        @Override public void setStarted(boolean start) { isStarted = start; }
        @Override public void retain() { refs++; }
        @Override public void release() { refs--; }
        @Override public void onForeground() {}
        @Override public void onBackground() {}
        @Override public void onLogin() {}
    }

    public static class AudioImpl extends Base implements Audio {}

    @Depend(depend = Audio.class)
    public static class RoomImpl extends Base implements Room {}

    @Test
    public void registeredServicesLoadByNameAndStartAfterTheirDependencies() {
        ServiceCenter center = ServiceCenter.instance();
        center.initServices();
        ServiceLoader loader = center.serviceLoader;
        assertTrue(loader.registerService(Room.class, RoomImpl.class.getName()));
        assertTrue(loader.registerService(Audio.class, AudioImpl.class.getName()));
        assertFalse(loader.registerService(Audio.class, "somewhere.Else")); // the first registration wins

        Room room = center.getService(Room.class);
        assertTrue(room instanceof RoomImpl);
        // AudioImpl starts first with no dependencies, then RoomImpl with its one Audio
        // dependency.
        assertEquals(List.of("AudioImpl0", "RoomImpl1"), started);
        assertSame(room, center.getService(Room.class)); // started once, then cached
        assertEquals(2, started.size());

        // Registration accepts a class name that cannot be loaded; the failure only shows up as a
        // null lookup.
        assertTrue(loader.registerService(Runnable.class, "no.such.Service"));
        assertNull(center.getService(Runnable.class));
        assertNull(center.getService(Cloneable.class)); // never registered
    }
}
