/*
 * Runs as a Runnable that, when the feature checker allows it, fetches app settings and, only if
 * they report auto event setup as enabled, asks the Graph app node for this advertiser's flag and
 * writes it into the stored auto-event-setup flag. Any throwable is passed to CrashShield instead
 * of escaping the thread.
 */
package app.analytics

import android.os.Bundle
import analytics.AppSettingsFetcher
import analytics.AttributionIdentifiersFetcher
import crash.shield.CrashShield
import s3.GraphRequestFactory

/** Requests app settings for updating the auto event setup feature status from the server. */
class AutoEventSetupTask(val delay: Long) : Runnable {

  override fun run() {
    if (CrashShield.isIgnored(AutoEventConfig::class.java)) {
      return
    }

    try {
      if (AutoEventConfig.featureChecker.isEnabled) {
        val appSettings = AppSettingsFetcher.queryAppSettings(AppContext.getApplicationId(), false)

        // Only check our flag when the settings is successfully fetched.
        if (appSettings != null) {
          val isAutoEventSetupEnabled = appSettings.isAutoEventSetupEnabled
          if (isAutoEventSetupEnabled) {
            applyFlag(fetchFlag())
          }
        }
      }

      // Cleared only when the body finishes without throwing; a failure leaves pending unchanged.
      AutoEventConfig.pending.set(false)
    } catch (t: Throwable) {
      CrashShield.reportCrash(t, AutoEventConfig::class.java)
    }
  }

  private fun fetchFlag(): Boolean? {
    val identifiers = AttributionIdentifiersFetcher.getAttributionIdentifiers(AppContext.getApplicationContext())
    // Without a user id no request is sent, and the null return makes applyFlag a no-op.
    val guid = if (identifiers?.userId != null) identifiers.userId else return null
    val parameters = Bundle()
    parameters.putString("advertiser_id", guid)
    parameters.putString("fields", "auto_event_setup_enabled")
    val request = GraphRequestFactory.newGraphPathRequest(null, "app", null)
    request.parameters = parameters
    val response = request.executeAndWait()
    val jsonObject = response.jsonObject
    // A response with no JSON body gives null; a body lacking the field reads as false.
    return jsonObject?.optBoolean("auto_event_setup_enabled", false)
  }

  private fun applyFlag(enabled: Boolean?) {
    if (enabled == null) {
      return
    }

    val existingFlag = AutoEventConfig.autoEventSetupFlag
    existingFlag.override = enabled
    // The task's delay value is what gets recorded as the update time.
    existingFlag.lastUpdated = delay
    AutoEventConfig.flagStore.update(existingFlag)
  }
}
