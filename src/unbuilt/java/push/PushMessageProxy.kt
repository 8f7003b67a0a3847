/*
 * Acts as a general holder whose four untyped slots take a different role depending on the
 * constructor used. The roles are: a table of push operations keyed by single-bit flags, a GCM
 * encryptor that can clear a stored preference entry, a billing setup listener that launches or
 * queries a purchase, an HTTP request builder, a key-format registry, weighted endpoint selection
 * with timed exclusions, and a once-only data-store initializer. Each method casts the slots to
 * the types its own role expects, so a method works only on an instance built for that role, and
 * otherwise the casts throw. getInstance always builds the shared instance through the Context
 * constructor.
 */
package push

import android.content.Context
import android.content.IntentFilter
import android.os.SystemClock
import android.util.Pair
import android.util.SparseArray
import androidx.appcompat.app.y_2
import appoperation.AppOperation
import com.android.billingclient.api.h_2
import com.google.crypto.tink.internal.e_2
import com.google.crypto.tink.internal.g0_2
import com.google.crypto.tink.internal.g_2
import com.google.crypto.tink.internal.h0_2
import com.google.crypto.tink.internal.l0_2
import com.google.crypto.tink.internal.m0_2
import com.google.crypto.tink.internal.n0_2
import com.google.crypto.tink.internal.u_2
import com.google.crypto.tink.internal.w_2
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.util.MinSdkChecker
import comparator.ItemComparator
import crypto.Encryptor
import endpoint.Endpoint
import flyme.FlymeSetFilterProcessor
import header.HeaderSet
import httpmethod.MethodRules
import io.sentry.android.core.x_2
import io.sentry.config.a_2
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.SecureRandom
import java.util.Collections
import java.util.Random
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import job.CompletableResult
import job.JobCore
import job.PendingState
import listutil.ListUtils
import logging.AppLogger
import notificationfilter.PushNotificationFilterProcessor
import operation.PushOperation
import operation.PushTaskOperation
import app.playbilling.BillingManager
import pay.BillingStateListener
import payresult.PayCallback
import productcallback.ProductDetailsCallback
import productparams.ProductQueryParams
import productquery.ProductQueryBuilder
import request.HttpRequest
import store.DataStoreCore
import store.InitBlock
import store.StoreState
import sync.SuspendLock
import text.StringConcat
import weburl.WebUrl

/**
 * The encryptor methods and the billing callbacks read the same slots as different types, so one
 * instance can serve only one of these interfaces.
 */
class PushMessageProxy : Encryptor, BillingStateListener {
    companion object {
        /**
         * Volatile so the unlocked first check in getInstance sees an instance that was fully
         * constructed inside the lock.
         */
        @Volatile
        @JvmField
        var instance: PushMessageProxy? = null

        @JvmStatic
        fun getInstance(context: Context?): PushMessageProxy? {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two racing threads from both constructing one.
            if (instance == null) {
                synchronized(PushMessageProxy::class.java) {
                    if (instance == null) {
                        DebugLogger.i("PushMessageProxy", "PushMessageProxy init")
                        // A null context makes the constructor's requireNotNull throw
                        // IllegalArgumentException, which leaves instance null for the next
                        // caller.
                        instance = PushMessageProxy(context)
                    }
                }
            }
            return instance
        }

        /** Removes every entry whose stored expiry time is not later than [curTime]. */
        @JvmStatic
        fun removeExpired(curTime: Long, map: HashMap<Any?, Any?>) {
            // Keys are collected first and removed afterwards, because removing from the map while
            // iterating its entry set would throw ConcurrentModificationException.
            val removeItems = ArrayList<Any?>()
            val entries = map.entries
            for (entry in entries) {
                // Every value must be a Long time in the same clock as curTime, or the cast
                // throws. A value equal to curTime counts as expired: with curTime 1000, entries
                // valued 999 and 1000 are removed and 1001 stays.
                if(entry.value as Long <= curTime) {
                    removeItems.add(entry.key)
                }
            }
            for(i in removeItems.indices) {
                map.remove(removeItems[i])
            }
        }
    }

