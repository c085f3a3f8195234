/*
 * Screen with project and period spinners and from and to date buttons. Apply opens
 * ApplySendForApproval, while the Back button and the hardware back key both return to
 * TimesheetListView; each of these paths finishes this screen. Both date buttons open managed
 * date-picker dialogs that share one listener, which stores the chosen day in mYear, mMonth and
 * mDay.
 */
package com.fendedor.timesheet.timsheet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;

import com.fendedor.timesheet.R;
import com.fendedor.timesheet.task.obj.TaskListItem;

import java.util.ArrayList;
import java.util.Calendar;

public class SendForApprovalView extends Activity{

	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; they only need to differ from
	 * each other.
	 */
	private final int FROM_DATE_DIALOG=1;
	private final int TO_DATE_DIALOG=2;
	Runnable viewOrders;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMin;


	/**List view for task list*/
	ListView listView;
	ArrayList<TaskListItem> m_orders=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.send_for_approval_view);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		findViewById(R.id.btBackSendForApproval).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Finishing after starting the list keeps this screen off the back stack.
				startActivity(new Intent(SendForApprovalView.this, TimesheetListView.class));
				finish();
			}
		});
		Spinner projectsSpinner = (Spinner) findViewById(R.id.SpSendForApprovalProjects);
		Spinner periodSpinner = (Spinner) findViewById(R.id.SpSendForApprovalPeriod);
		Button bt_FromDate = (Button) findViewById(R.id.btSendForApprovalFromDate);
		Button bt_ToDate = (Button) findViewById(R.id.btSendForApprovalToDate);
		Button bt_apply = (Button) findViewById(R.id.bt_SendForApproval_Apply);
		bt_FromDate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog(FROM_DATE_DIALOG);

			}
		});
		bt_ToDate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog(TO_DATE_DIALOG);
			}
		});

		bt_apply.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SendForApprovalView.this, ApplySendForApproval.class));
				finish();
			}
		});

		// Starts the pickers at today's date; Calendar.MONTH is zero-based, as DatePickerDialog
		// expects, so March is stored as 2.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

	}
	
	/**
	 * Called by showDialog only the first time each id is shown, after which the same dialog is
	 * reused, so reopening it does not reread mYear, mMonth and mDay.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d = null;
		switch (id) {
		case FROM_DATE_DIALOG:
			d= new DatePickerDialog(this,
                    mDateSetListener,
                    mYear, mMonth, mDay);
			break;
		case TO_DATE_DIALOG:
			d= new DatePickerDialog(this,
					mDateSetListener,
					mYear, mMonth, mDay);
			
			break;
		}
		return d;

	}

	/**
	 * Shared by both pickers, so a from date and a to date overwrite the same three fields and the
	 * last choice is the one kept.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year,
				int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			
		}
	};


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes Back, and other keys return false without calling Activity's
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

				startActivity(new Intent(this, TimesheetListView.class));
				finish();
				return true;
		} else {
			return false;
		}
	}

}
