/*
 * Checks SendForApprovalView's navigation and date dialogs. A from date picked in one dialog
 * becomes the starting date of the to-date dialog. Apply opens ApplySendForApproval and closes
 * this screen, and both the back button and the back key return to the timesheet list. A fresh
 * activity is built for each path because each one finishes the screen.
 */
package com.fendedor.timesheet.timsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.DatePicker;

import com.fendedor.timesheet.AppTestBase;
import com.fendedor.timesheet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SendForApprovalViewTest extends AppTestBase {

    @Test
    public void datesAreKeptApplyOpensItsScreenAndBackTheList() {
        SendForApprovalView view = Robolectric.buildActivity(SendForApprovalView.class).setup().get();
        view.findViewById(R.id.btSendForApprovalFromDate).performClick();
        DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 is January and the picked date is 5 January 2026.
        from.updateDate(2026, 0, 5);
        press(from, DialogInterface.BUTTON_POSITIVE);
        view.findViewById(R.id.btSendForApprovalToDate).performClick();
        // The to-date dialog opens on the from date just chosen.
        DatePicker to = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(2026, to.getYear());
        assertEquals(0, to.getMonth());
        assertEquals(5, to.getDayOfMonth());

        view.findViewById(R.id.bt_SendForApproval_Apply).performClick();
        assertEquals(ApplySendForApproval.class.getName(), nextStarted(view).getComponent().getClassName());
        assertTrue(view.isFinishing());

        SendForApprovalView back = Robolectric.buildActivity(SendForApprovalView.class).setup().get();
        back.findViewById(R.id.btBackSendForApproval).performClick();
        assertEquals(TimesheetListView.class.getName(), nextStarted(back).getComponent().getClassName());
        SendForApprovalView key = Robolectric.buildActivity(SendForApprovalView.class).setup().get();
        // onKeyDown returns true, meaning the screen handles the back key itself.
        assertTrue(key.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(TimesheetListView.class.getName(), nextStarted(key).getComponent().getClassName());
        assertTrue(key.isFinishing());
    }
}
