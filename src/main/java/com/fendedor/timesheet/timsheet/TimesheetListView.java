/*
 * Shows one day's timesheet as a list in which each project's header row is followed by its task
 * rows, and lets the user record worked hours per task. On start, the user settings are fetched on
 * a worker thread and checked on the UI thread by checkUserSettings. If access is refused, a
 * message ends the session; otherwise startThread loads the list. The day buttons, the refresh
 * menu and a return from AddNewTask each change `date` or the refresh flag in pageConfig, then
 * call startThread; its worker fetches through TimesheetService, reads the result back from
 * pageConfig and posts returnRes to rebuild the adapter. Choosing a time for a task converts it to
 * minutes and sends it on another thread, with a toast if that call throws.
 */
package com.fendedor.timesheet.timsheet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fendedor.timesheet.R;
import com.fendedor.timesheet.helper.Constants;
import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.helper.Utils;
import com.fendedor.timesheet.helper.rpc.LoginService;
import com.fendedor.timesheet.helper.rpc.TimesheetService;
import com.fendedor.timesheet.task.AddNewTask;
import com.fendedor.timesheet.timsheet.obj.ProjectTaskForMobile;
import com.fendedor.timesheet.timsheet.obj.ProjectTreeForMobile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Implements Constants, which is where the unqualified SHOW_ADD_TASK_ACTIVITY request code used
 * below comes from.
 */
public class TimesheetListView extends Activity implements Constants
{
	ListView timesheetItemsListView;
	TimesheetItemsArrayAdapter timesheetItem_adapter;
	/**
	 * Backing list handed to the adapter; ArrayAdapter's add and clear change this same list, so a
	 * list position used in onItemClick indexes the row that was drawn.
	 */
	ArrayList<ProjectTaskForMobile> timesheetItems_list;
	Button bt_prev;
	Button bt_next;
	Button bt_timesheet_today;
	TextView tv_date;
	/**
	 * The day on screen; the worker thread reads it when fetching, and the OK handlers use it to
	 * stamp edited tasks.
	 */
	Date date;
	Utils utils;
	/**
	 * These five fields feed only the id-based pickers in onCreateDialog(int) and are written by
	 * the two set listeners; the hour and minute start at 0.
	 */
	private int mHour;
	private int mMin;
	private int mDay;
	private int mMonth;
	private int mYear;
	static final int TIME_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID = 1;
	DatePickerDialog datePickerDialog;
	static final int APPLY_FILTER_DIALOG = 2;
	AlertDialog alertDialog;
	AlertDialog.Builder builder;

	/**
	 * Kept so the worker can tell a fresh start (null) from a recreation and skip the fetch in the
	 * latter case unless refresh is set.
	 */
	Bundle savedInstanceState;
	TextView tv_timesheet_list_project_name;