    /**
     * Depending on the constructor: the SparseArray of operations, a parser map, a preference file
     * name, a BillingManager, a WebUrl, a SuspendLock, a priority exclusion map or the x_2 source.
     */
    @JvmField
    var mItems: Any? = null

    /**
     * Depending on the constructor: a location exclusion map, a Cipher, an account id, the HTTP
     * method string, a key serializer map or a CompletableResult.
     */
    @JvmField
    var mData: Any? = null

    /**
     * Holds the notification filter only in the Context constructor. Elsewhere it is a
     * SecureRandom, a product id, a HeaderSet, the selection cache, a serializer map or a task
     * list.
     */
    @JvmField
    var mPushNotificationFilterProcessor: Any? = null

    /**
     * Holds the sort-setting processor only in the Context constructor. Elsewhere it is a
     * SecretKeySpec, a purchase extra, a request body, a Random, a parser map or a DataStoreCore.
     */
    @JvmField
    var mFlymeSetFilterProcessor: Any? = null

    constructor(context: Context?) {
        // Keyed by operation flag. The keys registered below are the twenty powers of two from 2
        // to 1048576, so each flag bit addresses exactly one operation.
        val hashMap = SparseArray<Any>()
        mItems = hashMap
        // A null context throws IllegalArgumentException here.
        requireNotNull(context) { "Context must not be null." }
        // Only the application context is passed on, so the operations do not keep the caller's
        // possibly shorter-lived context.
        val app = context.applicationContext
        mData = HashMap<Any?, Any?>()
        // This single handler, given this proxy, is shared by every operation registered below.
        val mHandler = MessageHandler(0, this)

        // The filter processors are created only when the app's package name equals this value,
        // ignoring case. For any other package, both processor fields stay null.
        if ("com.meizu.cloud".equals(app.packageName, ignoreCase = true)) {
            val filterProcessor = PushNotificationFilterProcessor(25)
            val filterContext = app.applicationContext
            filterProcessor.context = filterContext
            val filter = IntentFilter()
            filter.addAction("android.intent.action.USER_PRESENT")
            // The receiver is created lazily and reused if the processor already has one.
            if (filterProcessor.receiver == null) {
                filterProcessor.receiver = y_2(8, filterProcessor)
            }
            // Registered on the application context for USER_PRESENT broadcasts.
            filterContext.registerReceiver(filterProcessor.receiver as y_2, filter)
            mPushNotificationFilterProcessor = filterProcessor

            // The sort-setting processor also requires MinSdkChecker to report notification sort
            // support. Otherwise mFlymeSetFilterProcessor stays null.
            if (MinSdkChecker.isSupportNotificationSort()) {
                val flymeSetFilterProcessor = FlymeSetFilterProcessor()
                flymeSetFilterProcessor.context = app
                mFlymeSetFilterProcessor = flymeSetFilterProcessor
            }
        }

        // The third argument picks a variant within each operation class, and flags and variants
        // do not follow the same order; for example, flag 512 gets variant 10 and flag 1024 gets
        // variant 13.
        hashMap.put(
            4,
            PushOperation(app, mHandler, 0)
        )
        hashMap.put(
            2,
            PushTaskOperation(app, mHandler, 0)
        )
        hashMap.put(
            8,
            PushOperation(app, mHandler, 2)
        )
        // Only the AppOperation entries get appContext assigned after construction.
        val appNotificationOperation = AppOperation(app, mHandler, 0)
        appNotificationOperation.appContext = app
        hashMap.put(
            64,
            appNotificationOperation
        )
        hashMap.put(
            16,
            PushOperation(app, mHandler, 1)
        )
        hashMap.put(
            32,
            PushOperation(app, mHandler, 3)
        )
        val notificationStatusInfoOperation = AppOperation(app, mHandler, 2)
        notificationStatusInfoOperation.appContext = app
        hashMap.put(
            128,
            notificationStatusInfoOperation
        )
        hashMap.put(
            256,
            PushOperation(app, mHandler, 8)
        )
        hashMap.put(
            512,
            PushOperation(app, mHandler, 10)
        )
        hashMap.put(
            1024,
            PushOperation(app, mHandler, 13)
        )
        hashMap.put(
            4096,
            PushOperation(app, mHandler, 11)
        )
        hashMap.put(
            2048,
            PushOperation(app, mHandler, 12)
        )
        hashMap.put(
            8192,
            PushTaskOperation(app, mHandler, 2)
        )
        hashMap.put(
            16384,
            PushOperation(app, mHandler, 9)
        )
        hashMap.put(
            32768,
            PushOperation(app, mHandler, 6)
        )
        hashMap.put(
            65536,
            PushOperation(app, mHandler, 4)
        )
        hashMap.put(
            131072,
            PushOperation(app, mHandler, 5)
        )
        hashMap.put(
            262144,
            PushOperation(app, mHandler, 7)
        )
        hashMap.put(
            524288,
            PushTaskOperation(app, mHandler, 1)
        )
        val contextOperation = AppOperation(app, mHandler, 1)
        contextOperation.appContext = app
        hashMap.put(
            1048576,
            contextOperation
        )
    }

