/*
 * Exercises SignUpview: reaching it from Login, the country spinner, the order of field checks on
 * save, and a full sign-up that creates a company on the stub server and signs its admin in.
 * openFromLogin follows the path a user takes, so the view receives whatever Login puts in its
 * intent. The validation test instead builds the view directly and loads the countries itself.
 */
package com.fendedor.timesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.helper.rpc.LoginService;
import com.fendedor.timesheet.timsheet.TimesheetListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTestBase {

    /**
     * Clicks sign-up on a freshly set up Login, checks that the started intent targets SignUpview,
     * and builds SignUpview from that same intent.
     */
    private static SignUpview openFromLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.btnSignUp_login).performClick();
        Intent intent = nextStarted(login);
        assertEquals(SignUpview.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SignUpview.class, intent).setup().get();
    }

    private static void type(SignUpview view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    @Test
    public void signUpCreatesTheCompanyAndSignsInItsAdmin() {
        SignUpview view = openFromLogin();
        Spinner countries = (Spinner) view.findViewById(R.id.countrySpinner);
        // The spinner offers six countries, with Germany at position 2; that position is selected
        // below.
        assertEquals(6, countries.getAdapter().getCount());
        assertEquals("Germany", countries.getAdapter().getItem(2).toString());

        type(view, R.id.etFirstName_Signup, "Eva");
        type(view, R.id.etLastName_signUP, "Lind");
        type(view, R.id.etEmail_Signup, "eva@lind.example");
        type(view, R.id.etCompanyName_SignUp, "Lind Design");
        type(view, R.id.etPhoneNumber_Signup, "+49 30 1234");
        countries.setSelection(2);
        view.findViewById(R.id.btnSave_signUpView).performClick();
        // Save completes asynchronously, so the test waits for the success dialog.
        AlertDialog done = waitForDialog();
        assertTrue(shadowOf(done).getMessage().toString().startsWith("You have successfully signed up."));
        // The stub server now holds the new company under its name.
        assertNotNull(server.company("Lind Design"));

        // Confirming the success dialog signs the new admin in: the list opens, a 16-character
        // session id is stored and the sign-up screen finishes.
        press(done, DialogInterface.BUTTON_POSITIVE);
        Intent next = nextStarted(view);
        assertEquals(TimesheetListView.class.getName(), next.getComponent().getClassName());
        assertEquals(16, session().getString("sessionId", "").length());
        assertTrue(view.isFinishing());
    }

    @Test
    public void informationButtonShowsTheWebsiteLinkified() {
        assertInformationLinksWebsite(openFromLogin());
    }

    @Test
    public void saveChecksEachFieldInOrderAndBackCloses() {
        // The view is built without going through Login, so the country list is fetched and put
        // into PageConfig first for the spinner to show.
        PageConfig.get().setCountries(new LoginService().getCountries());
        SignUpview view = Robolectric.buildActivity(SignUpview.class).setup().get();

        // Each click reports only the first empty field, in this order: first name, last name,
        // email, company, phone.
        assertEquals("Please enter first name", clickAndToast(view, R.id.btnSave_signUpView));
        type(view, R.id.etFirstName_Signup, "Eva");
        assertEquals("Please enter last name", clickAndToast(view, R.id.btnSave_signUpView));
        type(view, R.id.etLastName_signUP, "Lind");
        assertEquals("Please enter email address", clickAndToast(view, R.id.btnSave_signUpView));
        // An email without an at sign passes the presence check, so its format is checked only
        // after all five fields are filled.
        type(view, R.id.etEmail_Signup, "eva.lind.example");
        assertEquals("Please enter company name", clickAndToast(view, R.id.btnSave_signUpView));
        type(view, R.id.etCompanyName_SignUp, "Lind Design");
        assertEquals("Please enter phone number", clickAndToast(view, R.id.btnSave_signUpView));
        type(view, R.id.etPhoneNumber_Signup, "+49 30 1234");
        assertEquals("Please check email,email is not correct !", clickAndToast(view, R.id.btnSave_signUpView));
        // A refused save leaves the button enabled for another try.
        assertTrue(view.findViewById(R.id.btnSave_signUpView).isEnabled());

        // Back finishes the screen.
        view.findViewById(R.id.btBackSignUpView).performClick();
        assertTrue(view.isFinishing());
    }
}
