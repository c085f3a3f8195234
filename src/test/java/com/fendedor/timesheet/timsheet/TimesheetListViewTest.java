/*
 * Tests TimesheetListView: which projects and tasks appear for a day, moving between days, logging
 * time through a row's time dialog, sign-out, the expired-subscription dialog, and the first-day
 * hint. Tasks are created on the stub server with saveTask before the list is opened. The list
 * loads them asynchronously, so every check waits with waitForRows or waitFor before reading rows.
 * Each project header row is followed by that project's tasks for the user with id ANNA.
 */
package com.fendedor.timesheet.timsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fendedor.timesheet.AppTestBase;
import com.fendedor.timesheet.R;
import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.task.AddNewTask;
import com.fendedor.timesheet.timsheet.obj.ProjectTaskForMobile;

import java.text.SimpleDateFormat;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimesheetListViewTest extends AppTestBase {

    /**
     * User id of the signed-in account; it is passed to saveTask as an assignee and to
     * server.minutes.
     */
    private static final int ANNA = 1;

    private static TimesheetListView open(Intent intent) {
        return Robolectric.buildActivity(TimesheetListView.class, intent).setup().get();
    }

    private static ListAdapter rows(TimesheetListView list) {
        return ((ListView) list.findViewById(R.id.Lv_timesheetListView)).getAdapter();
    }

    /**
     * Both the row count and the list's visibility must hold before the rows are read.
     */
    private static void waitForRows(TimesheetListView list, int count) {
        waitFor(() -> rows(list).getCount() == count && list.findViewById(R.id.Lv_timesheetListView)
                .getVisibility() == View.VISIBLE);
    }

    private static View row(TimesheetListView list, int position) {
        // A null convertView makes the adapter build a fresh row, so the row reflects the current
        // data and not a recycled view.
        return rows(list).getView(position, null, (ListView) list.findViewById(R.id.Lv_timesheetListView));
    }

    private static String shownTime(TimesheetListView list, int position) {
        return ((Button) row(list, position).findViewById(R.id.BtTimePicker_timesheet_lv)).getText().toString();
    }

    private static String shownDate(TimesheetListView list) {
        return ((TextView) list.findViewById(R.id.tv_timesheet_date)).getText().toString();
    }

    private int taskId(String name) {
        for (stubserver.TimesheetServer.Task t : server.tasks()) {
            if (t.name.equals(name)) {
                return t.id;
            }
        }
        // Fails the test if no task has the given name.
        throw new AssertionError(name);
    }

    /** Sets the time picker of the latest dialog and presses the given button. */
    private static void pickTime(int hour, int minute, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The time dialog's content view is the TimePicker itself.
        TimePicker picker = (TimePicker) shadowOf(dialog).getView();
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        press(dialog, button);
    }

    @Test
    public void dayListShowsEachProjectWithItsTasks() {
        Intent intent = signInAnna();
        saveTask("Wireframes", 1, 0, 0, ANNA);
        // This task runs from yesterday to tomorrow, so it covers today; it is assigned to users 1
        // and 2.
        saveTask("Store listing", 2, -1, 1, ANNA, 2);
        // Assigned only to user 2, so this task must not appear.
        saveTask("Not Anna's", 2, 0, 0, 2);
        TimesheetListView list = open(intent);
        // Four rows: two project headers, each followed by its one task for this user.
        waitForRows(list, 4);

        ListAdapter rows = rows(list);
        String[] names = {"Website Redesign", "Wireframes", "Mobile App", "Store listing"};
        boolean[] tasks = {false, true, false, true};
        for (int i = 0; i < 4; i++) {
            ProjectTaskForMobile row = (ProjectTaskForMobile) rows.getItem(i);
            assertEquals(names[i], row.getName());
            assertEquals(tasks[i], row.isTask());
            // Project headers are disabled rows; only task rows can be clicked.
            assertEquals(tasks[i], rows.isEnabled(i));
        }
        // No time has been logged yet.
        assertEquals("00:00", shownTime(list, 1));
        // Loading the day must not make a request on the main thread.
        assertFalse(mainThreadRequests.contains("/services/TimesheetService"));
    }

    @Test
    public void prevShowsYesterdayAndTodayComesBack() {
        Intent intent = signInAnna();
        // One task falls only on yesterday and the other only on today, so each day shows a
        // different task at row 1.
        saveTask("Wireframes", 1, -1, -1, ANNA);
        saveTask("Copy", 1, 0, 0, ANNA);
        TimesheetListView list = open(intent);
        waitForRows(list, 2);
        assertEquals("Copy", ((ProjectTaskForMobile) rows(list).getItem(1)).getName());

        list.findViewById(R.id.bt_timesheet_prev).performClick();
        waitForRows(list, 2);
        assertEquals("Wireframes", ((ProjectTaskForMobile) rows(list).getItem(1)).getName());
        // The header shows the date as day.month.year.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(day(-1)), shownDate(list));

        list.findViewById(R.id.bt_timesheet_today).performClick();
        // Polled on the task name, because both days have two rows.
        waitFor(() -> "Copy".equals(((ProjectTaskForMobile) rows(list).getItem(1)).getName()));
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(day(0)), shownDate(list));
    }

    @Test
    public void loggedHoursAreSentAndShownOnTheReloadedDay() {
        Intent intent = signInAnna();
        saveTask("Wireframes", 1, 0, 0, ANNA);
        TimesheetListView list = open(intent);
        waitForRows(list, 2);

        ListView listView = (ListView) list.findViewById(R.id.Lv_timesheetListView);
        // The visible child is kept so the test can check that its button text updates in place.
        View shown = listView.getChildAt(1);
        listView.performItemClick(shown, 1, 1);
        pickTime(7, 30, DialogInterface.BUTTON_POSITIVE);
        // The picked time shows in the row at once.
        assertEquals("07:30", ((Button) shown.findViewById(R.id.BtTimePicker_timesheet_lv)).getText().toString());
        int id = taskId("Wireframes");
        // 7 h 30 min is stored as 7 × 60 + 30 = 450 minutes for today.
        waitFor(() -> Integer.valueOf(450).equals(server.minutes(id, ANNA, LocalDate.now())));

        shadowOf(list).clickMenuItem(R.id.menu_refresh);
        waitFor(() -> "07:30".equals(shownTime(list, 1)));
        // A row with time logged shows that time in bold.
        assertEquals(Typeface.BOLD,
                ((Button) row(list, 1).findViewById(R.id.BtTimePicker_timesheet_lv)).getTypeface().getStyle());
    }

    @Test
    public void signOutByButtonOrBackKeyDropsTheSession() {
        TimesheetListView list = open(signInAnna());
        list.findViewById(R.id.Bt_backButtonTimsheet_lv).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to Sign out from the system?", shadowOf(ask).getMessage().toString());
        // Declining keeps the list open.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(list.isFinishing());

        // The back key is consumed and asks the same question.
        assertTrue(list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming clears the stored session and closes the list.
        assertEquals("", session().getString("sessionId", ""));
        assertTrue(list.isFinishing());
    }

    @Test
    public void expiredSubscriptionTellsAdminOrMemberAndDropsTheSession() {
        // Signing in through the form, not through signInAnna, makes the list show the expiry
        // dialog; confirming it ends the session and closes the list.
        TimesheetListView list = open(nextStarted(signIn("anna@acme.example", "anna123")));
        AlertDialog expired = waitForDialog();
        assertTrue(shadowOf(expired).getMessage().toString().endsWith("Please renew your company’s subscription."));
        press(expired, DialogInterface.BUTTON_POSITIVE);
        assertEquals("", session().getString("sessionId", ""));
        assertTrue(list.isFinishing());

        ShadowAlertDialog.reset();
        // Clears the first account's user settings so they cannot decide which message the second
        // account sees.
        PageConfig.get().getKeyValueStruct().clear();
        open(nextStarted(signIn("ben@acme.example", "ben123")));
        // The second account is told to contact its administrator.
        assertTrue(shadowOf(waitForDialog()).getMessage().toString()
                .endsWith("Please contact your company Administrator, in order to renew your company’s subscription."));
    }

    @Test
    public void nextIsHiddenOnTodayAndShownAfterPrev() {
        Intent intent = signInAnna();
        saveTask("Wireframes", 1, -1, 0, ANNA);
        TimesheetListView list = open(intent);
        waitForRows(list, 2);
        View next = list.findViewById(R.id.bt_timesheet_next);
        // On today's date Next is hidden, since there is no later day.
        assertEquals(View.GONE, next.getVisibility());

        list.findViewById(R.id.bt_timesheet_prev).performClick();
        // Next becomes visible as soon as Prev is clicked, before the day loads.
        assertEquals(View.VISIBLE, next.getVisibility());
        waitForRows(list, 2);
        next.performClick();
        assertEquals(View.GONE, next.getVisibility());
        // Next from yesterday returns to today and hides itself again.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(day(0)), shownDate(list));
    }

    @Test
    public void getStartedHintOpensAddTaskOnlyOnTheFirstEmptyDay() {
        TimesheetListView list = open(signInAnna());
        // The first day with no tasks starts AddNewTask and shows the hint toast.
        Intent addTask = nextStarted(list);
        assertEquals(AddNewTask.class.getName(), addTask.getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Get started your timesheet management"));

        ShadowToast.reset();
        list.findViewById(R.id.bt_timesheet_prev).performClick();
        // Waits until the stored timesheet count reaches 1 and the refresh flag is cleared,
        // meaning the previous day has loaded.
        waitFor(() -> session().getInt("timesheet", 0) == 1 && !PageConfig.get().isRefresh());
        // Runs pending main-thread work so that a late start or toast would show up before the
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(list).getNextStartedActivity());
        // The hint appears only once; another empty day starts nothing and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hoursLoggedOnOneDayDoNotShowOnAnother() {
        Intent intent = signInAnna();
        // The task spans yesterday and today, so it appears on both days.
        saveTask("Wireframes", 1, -1, 0, ANNA);
        TimesheetListView list = open(intent);
        waitForRows(list, 2);
        row(list, 1).findViewById(R.id.BtTimePicker_timesheet_lv).performClick();
        pickTime(2, 15, DialogInterface.BUTTON_POSITIVE);
        int id = taskId("Wireframes");
        // 2 h 15 min logged today is stored as 135 minutes.
        waitFor(() -> Integer.valueOf(135).equals(server.minutes(id, ANNA, LocalDate.now())));

        list.findViewById(R.id.bt_timesheet_prev).performClick();
        // Yesterday shows 00:00 for the same task, so time is kept per date.
        waitFor(() -> rows(list).getCount() == 2 && "00:00".equals(shownTime(list, 1)));
        list.findViewById(R.id.bt_timesheet_today).performClick();
        waitFor(() -> "02:15".equals(shownTime(list, 1)));
    }

    @Test
    public void cancelRestoresTheShownTimeAndAFailedSendIsReported() {
        Intent intent = signInAnna();
        saveTask("Wireframes", 1, 0, 0, ANNA);
        TimesheetListView list = open(intent);
        waitForRows(list, 2);
        Button time = (Button) row(list, 1).findViewById(R.id.BtTimePicker_timesheet_lv);
        time.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TimePicker) shadowOf(dialog).getView()).setCurrentHour(3);
        // Moving the picker updates the button before the dialog is confirmed.
        assertEquals("03:00", time.getText().toString());

        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Cancel restores the time that was shown before the dialog opened.
        assertEquals("00:00", time.getText().toString());

        // With the server stopped, a confirmed time cannot be sent, and a Failed! toast reports
        // it.
        server.stop();
        time.performClick();
        pickTime(1, 0, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Failed!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
