/*
 * Bridges a Flutter method channel to HeaderStore key-value stores, each chosen by the call's
 * storageName argument. onAttachedToEngine registers this object on the channel, keeps the
 * application context and initialises HeaderStore. Every incoming call goes through onMethodCall,
 * which turns any throwable from handleCall into an error reply. Clearing and the build-type query
 * need no key; every other method first requires a non-null key. Each Sync method runs the same
 * code as its plain counterpart. Direct mmkv access is done inside synchronized(headerStore),
 * while other reads and writes go through HeaderStore's own methods.
 */
package app.storage

import android.content.Context
import he.AppGlobals
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import ys.BuildType

class StoragePlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Set on attach and cleared on detach; it is held so detach can unregister the handler.
     */
    var channel: MethodChannel? = null
    /**
     * Application context from the engine binding; null before attach and after detach, which
     * makes handleCall reply with an error.
     */
    var context: Context? = null

    /**
     * Dispatches on call.method and answers through result; it expects onAttachedToEngine to have
     * set context.
     */
    fun handleCall(call: MethodCall, result: Result) {
        // Guards every branch below, which then rely on context!!; clearing the context on detach
        // turns later calls into this error.
        if (context == null) {
            result.error("-1", "context is null", null)
            return
        }

        if (call.method == "clearAllAsync") {
            // Runs HeaderStore.init with the current context again before looking up the store.
            context?.let { HeaderStore.init(it) }
            val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
            // Locking on the store instance serialises clearAll with the other synchronized mmkv
            // reads and writes on the same store.
            synchronized(headerStore) {
                // A store without mmkv is left untouched.
                headerStore.mmkv?.clearAll()
            }
            return
        }

        if (call.method == "clearAllSync") {
            // Same steps as clearAllAsync.
            context?.let { HeaderStore.init(it) }
            val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
            synchronized(headerStore) {
                headerStore.mmkv?.clearAll()
            }
            return
        }

        if (call.method == "getUriSetting") {
            // Build types other than DEBUG and TEST, including unknown ones, report "Product".
            when (AppGlobals.getBuildType()) {
                BuildType.DEBUG -> {
                    result.success("Debug")
                }

                BuildType.TEST -> {
                    result.success("Test")
                }

                BuildType.PRODUCT -> {
                    result.success("Product")
                }

                else -> {
                    result.success("Product")
                }
            }
            return
        }

        // Every method past this point needs key; when it is missing, the error code is the method
        // name, or "-1" when there is none.
        val key = call.argument<String>("key")
        if (key == null) {
            result.error(call.method ?: "-1", "method params: key is null", null)
        } else {
            when (call.method) {
                "setStringSync" -> {
                    // The result of putString is sent back as the reply; a null value argument is
                    // passed through unchanged.
                    val success = HeaderStore[context!!, call.argument<String>("storageName")].putString(
                        key,
                        call.argument<String>("value")
                    )
                    result.success(success)
                }

                "setString" -> {
                    // Same behaviour as setStringSync.
                    val success = HeaderStore[context!!, call.argument<String>("storageName")].putString(
                        key,
                        call.argument<String>("value")
                    )
                    result.success(success)
                }

                "getString" -> {
                    // The value argument is the default returned when the key is absent.
                    result.success(
                        HeaderStore[context!!, call.argument<String>("storageName")].getString(
                            key,
                            call.argument<String>("value")
                        )
                    )
                }

                "setStringSet" -> {
                    // Stays false when the store has no mmkv, so the caller learns that nothing
                    // was written.
                    var success = false
                    val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
                    val stringList = call.argument<List<String>>("value")
                    synchronized(headerStore) {
                        val kv = headerStore.mmkv
                        if (kv != null) {
                            success = kv.encode(
                                key,
                                stringList?.toMutableSet()
                            )
                        }
                    }
                    result.success(success)
                }

                "setStringSetSync" -> {
                    // Same behaviour as setStringSet.
                    var success = false
                    val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
                    val stringList = call.argument<List<String>>("value")
                    synchronized(headerStore) {
                        val kv = headerStore.mmkv
                        if (kv != null) {
                            success = kv.encode(
                                key,
                                stringList?.toMutableSet()
                            )
                        }
                    }
                    result.success(success)
                }

                "getStringSet" -> {
                    val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
                    val stringList = call.argument<List<String>>("value")
                    // The value argument, as a set, is the default returned when nothing is
                    // stored.
                    val set = headerStore.getStringSet(
                        key,
                        stringList?.toMutableSet()
                    )
                    // The stored set goes back as a list, in the set's iteration order.
                    result.success(set.toList())
                }

                "setBoolean" -> {
                    // A missing or non-boolean-null value is rejected before any store lookup.
                    val bor = call.argument<Boolean>("value")
                    if (bor != null) {
                        var success = false
                        val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
                        synchronized(headerStore) {
                            val kv = headerStore.mmkv
                            if (kv != null) {
                                // Stays false when mmkv is absent.
                                success = kv.encode(key, bor)
                            }
                        }
                        result.success(success)
                    } else {
                        result.error("setBoolean", "setBoolean: value is null", null)
                    }
                }

                "setBooleanSync" -> {
                    // Same behaviour as setBoolean.
                    val bor = call.argument<Boolean>("value")
                    if (bor != null) {
                        var success = false
                        val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
                        synchronized(headerStore) {
                            val kv = headerStore.mmkv
                            if (kv != null) {
                                success = kv.encode(key, bor)
                            }
                        }
                        result.success(success)
                    } else {
                        result.error("setBooleanSync", "setBooleanSync: value is null", null)
                    }
                }

                "getBoolean" -> {
                    result.success(
                        HeaderStore[context!!, call.argument<String>("storageName")].getBoolean(
                            key,
                            call.argument<Boolean>("value") ?: false
                        )
                    )
                }

                "setInt" -> {
                    // A null value is reported as an error rather than stored.
                    val int = call.argument<Int>("value")
                    if (int != null) {
                        result.success(
                            HeaderStore[context!!, call.argument<String>("storageName")].setInt(
                                int,
                                key
                            )
                        )
                    } else {
                        result.error("setInt", "setInt: value is null", null)
                    }
                }

                "setIntSync" -> {
                    // Same behaviour as setInt.
                    val int = call.argument<Int>("value")
                    if (int != null) {
                        result.success(
                            HeaderStore[context!!, call.argument<String>("storageName")].setInt(
                                int,
                                key
                            )
                        )
                    } else {
                        result.error("setIntSync", "setIntSync: value is null", null)
                    }
                }

                "getInt" -> {
                    result.success(
                        HeaderStore[context!!, call.argument<String>("storageName")].getInt(
                            key,
                            call.argument<Int>("value") ?: 0
                        )
                    )
                }

                "setLong" -> {
                    // The value is read as a Double and truncated by toLong, so 12.9 is stored as
                    // 12.
                    val long = call.argument<Double>("value")?.toLong()
                    if (long != null) {
                        result.success(
                            HeaderStore[context!!, call.argument<String>("storageName")].setLong(
                                long,
                                key
                            )
                        )
                    } else {
                        result.error("setLong", "setLong: value is null", null)
                    }
                }

                "setLongSync" -> {
                    // Same behaviour as setLong.
                    val long = call.argument<Double>("value")?.toLong()
                    if (long != null) {
                        result.success(
                            HeaderStore[context!!, call.argument<String>("storageName")].setLong(
                                long,
                                key
                            )
                        )
                    } else {
                        result.error("setLongSync", "setLongSync: value is null", null)
                    }
                }

                "getLong" -> {
                    val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
                    // Unlike setLong, the default here is read as a Long, not a Double.
                    val defVal = call.argument<Long>("value") ?: 0L
                    var value = defVal
                    synchronized(headerStore) {
                        val kv = headerStore.mmkv
                        if (kv != null) {
                            // Without mmkv, the reply is the default.
                            value = kv.decodeLong(key, defVal)
                        }
                    }
                    result.success(value)
                }

                "setFloat" -> {
                    // The Double is narrowed to Float, so digits beyond float precision are lost
                    // before storing.
                    val float = call.argument<Double>("value")?.toFloat()
                    if (float != null) {
                        var success = false
                        val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
                        synchronized(headerStore) {
                            val kv = headerStore.mmkv
                            if (kv != null) {
                                success = kv.encode(key, float)
                            }
                        }
                        result.success(success)
                    } else {
                        result.error("setFloat", "setFloat: value is null", null)
                    }
                }

                "setFloatSync" -> {
                    // Same behaviour as setFloat.
                    val float = call.argument<Double>("value")?.toFloat()
                    if (float != null) {
                        var success = false
                        val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
                        synchronized(headerStore) {
                            val kv = headerStore.mmkv
                            if (kv != null) {
                                success = kv.encode(key, float)
                            }
                        }
                        result.success(success)
                    } else {
                        result.error("setFloatSync", "setFloatSync: value is null", null)
                    }
                }

                "getFloat" -> {
                    val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
                    // The default is narrowed the same way, and falls back to 0f when missing.
                    val defVal = call.argument<Double>("value")?.toFloat() ?: 0f
                    var value = defVal
                    synchronized(headerStore) {
                        val kv = headerStore.mmkv
                        if (kv != null) {
                            // Without mmkv, the reply is the narrowed default.
                            value = kv.decodeFloat(key, defVal)
                        }
                    }
                    result.success(value)
                }

                "setBytes" -> {
                    result.success(
                        HeaderStore[context!!, call.argument<String>("storageName")]
                            .setBytes(key, call.argument<ByteArray>("value"))
                    )
                }

                "getBytes" -> {
                    val headerStore = HeaderStore[context!!, call.argument<String>("storageName")]
                    var bArray: ByteArray?
                    synchronized(headerStore) {
                        val kv = headerStore.mmkv
                        // Without mmkv, the reply is an empty array; otherwise it is whatever
                        // decodeBytes returns for the key.
                        bArray = if (kv == null) ByteArray(0) else kv.decodeBytes(key)
                    }
                    result.success(bArray)
                }

                else -> {
                    // An unknown method that did carry a key gets notImplemented.
                    result.notImplemented()
                }
            }
        }
    }

    /**
     * Any throwable, including a failed cast of an argument, becomes error code "-1" carrying the
     * throwable's message.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            handleCall(call, result)
        } catch (t: Throwable) {
            result.error("-1", t.localizedMessage, t)
        }
    }

    /**
     * The channel name must match the name used on the Dart side, or calls never reach this
     * handler.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "plugins.flutter.frog.io/storage_plugin"
        ).apply {
            setMethodCallHandler(this@StoragePlugin)
        }

        this.context = flutterPluginBinding.applicationContext
        // Initialises HeaderStore once here, so later lookups in handleCall have a context to work
        // with.
        context?.let { HeaderStore.init(it) }
    }


    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Removing the handler stops further calls from reaching this instance before its
        // references are dropped.
        channel?.setMethodCallHandler(null)
        channel = null
        this.context = null
    }
}
