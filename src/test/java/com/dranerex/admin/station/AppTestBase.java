package com.dranerex.admin.station;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dranerex.admin.station.dao.local.helper.CardDBHelper;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.dao.net.AppServer;
import com.dranerex.admin.station.dao.net.CardServer;
import com.dranerex.admin.station.dao.net.UserServer;
import com.dranerex.admin.station.event.AppEvent;
import com.dranerex.admin.station.event.BaseEvent;
import com.dranerex.admin.station.event.CardEvent;
import com.dranerex.admin.station.event.LoginEvent;

import cn.smssdk.SMSSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.dao.AbstractDaoMaster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackOffice;

/**
 * Runs the app under Robolectric against the back-office stand-in, started in this process for each
 * test. Each test gets a fresh back office and a fresh app: the singletons the app keeps in static
 * fields are cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String PASSWORD = "secret1";
    private BackOffice mBackOffice;
    private ServerSocket mDeadPort;
    private static int sPhones;

    /** Every event the app posts, with the code and message it had when it was posted */
    protected final List<String> events = new ArrayList<>();
    private final List<BaseEvent> mEventObjects = new ArrayList<>();
    private final Recorder mRecorder = new Recorder();
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    public class Recorder {
        /**
         * MAIN delivery moves events posted from network threads onto the main looper, which idle
         * runs, so tests see them there in posting order.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(BaseEvent event) {
            mEventObjects.add(event);
            events.add(event.getClass().getSimpleName() + " " + event.mCode + " " + event.mMessage);
        }
    }

    @Before
    public void startBackOffice() throws IOException {
        // Every test binds the same fixed port, so forgetApp must free it or the next test cannot
        // start. The stations file path is relative to the working directory.
        mBackOffice = BackOffice.start(BackOffice.PORT, Paths.get("stubs/server/stations.txt"));
        // Registers on this test's default bus. forgetApp drops that bus, so the next test
        // registers on a new one.
        EventBus.getDefault().register(mRecorder);
    }

    @After
    public void forgetApp() throws Exception {
        if (mBackOffice != null) {
            mBackOffice.stop();
        }
        if (mDeadPort != null) {
            // Closing the dead port also ends its dropper thread.
            mDeadPort.close();
        }
        // Activities go down before the database closes, since pausing and stopping them may still
        // use it.
        for (ActivityController<?> controller : mControllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or paused by the test
            }
        }
        Field master = BaseApplication.class.getDeclaredField("sDaoMaster");
        master.setAccessible(true);
        // Closed before the master is nulled, because once the field is cleared nothing reaches
        // the open database.
        if (master.get(null) != null) {
            ((AbstractDaoMaster) master.get(null)).getDatabase().close();
        }
        clearStatics(BaseApplication.class, "sDaoMaster", "sDaoSession");
        // Nulling the default instance also drops the Recorder and every subscriber the test's
        // screens left registered.
        clearStatics(EventBus.class, "defaultInstance");
        for (String helper : new String[] {"Adver", "Attach", "Card", "Contact", "Gift", "History", "OilPrice",
                "Station", "Time", "User"}) {
            // Each helper's statics are nulled so that getInstance builds it again in the next
            // test.
            clearStatics(Class.forName("com.dranerex.admin.station.dao.local.helper." + helper + "DBHelper"));
        }
        // The handler list is static. Emptying it keeps this test's handlers from being called in
        // the next test.
        Field handlers = SMSSDK.class.getDeclaredField("sHandlers");
        handlers.setAccessible(true);
        ((List<?>) handlers.get(null)).clear();
    }

    /** Nulls the named static fields of the type, or all its static object fields when none is named */
    private static void clearStatics(Class<?> type, String... names) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            boolean named = names.length == 0 || Arrays.asList(names).contains(field.getName());
            // Primitives are skipped, because setting one to null throws.
            if (named && Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible. idle then
        // runs what those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        idle();
        return controller.get();
    }

    /** The back office goes away: its port takes each connection and drops it unanswered */
    protected void backOfficeUnreachable() throws IOException {
        mBackOffice.stop();
        mBackOffice = null;
        // The same port on loopback, with a backlog of 50. Requests therefore connect and then
        // fail without a response, rather than being refused.
        ServerSocket port = new ServerSocket(BackOffice.PORT, 50, InetAddress.getLoopbackAddress());
        mDeadPort = port;
        Thread dropper = new Thread(() -> {
            try {
                while (true) {
                    try (Socket connection = port.accept()) {
                        // One read takes the start of the request, and closing then drops the
                        // connection unanswered.
                        connection.getInputStream().read(new byte[16384]);
                    }
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        // Daemon, so it never keeps the test JVM alive. accept throws once forgetApp closes the
        // port, which ends the loop.
        dropper.setDaemon(true);
        dropper.start();
    }

    /** Destroys the activity and makes it again from its saved state, as a rotation does */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = controllerOf(activity);
        // The returned activity is a new instance, and the one passed in is destroyed.
        controller.recreate();
        idle();
        return (T) controller.get();
    }

    /** Takes the activity through pause, and resume if asked, as leaving and coming back does */
    protected void pause(Activity activity, boolean comeBack) {
        ActivityController<?> controller = controllerOf(activity);
        controller.pause();
        if (comeBack) {
            controller.resume();
        }
        idle();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : mControllers) {
            // Matched by identity, so an activity from before a recreate is not found.
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** Starts the activity the app asked for last, as Android would */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T followTo(Class<T> expected) {
        // Each call takes the intent off Robolectric's queue, so an intent is seen only once.
        Intent next = nextStarted();
        assertNotNull("no screen was started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(expected, next);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: network answers come back on it. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        // Fifteen seconds of wall time. Because the check comes after each idle, a condition met
        // right at the deadline still passes.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                // Gives network threads time to answer before the looper runs again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next event of the type and gives it as "Type code message" */
    protected String awaitEvent(Class<? extends BaseEvent> type, int eventsBefore) {
        // eventsBefore is events.size() taken before the request, so events from earlier requests
        // are not matched.
        idleUntil(type.getSimpleName(), () -> indexOf(type, eventsBefore) >= 0);
        return events.get(indexOf(type, eventsBefore));
    }

    protected BaseEvent eventObject(Class<? extends BaseEvent> type, int eventsBefore) {
        // Uses the same index as events, because both lists grow together in the Recorder. Call
        // this only after awaitEvent has found the event, or the -1 index throws.
        return mEventObjects.get(indexOf(type, eventsBefore));
    }

    private int indexOf(Class<? extends BaseEvent> type, int from) {
        for (int i = from; i < mEventObjects.size(); i++) {
            if (type.isInstance(mEventObjects.get(i))) {
                return i;
            }
        }
        return -1;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    protected static String newPhone() {
        // 139 then eight digits: seconds mod 100000, times 1000, plus a counter. At a second
        // ending in 12345 with counter 7, this gives 13912345007. The counter is static, so phones
        // stay distinct across the tests of one run.
        return String.format("139%08d", (System.currentTimeMillis() / 1000 % 100000) * 1000 + sPhones++);
    }

    /** A picture file the gallery or camera could have given */
    protected static File pictureFile(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A second call with the same name overwrites the file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A call to the back office's own side, as its staff would make it */
    protected static JSONObject backOffice(String path, String query) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "https://www.station-admin.example:9999" + path + "?" + query).openConnection();
        // POST with the parameters in the query string and no body.
        connection.setRequestMethod("POST");
        // An error status makes getInputStream throw, which fails the test.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
        }
    }

    /** The dialog fragment the activity shows under the tag */
    protected static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    /** A card of the logged-in staff member's station, made through the app; gives its id */
    protected long createCard(String title, String valuePrice, String realPrice) {
        int before = events.size();
        CardServer.createCard(title, valuePrice, realPrice);
        awaitEvent(CardEvent.class, before);
        // Takes the first stored card, so the id is the new card's only when it is the only card
        // stored.
        return CardDBHelper.getInstance(RuntimeEnvironment.getApplication()).loadAll().get(0).getId();
    }

    /** The back office sells a coupon of the card: its couponNo and salt */
    protected static JSONObject issueCoupon(long cardId) throws Exception {
        return backOffice("/backoffice/coupons/issue", "cardId=" + cardId).getJSONObject("data");
    }

    /** Registers a new staff member through the app; they are logged in and not yet approved */
    protected String registerStaff() {
        String phone = newPhone();
        int before = events.size();
        UserServer.register(phone, "1234", PASSWORD);
        awaitEvent(LoginEvent.class, before);
        return phone;
    }

    /** Registers a staff member through the app and leaves them waiting for approval of station 1 */
    protected String registerWaitingStaff() throws IOException {
        String phone = registerStaff();
        int before = events.size();
        // The call below needs the id of this uploaded picture.
        AppServer.upload(pictureFile("licence.jpg").getPath());
        awaitEvent(AppEvent.class, before);
        int pictureId = ((AppEvent) eventObject(AppEvent.class, before)).mPictureId;
        before = events.size();
        UserServer.author("1", "" + pictureId);
        awaitEvent(LoginEvent.class, before);
        return phone;
    }

    /** A staff member of station 1 whom the back office approved, logged in through the app */
    protected String loginApprovedStaff() throws Exception {
        String phone = registerWaitingStaff();
        // Approval happens on the back office side only; the app learns of it by logging in again.
        backOffice("/backoffice/staff/approve", "phone=" + phone + "&status=1");
        UserServer.login(phone, PASSWORD);
        // Done once the stored user shows approve status 1.
        idleUntil("approved login", () -> UserDBHelper.getInstance(RuntimeEnvironment.getApplication())
                .getLoginData().getApproveStatus() == 1);
        return phone;
    }
}