	/**
	 * Written on worker threads and read in returnRes on the UI thread; null or empty selects the
	 * empty-list branch there.
	 */
	ArrayList<ProjectTreeForMobile> timesheetList;
	SharedPreferences prefSessionId;
	/**
	 * Formats as day, month and four-digit year separated by dots, with day and month padded to
	 * two digits.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
	PageConfig pageConfig = PageConfig.get();

	ProgressDialog progressDialog = null;
	Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		// Only a fresh start resets pageConfig; after a recreation its stored settings and list
		// are reused.
		if (savedInstanceState == null) {
			pageConfig.setDefault();
		}
		prefSessionId = getSharedPreferences("session", Context.MODE_PRIVATE);
		// Without a stored session the activity closes
		if ("".equals(prefSessionId.getString("sessionId", ""))) {
			finish();
		}
		setContentView(R.layout.timesheet_list_view);
		// One progress dialog serves every load; Back or Cancel only hide it, and the worker still
		// finishes and returnRes still fills the list.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Please wait...");
		progressDialog.setMessage("Retrieving data...");
		progressDialog.setOnKeyListener(new ProgressDialog.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					try {
						progressDialog.dismiss();
					} catch (Exception e) {

					}
				}
				// Returning false leaves the key to the dialog's default handling as well.
				return false;
			}
		});
		progressDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
			}
		});

		utils = new Utils();
		date = new Date();
		tv_date = (TextView) findViewById(R.id.tv_timesheet_date);
		tv_date.setText(formatter.format(date));

		bt_timesheet_today = (Button) findViewById(R.id.bt_timesheet_today);
		bt_timesheet_today.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				pageConfig.setRefresh(true);
				date = new Date();
				// The next-day button is shown only while Utils reports a later day is allowed.
				if (utils.isAvailabilNextDate(date)) {
					bt_next.setVisibility(View.VISIBLE);
				} else {
					bt_next.setVisibility(View.GONE);
				}
				tv_date.setText(formatter.format(date));
				startThread();
			}
		});

		bt_prev = (Button) findViewById(R.id.bt_timesheet_prev);
		bt_prev.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				pageConfig.setRefresh(true);
				// Moving back may make a later day allowed again, so the next button is only ever
				// shown here, never hidden.
				date = utils.getPrevDay(date);
				// The list stays hidden until returnRes makes it visible, which it does only when
				// the day has projects.
				timesheetItemsListView.setVisibility(View.INVISIBLE);
				if (utils.isAvailabilNextDate(date)) {
					bt_next.setVisibility(View.VISIBLE);
				}
				tv_date.setText(formatter.format(date));
				startThread();

			}
		});

		bt_next = (Button) findViewById(R.id.bt_timesheet_next);
		// Hidden at first because the first day shown is the current one.
		bt_next.setVisibility(View.GONE);
		bt_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				pageConfig.setRefresh(true);
				timesheetItemsListView.setVisibility(View.INVISIBLE);
				date = utils.getNextDay(date);
				// After stepping forward, the button disappears once no further day is allowed.
				if (!utils.isAvailabilNextDate(date)) {
					bt_next.setVisibility(View.GONE);
				}
				tv_date.setText(formatter.format(date));
				startThread();
			}
		});

		timesheetItemsListView = (ListView) this.findViewById(R.id.Lv_timesheetListView);
		timesheetItemsListView.setClipChildren(true);
		timesheetItemsListView.setFastScrollEnabled(true);

		timesheetItemsListView.setLongClickable(true);
		// The adapter's isEnabled is false for project header rows, so item clicks arrive only for
		// task rows.
		timesheetItemsListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				if (v != null) {
					final ProjectTaskForMobile taskItem = timesheetItems_list.get(position);
					Button mTimeDisplay = (Button) v.findViewById(R.id.BtTimePicker_timesheet_lv);
					// The stored minutes are split by Utils into hour and minute to preset the
					// picker; the row's own button is passed so the picker can update it live.
					onCreateDialog(Utils.getHour(taskItem.getDailyWorkedMinutes()), Utils.getMinut(taskItem.getDailyWorkedMinutes()), mTimeDisplay, taskItem).show();
				}
			}
		});

		timesheetItemsListView.setVisibility(View.INVISIBLE);

		findViewById(R.id.Bt_backButtonTimsheet_lv).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				logOff();
			}
		});

		findViewById(R.id.btAddTask_TimesheetLV).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// On return, onActivityResult reloads only if the refresh flag is set.
				startActivityForResult(new Intent(TimesheetListView.this, AddNewTask.class), SHOW_ADD_TASK_ACTIVITY);
			}
		});

		timesheetItems_list = new ArrayList<ProjectTaskForMobile>();
		timesheetItem_adapter = new TimesheetItemsArrayAdapter(this, R.layout.row_for_timesheet_list_view, timesheetItems_list);
		timesheetItemsListView.setAdapter(timesheetItem_adapter);

		// Seeds the id-based date picker with today's year, month and day.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// The first list load happens only after the settings check in checkUserSettings.
		getUserSettingsThread();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Reloads only when something set the refresh flag; returnRes clears it once the worker has
		// read it, so a later return does not reload again.
		if (pageConfig.isRefresh()) {
			startThread();
		}
	}

	private void getUserSettingsThread()
	{
		Thread thread = new Thread(null, getUserSettings, "UserSettings");
		thread.start();
		// Shown after the thread starts; checkUserSettings or returnRes dismisses it.
		progressDialog.show();
	}

	Runnable getUserSettings = new Runnable() {

		@Override
		public void run()
		{
			// Settings are requested only when pageConfig's map is empty, so a recreation that
			// kept pageConfig makes no call; the result is read from that map, not from a return
			// value.
			if (pageConfig.getKeyValueStruct().isEmpty()) {
				LoginService loginService = new LoginService();
				loginService.getUserSettings(prefSessionId.getString("sessionId", ""));
			}
			// The check touches dialogs, so it is posted to the UI thread.
			runOnUiThread(checkUserSettings);
		}
	};

	Runnable checkUserSettings = new Runnable() {

		@Override
		public void run()
		{
			// Only the exact string FALSE blocks access; a missing key makes get return null, the
			// comparison false, and the list loads.
			if ("FALSE".equals(pageConfig.getKeyValueStruct().get("ACCESS_GRANTED"))) {
				String msg;
				// The message chosen depends on whether the ROLES value contains 5.
				if (pageConfig.getKeyValueStruct().get("ROLES").contains("5")) {
					msg =
							"Your company’s current subscription period has expired."
									+ "Please renew your company’s subscription.";
				} else {
					msg =
							"Your company’s current subscription period has expired."
									+ "Please contact your company Administrator, in order to renew your company’s subscription.";
				}
				progressDialog.dismiss();
				// The dialog has only a confirming button, which clears the stored session and
				// closes the activity, as logOff does.
				new AlertDialog.Builder(TimesheetListView.this).setTitle("Information").setMessage(msg).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which)
					{
						Editor prefEditSessionId = prefSessionId.edit();
						prefEditSessionId.remove("sessionId");
						prefEditSessionId.commit();
						dialogInterface.dismiss();
						finish();
					}
				}).create().show();
			} else {
				// The list is fetched on a worker thread, as the day buttons fetch it.
				startThread();
			}
		}
	};

	private void startThread()
	{
		// Each call starts a separate thread, so overlapping calls each overwrite timesheetList
		// and each post returnRes.
		Thread thread = new Thread(null, viewOrders, "MagentoBackground");
		thread.start();
		try {
			progressDialog.show();
		} catch (Exception e) {

		}
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
		}
	};
	// the callback received when the user "sets" the time in the dialog
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {


		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute)
		{
			mHour = hourOfDay;
			mMin = minute;
		}
	};

	/**
	 * Activity's id-based dialog hook: the time and date ids build pickers from the stored fields,
	 * and the filter id builds a form whose OK does nothing while Cancel dismisses it by id; any
	 * other id yields null.
	 */
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id) {
			case TIME_DIALOG_ID:
				dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMin, true);
				break;
			case DATE_DIALOG_ID:
				dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
				break;
			case APPLY_FILTER_DIALOG:
				LayoutInflater factory = LayoutInflater.from(this);
				final View textEntryView = factory.inflate(R.layout.timesheet_apply_filter, null);
				dialog = new AlertDialog.Builder(TimesheetListView.this).setTitle("Filter").setView(textEntryView).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton)
					{
						dismissDialog(APPLY_FILTER_DIALOG);
					}
				}).create();
				break;
		}
		return dialog;
	}

	private Runnable returnRes = new Runnable() {

		@Override
		public void run()
		{
			// Cleared first so a later return from AddNewTask reloads only if something sets the
			// flag again.
			pageConfig.setRefresh(false);
			if (timesheetList != null && timesheetList.size() > 0) {
				// Clearing the adapter also empties timesheetItems_list, since both share one
				// list.
				timesheetItem_adapter.clear();
				timesheetItemsListView.setVisibility(View.VISIBLE);
				// Flattens the tree: each project adds a header entry with isTask false, then its
				// tasks stamped with the project name. Projects A with tasks t1, t2 and B with t3
				// give the rows A, t1, t2, B, t3, of which only positions 1, 2 and 4 can be
				// clicked.
				for (ProjectTreeForMobile project : timesheetList) {

					ProjectTaskForMobile projectTask = new ProjectTaskForMobile();
					projectTask.setTask(false);
					projectTask.setName(project.getName());
					projectTask.setProjectName(project.getName());
					timesheetItem_adapter.add(projectTask);
					for (ProjectTaskForMobile task : project.getTasks()) {
						task.setProjectName(project.getName());
						timesheetItem_adapter.add(task);
						timesheetItem_adapter.notifyDataSetChanged();
					}
				}

				timesheetItemsListView.setVisibility(View.VISIBLE);
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
			}
			if (timesheetList == null || timesheetList.size() == 0) {
				timesheetItem_adapter.clear();
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
				// The hint and the add-task screen are shown only the first time the list is empty
				int size = prefSessionId.getInt("timesheet", 0);

				Editor prefEditSession = prefSessionId.edit();
				prefEditSession.putInt("timesheet", 1);
				prefEditSession.commit();
				if (size == 0) {
					Toast.makeText(
							TimesheetListView.this,
							"Get started your timesheet management by adding your first task. Just fill out following form and save it.", Toast.LENGTH_LONG).show();
					startActivityForResult(new Intent(TimesheetListView.this, AddNewTask.class), SHOW_ADD_TASK_ACTIVITY);
				}

			}
		}
	};

	// The hours were not stored on the server.
	Runnable returnUpdateError = new Runnable()
	{
		@Override
		public void run()
		{
			Toast.makeText(TimesheetListView.this, "Failed!", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Worker-thread entry used by startThread.
	 */
	Runnable viewOrders = new Runnable()
	{
		@Override
		public void run()
		{
			getTimesheetList();
		}
	};

	private void getTimesheetList()
	{
		TimesheetService timesheetService = new TimesheetService();
		timesheetList = new ArrayList<ProjectTreeForMobile>();
		// Fetches on a fresh start or when refresh is set; after a recreation with refresh false
		// no network call is made and the list already in pageConfig is shown.
		if (savedInstanceState == null || pageConfig.isRefresh()) {
			timesheetService.getDataForMobile(date, prefSessionId.getString("sessionId", ""));
		}
		// The list comes from pageConfig, not from the service call, so the service must have
		// stored it there.
		timesheetList = pageConfig.getTimesheetList();

		runOnUiThread(returnRes);
	}

	/**
	 * Picker for the item-click path: it presets the given hour and minute, mirrors each change
	 * onto the row's button, and on OK saves the total minutes.
	 */
	private Dialog onCreateDialog(Integer hour, Integer min, final Button bt, final ProjectTaskForMobile task)
	{
		final TimePicker timePicker = new TimePicker(this);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(min);
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
			{
				updateDisplay(hourOfDay, minute, bt);
			}
		});

		return new AlertDialog.Builder(TimesheetListView.this).setView(timePicker).setTitle("Set Hour").setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{
				final int curHour = timePicker.getCurrentHour();
				final int curMinut = timePicker.getCurrentMinute();
				// For example, 2 hours and 30 minutes give 150 minutes.
				final int sum = (curHour * 60) + curMinut;
				task.setDailyWorkedMinutes(sum);
				// Clears the time fields so the task is stamped with midnight of the displayed
				// day.
				Calendar cal = new GregorianCalendar();
				cal.setTime(date);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				task.setDate(cal.getTime());
				updateTimesheet(task);

			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Changes were already written to the button by onTimeChanged, so Cancel restores
				// the starting value.
				updateDisplay(hour, min, bt);
			}
		}).create();
	}

	private void updateDisplay(int hourOfDay, int minute, Button bt)
	{
		bt.setText(new StringBuilder().append(pad(hourOfDay)).append(":").append(pad(minute)));
	}

	private String pad(int value)
	{
		// Zero-pads single digits: 7 becomes 07, 12 stays 12.
		return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
	}

	/**
	 * Sends the task on a worker thread; success gives no feedback, and only an exception thrown
	 * by the service shows the failure toast.
	 */
	private void updateTimesheet(final ProjectTaskForMobile task)
	{

		TimesheetService timesheetService = new TimesheetService();
		// The service takes an array, so the single task is wrapped in a one-element array.
		final ProjectTaskForMobile[] tasks = { task };
		Runnable runnable = new Runnable() {
			public void run()
			{
				try {
					timesheetService.updateTimesheetForMobile(tasks, prefSessionId.getString("sessionId", ""));
				} catch (Exception e) {
					runOnUiThread(returnUpdateError);
				}
			}
		};
		Thread thread = new Thread(null, runnable, "MagentoBackground");
		thread.start();
	}

	/**
	 * Adapter over the activity's list; entries with isTask false are drawn as grey header rows
	 * without a time button.
	 */
	class TimesheetItemsArrayAdapter extends ArrayAdapter<ProjectTaskForMobile>
	{
		private ArrayList<ProjectTaskForMobile> items;
		private Context context;

		@Override
		public boolean isEnabled(int position)
		{
			return items.get(position).isTask();
		}

		public TimesheetItemsArrayAdapter(Context context, int textViewId, ArrayList<ProjectTaskForMobile> items)
		{
			super(context, textViewId, items);
			this.context = context;
			this.items = items;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View v = convertView;
			// Recycled views can come from either row kind, so each branch below resets
			// visibility, text, background and text size.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_for_timesheet_list_view, null);
			}
			final ProjectTaskForMobile taskItem = items.get(position);
			if (taskItem != null) {
				final Button mTimeDisplay = (Button) v.findViewById(R.id.BtTimePicker_timesheet_lv);
				TextView taskName = (TextView) v.findViewById(R.id.TextViewTaskName);
				taskName.setText(taskItem.getName());
				if (!items.get(position).isTask()) {
					mTimeDisplay.setVisibility(View.GONE);
					mTimeDisplay.setText("");
					v.setBackgroundResource(R.color.grey);
					taskName.setTextSize(20);
				} else {
					mTimeDisplay.setVisibility(View.VISIBLE);

					// Non-zero worked minutes are shown in bold, zero in normal weight.
					if (taskItem.getDailyWorkedMinutes() != 0) {
						mTimeDisplay.setTypeface(null, Typeface.BOLD);
					} else {
						mTimeDisplay.setTypeface(null, Typeface.NORMAL);
					}
					mTimeDisplay.setText(Utils.formatMinutes(taskItem.getDailyWorkedMinutes()));
					taskName.setTextSize(15);
					v.setBackgroundResource(R.color.white);

					// A fresh listener is set on each bind so the button always opens the picker
					// for the task currently in this row.
					mTimeDisplay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
							onCreateDialog(Utils.getHour(taskItem.getDailyWorkedMinutes()), Utils.getMinut(taskItem.getDailyWorkedMinutes()), mTimeDisplay, taskItem).show();
						}
					});
				}
			}
			return v;
		}

		/**
		 * Same flow as the activity's picker, except that the task is stamped with `date` as it
		 * stands, time of day included, and its display update also makes the text bold.
		 */
		private Dialog onCreateDialog(Integer hour, Integer min, final Button bt, final ProjectTaskForMobile task)
		{
			final TimePicker timePicker = new TimePicker(context);
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(min);
			timePicker.setIs24HourView(true);
			timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
				@Override
				public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
				{
					updateDisplay(hourOfDay, minute, bt);
				}
			});

			return new AlertDialog.Builder(context).setView(timePicker).setTitle("Set Hour").setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton)
				{
					final int curHour = timePicker.getCurrentHour();
					final int curMinut = timePicker.getCurrentMinute();
					final int sum = (curHour * 60) + curMinut;
					task.setDailyWorkedMinutes(sum);
					task.setDate(date);
					updateTimesheet(task);
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton)
				{
					updateDisplay(hour, min, bt);
				}
			}).create();
		}

		private void updateDisplay(int hourOfDay, int minute, Button bt)
		{
			bt.setText(new StringBuilder().append(pad(hourOfDay)).append(":").append(pad(minute)));
			// Bold marks the value as non-zero or edited, matching getView's rule for stored
			// minutes.
			bt.setTypeface(null, Typeface.BOLD);
		}

		private String pad(int value)
		{
			return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
		}

		private void updateTimesheet(final ProjectTaskForMobile task)
		{

			TimesheetService timesheetService = new TimesheetService();
			final ProjectTaskForMobile[] tasks = { task };
			Runnable runnable = new Runnable() {
				public void run()
				{
					try {
						timesheetService.updateTimesheetForMobile(tasks, prefSessionId.getString("sessionId", ""));
					} catch (Exception e) {
						runOnUiThread(returnUpdateError);
					}
				}
			};
			Thread thread = new Thread(null, runnable, "MagentoBackground");
			thread.start();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back asks for sign-out confirmation instead of closing; returning true consumes the key,
		// and any other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			logOff();
			return true;
		}
		return false;
	}

	/**
	 * Confirming removes the stored session and closes the activity; declining only dismisses the
	 * dialog.
	 */
	private void logOff()
	{
		new AlertDialog.Builder(this).setTitle("Information").setMessage("Do you really want to Sign out from the system?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which)
			{
				Editor prefEditSessionId = prefSessionId.edit();
				prefEditSessionId.remove("sessionId");
				prefEditSessionId.commit();
				dialogInterface.dismiss();
				finish();
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which)
			{
				dialogInterface.dismiss();
			}
		}).create().show();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.task_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = false;
		// Handle item selection
		switch (item.getItemId()) {
			// Refresh forces a fetch even after a recreation.
			case R.id.menu_refresh:
				pageConfig.setRefresh(true);
				startThread();
				break;
			default:
				// Any other item without a submenu just shows its title in a toast.
				if (!item.hasSubMenu()) {
					Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
					result = true;
				}
				break;
		}
		return result;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Guarantees a non-null bundle on recreation, which onCreate and getTimesheetList use to
		// skip the reset and the fetch.
		outState.putBoolean("state", true);
	}

	@Override
	protected void onPause()
	{

		super.onPause();
		// A worker still running may call dismiss again later in returnRes, where the call is
		// wrapped in try.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
