/*
 * Calls TaskService and TimesheetService directly with a signed-in session to fetch, edit, log
 * time against and delete one task. At each step it checks that the list screen and the stub
 * server agree. The list built from the same intent shows the edited name. After the delete, a
 * refresh leaves the list empty because the task and its logged minutes are gone.
 */
package com.fendedor.timesheet.timsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fendedor.timesheet.AppTestBase;
import com.fendedor.timesheet.R;
import com.fendedor.timesheet.helper.Utils;
import com.fendedor.timesheet.helper.rpc.TaskService;
import com.fendedor.timesheet.helper.rpc.TimesheetService;
import com.fendedor.timesheet.task.obj.EditTask;
import com.fendedor.timesheet.timsheet.obj.ProjectTaskForMobile;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskEditTest extends AppTestBase {

    @Test
    public void taskIsFetchedUpdatedAndDeletedThroughTaskService() {
        Intent intent = signInAnna();
        String session = session().getString("sessionId", "");
        // The task's due date is two days back, which the fetched task must report.
        saveTask("Wireframes", 1, -3, -2, 1);
        int id = server.tasks().get(0).id;
        TaskService tasks = new TaskService();

        EditTask task = tasks.getTaskForEdit(id, session);
        assertEquals(Integer.valueOf(id), task.getId());
        assertEquals("Wireframes", task.getName());
        // Both dates are compared as strings from Utils.dateFormat, so only the formatted parts
        // count.
        assertEquals(Utils.dateFormat(day(-2)), Utils.dateFormat(task.getDueDate()));
        task.setName("Wireframes v2");
        task.setDueDate(day(0));
        tasks.updateTask(task, session);
        assertEquals("Wireframes v2", tasks.getTaskForEdit(id, session).getName());
        assertEquals(Utils.dateFormat(day(0)), Utils.dateFormat(tasks.getTaskForEdit(id, session).getDueDate()));

        TimesheetListView list = Robolectric.buildActivity(TimesheetListView.class, intent).setup().get();
        ListAdapter rows = ((ListView) list.findViewById(R.id.Lv_timesheetListView)).getAdapter();
        // Two rows: the project header at 0 and the task at 1.
        waitFor(() -> rows.getCount() == 2);
        ProjectTaskForMobile row = (ProjectTaskForMobile) rows.getItem(1);
        assertEquals("Wireframes v2", row.getName());
        row.setDailyWorkedMinutes(60);
        row.setDate(day(0));
        // Sends the row back with 60 minutes dated today; the server then holds them for user 1 on
        // today's date.
        new TimesheetService().updateTimesheetForMobile(new ProjectTaskForMobile[] {row}, session);
        assertEquals(Integer.valueOf(60), server.minutes(id, 1, LocalDate.now()));

        tasks.deletTask(id, session);
        // Once the task is deleted, both fetching and updating it throw.
        assertThrows(RuntimeException.class, () -> tasks.getTaskForEdit(id, session));
        assertThrows(RuntimeException.class, () -> tasks.updateTask(task, session));
        assertNull(server.minutes(id, 1, LocalDate.now()));
        shadowOf(list).clickMenuItem(R.id.menu_refresh);
        // With its only task gone, the project header disappears too, leaving no rows.
        waitFor(() -> rows.getCount() == 0);
    }
}
