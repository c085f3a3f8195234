/*
 * Drives the Login activity under Robolectric against the stub server from AppTestBase, and checks
 * what each sign-in path leaves behind: the next screen started, the session preferences, and any
 * toasts and dialogs. Each test either calls signIn or builds Login and fills its fields itself.
 * Results are read through nextStarted, session() and waitFor, because sign-in work finishes off
 * the main thread. Preferences persist across activities built within one test, so a later build
 * sees the session or remembered fields that an earlier one saved.
 */
package com.fendedor.timesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.helper.rpc.LoginService;
import com.fendedor.timesheet.timsheet.TimesheetListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void signInWithOneCompanySavesSessionAndOpensTimesheet() {
        Intent next = nextStarted(signIn("anna@acme.example", "anna123"));

        assertEquals(TimesheetListView.class.getName(), next.getComponent().getClassName());
        // A successful sign-in stores a 16-character session id; the empty default means nothing
        // was stored.
        assertEquals(16, session().getString("sessionId", "").length());
        // The default is true, so this assertion fails if the paid flag was never written at all.
        assertFalse(session().getBoolean("paid", true));
        // The login request must not have been made on the main thread.
        assertFalse(mainThreadRequests.contains("/services/LoginService"));
    }

    @Test
    public void informationDialogShowsTheWebsiteLinkified() {
        assertInformationLinksWebsite(Robolectric.buildActivity(Login.class).setup().get());
    }

    @Test
    public void emptyUserOrPasswordAsksForBoth() {
        Login login = signIn("", "anna123");
        // An empty user name is refused before any request, with the same toast as an empty
        // password.
        assertEquals("Please enter login and password!", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.username_edit)).setText("anna@acme.example");
        ((EditText) login.findViewById(R.id.password_edit)).setText(" ");
        // A password of a single space is also treated as missing.
        assertEquals("Please enter login and password!", clickAndToast(login, R.id.btSignin));
        // Neither refused attempt starts another screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Login login = signIn("anna@acme.example", "wrong");
        // The refusal arrives asynchronously, so the toast is polled rather than read at once.
        waitFor(() -> "Incorrect Username or Password!".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no session.
        assertEquals("", session().getString("sessionId", ""));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void userOfTwoCompaniesPicksOneFromTheList() {
        Login login = signIn("dan@acme.example", "dan123");
        // An account in two companies gets a picker dialog instead of going straight to the list.
        AlertDialog list = waitForDialog();
        assertEquals("Select company", shadowOf(list).getTitle().toString());
        assertEquals("Acme Consulting", list.getListView().getAdapter().getItem(0).toString());
        assertEquals("Blue Harbour Ltd", list.getListView().getAdapter().getItem(1).toString());

        shadowOf(list).clickOnItem(1);
        nextStarted(login);
        // Dan is admin (role 5) of the second company only.
        new LoginService().getUserSettings(session().getString("sessionId", ""));
        // ROLES comes from the settings call made with the session just stored, so its value shows
        // which company that session is bound to.
        assertEquals("5", PageConfig.get().getKeyValueStruct().get("ROLES"));
    }

    @Test
    public void rememberMeFillsTheNextStartAndAStoredSessionSkipsSignIn() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edit)).setText("anna@acme.example");
        ((EditText) login.findViewById(R.id.password_edit)).setText("anna123");
        ((CheckBox) login.findViewById(R.id.chbRemember)).setChecked(true);
        // Remember me is checked before the click, so the credentials are stored together with the
        // session.
        login.findViewById(R.id.btSignin).performClick();
        nextStarted(login);

        // A second start finds the stored session and opens the list without waiting for the form.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(TimesheetListView.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Removing only the session keeps the remembered credentials, so the third start stays on
        // Login with the form filled in and the box checked.
        session().edit().remove("sessionId").commit();
        Login third = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(null, shadowOf(third).getNextStartedActivity());
        assertEquals("anna@acme.example", ((EditText) third.findViewById(R.id.username_edit)).getText().toString());
        assertEquals("anna123", ((EditText) third.findViewById(R.id.password_edit)).getText().toString());
        assertTrue(((CheckBox) third.findViewById(R.id.chbRemember)).isChecked());
    }

    @Test
    public void noNetworkDisablesSignUpAndUserName() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both network types makes Login see no connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        Login login = Robolectric.buildActivity(Login.class).setup().get();

        // Offline, sign-up and the user name field are disabled, and an alert explains why.
        assertFalse(login.findViewById(R.id.btnSignUp_login).isEnabled());
        assertFalse(login.findViewById(R.id.username_edit).isEnabled());
        assertEquals("No Internet connection detected, please check your internet connection.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A stored session of the same 16-character length still skips sign-in, even with no
        // network.
        session().edit().putString("sessionId", "ABCDEFGHIJKLMNOP").commit();
        Login stored = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(TimesheetListView.class.getName(),
                shadowOf(stored).getNextStartedActivity().getComponent().getClassName());
    }
}
