/*
 * Runs one of several start-up actions when a feature toggle reports its state, chosen by the task
 * id the instance was built with. Most branches follow one pattern. The work is skipped when
 * CrashShield reports the target class as ignored. The branch then reads the app settings for the
 * current application id, copies one part of them into a filter's static fields, and sets that
 * filter's enabled flag only if the loaded data is non-empty. Id 13 registers three more instances
 * (ids 15–17) with FeatureRegistry, and id 22 hands id 23 to the app executor. Throwables are
 * caught and reported to CrashShield against the same class instead of propagating.
 */
package app.lifecycle2

import analytics.AppSettingsFetcher
import analytics.FeatureRegistry
import analytics.RuleType as FeatureType
import analytics.JsonSets
import analytics.ToggleListener
import app.analytics.AppContext
import app.analytics.AutoEventConfig
import com.appsflyer.internal.o_2
import converters.ResultConverters
import crash.shield.CrashShield
import eventsetup.SetupCallback
import eventsetup.SetupManager
import filters.EventFilter
import filters.KeywordFilter
import filters.ParamFilter
import filters.RedactionFilter
import filters.RuleMatcher
import filters.SchemaFilter
import io.sentry.x4_2
import mapping.Mapper
import monitoring.ActivityMonitor
import monitoring.LegacyMonitor
import org.json.JSONArray
import support.Capabilities
import sync.SyncManager
import wrappers.ValueHolder
import java.util.HashSet

/**
 * A single class acts as the listener for every toggle. The taskId picks the branch in setEnabled
 * and has no effect on apply.
 */
