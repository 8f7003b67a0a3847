// Stand-in for the Facebook SDK's codeless setup settings callback (renamed eventsetup.SetupCallback): takes the auto-event-setup flag from the loaded settings.
package eventsetup;

import analytics.AppSettingsFetcher;

public final class SetupCallback implements AppSettingsFetcher.Callback {
    @Override
    public void onSuccess(AppSettingsFetcher.AppSettings settings) {
        SetupManager.autoEventSetupEnabled = settings.isAutoEventSetupEnabled;
    }

    @Override
    public void onError() {
        SetupManager.autoEventSetupEnabled = false;
    }
}
