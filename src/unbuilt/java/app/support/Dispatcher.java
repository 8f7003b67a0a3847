/*
 * Bundles many unrelated callback, factory and stream-reader interfaces behind one class, where
 * the int kind and untyped payload decide what each call does. Most methods cast payload to the
 * type they need, so an instance only serves the methods that match the payload it was built with,
 * and a mismatched call throws ClassCastException. onReady, onCancel, accept and build branch on
 * kind. Constructors derive payload from kind, take it directly, or build it from other arguments.
 * The stream methods share an InputStream payload, and addEntry is the base that addEntries and
 * the header constructor call.
 */
package app.support;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.databinding.s_2;
import androidx.lifecycle.v_2;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;
import androidx.work.impl.WorkDatabase;

import collect.ListMap;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest;
import com.google.android.gms.internal.measurement.x_2;
import com.alrodor.identity.face.ui.ToygerActivity;
import com.alrodor.identity.ocr.ui.BaseIDCardResultActivity;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.platform.message.BasicPushStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;

import loader.DataLoader;
import loader.DataLoaderFactory;
import loader.LoaderRegistry;
import loader.ResourceDataLoader;
import loader.UriDataLoader;
import loader.UriFetcherFactory;

import feature.FeatureModule;
import feature.FeatureService;

import io.sentry.android.core.d0_2;
import io.sentry.android.core.h0_2;
import io.sentry.f5_2;
import io.sentry.h1_2;
import io.sentry.h2_2;
import io.sentry.n4_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import source.ChunkLoader;
import source.LoaderCallback;
import source.TrackGroupList;

import mediacommon.TrackGroupEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.gip.core.GameInfo;
import tech.sud.gip.core.ISudListenerGetMGInfo;
import tech.sud.gip.logger.SudLogger;
import tech.sud.logger.LogUtils;

import unnamed.StringFormatter;

/**
 * Shared callback implementation; {@code kind} selects which behaviour each method performs.
 */
public class Dispatcher implements ISudListenerGetMGInfo, LoaderCallback, androidx.databinding.j_2, app.push.PushStatusProvider, app.parcel4.ResultCallback, inject.TokenSource, video.player.PlaybackListener, DataLoaderFactory, UriFetcherFactory, factory.InstanceFactory, app.task3.EventHandler, image.ByteReader, com.bumptech.glide.load.data.g_2, app.task2.ToygerEventListener, h1_2, app.analytics.LoginCallback, app.ocr.OcrListener
{
    /**
     * Several constructors fix kind themselves (5, 18 and 28), while the others take it from the
     * caller.
     */
    public int kind;
    /**
     * Set only by the constructors; none of the methods reassign it. Its runtime type must match
     * whichever method is called.
     */
    public Object payload;

    public Dispatcher(final int kind) {
        this.kind = kind;
        // Only kinds 18, 25 and 26 get a dedicated payload. Any other kind gets DialogListener(2).
        switch (kind) {
            case 18: {
                // The header constructor depends on this payload, since addEntry reads its entries
                // map.
                this.payload = new dialog.DialogListener(10);
                return;
            }
            case 25: {
                this.payload = new d0_2(h2_2.a);
                return;
            }
            case 26: {
                // A fresh builder that setUsageCompat configures and createAudioAttributesImpl
                // builds.
                this.payload = new AudioAttributes.Builder();
                return;
            }
            default: {
                this.payload = new dialog.DialogListener(2);
            }
        }
    }

    private final void reset() {
    }

    @Override
    public DataLoader build(final LoaderRegistry registry) {
        // Kind 12 reads Android resources, pairing the payload as Resources with the registry's
        // Uri-to-InputStream loader. Every other kind hands this instance to UriDataLoader as its
        // UriFetcherFactory, so its fetchers come from createFetcher below.
        switch (this.kind) {
            case 12: {
                return new ResourceDataLoader((Resources)this.payload, registry.create(Uri.class, InputStream.class));
            }
            default: {
                return new UriDataLoader(this);
            }
        }
    }