class InitTask(@JvmField val taskId: Int) : ToggleListener, x4_2, Mapper {
    /**
     * Any id not matched below falls into the keyword-filter branch at the end. That includes the
     * gaps 18–21 as well as ids below 13 and above 28.
     */
    override fun setEnabled(isEnabled: Boolean) {
        when (taskId) {
            13 -> {
                val appContext = AppContext.INSTANCE
                // Both the toggle and AutoEventConfig must be on. The three listeners registered
                // here carry ids 15, 16 and 17, whose branches set the matching AppContext flags.
                if (isEnabled && AutoEventConfig.isEnabled()) {
                    FeatureRegistry.checkFeature(InitTask(15), FeatureType.CrashReport)
                    FeatureRegistry.checkFeature(InitTask(16), FeatureType.ErrorReport)
                    FeatureRegistry.checkFeature(InitTask(17), FeatureType.AnrReport)
                }
            }
            14 -> {
                val appContext = AppContext.INSTANCE
                // The callback is added to AppSettingsFetcher.callbacks before loadSettingsAsync
                // is started. A throwable from either step is reported against SetupManager.
                if (isEnabled && !CrashShield.isIgnored(SetupManager::class.java)) {
                    try {
                        val listener = SetupCallback()
                        val appSettingsFetcher = AppSettingsFetcher.INSTANCE
                        AppSettingsFetcher.callbacks.add(listener)
                        AppSettingsFetcher.loadSettingsAsync()
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, SetupManager::class.java)
                    }
                }
            }
            // Only a true value changes state. A false call clears nothing, so a flag set earlier
            // stays true (the same holds for ids 16 and 17).
            15 -> if (isEnabled) {
                AppContext.primaryFeatureEnabled = true
            } else {
                val appContext = AppContext.INSTANCE
            }
            16 -> if (isEnabled) {
                AppContext.secondaryFeatureEnabled = true
            } else {
                val appContext = AppContext.INSTANCE
            }
            17 -> if (isEnabled) {
                AppContext.tertiaryFeatureEnabled = true
            } else {
                val appContext = AppContext.INSTANCE
            }
            22 -> {
                if (isEnabled && !CrashShield.isIgnored(SyncManager::class.java)) {
                    try {
                        try {
                            // The ParamFilter load for id 23 runs on the executor, not on the
                            // caller's thread. An Exception from getting the executor or from
                            // execute is dropped silently, while other throwables reach the outer
                            // catch and are reported against SyncManager.
                            AppContext.getExecutor().execute(o_2(23))
                        } catch (e: Exception) {
                            val appContext = AppContext.INSTANCE
                        }
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, SyncManager::class.java)
                    }
                }
            }
            23 -> if (isEnabled) {
                if (!CrashShield.isIgnored(ParamFilter::class.java)) {
                    try {
                        // The load runs only while ParamFilter is disabled. Once enabled, later
                        // true calls do nothing, but an empty result leaves it disabled so the
                        // next call tries again.
                        if (!ParamFilter.enabled) {
                            val paramFilter = ParamFilter.INSTANCE
                            if (!CrashShield.isIgnored(paramFilter)) {
                                try {
                                    // When queryAppSettings returns null, ParamFilter.values is
                                    // left as it was, and the enabled check below uses those
                                    // earlier values.
                                    val settings = AppSettingsFetcher.queryAppSettings(AppContext.getApplicationId(), false)
                                    if (settings != null) {
                                        val json: JSONArray? = settings.trackedParams
                                        val ignored = CrashShield.isIgnored(paramFilter)
                                        var set: HashSet<String>? = null
                                        if (!ignored) {
                                            try {
                                                var parsed: HashSet<String>?
                                                try {
                                                    // Both a null result and an exception from fromArray
                                                    // produce an empty set. A bad trackedParams entry
                                                    // therefore disables the filter instead of failing
                                                    // the branch.
                                                    parsed = JsonSets.fromArray(json)
                                                    if (parsed == null) {
                                                        parsed = HashSet()
                                                    }
                                                } catch (e: Exception) {
                                                    parsed = HashSet()
                                                }
                                                set = parsed
                                            } catch (e: Throwable) {
                                                CrashShield.reportCrash(e, paramFilter)
                                            }
                                        }
                                        ParamFilter.values = set
                                    }
                                } catch (e: Throwable) {
                                    CrashShield.reportCrash(e, paramFilter)
                                }
                            }
                            // The flag is derived from the data actually present after loading.
                            // For example, if loading leaves an empty set, enabled stays false.
                            ParamFilter.enabled = !ParamFilter.values.isEmpty()
                        }
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, ParamFilter::class.java)
                    }
                }
            }
            24 -> if (isEnabled) {
                if (!CrashShield.isIgnored(ActivityMonitor::class.java)) {
                    try {
                        // Without the capability, only LegacyMonitor is started. Otherwise the
                        // started flag is set before ActivityMonitor.start is called.
                        if (!Capabilities.isSupported()) {
                            LegacyMonitor.start()
                        } else {
                            ActivityMonitor.started.set(true)
                            ActivityMonitor.start()
                        }
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, ActivityMonitor::class.java)
                    }
                }
            }
            25 -> if (isEnabled) {
                if (!CrashShield.isIgnored(RuleMatcher::class.java)) {
                    try {
                        // This uses the same once-only guard as the ParamFilter branch: rules are
                        // loaded only while the matcher is disabled.
                        if (!RuleMatcher.enabled) {
                            val ruleMatcher = RuleMatcher.INSTANCE
                            if (!CrashShield.isIgnored(ruleMatcher)) {
                                try {
                                    val settings = AppSettingsFetcher.queryAppSettings(AppContext.getApplicationId(), false)
                                    if (settings != null) {
                                        ruleMatcher.loadRules(settings.paramRules)
                                    }
                                } catch (e: Throwable) {
                                    CrashShield.reportCrash(e, ruleMatcher)
                                }
                            }
                            // Either rule list having entries is enough to enable the matcher. If
                            // both lists are empty, the next true call reloads.
                            RuleMatcher.enabled = !RuleMatcher.primaryRules.isEmpty() || !RuleMatcher.secondaryRules.isEmpty()
                        }
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, RuleMatcher::class.java)
                    }
                }
            }
            26 -> if (isEnabled) {
                if (!CrashShield.isIgnored(RedactionFilter::class.java)) {
                    try {
                        // The enabled flag is set before initialize runs. If initialize throws,
                        // the flag stays true and the throwable is reported.
                        RedactionFilter.enabled = true
                        RedactionFilter.INSTANCE.initialize()
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, RedactionFilter::class.java)
                    }
                }
            }
            // There is no enabled guard here, so every true call queries the settings again.
            27 -> if (isEnabled && !CrashShield.isIgnored(SchemaFilter::class.java)) {
                try {
                    val schemaFilter = SchemaFilter.INSTANCE
                    if (!CrashShield.isIgnored(schemaFilter)) {
                        try {
                            val settings = AppSettingsFetcher.queryAppSettings(AppContext.getApplicationId(), false)
                            if (settings != null) {
                                // The rules are replaced only when settings are available. A null
                                // query keeps the previous rules.
                                SchemaFilter.rules = settings.schemaRules
                            }
                        } catch (e: Throwable) {
                            CrashShield.reportCrash(e, schemaFilter)
                        }
                    }
                    // Any non-null rules enable the filter. This branch never sets enabled back to
                    // false.
                    if (SchemaFilter.rules != null) {
                        SchemaFilter.enabled = true
                    }
                } catch (e: Throwable) {
                    CrashShield.reportCrash(e, SchemaFilter::class.java)
                }
            }
            28 -> if (isEnabled) {
                if (!CrashShield.isIgnored(EventFilter::class.java)) {
                    try {
                        val eventFilter = EventFilter.INSTANCE
                        if (!CrashShield.isIgnored(eventFilter)) {
                            try {
                                val settings = AppSettingsFetcher.queryAppSettings(AppContext.getApplicationId(), false)
                                if (settings != null) {
                                    val set = JsonSets.fromArray(settings.filteredEvents)
                                    if (set != null) {
                                        // Events are replaced only by a non-null parsed set.
                                        // Otherwise the previous set is kept and decides the flag
                                        // below.
                                        EventFilter.events = set
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShield.reportCrash(e, eventFilter)
                            }
                        }
                        val events = EventFilter.events
                        // The flag is turned on only for a non-null, non-empty event set. It is
                        // never turned off here.
                        if (events != null && !events.isEmpty()) {
                            EventFilter.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, EventFilter::class.java)
                    }
                }
            }
            else -> if (isEnabled) {
                if (!CrashShield.isIgnored(KeywordFilter::class.java)) {
                    try {
                        KeywordFilter.INSTANCE.initialize()
                        // initialize runs on every true call. The filter is enabled only if it
                        // leaves at least one keyword.
                        if (!KeywordFilter.keywords.isEmpty()) {
                            KeywordFilter.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, KeywordFilter::class.java)
                    }
                }
            }
        }
    }

    override fun apply(o1: Any?): Any? {
        // The input must be a ValueHolder; a null or any other type fails at the cast. Only its
        // value is passed on to ResultConverters.convert.
        return ResultConverters.convert((o1 as ValueHolder).value)
    }
}
