/*
 * Multipurpose holder whose single value field changes meaning with the constructor used: a
 * settings file (tag 0), a consent-source EnumMap (tag 6), a measurement runtime (tag 7), an
 * OkHttpClient (tag 8), an access-ordered LinkedHashMap (tag 11) or a Container. Each interface
 * method casts value to the type it needs, so calling a method on a holder built for another
 * purpose throws ClassCastException. Only toString consults tag. The fields never change, but
 * setPriority and setPriorityFromCode change the held map in place.
 */
package app.support2;

import android.content.Context;
import android.os.StatFs;
import android.util.Log;

import com.alrodor.identity.platform.widget.wheelpiker.WheelDatePicker;
import com.alrodor.identity.platform.widget.wheelpiker.WheelDayPicker;
import com.alrodor.identity.platform.widget.wheelpiker.WheelMonthPicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.EnumMap;
import java.util.LinkedHashMap;

import javax.crypto.NoSuchPaddingException;

import kl.StreamUtils;

import l5.LoadEventDispatcher;
import l5.LoadInfo;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONObject;

import p5.LoadTask;

import q4.Container;

import ql.ClientArgs;

import vk.CryptoProvider;

import w7.StoreManager;

import app.flags3.ConsentSource;
import app.flags3.ConsentType;
import app.flags3.MeasurementConfig;
import app.flags3.MeasurementLogger;
import app.flags3.MeasurementRuntime;

import x.KeyUtils;

public final class TaggedHolder implements vk.ValueHolder, StoreManager, p5.h_2, yp.Disposable {
    /**
     * Read only by toString; the int constructor also uses it to pick the value type.
     */
    public final int tag;
    public final Object value;

