package com.template.template_factory.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import apm.report.ReportRegistry;

import app.rtc.LiveRoomManager;

import com.dalvenix.core.app.BaseApp;
import com.velvidex.frog_app_utils_plugin.backdesktop.IxroRioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import servicelocator.ServiceLocator;

/** The manifest's Application: app_start and app_end bracket onCreate, and the start registers the app's services. */
@RunWith(RobolectricTestRunner.class)
public class TemplateApplicationTest {

    @Test
    public void onCreateStampsStartAndEndAndRegistersServices() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TemplateApplication);
        // BaseApp's start runs once per process; the JVM keeps it across tests, so this test starts it again.
        ReflectionHelpers.setStaticField(BaseApp.class, "sInit", false);
        ReportRegistry.state.traceMap.clear();
        app.onCreate();

        Long start = ReportRegistry.state.traceMap.get("app_start");
        Long end = ReportRegistry.state.traceMap.get("app_end");
        assertTrue(start != null && end != null && start <= end);
        assertEquals("1.0.0", com.dalvenix.core.CoreValue.appVersionName);
        assertEquals("com.qualara.lib.liveimpl.LiveSvr", ServiceLocator.serviceConfig.getServicePath(LiveRoomManager.class));
        assertEquals("com.velvidex.frog_app_utils_plugin.backdesktop.IxroRioService",
                ServiceLocator.serviceConfig.getServicePath(IxroRioService.class));
    }
}
