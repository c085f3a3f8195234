/*
 * Tests the AddNewTask screen opened from the timesheet list: loading projects, priorities,
 * statuses and assignees, the checks made on save, the task limit, a failed request, and the
 * result handed back to the list. open builds the list for a signed-in user and starts AddNewTask
 * from the intent the add button produces, keeping the list so a result can be delivered to it.
 * pickDate, assignees and check drive the date and people dialogs the way a user would. Most tests
 * first set the company's plan on the stub server with setPlan.
 */
package com.fendedor.timesheet.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.fendedor.timesheet.AppTestBase;
import com.fendedor.timesheet.R;
import com.fendedor.timesheet.task.obj.IdTime;
import com.fendedor.timesheet.timsheet.TimesheetListView;
import com.fendedor.timesheet.timsheet.obj.ProjectTaskForMobile;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.TimesheetServer;

@RunWith(RobolectricTestRunner.class)
public class AddNewTaskTest extends AppTestBase {

    /**
     * Kept so a test can hand AddNewTask's result back to the list that started it.
     */
    private TimesheetListView list;

    @Before
    public void clearAssignees() {
        // idTimeMap is static and outlives each activity, so assignees chosen in one test would
        // otherwise be seen by the next.
        AddNewTask.idTimeMap.clear();
    }

    /** Anna signed in to the list; an empty first day opens AddNewTask, as the add button does. */
    private AddNewTask open() {
        list = Robolectric.buildActivity(TimesheetListView.class, signInAnna()).setup().get();
        // Consumes the activity the list starts on its own for an empty first day, so the request
        // read next comes from the add button.
        nextStarted(list);
        list.findViewById(R.id.btAddTask_TimesheetLV).performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddNewTask add = Robolectric.buildActivity(AddNewTask.class, intent).setup().get();
        // The status spinner is filled only after the screen's data arrives asynchronously, so the
        // helper returns once its adapter is set.
        waitFor(() -> ((Spinner) add.findViewById(R.id.spTaskStatus)).getAdapter() != null);
        return add;
    }