    /**
     * Never returns normally, because the argument is turned into an error and thrown. C below
     * does the same.
     */
    @Override
    public void B(final Object o) {
        throw StringFormatter.newError(o);
    }

    @Override
    public void C(final Object o) {
        throw StringFormatter.newError(o);
    }

    @Override
    public String getRegId() {
        final SubTagsStatus subTagsStatus = (SubTagsStatus)this.payload;
        DebugLogger.i("StatusSerialize", "register status serialize subTagsStatusToString start, SubTagsStatus=" + subTagsStatus);
        try {
            final JSONObject jsonObject = com.meizu.cloud.pushsdk.platform.message.a_2.b(new JSONObject(), subTagsStatus);
            if (!TextUtils.isEmpty(subTagsStatus.getPushId())) {
                jsonObject.put("push_id", subTagsStatus.getPushId());
            }
            if (subTagsStatus.getTagList() != null) {
                final JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < subTagsStatus.getTagList().size(); ++i) {
                    final JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("tag_id", ((SubTagsStatus.Tag)subTagsStatus.getTagList().get(i)).getTagId());
                    jsonObject2.put("tag_name", ((SubTagsStatus.Tag)subTagsStatus.getTagList().get(i)).getTagName());
                    jsonArray.put(jsonObject2);
                }
                jsonObject.put("tag_list", jsonArray);
            }
            final String string = jsonObject.toString();
            DebugLogger.i("StatusSerialize", "register status serialize subTagsStatusToString success, statusText=" + string);
            return string;
        }
        catch (JSONException ex) {
            DebugLogger.e("StatusSerialize", "register status serialize subTagsStatusToString error, " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void accept(final Object o, final Object o2) {
        final int kind = this.kind;
        final tasks.CompletionSource completionSource = (tasks.CompletionSource)o2;
        switch (kind) {
            case 17: {
                final ClearCredentialStateRequest clearCredentialStateRequest = (ClearCredentialStateRequest)this.payload;
                final rpc.RpcTask task = (credentials.CredentialsClient)o;
                final credentials.ClearStateCallback clearStateCallback = new credentials.ClearStateCallback(0, completionSource);
                final credentials.CredentialService credentialService = (credentials.CredentialService)task.getService();
                final ApiMetadata apiMetadata = new ApiMetadata(new ComplianceOptions(-1, -1, 0, true), false);
                apiMetadata.c = false;
                final credentials.CredentialServiceProxy serviceProxy = (credentials.CredentialServiceProxy)credentialService;
                final Parcel obtain = Parcel.obtain();
                // The writes go in a fixed order: interface token, callback binder, request, then
                // metadata. This order must match the order in which the remote service reads the
                // parcel.
                obtain.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                final int writerVersion = parcels.ParcelWriter.version;
                obtain.writeStrongBinder(clearStateCallback);
                parcels.ParcelWriter.writeParcelable(obtain, clearCredentialStateRequest);
                parcels.ParcelWriter.writeParcelable(obtain, apiMetadata);
                serviceProxy.transact(obtain, 9);
                return;
            }
            default: {
                final session.SessionRequest sessionRequest = (session.SessionRequest)this.payload;
                final rpc.RpcTask task = (session.SessionClient)o;
                final session.SessionCallback sessionCallback = new session.SessionCallback(0, completionSource, sessionRequest);
                final x_2 serviceProxy = (session.SessionServiceProxy)task.getService();
                final ApiMetadata apiMetadata = session.MetadataFactory.create();
                final String name = sessionRequest.name;
                // Here the parcel comes from the proxy's b0. The callback, session name and
                // metadata are written in the order the service reads them, and c0 then sends the
                // parcel with 2.
                final Parcel parcel = serviceProxy.b0();
                final int parcelsVersion = session.SessionParcels.version;
                parcel.writeStrongBinder(sessionCallback);
                parcel.writeString(name);
                session.SessionParcels.writeParcelable(parcel, apiMetadata);
                serviceProxy.c0(parcel, 2);
                return;
            }
        }
    }

    /**
     * getTitle and getContent return fixed strings whatever the kind. getStatus returns the
     * payload as SubTagsStatus, the same object getRegId serializes.
     */
    @Override
    public String getTitle() {
        return "extra_app_push_sub_tags_status";
    }

    @Override
    public String getContent() {
        return "sub_tags_status";
    }

    @Override
    public BasicPushStatus getStatus() {
        return (SubTagsStatus)this.payload;
    }

    @Override
    public void e() {
    }

    @Override
    public void onReady() {
        // Kind 21 logs a user-back exit, passes CODE_USER_BACK to the face activity and then calls
        // its static j. Every other kind logs a retry and calls m on the ID-card result activity.
        switch (this.kind) {
            default: {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onMessageOCRNetError", "status", "retry_onOK");
                ((BaseIDCardResultActivity)this.payload).m();
                return;
            }
            case 21: {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "FACE_AUTH_EXIT", "type", "userBack");
                final ToygerActivity toygerActivity = (ToygerActivity)this.payload;
                final int mode = ToygerActivity.w;
                toygerActivity.o("CODE_USER_BACK");
                ToygerActivity.j(toygerActivity);
                return;
            }
        }
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return 0x0 | this.readUnsignedByte() << 8 | this.readUnsignedByte();
    }

    @Override
    public Object get() {
        final provider.ServiceProvider serviceProvider = (provider.ServiceProvider)this.payload;
        return new FeatureModule((FeatureService)serviceProvider.get());
    }

    @Override
    public Object h() {
        final ByteBuffer buffer = (ByteBuffer)this.payload;
        ((Buffer)buffer).position(0);
        return buffer;
    }

    @Override
    public void onError(final app.analytics.LoginException error) {
        final shareapi.ShareCallback shareCallback = (shareapi.ShareCallback)this.payload;
        final shareapi.ShareError shareError = new shareapi.ShareError(-1, error.getMessage());
        ((app.social.ShareListener)shareCallback).onError(5, shareError);
    }

    @Override
    public void k(final v_2 owner) {
    }

    @Override
    public boolean l() {
        if (io.sentry.internal.a_2.c == null) {
            final io.sentry.q_2 lockToken = io.sentry.internal.a_2.d.a();
            try {
                // Rechecked inside the lock, because another thread may have created the instance
                // between the outer check and taking the lock.
                if (io.sentry.internal.a_2.c == null) {
                    final io.sentry.internal.a_2 versionReader = new io.sentry.internal.a_2();
                    versionReader.a = false;
                    versionReader.b = new io.sentry.util.a_2();
                    io.sentry.internal.a_2.c = versionReader;
                }
            }
            catch (Throwable t) {
                // Closes the lock token and rethrows the original error, keeping any close failure
                // as a suppressed exception, just as try-with-resources would.
                try {
                    lockToken.close();
                }
                catch (Throwable exception) {
                    t.addSuppressed(exception);
                }
                throw t;
            }
            lockToken.close();
        }
        final io.sentry.internal.a_2 c = io.sentry.internal.a_2.c;
        if (!c.a) {
            try {
                final io.sentry.q_2 readToken = c.b.a();
                try {
                    // Rechecked after taking the token, so a scan that another thread has finished
                    // is not repeated.
                    if (!c.a) {
                        final Enumeration<URL> resources = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF");
                        while (resources.hasMoreElements()) {
                            try {
                                // Each manifest is opened and parsed on its own. A failure is
                                // swallowed by the empty catch, and the loop moves on to the next
                                // URL.
                                final Attributes mainAttributes = new Manifest(resources.nextElement().openStream()).getMainAttributes();
                                if (mainAttributes == null) {
                                    continue;
                                }
                                final String value = mainAttributes.getValue("Sentry-Opentelemetry-SDK-Name");
                                final String value2 = mainAttributes.getValue("Implementation-Version");
                                final String value3 = mainAttributes.getValue("Sentry-SDK-Name");
                                final String value4 = mainAttributes.getValue("Sentry-SDK-Package-Name");
                                // A manifest that names the OpenTelemetry SDK with a version ends
                                // the scan at once, so later manifests are not inspected.
                                if (value != null && value2 != null) {
                                    final List<io.sentry.protocol.t_2> list = new ArrayList<io.sentry.protocol.t_2>();
                                    final List<String> list2 = new ArrayList<String>();
                                    list.add(new io.sentry.protocol.t_2("maven:io.sentry:sentry-opentelemetry-agent", value2));
                                    final String value5 = mainAttributes.getValue("Sentry-Opentelemetry-Version-Name");
                                    if (value5 != null) {
                                        list.add(new io.sentry.protocol.t_2("maven:io.opentelemetry:opentelemetry-sdk", value5));
                                        list2.add("OpenTelemetry");
                                    }
                                    final String value6 = mainAttributes.getValue("Sentry-Opentelemetry-Javaagent-Version-Name");
                                    if (value6 != null) {
                                        list.add(new io.sentry.protocol.t_2("maven:io.opentelemetry.javaagent:opentelemetry-javaagent", value6));
                                        list2.add("OpenTelemetry-Agent");
                                    }
                                    break;
                                }
                                // Only manifests whose SDK name starts with sentry.java and that
                                // carry both a package name and a version are registered. All
                                // others are skipped.
                                if (value3 == null || value2 == null || value4 == null || !value3.startsWith("sentry.java")) {
                                    continue;
                                }
                                n4_2.c().a(value4, value2);
                            }
                            catch (Exception ex) {}
                        }
                    }
                }
                catch (Throwable t2) {
                    try {
                        readToken.close();
                    }
                    catch (Throwable exception2) {
                        t2.addSuppressed(exception2);
                    }
                    throw t2;
                }
                readToken.close();
            }
            catch (IOException ex3) {}
            finally {
                // Set in finally, so even when listing the manifests throws IOException the scan
                // is marked done and never retried.
                c.a = true;
            }
        }
        // The result comes from n4_2.c(), the same instance the loop registered packages with,
        // applied to the payload's fatal logger.
        return n4_2.c().b(((f5_2)this.payload).getFatalLogger());
    }

    @Override
    public int readFully(final byte[] buffer, final int length) throws IOException {
        int i = 0;
        int read = 0;
        while (i < length) {
            read = ((InputStream)this.payload).read(buffer, i, length - i);
            if (read == -1) {
                break;
            }
            i += read;
        }
        if (i == 0 && read == -1) {
            throw new image.EndOfStreamException();
        }
        return i;
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createFetcher(final Uri uri) {
        // Creates a fetcher that resolves the Uri through the payload ContentResolver. build
        // passes this instance to UriDataLoader for exactly this call.
        return new com.bumptech.glide.load.data.a_2((ContentResolver)this.payload, uri, 1);
    }

    @Override
    public short readUnsignedByte() throws IOException {
        // Returns 0 to 255 widened to short. End of stream (-1) becomes EndOfStreamException
        // rather than a value, so readUnsignedShort never combines a -1.
        final int read = ((InputStream)this.payload).read();
        if (read == -1) {
            throw new image.EndOfStreamException();
        }
        return (short)read;
    }

    @Override
    public void onCancel() {
        // Kind 27 forwards the cancel to the share listener with 5, and kind 21 ignores it. Every
        // other kind logs a user-back event and passes CODE_USER_BACK to the ID-card activity's
        // static f.
        switch (this.kind) {
            default: {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "userBack", "type", "ocrNetError_onCancel");
                BaseIDCardResultActivity.f((BaseIDCardResultActivity)this.payload, "CODE_USER_BACK");
                return;
            }
            case 27: {
                ((app.social.ShareListener)this.payload).onCancel(5);
                break;
            }
            case 21: {
                break;
            }
        }
    }

    @Override
    public void onFailure(final int n, final String s) {
        LogUtils.file("SudGameLoadingStageGetMGInfo", "getMGInfo failure retCode=" + n + " retMsg=" + s);
        SudLogger.e(loading.GetMgInfoStage.TAG, "getMGInfo failure retCode=" + n + " retMsg=" + s);
        final loading.GetMgInfoStage stage = (loading.GetMgInfoStage)this.payload;
        if (!stage.cancelled) {
            stage.listener.reportFailure(1, n, s);
        }
    }

    @Override
    public void onSuccess(final GameInfo gameInfo) {
        SudLogger.d(loading.GetMgInfoStage.TAG, "getMGInfo success " + gameInfo.toString());
        final loading.GetMgInfoStage stage = (loading.GetMgInfoStage)this.payload;
        stage.gameInfo = gameInfo;
        if (!stage.cancelled) {
            final int engine = gameInfo.engine;
            if (1 == engine) {
                final app.core4.DispatchHolder c = stage.engines;
                final long mgId = gameInfo.mgId;
                final String version = gameInfo.version;
                final app.ui.ListenerAdapter listenerAdapter = new app.ui.ListenerAdapter(0, this);
                if (1 == engine) {
                    ((primaryengine.PrimaryEngineLoader)c.primary).load(engine, mgId, version, listenerAdapter);
                }
                else if (5 == engine) {
                    ((secondaryengine.SecondaryEngineLoader)c.secondary).load(engine, mgId, version, listenerAdapter);
                }
                else {
                    c.getClass();
                }
            }
            else {
                final String format = String.format("This sdk not support engine=%d unityFrameworkType=%d of game runtime.", engine, stage.gameInfo.unityFrameworkType);
                stage.listener.reportFailure(1, -10100, format);
            }
        }
    }

    /**
     * Builds the platform AudioAttributes from the kind 26 builder, so setUsage must be called
     * beforehand. Each call builds a new object.
     */
    public AudioAttributesImpl createAudioAttributesImpl() {
        return new AudioAttributesImplApi21(((AudioAttributes.Builder)this.payload).build(), 0);
    }

    public void enforceUriGrantPolicy(final h0_2 contentProvider) {
        ((d0_2)this.payload).getClass();
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT > 28) {
            return;
        }
        final String callingPackage = contentProvider.getCallingPackage();
        final String packageName = contentProvider.getContext().getPackageName();
        if (callingPackage == null || !callingPackage.equals(packageName)) {
            throw new SecurityException("Provider does not allow for granting of Uri permissions");
        }
    }

