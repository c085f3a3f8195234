/*
 * Checks that the manifest's launcher activity is Login. It then builds that activity, runs it
 * through setup, and checks that its screen has the username, password, remember, sign-in, sign-up
 * and information views.
 */
package com.fendedor.timesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherActivityStartsWithLoginViews() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) takes the first match; with no launcher activity in the manifest the list is
        // empty and this throws IndexOutOfBoundsException.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(Login.class.getName(), info.activityInfo.name);

        // Builds the class the manifest names rather than Login directly, so the view checks cover
        // whichever activity actually launches.
        Activity login = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
        assertNotNull((EditText) login.findViewById(R.id.username_edit));
        assertNotNull((EditText) login.findViewById(R.id.password_edit));
        assertNotNull((CheckBox) login.findViewById(R.id.chbRemember));
        assertNotNull((Button) login.findViewById(R.id.btSignin));
        assertNotNull((Button) login.findViewById(R.id.btnSignUp_login));
        assertNotNull((ImageButton) login.findViewById(R.id.ibInformation));
    }
}