    /**
     * Stores the four values as given, with no checks. The billing callbacks read them as
     * BillingManager, account id, product id and optional extra, in that order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        mItems = first
        mData = second
        mPushNotificationFilterProcessor = third
        mFlymeSetFilterProcessor = fourth
    }

    /**
     * Type 3 starts a request builder with method GET and an empty header set, leaving mItems null
     * until url is called. Type 9 prepares selectEntry's three maps and its Random. Any other type
     * creates four empty maps, as the register methods expect.
     */
    constructor(type: Int) {
        when (type) {
            3 -> {
                mData = "GET"
                mPushNotificationFilterProcessor = HeaderSet(1)
            }
            9 -> {
                val random = Random()
                mPushNotificationFilterProcessor = HashMap<Any?, Any?>()
                mFlymeSetFilterProcessor = random
                mData = HashMap<Any?, Any?>()
                mItems = HashMap<Any?, Any?>()
            }
            else -> {
                mData = HashMap<Any?, Any?>()
                mItems = HashMap<Any?, Any?>()
                mPushNotificationFilterProcessor = HashMap<Any?, Any?>()
                mFlymeSetFilterProcessor = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Takes shallow copies of the registry's four maps, so later registrations here leave the
     * registry's maps unchanged.
     */
    constructor(registry: n0_2) {
        mData = HashMap(registry.a)
        mItems = HashMap(registry.b)
        mPushNotificationFilterProcessor = HashMap(registry.c)
        mFlymeSetFilterProcessor = HashMap(registry.d)
    }

    /**
     * Keeps only the source, in mItems; the other three slots are null.
     */
    constructor(source: x_2) {
        mItems = source
        mData = null
        mPushNotificationFilterProcessor = null
        mFlymeSetFilterProcessor = null
    }

    /**
     * Leaves all four slots null, so they must be assigned before any method casts them.
     */
    constructor()

    /** GCM encryption; the random 12-byte IV is stored in front of the ciphertext. */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    override fun encrypt(data: ByteArray): ByteArray {
        // A fresh random IV is drawn on every call, because GCM with the same key must never reuse
        // an IV.
        val iv = ByteArray(12)
        (mPushNotificationFilterProcessor as SecureRandom).nextBytes(iv)
        // 128 is the authentication tag length in bits, so doFinal appends a 16-byte tag to the
        // ciphertext.
        val spec = GCMParameterSpec(128, iv)
        val cipher = mData as Cipher
        // Mode 1 is Cipher.ENCRYPT_MODE. The shared Cipher is reinitialised on each call so that
        // it uses the new IV.
        cipher.init(1, mFlymeSetFilterProcessor as SecretKeySpec, spec)
        val encrypted = cipher.doFinal(data)
        // Output layout is the IV followed by the ciphertext and tag. For example, a 20-byte input
        // gives 12 + 20 + 16 = 48 bytes.
        val result = ByteArray(encrypted.size + 12)
        System.arraycopy(iv, 0, result, 0, 12)
        System.arraycopy(encrypted, 0, result, 12, encrypted.size)
        return result
    }

    /** Reverses [encrypt]: the first 12 bytes are the IV, the rest is the ciphertext. */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    override fun decrypt(data: ByteArray): ByteArray {
        val iv = ByteArray(12)
        // Input shorter than 12 bytes makes arraycopy throw. Input shorter than 28 bytes leaves no
        // full tag, so doFinal throws.
        System.arraycopy(data, 0, iv, 0, 12)
        val length = data.size - 12
        val encrypted = ByteArray(length)
        System.arraycopy(data, 12, encrypted, 0, length)
        val spec = GCMParameterSpec(128, iv)
        val cipher = mData as Cipher
        // Mode 2 is Cipher.DECRYPT_MODE. A changed byte or a wrong key fails the tag check, and
        // doFinal throws a BadPaddingException subtype.
        cipher.init(2, mFlymeSetFilterProcessor as SecretKeySpec, spec)
        return cipher.doFinal(encrypted)
    }

    override fun clearKey(context: Context) {
        // mItems is the preference file name, and mode 0 is private. The entry under this fixed
        // key is removed with apply, which writes asynchronously.
        context.getSharedPreferences(mItems as String, 0).edit()
            .remove("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK").apply()
    }

    override fun onSetupFinished(result: com.android.billingclient.api.f?) {
        // A null result counts as code 0, so setup is treated as successful. Any other code does
        // nothing here.
        if ((result?.a ?: 0) == 0) {
            val manager = mItems as BillingManager
            val accountId = mData as String
            val productId = mPushNotificationFilterProcessor as String
            val extra = mFlymeSetFilterProcessor as String?
            val details = manager.productDetailsCache.get(productId) as h_2?
            if (details != null) {
                manager.launchPurchase(accountId, details, extra)
                return
            }
            val list = ArrayList<Any?>()
            // Builds a one-item query for productId as an in-app product.
            val product = h0_2(3, false)
            product.b = productId
            product.c = "inapp"
            list.add(product.o())
            val builder = ProductQueryBuilder(10, false)
            builder.setProductList(list)
            AppLogger.log("googlePay", "startQueryProduct  run!")
            val client = manager.billingClient
            if (builder.productList == null) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            // The query result goes to ProductDetailsCallback with the same manager, account id,
            // extra and product id.
            client.A(ProductQueryParams(builder), ProductDetailsCallback(manager, accountId, extra, productId))
        }
    }

    override fun onConnectFail(code: Int, message: String) {
        val callback = (mItems as BillingManager).payCallback
        // With no pay callback registered, the failure is only dropped.
        if (callback != null) {
            AppLogger.logf("PAY_TAG", "onThirdPayRsp onConnectFail! , code:%d, msg:%s", code, message)
            val msg = PayCallback.errorMessage(code, message)
            val map = HashMap<String, Any?>()
            map["isSuccess"] = false
            map["msg"] = msg
            map["code"] = code
            // The pending result gets one failure map and is then cleared, so a second failure
            // finds it null and sends nothing.
            val payResult = callback.result
            payResult?.success(map)
            callback.result = null
        }
    }

    fun build(): HttpRequest {
        // Requires url to have been called first. The method and headers keep the type-3
        // constructor's defaults unless method changed them.
        if ((mItems as WebUrl?) == null) {
            throw IllegalStateException("url == null")
        }
        return HttpRequest(this)
    }

    /** Accepts http(s) URLs and maps ws/wss schemes onto http/https. */
    fun url(url: String?) {
        if (url == null) {
            throw IllegalArgumentException("url == null")
        }
        var target: String = url
        if (url.regionMatches(0, "ws:", 0, 3, ignoreCase = true)) {
            target = "http:" + url.substring(3)
        } else if (url.regionMatches(0, "wss:", 0, 4, ignoreCase = true)) {
            target = "https:" + url.substring(4)
        }
        // An unparseable target throws and leaves mItems unchanged.
        val parsed = WebUrl.parse(target) ?: throw IllegalArgumentException("unexpected url: " + target)
        mItems = parsed
    }

    fun method(method: String, body: a_2?) {
        // Only an empty method name is rejected here.
        if (method.length == 0) {
            throw IllegalArgumentException("method == null || method.length() == 0")
        }
        // A body is allowed when the method requires one, and is optional for OPTIONS, DELETE,
        // PROPFIND, MKCOL and LOCK, compared case-sensitively. For example, GET with a body
        // throws.
        if (body != null && !MethodRules.requiresBody(method) && "OPTIONS" != method && "DELETE" != method &&
            "PROPFIND" != method && "MKCOL" != method && "LOCK" != method
        ) {
            throw IllegalArgumentException(StringConcat.concat("method ", method, " must not have a request body."))
        }
        // Methods that require a body reject a null body.
        if (body == null && MethodRules.requiresBody(method)) {
            throw IllegalArgumentException(StringConcat.concat("method ", method, " must have a request body."))
        }
        // Method and body are stored only after validation, so a rejected call keeps the previous
        // values.
        mData = method
        mFlymeSetFilterProcessor = body
    }

    /** Drops expired exclusions, then returns the entries whose location and priority are not excluded. */
    fun applyExclusions(list: List<*>): ArrayList<Endpoint> {
        // elapsedRealtime counts from boot, including sleep, so exclusion expiry times must be
        // stored in this clock.
        val now = SystemClock.elapsedRealtime()
        @Suppress("UNCHECKED_CAST")
        val locationExclusions = mData as HashMap<Any?, Any?>
        // Pruning both maps on every call means an expired exclusion counts as absent in the
        // filter below.
        removeExpired(now, locationExclusions)
        @Suppress("UNCHECKED_CAST")
        val priorityExclusions = mItems as HashMap<Any?, Any?>
        removeExpired(now, priorityExclusions)
        val available = ArrayList<Endpoint>()
        for (i in list.indices) {
            val entry = list[i] as Endpoint
            // An entry is kept only if neither its location nor its priority is an exclusion key,
            // and input order is preserved. For example, excluding one priority drops every entry
            // that has it.
            if (!locationExclusions.containsKey(entry.location) && !priorityExclusions.containsKey(entry.priority)) {
                available.add(entry)
            }
        }
        return available
    }

    suspend fun initData() {
        val store = mFlymeSetFilterProcessor as DataStoreCore
        val tasks = mPushNotificationFilterProcessor as List<*>?
        val data = if (tasks != null && !tasks.isEmpty()) {
            store.coordinator().lock(InitBlock(store, this, null)) as StoreState
        } else {
            DataStoreCore.readData(store, false) as StoreState
        }
        (mFlymeSetFilterProcessor as DataStoreCore).cache.update(data)
    }

    @Throws(GeneralSecurityException::class)
    fun registerKeyParser(parser: e_2) {
        // The lookup key pairs g0_2's class with the parser's a value.
        val index = l0_2(g0_2::class.java, parser.a)
        @Suppress("UNCHECKED_CAST")
        val parsers = mItems as HashMap<Any?, Any?>
        // Registering an equal parser again does nothing, while a different one under the same key
        // throws, so the first registration stays.
        if (parsers.containsKey(index)) {
            val existing = parsers[index] as e_2
            // Equality is checked in both directions, so a one-sided equals cannot let a different
            // parser pass.
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + index)
            }
            return
        }
        parsers[index] = parser
    }

    @Throws(GeneralSecurityException::class)
    fun registerKeySerializer(serializer: g_2) {
        // Key serializers live in mData, keyed by the serializer's a value with g0_2's class
        // second.
        val index = m0_2(serializer.a, g0_2::class.java)
        @Suppress("UNCHECKED_CAST")
        val serializers = mData as HashMap<Any?, Any?>
        // Same rule as for parsers: a repeat must be equal both ways or GeneralSecurityException
        // is thrown.
        if (serializers.containsKey(index)) {
            val existing = serializers[index] as g_2
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + index)
            }
            return
        }
        serializers[index] = serializer
    }

    @Throws(GeneralSecurityException::class)
    fun registerParametersParser(parser: u_2) {
        // Parameters parsers live in mFlymeSetFilterProcessor, keyed with h0_2's class.
        val index = l0_2(h0_2::class.java, parser.a)
        @Suppress("UNCHECKED_CAST")
        val parsers = mFlymeSetFilterProcessor as HashMap<Any?, Any?>
        if (parsers.containsKey(index)) {
            val existing = parsers[index] as u_2
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + index)
            }
            return
        }
        parsers[index] = parser
    }

    @Throws(GeneralSecurityException::class)
    fun registerParametersSerializer(serializer: w_2) {
        // Parameters serializers live in mPushNotificationFilterProcessor, keyed with h0_2's class
        // second.
        val index = m0_2(serializer.a, h0_2::class.java)
        @Suppress("UNCHECKED_CAST")
        val serializers = mPushNotificationFilterProcessor as HashMap<Any?, Any?>
        if (serializers.containsKey(index)) {
            val existing = serializers[index] as w_2
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + index)
            }
            return
        }
        serializers[index] = serializer
    }

    /** Runs [initData] under the lock unless the result has already been completed. */
    suspend fun runOnce() {
        // Fast path without the lock: once the result has left PendingState, initData does not run
        // again.
        if (JobCore.stateField.get(mData as CompletableResult) !is PendingState) {
            return
        }
        val lock = mItems as SuspendLock
        lock.acquire()
        try {
            // Rechecked after acquiring the lock, because another caller may have completed the
            // result while this one waited.
            if (JobCore.stateField.get(mData as CompletableResult) !is PendingState) {
                return
            }
            // If initData throws, finish is skipped and the result stays pending, so a later call
            // retries; the finally block still releases the lock.
            initData()
            (mData as CompletableResult).finish(Unit)
        } finally {
            lock.release(null)
        }
    }

    /**
     * Picks one of the available entries that share the first entry's priority after sorting,
     * by weighted random choice; the choice is remembered per group.
     */
    fun selectEntry(list: List<*>): Endpoint? {
        @Suppress("UNCHECKED_CAST")
        val selections = mPushNotificationFilterProcessor as HashMap<Any?, Any?>
        val available = applyExclusions(list)
        // With zero or one available entry there is nothing to choose, so the single entry or null
        // is returned.
        if (available.size < 2) {
            return ListUtils.firstOrDefault(null, available) as Endpoint?
        }
        // After sorting, the group is the leading run of entries that share the first entry's
        // priority. ItemComparator(23) decides which priority leads.
        Collections.sort(available, ItemComparator(23))
        val group = ArrayList<Any?>()
        var index = 0
        val topPriority = available[0].priority
        var position = 0
        // The loop stops at the first entry with another priority, and a group of one returns that
        // entry at once. Reaching the end of the list puts every entry in the group.
        while (position < available.size) {
            val entry = available[position]
            if (topPriority == entry.priority) {
                group.add(Pair(entry.location, entry.weight))
                position++
                continue
            }
            if (group.size == 1) {
                return available[0]
            }
            break
        }
        // The cache key is the list of (location, weight) pairs, so identical group contents reuse
        // the earlier choice and the random draw happens once per distinct group.
        val cached = selections[group] as Endpoint?
        if (cached == null) {
            val candidates = available.subList(0, group.size)
            var totalWeight = 0
            for (i in candidates.indices) {
                totalWeight += candidates[i].weight
            }
            // nextInt needs a positive bound, so weights summing to zero or less make it throw
            // IllegalArgumentException.
            val nextInt = (mFlymeSetFilterProcessor as Random).nextInt(totalWeight)
            var accumulated = 0
            var selected: Endpoint
            // Walks the running weight total. For example, weights 3 and 1 give a total of 4:
            // draws 0 to 2 pick the first entry and draw 3 picks the second. The last-entry
            // fallback covers walking past the end.
            while (true) {
                if (index >= candidates.size) {
                    selected = ListUtils.last(candidates) as Endpoint
                    break
                }
                selected = candidates[index]
                accumulated += selected.weight
                if (nextInt < accumulated) {
                    break
                }
                index++
            }
            // Later calls with the same group return this entry without drawing again.
            selections[group] = selected
            return selected
        }
        return cached
    }
}