    public int allocateJobSchedulerId(final int n) {
        // Hands out scheduler ids from a counter kept in the work database. Locking on the class
        // serializes every instance, and the c, h and f calls bracket the read and write, with f
        // in finally. The stored value is returned and the next value is saved, wrapping to 0
        // after Integer.MAX_VALUE. With stored 5 and n 10 it returns 5 and saves 6; with stored
        // 11, the else branch below applies.
        synchronized (Dispatcher.class) {
            final WorkDatabase workDatabase = (WorkDatabase)this.payload;
            workDatabase.c();
            int intValue;
            try {
                // A missing key reads as null, which starts the counter at 0.
                final Long value = workDatabase.j().o("next_job_scheduler_id");
                if (value != null) {
                    intValue = value.intValue();
                }
                else {
                    intValue = 0;
                }
                int n2;
                if (intValue == Integer.MAX_VALUE) {
                    n2 = 0;
                }
                else {
                    n2 = intValue + 1;
                }
                workDatabase.j().r(new workdata.KeyValueEntry("next_job_scheduler_id", n2));
                workDatabase.h();
            }
            finally {
                workDatabase.f();
            }
            int n3;
            if (intValue >= 0 && intValue <= n) {
                n3 = intValue;
            }
            else {
                // Out of range: hand out 0 and continue the sequence from 1.
                ((WorkDatabase)this.payload).j().r(new workdata.KeyValueEntry("next_job_scheduler_id", 1));
                n3 = 0;
            }
            return n3;
        }
    }