    public TaggedHolder(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * Points at a settings JSON file directly under the root directory. The file need not exist
     * yet, because readCachedSettings handles a missing file.
     */
    public TaggedHolder(ClientArgs outputDirectory) {
        this.tag = 0;
        this.value = new File((File) outputDirectory.rootDir, "com.crashlytics.settings.json");
    }

    /**
     * Returns null both when the file is absent and when reading or parsing fails, so callers
     * cannot tell the two cases apart. Log level 3 is DEBUG and 2 is VERBOSE.
     */
    public JSONObject readCachedSettings() {
        FileInputStream fileInputStream = null;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }

        try {
            File settingsFile = (File) this.value;
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(settingsFile);
            String settingsJson = StreamUtils.readToString(fileInputStream);
            return new JSONObject(settingsJson);
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            // Runs on every path, including the early return where fileInputStream is still null.
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
    }


    /**
     * Works only for holders whose value is a MeasurementRuntime. It reports whether DEBUG logging
     * is enabled for the logger's tag after ensuring the logger is initialized.
     */
    public boolean isLoggingEnabled() {
        MeasurementLogger s = null;
        MeasurementRuntime runtime = (MeasurementRuntime) this.value;
        MeasurementLogger logger = runtime.logger;
        MeasurementRuntime.ensureInitialized(logger);
        s = logger;


        return Log.isLoggable(s.getLogTag(), 3);
    }


    /**
     * Maps a numeric code to a source: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30
     * gives INITIALIZATION and every other code gives UNSET. The result replaces any earlier entry
     * for consentType.
     */
    public void setPriorityFromCode(ConsentType consentType, int code) {
        Object selected;
        if (code != -30) {
            if (code != -20) {
                if (code != -10) {
                    if (code != 0) {
                        ConsentSource source = ConsentSource.INITIALIZATION;
                        if (code == 30) {
                            source = ConsentSource.INITIALIZATION;
                        } else {
                            source = ConsentSource.UNSET;
                        }

                        selected = source;
                    } else {
                        selected = ConsentSource.API;
                    }
                } else {
                    selected = ConsentSource.MANIFEST;
                }
            } else {
                selected = ConsentSource.API;
            }
        } else {
            selected = ConsentSource.TCF;
        }
        ((EnumMap) value).put(consentType, (ConsentSource) selected);
    }
    public void setPriority(ConsentType consentType, ConsentSource source) {
        ((EnumMap)this.value).put(consentType, source);
    }


    /**
     * Treats data as a year string and throws NumberFormatException if it is not an integer. At or
     * past maxYear, a month beyond maxMonth is pulled back to maxMonth, or to maxMonth - 1 when
     * the day is also past maxDay. Within maxMonth itself, a day past maxDay is clamped to maxDay.
     * For earlier years, only February is re-applied through the date picker.
     */
    @Override
    public void onItemSelected(yp.Payload payload, Object data) {
        int parseInt = Integer.parseInt(data.toString());
        WheelDatePicker datePicker = (WheelDatePicker)(this.value);
        WheelMonthPicker monthPicker = datePicker.monthPicker;
        WheelDayPicker dayPicker = datePicker.dayPicker;
        if (parseInt >= datePicker.maxYear) {
            if (monthPicker.getCurrentMonth() > datePicker.maxMonth) {
                if (dayPicker.getCurrentDay() > datePicker.maxDay)
                    monthPicker.setSelectedMonth(datePicker.maxMonth - 1);
                else
                    monthPicker.setSelectedMonth(datePicker.maxMonth);
            }
            else if (monthPicker.getCurrentMonth() == datePicker.maxMonth && dayPicker.getCurrentDay() > datePicker.maxDay)
                dayPicker.setSelectedDay(datePicker.maxDay);
        }
        else if (monthPicker.getCurrentMonth() == 2)
            datePicker.setSelectedMonth(2);
    }


    public TaggedHolder(MeasurementConfig config, MeasurementRuntime runtime) {
        tag = 7;
        this.value = ((Object) runtime);
    }


    @Override
    public String toString() {
        // Tag 6 serializes the consent map as a leading "1" followed by one code per ConsentType
        // in declaration order, with absent types written as UNSET's code. For three types with
        // only the second set, the result is "1", then UNSET's code, that source's code and
        // UNSET's code again. All other tags fall back to Object's identity string.
        switch(this.tag) {
            default:
                return super.toString();
            case 6:
                StringBuilder stringBuilder = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    ConsentSource source = (ConsentSource)((EnumMap)this.value).get(type);
                    if (source == null)
                        source = ConsentSource.UNSET;
                    stringBuilder.append(source.code);
                }
                String ret = stringBuilder.toString();
                return ret;
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface)this.value).getSupportedFeatures();
    }
    @Override
    public void u(p5.j_2 signingInfoCompat, long elapsedRealtimeMs, long loadDurationMs) {
        LoadTask task = (LoadTask)signingInfoCompat;
        x4.ManifestSource source = (x4.ManifestSource)this.value;
        LoadInfo info = new LoadInfo(task.dataSource.responseHeaders, loadDurationMs);
        // The discarded getClass call makes a null errorPolicy fail here with NullPointerException
        // before the event is dispatched.
        source.errorPolicy.getClass();
        source.eventDispatcher.loadCompleted(info, ((LoadTask)signingInfoCompat).type);
        source.timeOffsetMs = (Long)((LoadTask)signingInfoCompat).result - elapsedRealtimeMs;
        source.refresh(true);
    }

    @Override
    public a7.f v(p5.j_2 snapshot, long elapsedRealtimeMs, long loadDurationMs, IOException ex, int errorCount) {
        LoadTask sample = (LoadTask)snapshot;
        x4.ManifestSource cloudContentProviderUseCase = (x4.ManifestSource)this.value;
        LoadEventDispatcher cacheManager = cloudContentProviderUseCase.eventDispatcher;
        LoadInfo request = new LoadInfo(sample.dataSource.responseHeaders, loadDurationMs);
        cacheManager.loadError(request, ((LoadTask)snapshot).type, ex, true);
        cloudContentProviderUseCase.errorPolicy.getClass();
        cloudContentProviderUseCase.handleLoadError(ex);
        return p5.m_2.e;
    }


    @Override
    public Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Delegates to the CryptoProvider with null as its second argument; its exceptions
        // propagate unchanged.
        return ((CryptoProvider)(this.value)).getInstance(algorithm, null);
    }


    @Override
    public StaticsBoundaryInterface getStatics() {
        // These three getters wrap whatever the provider factory returns in the named boundary
        // interface through castTo.
        return (StaticsBoundaryInterface) gy.BoundaryInterfaces.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) gy.BoundaryInterfaces.castTo(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).getWebkitToCompatConverter());
    }

    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        return (DropDataContentProviderBoundaryInterface) gy.BoundaryInterfaces.castTo(DropDataContentProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).getDropDataProvider());
    }

    /**
     * Builds an OkHttp client whose disk cache lives in a subdirectory of the application cache
     * directory, created on first use, and whose DNS is replaced by af.PreferredDns.
     */
    public TaggedHolder(Context context) {
        this.tag = 8;
        StringBuilder keyBuilder = KeyUtils.KEY_BUILDER;
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "sud-picasso-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Cache size is 2% of the disk, kept between 5 MB and 20 MB
        long size = 5242880L;
        try {
            StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
            // Example: a 1,000,000,000-byte volume gives 20,000,000, which is inside the bounds,
            // while a 100,000,000-byte volume gives 2,000,000, later raised to 5242880. If StatFs
            // rejects the path, size stays at the 5242880 default.
            size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
        } catch (IllegalArgumentException ignored) {
        }
        long maxSize = Math.max(Math.min(size, 20971520L), 5242880L);
        OkHttpClient client = new OkHttpClient.Builder().cache(new Cache(cacheDir, maxSize))
                .dns(new af.PreferredDns("PicassoIpv4PreferredDns", 3)).build();
        this.value = client;
        ((OkHttpClient) this.value).cache();
    }

    /**
     * Tag 6 gets an empty consent map and any tag other than 6 or 11 gets a Container built with
     * 10. Tag 11 gets an empty LinkedHashMap in access order: each read moves an entry to the end,
     * so iteration starts with the least recently used entry.
     */
    public TaggedHolder(int tag) {
        this.tag = tag;
        if (tag != 6) {
            if (tag == 11) {
                this.value = new LinkedHashMap(0, 0.75f, true);
            } else {
                this.value = new Container(10);
            }
        } else {
            this.value = new EnumMap(ConsentType.class);
        }
    }


    /**
     * Copies the entries into a new EnumMap, so later changes to the argument or to this holder do
     * not affect each other. A null argument throws from putAll.
     */
    public TaggedHolder(EnumMap enumMap) {
        this.tag = 6;
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        this.value = enumMap2;
        enumMap2.putAll(enumMap);
    }


    @Override
    public void E(p5.j_2 signingInfoCompat, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        LoadTask task = (LoadTask)signingInfoCompat;
        ((x4.ManifestSource)this.value).handleLoadCanceled(task, loadDurationMs);
    }



}