    /**
     * Sets the dialog to today plus offset days and confirms it. Calendar.add rolls over month
     * ends: an offset of 2 on the 30th of a 31-day month gives the 1st of the next month.
     */
    private static void pickDate(AddNewTask add, int button, int offset) {
        add.findViewById(button).performClick();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Opens the assignee dialog, waiting for the project's people to load. */
    private static AlertDialog assignees(AddNewTask add) {
        // Clears earlier dialogs, so waitForDialog returns the assignee dialog that this click
        // opens.
        ShadowAlertDialog.reset();
        add.findViewById(R.id.btAssignees).performClick();
        return waitForDialog();
    }

    private static String[] names(AlertDialog dialog) {
        ListAdapter items = dialog.getListView().getAdapter();
        String[] names = new String[items.getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.getItem(i).toString();
        }
        // Sorted so comparisons do not depend on the order in which people are returned.
        Arrays.sort(names);
        return names;
    }

    /**
     * Clicks every item whose text equals the name; a name that is absent clicks nothing.
     */
    private static void check(AlertDialog dialog, String name) {
        ListView people = dialog.getListView();
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            if (name.equals(people.getAdapter().getItem(i).toString())) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
    }

    @Test
    public void taskWithTwoAssigneesIsSavedAndListed() {
        server.setPlan(1, false, false, true, 0, 0);
        AddNewTask add = open();
        // The screen loads two projects, three priorities and seven statuses.
        assertEquals(2, ((Spinner) add.findViewById(R.id.spProjects)).getAdapter().getCount());
        assertEquals(3, ((Spinner) add.findViewById(R.id.spTaskPriority)).getAdapter().getCount());
        assertEquals(7, ((Spinner) add.findViewById(R.id.spTaskStatus)).getAdapter().getCount());

        ((EditText) add.findViewById(R.id.etTaskName)).setText("Wireframes");
        ((EditText) add.findViewById(R.id.etDescription)).setText("Home and contact pages");
        ((EditText) add.findViewById(R.id.etHour)).setText("2");
        ((EditText) add.findViewById(R.id.etMinut)).setText("15");
        ((Spinner) add.findViewById(R.id.spTaskPriority)).setSelection(2);
        // Start today and due two days later, which is a valid order.
        pickDate(add, R.id.btStartDate, 0);
        pickDate(add, R.id.btDueDate, 2);
        AlertDialog people = assignees(add);
        check(people, "Anna Novak");
        check(people, "Dan Kim");
        press(people, DialogInterface.BUTTON_POSITIVE);
        // With two people chosen, the button shows a shortened label ending in " ...".
        assertTrue(((Button) add.findViewById(R.id.btAssignees)).getText().toString().endsWith(" ..."));

        add.findViewById(R.id.btSaveTask).performClick();
        // Saving is asynchronous; the screen finishes once the server accepts the task.
        waitFor(add::isFinishing);
        assertEquals("Your task successfully added", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("REFRESH", shadowOf(add).getResultIntent().getAction());

        TimesheetServer.Task saved = server.tasks().get(0);
        assertEquals("Wireframes", saved.name);
        assertEquals("Home and contact pages", saved.description);
        // Hours and minutes are stored as one minute count: 2 × 60 + 15 = 135.
        assertEquals(Integer.valueOf(135), saved.actualTime);
        assertEquals(Integer.valueOf(1), saved.projectId);
        // The priority at spinner position 2 is sent as id 3.
        assertEquals(Integer.valueOf(3), saved.priorityId);
        // The two checked people map to user ids 1 and 4; they are sorted because their order is
        // not fixed.
        assertEquals(Arrays.asList(1, 4), saved.assignees.stream().sorted().toList());
        // The company's added-task counter goes up by one.
        assertEquals(1, server.company("Acme Consulting").addedTaskCount);

        // Delivering the REFRESH result makes the list reload the day, which shows the project
        // header and the new task as two rows.
        shadowOf(list).receiveResult(new Intent(list, AddNewTask.class), Activity.RESULT_OK,
                shadowOf(add).getResultIntent());
        ListAdapter rows = ((ListView) list.findViewById(R.id.Lv_timesheetListView)).getAdapter();
        waitFor(() -> rows.getCount() == 2);
        assertEquals("Wireframes", ((ProjectTaskForMobile) rows.getItem(1)).getName());
    }

    @Test
    public void taskLimitStopsAnUnpaidPlanAndAUsedUpPlan() {
        AddNewTask unpaid = open();
        // With no plan set, the limit refuses the save while the form is still empty, before any
        // field is checked, and nothing reaches the server.
        unpaid.findViewById(R.id.btSaveTask).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("Sorry, you have exceeded your task limit"));
        assertTrue(server.tasks().isEmpty());

        // Reset so that the latest alert read below cannot be the first limit dialog.
        ShadowAlertDialog.reset();
        server.setPlan(1, true, true, false, 3, 3);
        AddNewTask usedUp = open();
        usedUp.findViewById(R.id.btSaveTask).performClick();
        AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(limit).getMessage().toString().startsWith("Sorry, you have exceeded your task limit"));
        // Dismissing the limit dialog with the negative button closes the screen.
        press(limit, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(usedUp.isFinishing());
    }

    @Test
    public void saveAsksForNameDatesTheirOrderAndAnAssignee() {
        server.setPlan(1, true, true, false, 3, 2);
        // An assignee picked on an earlier Add task screen.
        AddNewTask.idTimeMap.put("Dan Kim", new IdTime());
        AddNewTask add = open();
        // The name and both dates are required; if any is missing, this same toast is shown.
        assertEquals("Please enter all data", clickAndToast(add, R.id.btSaveTask));
        ((EditText) add.findViewById(R.id.etTaskName)).setText("Wireframes");
        pickDate(add, R.id.btStartDate, 1);
        assertEquals("Please enter all data", clickAndToast(add, R.id.btSaveTask));
        pickDate(add, R.id.btDueDate, 0);
        // A due date before the start date is refused, even though both are set.
        assertEquals("Please enter End Date/Due Date correctly!", clickAndToast(add, R.id.btSaveTask));
        // Moving the start to today makes start and due equal, which passes the order check.
        pickDate(add, R.id.btStartDate, 0);
        // The entry placed in idTimeMap before opening does not count as a choice on this screen.
        assertEquals("Please enter task assignes", clickAndToast(add, R.id.btSaveTask));
        assertTrue(server.tasks().isEmpty());
    }

    @Test
    public void saveThatFailsIsReportedAndTheScreenStays() {
        server.setPlan(1, false, false, true, 0, 0);
        AddNewTask add = open();
        ((EditText) add.findViewById(R.id.etTaskName)).setText("Wireframes");
        pickDate(add, R.id.btStartDate, 0);
        pickDate(add, R.id.btDueDate, 0);
        AlertDialog people = assignees(add);
        check(people, "Anna Novak");
        press(people, DialogInterface.BUTTON_POSITIVE);
        // The server is stopped after everything is valid, so only the save request fails.
        server.stop();

        add.findViewById(R.id.btSaveTask).performClick();
        waitFor(() -> "Failed!".equals(ShadowToast.getTextOfLatestToast()));
        // The failure is reported by a toast, and the screen stays open with the entered data.
        assertFalse(add.isFinishing());
    }

    @Test
    public void assigneesAreReloadedWhenTheProjectChanges() {
        server.setPlan(1, false, false, true, 0, 0);
        AddNewTask add = open();
        AlertDialog website = assignees(add);
        // The first project offers these three people.
        assertEquals(Arrays.asList("Anna Novak", "Carla Reyes", "Dan Kim"), Arrays.asList(names(website)));
        check(website, "Carla Reyes");
        press(website, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Carla Reyes", ((Button) add.findViewById(R.id.btAssignees)).getText().toString());

        ((Spinner) add.findViewById(R.id.spProjects)).setSelection(1);
        // Changing the project clears the chosen assignees; the button text empties once the new
        // project's people are loaded.
        waitFor(() -> "".equals(((Button) add.findViewById(R.id.btAssignees)).getText().toString()));
        AlertDialog mobile = assignees(add);
        assertEquals(Arrays.asList("Anna Novak", "Ben Ortiz", "Carla Reyes"), Arrays.asList(names(mobile)));
        // The static map is emptied too, so the earlier choice is not carried over.
        assertTrue(AddNewTask.idTimeMap.isEmpty());
    }
}