    @Override
    public long skip(final long n) throws IOException {
        final InputStream in = (InputStream)this.payload;
        if (n < 0L) {
            return 0L;
        }
        long remaining;
        long skipped;
        for (remaining = n; remaining > 0L; remaining -= skipped) {
            skipped = in.skip(remaining);
            if (skipped <= 0L) {
                if (in.read() == -1) {
                    break;
                }
                skipped = 1L;
            }
        }
        return n - remaining;
    }

    public void finalizeBuild() {
        // A call that leaves pendingPrepareCount above 0 returns at once. Only once it drops to 0
        // or below does it gather every wrapper's track groups, in wrapper order, into one list,
        // counting them first to size the array. It then tells the callback the period is
        // prepared. Wrappers with 2 and 3 groups give 5 entries, with the first wrapper's at index
        // 0 and 1.
        final stream.StreamPeriod period = (stream.StreamPeriod)this.payload;
        if (--period.pendingPrepareCount > 0) {
            return;
        }
        final stream.SampleWrapper[] wrappers = period.wrappers;
        final int length = wrappers.length;
        int j = 0;
        int n = 0;
        while (j < length) {
            final stream.SampleWrapper wrapper = wrappers[j];
            wrapper.ensurePrepared();
            n += wrapper.trackGroups.length;
            ++j;
        }
        final TrackGroupEntry[] array = new TrackGroupEntry[n];
        int n2 = 0;
        for (final stream.SampleWrapper wrapper2 : period.wrappers) {
            wrapper2.ensurePrepared();
            final int count = wrapper2.trackGroups.length;
            for (int k = 0; k < count; ++k) {
                wrapper2.ensurePrepared();
                array[n2] = wrapper2.trackGroups.get(k);
                ++n2;
            }
        }
        period.trackGroups = new TrackGroupList(array);
        period.callback.onPrepared(period);
    }

