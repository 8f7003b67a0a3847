/*
 * Exercises the storage plugin over its method channel on a bare FlutterEngine with the generated
 * plugins registered and no activity attached. Each value is kept under a key inside a named
 * store, and calls that give no storageName share one default store. Most checks go through call,
 * which turns a reply into a "kind value" string such as "success Ann". Reading a key that is not
 * set answers the default passed in value. The static build type that one test changes is put back
 * in tearDown.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import ys.BuildType;

/** The storage plugin on plugins.flutter.frog.io/storage_plugin: values kept per named store. */
@RunWith(RobolectricTestRunner.class)
public class StoragePluginTest {
    private static final String CH = "plugins.flutter.frog.io/storage_plugin";

    /**
     * Rebuilt for each test with a new engine.
     */
    private DartSide dart;

    @Before
    public void setUp() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    /**
     * uriSettingNamesTheBuildType sets this static to TEST, and later tests would see it if it
     * were not reset.
     */
    @After
    public void tearDown() {
        he.AppGlobals.buildType = BuildType.PRODUCT;
    }

    /**
     * Pairs alternating keys and values; an odd count throws on the last key.
     */
    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * A reply renders as its kind followed by its value or message, e.g. "success true" or "error
     * setString: method params: key is null".
     */
    private String call(String method, Object... kv) {
        return dart.call(CH, method, args(kv)).toString();
    }

    @Test
    public void stringsAreKeptPerStore() {
        assertEquals("success true", call("setString", "storageName", "user", "key", "name", "value", "Ann"));
        // With no storageName, the value goes to the default store, which is separate from "user".
        assertEquals("success true", call("setStringSync", "key", "name", "value", "Bob"));
        assertEquals("success Ann", call("getString", "storageName", "user", "key", "name", "value", "none"));
        assertEquals("success Bob", call("getString", "key", "name", "value", "none"));
        // Store "other" has no "name" key, so the passed default comes back.
        assertEquals("success none", call("getString", "storageName", "other", "key", "name", "value", "none"));
        assertEquals("error setString: method params: key is null", call("setString", "value", "x"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stringSetsDropDuplicates() {
        // The duplicate "a" is dropped, so two elements are kept.
        assertEquals("success true", call("setStringSet", "storageName", "sets", "key", "tags", "value", Arrays.asList("a", "a", "b")));
        List<String> got = (List<String>) dart.call(CH, "getStringSet", args("storageName", "sets", "key", "tags")).value;
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), new HashSet<>(got));
        assertEquals(2, got.size());
        // A key that is not set answers the default list given in value.
        assertEquals("success [z]", call("getStringSet", "storageName", "sets", "key", "none", "value", Arrays.asList("z")));
    }

    @Test
    public void booleansRejectAMissingValue() {
        assertEquals("success true", call("setBooleanSync", "storageName", "flags", "key", "seen", "value", true));
        assertEquals("success true", call("getBoolean", "storageName", "flags", "key", "seen"));
        // An unset key reads false when no default is given.
        assertEquals("success false", call("getBoolean", "storageName", "flags", "key", "unset"));
        // A set with no value is refused with an error rather than stored as false.
        assertEquals("error setBoolean: setBoolean: value is null", call("setBoolean", "storageName", "flags", "key", "seen"));
    }

    @Test
    public void intsAreStoredValueFirst() {
        assertEquals("success true", call("setInt", "storageName", "nums", "key", "count", "value", 7));
        assertEquals("success 7", call("getInt", "storageName", "nums", "key", "count", "value", 0));
        assertEquals("success 5", call("getInt", "storageName", "nums", "key", "unset", "value", 5));
        // A String value for an int is refused with code "-1", and the stored 7 stays as it was.
        assertEquals("-1", dart.call(CH, "setIntSync", args("storageName", "nums", "key", "count", "value", "8")).code);
        assertEquals("success 7", call("getInt", "storageName", "nums", "key", "count"));
    }

    @Test
    public void longsArriveAsDoublesAndAreTruncated() {
        // 1234567890123.7 is stored as the long 1234567890123, with the fraction cut off and not
        // rounded.
        assertEquals("success true", call("setLong", "storageName", "nums", "key", "uid", "value", 1234567890123.7));
        assertEquals("success 1234567890123", call("getLong", "storageName", "nums", "key", "uid", "value", 0L));
        assertEquals("success 9", call("getLong", "storageName", "nums", "key", "unset", "value", 9L));
    }

    @Test
    public void floatsAreNarrowed() {
        // 16777217 needs 25 bits, and a float has a 24-bit mantissa, so it reads back as 16777216.
        assertEquals("success true", call("setFloatSync", "storageName", "nums", "key", "ratio", "value", 16777217.0));
        assertEquals("success 1.6777216E7", call("getFloat", "storageName", "nums", "key", "ratio"));
        assertEquals("success 0.5", call("getFloat", "storageName", "nums", "key", "unset", "value", 0.5));
    }

    @Test
    public void bytesAreKeptPerStore() {
        // Includes -1, so the round trip shows signed bytes are kept.
        byte[] data = {1, 2, 3, -1};
        assertEquals("success true", call("setBytes", "storageName", "blobs", "key", "avatar", "value", data));
        assertArrayEquals(data, (byte[]) dart.call(CH, "getBytes", args("storageName", "blobs", "key", "avatar")).value);
        // The same key in another store has no bytes and reads null.
        assertNull(dart.call(CH, "getBytes", args("storageName", "other", "key", "avatar")).value);
    }

    @Test
    public void clearEmptiesOnlyThatStore() {
        call("setString", "storageName", "wipe", "key", "k", "value", "v");
        call("setString", "storageName", "keep", "key", "k", "value", "v");
        // This call gets no reply at all, so it is given a 50 ms timeout and yields null.
        assertNull("clear never replies", dart.call(CH, "clearAllSync", args("storageName", "wipe"), 50));
        assertEquals("success gone", call("getString", "storageName", "wipe", "key", "k", "value", "gone"));
        assertEquals("success v", call("getString", "storageName", "keep", "key", "k", "value", "gone"));
    }

    @Test
    public void uriSettingNamesTheBuildType() {
        // Before any change the build type is PRODUCT, reported as "Product".
        assertEquals("success Product", call("getUriSetting"));
        he.AppGlobals.buildType = BuildType.TEST;
        assertEquals("success Test", call("getUriSetting"));
    }
}
