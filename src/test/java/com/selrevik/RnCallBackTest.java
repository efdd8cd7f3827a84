/*
 * Robolectric tests that drive RnCallBack through its package and check the events it sends to
 * JavaScript. The context overrides getJSModule so each emitted event is recorded as "name=data"
 * in events. The tests then steer each path by toggling the shadowed notification setting and the
 * shadowed running-task list.
 */
package com.selrevik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.*;
import android.provider.Settings;
import com.facebook.react.bridge.*;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class RnCallBackTest {
    private final List<String> events = new ArrayList<>();
    private final MainApplication app = MainApplication.getInstance();
    private final ReactApplicationContext context = new ReactApplicationContext(app) {
        @Override
        public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
            // The lambda stands in for RCTDeviceEventEmitter.emit, so the cast only suits requests
            // for that module type.
            return type.cast((RCTDeviceEventEmitter) (name, data) -> events.add(name + "=" + data));
        }
    };
    /**
     * Takes the single module the package creates, so it shares the recording context.
     */
    private final RnCallBack module = (RnCallBack) new RnCallBackPackage().createNativeModules(context).get(0);

    private void notifications(boolean enabled) {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(enabled);
    }

    @Test
    public void reportsWhetherNotificationsAreEnabled() {
        notifications(false);
        module.isNotificationEnabled();
        notifications(true);
        module.isNotificationEnabled();
        // Events keep call order: off and then on give 0 and then 1.
        assertEquals(Arrays.asList("phoneinformstatus=0", "phoneinformstatus=1"), events);
    }

    @Test
    public void requestPermissionReportsOnceNotificationsAreOn() throws Exception {
        notifications(false);
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Makes activity the context's current activity, from which the permission request is
        // started for a result.
        context.onHostResume(activity);
        module.requestPermission();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(105, started.requestCode);
        PushInformActivity push = Robolectric.buildActivity(PushInformActivity.class, started.intent).setup().get();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(push).getNextStartedActivity().getAction());
        // After 1.2 seconds with notifications still off, PushInformActivity must remain open.
        Thread.sleep(1200);
        assertFalse(push.isFinishing());
        notifications(true);
        // Polls up to 100 times at 50 ms, about five seconds, for the activity to finish itself
        // once notifications are on.
        for (int i = 0; i < 100 && !push.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertEquals(105, shadowOf(push).getResultCode());
        // Passes the result back through the context as the host would, which should emit only the
        // enabled status.
        context.onActivityResult(activity, 105, 105, shadowOf(push).getResultIntent());
        assertEquals(Arrays.asList("phoneinformstatus=1"), events);
    }

    @Test
    public void checkAppStatusLaunchesTheAppOnlyWhenItHasNoTask() {
        // With no running tasks, the module launches MainActivity and emits nothing.
        module.isCheckAppStatus("a");
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launched.getComponent().getClassName());
        assertTrue(events.isEmpty());
        RunningTaskInfo other = new RunningTaskInfo(), own = new RunningTaskInfo();
        other.topActivity = new ComponentName("other", "Main");
        own.topActivity = launched.getComponent();
        // The app's own task now sits behind another, so the module emits appstatus carrying the
        // argument it was given.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(other, own));
        module.isCheckAppStatus("b");
        assertEquals(Arrays.asList("appstatus=b"), events);
    }
}