    public Dispatcher setUsageCompat(final int n) {
        // Usage 16 is replaced by 12 before it reaches the builder, and all other values pass
        // through unchanged. Returns this so calls can be chained.
        int n2;
        if (n == 16) {
            n2 = 12;
        }
        else {
            n2 = n;
        }
        ((AudioAttributes.Builder)this.payload).setUsage(n2);
        return this;
    }

    public Dispatcher setUsage(final int n) {
        return this.setUsageCompat(n);
    }

    @Override
    public Object getIntegrityToken() {
        final Object provided = ((inject.InstanceSource)this.payload).provide();
        return new com.google.android.play.core.integrity.b((com.google.android.play.core.integrity.f)provided);
    }

    /**
     * Stores a header value under its standardized name, with both parts trimmed first. Repeated
     * names keep every value in insertion order, and the list for a name is created on first use.
     */
    public void addEntry(final String name, final String value) {
        final dialog.DialogListener dialogListener = (dialog.DialogListener)this.payload;
        final String headerName = rtsp.HeaderNames.standardize(name.trim());
        final String trim = value.trim();
        dialogListener.getClass();
        collect.EntryChecks.checkEntryNotNull(headerName, trim);
        final ListMap map = (ListMap)dialogListener.entries;
        Collection values;
        if ((values = (Collection)map.get(headerName)) == null) {
            values = new ArrayList();
            map.put(headerName, values);
        }
        values.add(trim);
    }

