/*
 * Base for Robolectric tests of the app against a TimesheetServer. Before each test it starts the
 * server on port 18080, wraps the default ProxySelector to record the paths requested from the
 * test thread, and resets the PageConfig singleton; after each test it restores the selector and
 * stops the server. The helpers trigger an action by a click, then pump the main looper through
 * waitFor until a condition holds, so tests call an action first and a wait helper second.
 */
package com.fendedor.timesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.fendedor.timesheet.core.obj.SelectItem;
import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.helper.rpc.TaskService;
import com.fendedor.timesheet.task.obj.IdTime;
import com.fendedor.timesheet.task.obj.TaskSingleItem;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.TimesheetServer;

/** Starts the stand-in server (the proxy of surefire's argLine points at its port) for each test. */
public abstract class AppTestBase {

    protected TimesheetServer server;
    /** The paths of the requests sent from the main thread, the one that runs the screens. */
    protected final List<String> mainThreadRequests = new CopyOnWriteArrayList<String>();
    private ProxySelector proxies;

    @Before
    public void startServer() throws Exception {
        server = new TimesheetServer();
        server.start(18080);
        // The old default is kept so select and connectFailed can pass through to it and
        // stopServer can restore it; the wrapper only records and never changes which proxy is
        // used.
        proxies = ProxySelector.getDefault();
        // Captured here because the test body runs on this thread; requests from other threads go
        // unrecorded, which lets a test tell main-thread network calls from background ones.
        Thread main = Thread.currentThread();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (Thread.currentThread() == main) {
                    mainThreadRequests.add(uri.getPath());
                }
                return proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                proxies.connectFailed(uri, address, e);
            }
        });
        // PageConfig is the app's process-wide singleton: each test starts as a new process would.
        PageConfig.get().getKeyValueStruct().clear();
        PageConfig.get().setCountries(new ArrayList<SelectItem>());
        PageConfig.get().setSessionId("");
    }

    @After
    public void stopServer() {
        ProxySelector.setDefault(proxies);
        server.stop();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier done) {
        // Ten seconds from now; once this passes without done holding, assertTrue fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs work posted to the main thread, such as results handed back from a
            // background task, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for an alert dialog other than the progress dialogs that the app shows while it waits. */
    protected static AlertDialog waitForDialog() {
        // A ProgressDialog is also an AlertDialog, so without the instanceof check the wait would
        // return the loading dialog as soon as it appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a dialog button; the dialog hands the click on through the main looper. */
    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek waits without consuming; get then removes the intent, so the next call sees the
        // following start.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static SharedPreferences session() {
        // The app writes its session values to this same file at sign in; saveTask reads
        // "sessionId" from it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    protected static Login signIn(String user, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edit)).setText(user);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.btSignin).performClick();
        // Returns without waiting, since the sign-in request finishes later; callers follow with
        // nextStarted or waitForDialog.
        return login;
    }

    /** Anna, behind the access check by the test's own call, signed in: the intent of her list. */
    protected Intent signInAnna() {
        // Set before the sign-in so the server already grants access when the login flow checks
        // it.
        server.setAccessGranted(1, true);
        return nextStarted(signIn("anna@acme.example", "anna123"));
    }

    /** Clicks the view and returns the toast that the click shows, or null. */
    protected static String clickAndToast(Activity activity, int id) {
        // Reset so that an older toast is not returned when the click shows none.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the information button and checks that its dialog shows the website as a link. */
    protected static void assertInformationLinksWebsite(Activity activity) {
        activity.findViewById(R.id.ibInformation).performClick();
        TextView message = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(activity.getString(R.string.website), message.getText().toString());
        // Exactly one URLSpan shows that the website text became a link rather than plain text.
        assertEquals(1, ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class).length);
    }

    protected static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over months and years, so day(-1) on the first of a month gives the
        // last day of the month before, at the current time of day.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    /** Saves a task through the app's TaskService, from the day at from to the day at to. */
    protected static void saveTask(String name, int projectId, int from, int to, int... assignees) {
        TaskSingleItem task = new TaskSingleItem();
        task.setName(name);
        task.setProjectID(projectId);
        task.setStartDate(day(from));
        task.setDueDate(day(to));
        List<IdTime> people = new ArrayList<IdTime>();
        for (int id : assignees) {
            IdTime person = new IdTime();
            person.setId(id);
            people.add(person);
        }
        // Calls the service directly on the calling thread with the session id stored at sign in;
        // without a prior sign-in, the empty default is sent.
        new TaskService().saveTask(task, people, session().getString("sessionId", ""));
    }
}
