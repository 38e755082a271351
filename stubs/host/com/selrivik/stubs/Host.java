/*
 * Stand-in for the device (Android's activity manager and the user's hands) when the app runs
 * under Robolectric: it starts the backend stand-in, creates the manifest's content providers as
 * Android does, launches the launcher activity, then follows every activity and service the app
 * starts (and the job work it enqueues), and drives the screens as a user would (type, tap, back,
 * push messages, geofence transitions, notifications, location). Its camera and gallery hand over
 * the picture it is given.
 * The start (Start) and the tests use it.
 */
package com.selrivik.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.JobIntentService;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.selrivik.stubs.backend.Backend;
import com.selrivik.stubs.shadows.PlainMap;
import com.selrivik.stubs.shadows.ShadowGeofencingEvent;
import com.selrivik.stubs.shadows.ShadowJobScheduler;
import com.selrivik.stubs.shadows.ShadowSupportMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public class Host {

    /** One activity of the back stack and where its result goes. */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity resultTo;
        final Intent intent;

        Entry(ActivityController<? extends Activity> controller, Activity resultTo, Intent intent) {
            this.controller = controller;
            this.resultTo = resultTo;
            this.intent = intent;
        }
    }

    public final Backend backend;
    public final Application app;
    private final List<Entry> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int toastsSeen;
    private final List<Notification> notificationsSeen = new ArrayList<>();
    private int serviceStartId;
    private long waitedMs;
    private int screenCount;
    /** Where screenshots go; null takes none. */
    public File screens;
    /** Prints each screen's texts after each step when true. */
    public boolean verbose;
    /** The picture the device's camera takes and its gallery holds; null: the user backs out of them. */
    public File picture;

    private Host() {
        backend = Backend.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the backend, puts app-wide state back to a fresh install, and creates the providers. */
    public static Host boot() {
        // The app's libraries tell a device by its VM's name (Retrofit then delivers callbacks on
        // the main thread, as the app expects).
        System.setProperty("java.vm.name", "Dalvik");
        Host host = new Host();
        host.resetStatics();
        countAsyncTasks();
        host.createProviders();
        host.settle();
        return host;
    }

    // ---- device ----

    private void resetStatics() {
        for (String name : new String[]{"retrofit", "retrofitTokenInstance", "retrofitInstance", "retrofitTopUpInstance"}) {
            Object retrofit = getStatic("com.selrivik.Network.RetrofitInstance", name);
            // Closes the last run's connections, as a process's death would, so the backend never
            // holds more idle ones than it keeps (it closes the newest beyond that).
            if (retrofit instanceof retrofit2.Retrofit && ((retrofit2.Retrofit) retrofit).callFactory() instanceof okhttp3.OkHttpClient) {
                ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit).callFactory()).connectionPool().evictAll();
            }
            setStatic("com.selrivik.Network.RetrofitInstance", name, null);
        }
        Object client = getStatic("com.selrivik.Database.db.DatabaseClient", "mInstance");
        if (client != null) {
            try {
                Object db = client.getClass().getMethod("getAppDatabase").invoke(client);
                db.getClass().getMethod("close").invoke(db);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            setStatic("com.selrivik.Database.db.DatabaseClient", "mInstance", null);
        }
        try {
            Class.forName("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object getStatic(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates each content provider the manifest declares, as Android does at process start. */
    private void createProviders() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return;
            }
            for (ProviderInfo provider : info.providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(provider.name);
                Robolectric.buildContentProvider(cls).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the network, background tasks and the looper are quiet. */
    public void settle() {
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 4 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = backend.inFlight() > 0 || clientsBusy() || asyncBusy() || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 10 : 25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AsyncTasks handed to the default executor and not yet finished. */
    private static final java.util.concurrent.atomic.AtomicInteger asyncPending = new java.util.concurrent.atomic.AtomicInteger();

    /** Counts the AsyncTasks the app runs (still one after another), so settle can wait for them. */
    private static void countAsyncTasks() {
        java.util.concurrent.Executor counting = task -> {
            asyncPending.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    asyncPending.decrementAndGet();
                }
            });
        };
        org.robolectric.util.ReflectionHelpers.setStaticField(AsyncTask.class, "sDefaultExecutor", counting);
    }

    private static boolean asyncBusy() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return asyncPending.get() > 0 || executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
    }

    private static boolean clientsBusy() {
        for (String name : new String[]{"retrofit", "retrofitTokenInstance", "retrofitInstance", "retrofitTopUpInstance"}) {
            Object retrofit = getStatic("com.selrivik.Network.RetrofitInstance", name);
            if (retrofit instanceof retrofit2.Retrofit) {
                okhttp3.Call.Factory factory = ((retrofit2.Retrofit) retrofit).callFactory();
                if (factory instanceof okhttp3.OkHttpClient && ((okhttp3.OkHttpClient) factory).dispatcher().runningCallsCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets time pass on the device's clock (delayed tasks and timers run). */
    public void waitSeconds(double seconds) {
        long ms = (long) (seconds * 1000);
        // Alarms are checked only at the end of each 500 ms step, so one due mid-step fires at the
        // step's end; Android's alarm manager fires an exact alarm at its due time.
        for (long done = 0; done < ms; done += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(500, ms - done)));
            waitedMs += Math.min(500, ms - done);
            fireAlarms();
            settle();
            follow();
        }
        for (View root : roots()) {
            playVideos(root);
        }
        follow();
    }

    /** A playing video loads and plays to its end while time passes (the host decodes none). */
    private void playVideos(View view) {
        if (view instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) view);
            if (video.getCurrentVideoState() != ShadowVideoView.START || video.getOnCompletionListener() == null) {
                return;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(video.getVideoPath()).openConnection();
                if (connection.getResponseCode() != 200) {
                    log("(video " + video.getVideoPath() + " could not be loaded)");
                    return;
                }
            } catch (java.io.IOException e) {
                log("(video " + video.getVideoPath() + " could not be loaded: " + e + ")");
                return;
            }
            log("video played: " + video.getVideoPath());
            // Unlike Android's VideoView, which hands its MediaPlayer to these listeners after
            // real preparing and playback, both listeners get null and are called at once as soon
            // as the address answers 200.
            if (video.getOnPreparedListener() != null) {
                video.getOnPreparedListener().onPrepared(null);
            }
            video.getOnCompletionListener().onCompletion(null);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                playVideos(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Fires the alarms whose time has come, as the device's alarm manager does. The app reads the
     * wall clock (RTC alarms) from the JVM, which waiting does not move, so the device's wall
     * clock is the JVM's plus the time waited.
     */
    private void fireAlarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean rtc = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            if (alarm.triggerAtTime <= (rtc ? System.currentTimeMillis() + waitedMs : SystemClock.elapsedRealtime())) {
                alarms.fireAlarm(alarm);
            }
        }
    }

    // ---- activities and services ----

    /** Launches the launcher activity, as a tap on the app's icon does. */
    public Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** Starts an activity as another app or the system would, then follows what it starts. */
    public Activity start(Intent intent) {
        open(intent, null);
        follow();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The activities of the back stack, bottom first. */
    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (Entry e : stack) {
            list.add(e.controller.get());
        }
        return list;
    }

    private void open(Intent intent, Activity resultTo) {
        String cls = resolveActivity(intent);
        // An intent that no activity of this app resolves is only logged, camera and gallery
        // requests aside; on Android another app's activity would start, or startActivity would
        // throw ActivityNotFoundException when none matches.
        if (cls == null) {
            if (resultTo == null || !answerPicture(intent, resultTo)) {
                log("(no activity for " + intent + ")");
            }
            return;
        }
        int flags = intent.getFlags();
        // Only CLEAR_TASK with NEW_TASK and CLEAR_TOP change the stack; other launch flags and
        // launch modes such as singleTop or singleTask are ignored, so a new instance is always
        // built on top where Android would reuse an existing one through onNewIntent.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!stack.isEmpty()) {
                finishTop(false);
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass().getName().equals(cls)) {
                    while (stack.size() > i) {
                        finishTop(false);
                    }
                    break;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // One that finished itself before starting this one is paused and stopped too, as on a device.
        if (below != null && !below.controller.get().isDestroyed()) {
            below.controller.pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(cls);
            Intent launch = new Intent(intent).setComponent(new ComponentName(app, cls));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch);
            stack.add(new Entry(controller, resultTo, intent));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null && !below.controller.get().isDestroyed()) {
            below.controller.stop();
        }
        log("-> " + cls.substring(cls.lastIndexOf('.') + 1));
        if (screens != null) {
            screenshot(String.format("%02d-%s.png", ++screenCount, cls.substring(cls.lastIndexOf('.') + 1)));
        }
    }

    /** The device's camera and gallery apps: they hand picture back, or are left without one. */
    private boolean answerPicture(Intent intent, Activity resultTo) {
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
        if (!camera && !Intent.ACTION_PICK.equals(intent.getAction()) && !Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
            return false;
        }
        Intent data = null;
        if (picture != null) {
            if (camera) {
                try (OutputStream out = app.getContentResolver().openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    Files.copy(picture.toPath(), out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                data = new Intent();
            } else {
                data = new Intent().setData(Uri.fromFile(picture));
            }
        }
        log((camera ? "camera: " : "gallery: ") + (picture == null ? "cancelled" : picture.getName()));
        shadowOf(resultTo).receiveResult(intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return true;
    }

    private String resolveActivity(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        if (intent.getAction() == null) {
            return null;
        }
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.activityInfo.name;
    }

    /** Destroys the top activity; with resume, the one below comes back to the front. */
    private void finishTop(boolean resume) {
        Entry top = stack.remove(stack.size() - 1);
        Activity activity = top.controller.get();
        if (!activity.isDestroyed()) {
            // The finished activity is paused, stopped and destroyed before the one below gets its
            // result and resumes; on Android the one below receives onActivityResult and resumes
            // first, and the finished one is stopped and destroyed afterwards.
            top.controller.pause().stop().destroy();
        }
        if (top.resultTo != null && !top.resultTo.isDestroyed()) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(top.resultTo).receiveResult(top.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (resume && !stack.isEmpty()) {
            Entry now = stack.get(stack.size() - 1);
            if (!now.controller.get().isFinishing()) {
                now.controller.restart().resume();
            }
        }
    }

    /** The user allows the permissions an activity asks for. */
    private void allow(ShadowActivity.IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(app).grantPermissions(names);
        log("(permissions allowed: " + String.join(", ", names) + ")");
        // Every requested permission is granted with no dialog, the zero-filled results meaning
        // PERMISSION_GRANTED for each; Android asks the user, who may deny.
        current().onRequestPermissionsResult(request.requestCode, names, new int[names.length]);
    }

    /** Starts what the app asked to start and ends what finished, until nothing changes. */
    public void follow() {
        for (int round = 0; round < 50; round++) {
            settle();
            boolean changed = false;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowApplication shadowApp = shadowOf(app);
            ShadowActivity.IntentForResult next;
            while ((next = shadowApp.getNextStartedActivityForResult()) != null) {
                started.add(0, next);
            }
            shadowApp.clearNextStartedActivities();
            for (ShadowActivity.IntentForResult s : started) {
                if (s.intent.getComponent() == null && Intent.ACTION_CHOOSER.equals(s.intent.getAction())) {
                    log("(chooser: " + s.intent.getParcelableExtra(Intent.EXTRA_INTENT) + ")");
                    continue;
                }
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(s.intent.getAction())) {
                    allow(s);
                    continue;
                }
                Activity from = current();
                open(s.intent, s.requestCode >= 0 ? from : null);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).controller.get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    if (i == stack.size() - 1) {
                        finishTop(true);
                    } else {
                        Entry e = stack.remove(i);
                        if (!activity.isDestroyed()) {
                            e.controller.destroy();
                        }
                    }
                    changed = true;
                }
            }
            List<Intent> startedServices = new ArrayList<>(shadowApp.getAllStartedServices());
            shadowApp.clearStartedServices();
            for (Intent intent : startedServices) {
                startService(intent);
                changed = true;
            }
            Intent stopped;
            while ((stopped = shadowApp.getNextStoppedService()) != null) {
                stopService(stopped.getComponent() == null ? null : stopped.getComponent().getClassName());
                changed = true;
            }
            for (String name : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                    stopService(name);
                    changed = true;
                }
            }
            for (Intent work : ShadowJobScheduler.takeWork()) {
                runJob(work);
                changed = true;
            }
            if (!changed) {
                break;
            }
        }
        reportToasts();
        reportNotifications();
    }

    /** The device's job scheduler runs enqueued work: its JobIntentService handles it, then ends. */
    private void runJob(Intent work) {
        String name = work.getComponent().getClassName();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
            ServiceController<? extends Service> controller = Robolectric.buildService(cls).create();
            log("job run: " + name.substring(name.lastIndexOf('.') + 1));
            java.lang.reflect.Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            // onHandleWork runs on the calling test thread and the service is destroyed right
            // after; JobIntentService itself runs the work on a background thread.
            handle.invoke(controller.get(), work);
            controller.destroy();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void startService(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        // An implicit service intent is only logged here; Android from Lollipop on throws
        // IllegalArgumentException for it.
        if (name == null) {
            log("(implicit service intent " + intent + ")");
            return;
        }
        ServiceController<? extends Service> controller = services.get(name);
        try {
            if (controller == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
                controller = Robolectric.buildService(cls, intent).create();
                services.put(name, controller);
                log("service started: " + name.substring(name.lastIndexOf('.') + 1));
            } else {
                controller.withIntent(intent);
            }
            publishRunningServices();
            // Flags are always 0 and the start id counts across all services together, whereas
            // Android numbers start ids for each service separately.
            controller.startCommand(0, ++serviceStartId);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void stopService(String name) {
        ServiceController<? extends Service> controller = name == null ? null : services.remove(name);
        if (controller != null) {
            controller.destroy();
            publishRunningServices();
            log("service stopped: " + name.substring(name.lastIndexOf('.') + 1));
        }
    }

    /** Play services reports a geofence transition (Geofence.GEOFENCE_TRANSITION_*) to the app's passenger geofences. */
    public void geofence(int transition, String... requestIds) {
        Intent intent = new Intent().setClassName(app, "com.selrivik.PassenegerGeofencing.NotificationGeofenceBroadcastReceiver");
        app.sendBroadcast(ShadowGeofencingEvent.putTransition(intent, transition, requestIds));
        follow();
    }

    /** What the activity manager tells the app about its running services. */
    private void publishRunningServices() {
        List<android.app.ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            // Only the component is filled in; Android also fills fields such as pid, uid, process
            // and started, which keep their defaults here.
            android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, name);
            running.add(info);
        }
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** The running service of that class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> controller = services.get(cls.getName());
        return controller == null ? null : (T) controller.get();
    }

    // ---- the user's hands ----

    /** The windows a user sees, topmost first: popups, dialogs, then the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>(overlays());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) {
            roots.add(popup.getContentView().getRootView());
        }
        List<Dialog> dialogs = shownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null && onTop(dialog)) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        Activity activity = current();
        if (activity != null) {
            roots.add(activity.getWindow().getDecorView());
        }
        return roots;
    }

    /** The windows services show over other apps (floating views), last shown first. */
    private List<View> overlays() {
        List<View> views = new ArrayList<>();
        android.view.WindowManager manager = (android.view.WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(manager)).getViews()) {
            if (view.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) view.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                views.add(0, view);
            }
        }
        return views;
    }

    /** False for a dialog of an activity that another activity covers. */
    private boolean onTop(Dialog dialog) {
        Activity owner = activityOf(dialog);
        return owner == null || owner == current();
    }

    private static Activity activityOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The dialogs shown; those of a destroyed activity went with its windows, as on a device. */
    private static List<Dialog> shownDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Activity owner = activityOf(dialog);
            if ((owner == null || !owner.isDestroyed()) && !dialogs.contains(dialog)) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** The nth (from 1) visible view whose id name, or text, is target; topmost window first. */
    public View find(String target, int n) {
        int seen = 0;
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            collect(root, target, found);
            for (View v : found) {
                if (++seen == n) {
                    return v;
                }
            }
        }
        return null;
    }

    public View find(String target) {
        return find(target, 1);
    }

    private void collect(View view, String target, List<View> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (target.equals(idName(view)) || (view instanceof TextView && target.equals(String.valueOf(((TextView) view).getText())))) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), target, into);
            }
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private View require(String target, int n) {
        View view = find(target, n);
        if (view == null) {
            throw new AssertionError("no visible view '" + target + "' #" + n + " on " + describeTop());
        }
        return view;
    }

    /** Types text into a field, or sets a date picker to a yyyy-MM-dd date. */
    public void type(String target, String text) {
        View view = require(target, 1);
        if (view instanceof DatePicker) {
            String[] ymd = text.split("-");
            ((DatePicker) view).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            follow();
            return;
        }
        if (!(view instanceof EditText)) {
            throw new AssertionError("'" + target + "' is not a text field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        follow();
    }

    public void tap(String target) {
        tap(target, 1);
    }

    /** Taps the nth view of that id or text; a row of a list is clicked as a list item. */
    public void tap(String target, int n) {
        View view = require(target, n);
        View child = view;
        for (View parent = view.getParent() instanceof View ? (View) view.getParent() : null; parent != null;
             parent = parent.getParent() instanceof View ? (View) parent.getParent() : null) {
            if (parent instanceof AdapterView && !view.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                follow();
                return;
            }
            child = parent;
        }
        View clickable = view;
        while (!clickable.hasOnClickListeners() && !(clickable instanceof CompoundButton) && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        if (!clickable.hasOnClickListeners() && !(clickable instanceof CompoundButton)) {
            clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
        }
        clickable.performClick();
        follow();
    }

    /** The device's back key. */
    public void back() {
        Activity activity = current();
        if (activity == null) {
            return;
        }
        List<View> roots = roots();
        Dialog dialog = null;
        for (Dialog d : shownDialogs()) {
            if (d.isShowing() && onTop(d)) {
                dialog = d;
            }
        }
        if (dialog != null && roots.size() > 1) {
            dialog.onBackPressed();
        } else {
            activity.onBackPressed();
        }
        follow();
    }

    /** The device's place, as its location provider reports it. */
    public void location(double lat, double lng) {
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            // Both the GPS and the network provider report the same point with a fixed accuracy of
            // 5 metres, and each provider is switched on first, unlike a device where the two
            // fixes differ.
            location.setAccuracy(5f);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(location);
        }
        follow();
    }

    /**
     * A push message from the messaging server: KEY=VALUE data pairs; notification.title and
     * notification.body make its notification part.
     */
    public void push(Map<String, String> pairs) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : pairs.entrySet()) {
            if (e.getKey().startsWith("notification.")) {
                bundle.putString("gcm.notification." + e.getKey().substring("notification.".length()), e.getValue());
                bundle.putString("gcm.n.e", "1");
            } else {
                bundle.putString(e.getKey(), e.getValue());
            }
        }
        bundle.putString("google.message_id", "0:" + SystemClock.uptimeMillis());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName("com.selrivik.FCMServer.MyFirebaseMessagingService");
            ServiceController<? extends Service> controller = Robolectric.buildService(cls).create();
            // The message reaches onMessageReceived by a direct call on the test thread, on a
            // service created for it alone and destroyed right after.
            cls.getMethod("onMessageReceived", RemoteMessage.class).invoke(controller.get(), new RemoteMessage(bundle));
            controller.destroy();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        follow();
    }

    /** The push messages the server has sent to the signed-in driver's device, delivered in order. */
    public void push() {
        String driverNumber = app.getSharedPreferences("SMARTE", 0).getString("driverNumber", "");
        for (Map<String, String> message : com.selrivik.stubs.backend.RideApi.takePushes(backend, driverNumber)) {
            push(message);
        }
    }

    // ---- what the user sees ----

    private void reportToasts() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            log("toast: " + toastText(toast));
        }
    }

    /** Every toast text shown so far. */
    public List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            texts.add(toastText(toast));
        }
        return texts;
    }

    private static String toastText(Toast toast) {
        Object text = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(toast), "text");
        if (text == null && toast.getView() != null) {
            TextView view = toast.getView().findViewById(android.R.id.message);
            text = view == null ? null : view.getText();
        }
        return String.valueOf(text);
    }

    private void reportNotifications() {
        for (Notification notification : notifications()) {
            if (!notificationsSeen.contains(notification)) {
                notificationsSeen.add(notification);
                log("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    /** The notifications the app shows now. */
    public List<Notification> notifications() {
        return shadowOf(notificationManager()).getAllNotifications();
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /** The user taps the newest notification shown; an auto-cancel one goes away. */
    public void tapNotification() {
        reportNotifications();
        for (int i = notificationsSeen.size() - 1; i >= 0; i--) {
            for (android.service.notification.StatusBarNotification posted : notificationManager().getActiveNotifications()) {
                Notification notification = posted.getNotification();
                if (notification == notificationsSeen.get(i)) {
                    if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                        notificationManager().cancel(posted.getTag(), posted.getId());
                    }
                    try {
                        notification.contentIntent.send();
                    } catch (android.app.PendingIntent.CanceledException e) {
                        throw new IllegalStateException(e);
                    }
                    follow();
                    return;
                }
            }
        }
        throw new AssertionError("no notification shown");
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible views of the top window, one per line, as "id: text". */
    public List<String> texts() {
        List<String> lines = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            texts(roots.get(i), lines);
        }
        return lines;
    }

    /** All the visible texts as one string, for assertions. */
    public String screenText() {
        return String.join("\n", texts());
    }

    private void texts(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = String.valueOf(tv.getText());
            if (text.isEmpty() && tv.getHint() != null) {
                text = "(" + tv.getHint() + ")";
            }
            if (tv.getError() != null) {
                text += "  [error: " + tv.getError() + "]";
            }
            if (!text.isEmpty()) {
                String id = idName(view);
                lines.add((id == null ? "" : id + ": ") + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), lines);
            }
        }
    }

    private String describeTop() {
        Activity activity = current();
        return activity == null ? "(no activity)" : activity.getClass().getSimpleName() + "\n" + screenText();
    }

    /** Prints the top screen's name and texts, and writes its screenshot when screens is set. */
    public void show() {
        Activity activity = current();
        System.out.println("== " + (activity == null ? "(no activity)" : activity.getClass().getSimpleName()) + " ==");
        for (String line : texts()) {
            System.out.println("   " + line);
        }
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            printMarkers(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments());
        }
        if (screens != null && activity != null) {
            screenshot(String.format("%02d-%s.png", ++screenCount, activity.getClass().getSimpleName()));
        }
    }

    /** The markers on the screen's maps (the map view itself draws nothing here). */
    private void printMarkers(List<androidx.fragment.app.Fragment> fragments) {
        for (androidx.fragment.app.Fragment fragment : fragments) {
            PlainMap map = fragment instanceof SupportMapFragment ? ShadowSupportMapFragment.mapOf((SupportMapFragment) fragment) : null;
            for (PlainMap.Item marker : map == null ? new ArrayList<PlainMap.Item>() : map.markers()) {
                System.out.println("   map: marker " + marker.getTitle() + " at " + marker.getPosition().latitude + ", " + marker.getPosition().longitude);
            }
            if (fragment.isAdded()) {
                printMarkers(fragment.getChildFragmentManager().getFragments());
            }
        }
    }

    /** Draws the top activity and any dialog over it into screens/name. */
    public void screenshot(String name) {
        Activity activity = current();
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : shownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                View view = dialog.getWindow().getDecorView();
                canvas.drawColor(0x66000000);
                canvas.save();
                // Dialogs and overlays are drawn centred over a dimmed frame whatever their window
                // gravity or position, so the picture need not match where Android places them.
                canvas.translate(Math.max(0, (width - view.getWidth()) / 2f), Math.max(0, (height - view.getHeight()) / 2f));
                view.draw(canvas);
                canvas.restore();
            }
        }
        List<View> overlays = overlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            View view = overlays.get(i);
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate(Math.max(0, (width - view.getWidth()) / 2f), Math.max(0, (height - view.getHeight()) / 2f));
            view.draw(canvas);
            canvas.restore();
        }
        screens.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(String line) {
        System.out.println("[host] " + line);
    }
}
