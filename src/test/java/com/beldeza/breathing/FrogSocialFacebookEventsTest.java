/*
 * Covers how the Facebook event client finds a receiver service and how the crash shield silences
 * it. installReceiver registers a package, an intent resolving to its ReceiverService and the
 * service itself in the shadow package manager, so findReceiverIntent can see it. The first test
 * shows katana is preferred over wakizashi once both exist. The second shows a reported crash is
 * ignored only if CrashShield.enabled was on when it was reported; the ignored client then finds
 * no receiver and sends nothing. tearDown turns the static shield off again.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crash.shield.CrashShield;
import facebook.events.FacebookServiceClient;

/** The Facebook SDK's event receiver lookup and crash shield (issue 30, FBSDK). */
@RunWith(RobolectricTestRunner.class)
public class FrogSocialFacebookEventsTest {

    @After
    public void tearDown() {
        CrashShield.enabled = false;
    }

    private static void installReceiver(Application app, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = pkg;
        resolve.serviceInfo.name = pkg + ".ReceiverService";
        // The intent is action ReceiverService limited to the package, matching what
        // findReceiverIntent must resolve.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("ReceiverService").setPackage(pkg), resolve);
        shadowOf(app.getPackageManager()).addOrUpdateService(resolve.serviceInfo);
    }

    @Test
    public void theReceiverIsTheFacebookAppsThenTheLiteApps() {
        Application app = RuntimeEnvironment.getApplication();
        FacebookServiceClient client = new FacebookServiceClient();
        // With no package installed the lookup gives null.
        assertNull(client.findReceiverIntent(app));
        installReceiver(app, "com.facebook.wakizashi");
        assertEquals("com.facebook.wakizashi", client.findReceiverIntent(app).getPackage());
        installReceiver(app, "com.facebook.katana");
        assertEquals("com.facebook.katana", client.findReceiverIntent(app).getPackage());
    }

    @Test
    public void aShieldedCrashIsIgnoredOnlyWhenTheShieldIsOn() {
        Object off = new Object();
        // Reported while the shield is off, so the object is not marked as ignored.
        CrashShield.reportCrash(new IllegalStateException("off"), off);
        assertTrue(!CrashShield.isIgnored(off));
        CrashShield.enabled = true;
        FacebookServiceClient client = new FacebookServiceClient();
        CrashShield.reportCrash(new IllegalStateException("on"), client);
        assertTrue(CrashShield.isIgnored(client));
        assertNull(client.findReceiverIntent(RuntimeEnvironment.getApplication()));
        // sendEvent on an ignored client returns 0.
        assertEquals(0, client.sendEvent(facebook.events.AppEventType.CUSTOM_APP_EVENTS, "app", null));
    }
}