    @Override
    public void onResult(final Object o) {
        final ActivityResult activityResult = (ActivityResult)o;
        ((ProxyBillingActivityV2)this.payload).getClass();
        final Intent data = activityResult.b;
        final int resultCode = activityResult.a;
        Bundle bundle;
        if (data == null) {
            bundle = null;
        }
        else {
            bundle = data.getExtras();
        }
        if (resultCode != -1) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            com.google.android.gms.internal.play_billing.t_2.h("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: " + resultCode);
            bundle.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            bundle.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "Launch external link flow finished with error resultCode: " + resultCode);
        }
        final int responseCode = com.google.android.gms.internal.play_billing.t_2.e(data, "ProxyBillingActivityV2").a;
        final ResultReceiver receiver = ((ProxyBillingActivityV2)this.payload).i;
        if (receiver != null) {
            receiver.send(responseCode, bundle);
        }
        else {
            com.google.android.gms.internal.play_billing.t_2.h("ProxyBillingActivityV2", "Launch external link flow result receiver is null");
        }
        if (responseCode != 0) {
            com.google.android.gms.internal.play_billing.t_2.h("ProxyBillingActivityV2", "Launch external link flow finished with billing responseCode: " + responseCode);
        }
        ((ProxyBillingActivityV2)this.payload).finish();
    }

    public void addEntries(final List list) {
        // Parses raw header lines, splitting each at the first colon and dropping one optional
        // whitespace after it. The limit of 2 keeps any later colons in the value. CSeq: 2 becomes
        // CSeq and 2, Range:a:b becomes Range and a:b, and a line without a colon is skipped
        // silently.
        for (int i = 0; i < list.size(); ++i) {
            final String s = (String)list.get(i);
            final int sdkVersion = mediautil.MediaUtils.sdkVersion;
            final String[] split = s.split(":\\s?", 2);
            if (split.length == 2) {
                this.addEntry(split[0], split[1]);
            }
        }
    }

    @Override
    public void onAttach(final ChunkLoader chunkLoader) {
        final stream.SampleWrapper wrapper = (stream.SampleWrapper)chunkLoader;
        final stream.StreamPeriod period = (stream.StreamPeriod)this.payload;
        period.callback.onContinueLoading(period);
    }

    /**
     * General form: the payload must match the methods that will be called for this kind.
     */
    public Dispatcher(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Leaves payload null.
     */
    public Dispatcher(final int kind, final boolean flag) {
        this.kind = kind;
    }

    /**
     * Fixes kind 28 and picks the ConfigReader mode. Mode 1 is used when a stored value was found,
     * its UTF-8 decoding is non-empty, and the device runs API 26 or later; otherwise mode 0. A
     * decoding failure is logged and treated like a missing value.
     */
    public Dispatcher(final Context context, final String s) {
        this.kind = 28;
        final String encoded = io.sentry.config.a_2.c(context, s, "agc_plugin_", "crypto");
        String decoded;
        if (encoded != null) {
            try {
                decoded = new String(reader.TextDecoder.decode(encoded), "utf-8");
            }
            catch (UnsupportedEncodingException | IllegalArgumentException ex) {
                Log.e("ReaderStrategy", "UnsupportedEncodingException" + ex.getMessage());
                decoded = null;
            }
        }
        else {
            decoded = null;
        }
        this.payload = !TextUtils.isEmpty(decoded) && Build.VERSION.SDK_INT >= 26 ? new reader.ConfigReader(context, s, 1)
                : new reader.ConfigReader(context, s, 0);
    }

    public Dispatcher(final s_2 binding, final int localFieldId, final ReferenceQueue queue) {
        // Kind 5, with a binding listener that holds this instance, the field id and the reference
        // queue.
        this.kind = 5;
        this.payload = new androidx.databinding.t_2(binding, localFieldId, this, queue);
    }

    public Dispatcher(final String userAgent, final String sessionId, final int cSeq) {
        // Starts from kind 18 so that the payload is the header list. It then adds User-Agent and
        // CSeq (a cSeq of 3 is stored as the string 3), and adds Session only when a session id is
        // given.
        this(18);
        this.addEntry("User-Agent", userAgent);
        this.addEntry("CSeq", String.valueOf(cSeq));
        if (sessionId != null) {
            this.addEntry("Session", sessionId);
        }
    }

    @Override
    public void onSuccess(final Object o) {
        // The cast rejects any other result type with ClassCastException. Success is reported to
        // the share listener with 5.
        final outcome.ShareResult result = (outcome.ShareResult)o;
        ((app.social.ShareListener)this.payload).onSuccess(5);
    }

}
