/*
 * Lets a signed-in user fill in and submit a new task: name, project, priority, status, start and
 * due dates, spent time and a set of assignees. Spinner lists are fetched on a background thread
 * (or reused from the shared PageConfig after recreation) and attached to the spinners by
 * runnables run on the UI thread; assignees are fetched the same way per project. Chosen assignees
 * live in the static idTimeMap and chosen dates in both the task and PageConfig, so both survive
 * activity recreation. Saving runs TaskService.saveTask on a worker thread, then either finishes
 * with RESULT_OK and a "REFRESH" action or shows an error toast.
 */
package com.fendedor.timesheet.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.fendedor.timesheet.R;
import com.fendedor.timesheet.core.obj.SelectItem;
import com.fendedor.timesheet.helper.Constants;
import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.helper.Utils;
import com.fendedor.timesheet.helper.Validation;
import com.fendedor.timesheet.helper.rpc.CommonService;
import com.fendedor.timesheet.helper.rpc.TaskService;
import com.fendedor.timesheet.loginObjects.UsagePlanItem;
import com.fendedor.timesheet.task.obj.IdTime;
import com.fendedor.timesheet.task.obj.ProjectItem;
import com.fendedor.timesheet.task.obj.TaskSingleItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class AddNewTask extends Activity implements Constants{
	/**
	 * Dialog IDs passed to showDialog/onCreateDialog; START_DATE_DIALOG_ID and DUE_DATE_DIALOG_ID
	 * are also stored in BUTTON_ID to route the picked date.
	 */
	static final int START_DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	static final int ASSIGNEES_DIALOG_ID = 2;
	static final int DUE_DATE_DIALOG_ID = 3;
	/**
	 * Static, so selected assignees survive recreation of this activity. Keyed by assignee label,
	 * so a label appears at most once. Cleared on a fresh start and when the assignee list is
	 * reloaded.
	 */
	static final Map<String, IdTime> idTimeMap = new HashMap<String, IdTime>();
	
	/**
	 * Collects start and due dates as they are picked; the rest of its fields are filled in
	 * saveTask just before sending.
	 */
	TaskSingleItem task = new TaskSingleItem();
	EditText etTaskName, etHour, etMinut, etDescription;
	Spinner spProjects, spTaskPriority, spTaskStatus;
	Button btStartDate, btDueDate, btAssignees, saveTaskBt, backBt;
	ArrayAdapter<ProjectItem> projectAdapter;
	ArrayAdapter<SelectItem> priorityAdapter, statusAdapter;
	/**
	 * projectTmp is the project whose assignee list was last confirmed, and newProjectTmp is the
	 * current spinner choice; when they differ, the assignee list must be reloaded.
	 */
	String newProjectTmp, projectTmp;
	Calendar cal;
	SharedPreferences prefSessionId;
	UsagePlanItem usagePlan;
	GoogleAnalyticsTracker tracker;
	/**
	 * Shared config that caches the fetched lists, name-to-ID maps and chosen dates, so a
	 * recreated activity can rebuild without refetching.
	 */
	PageConfig pageConfig = PageConfig.get();
	
	Handler uiAssigneesThreadCallback;
	ProgressDialog m_ProgressDialog = null;
	
	Runnable viewOrders;
	Runnable saveTaskRunnable;
	/**
	 * Parallel arrays: keys holds assignee labels from the position list and ischecked holds their
	 * check state for the multi-choice dialog, so index i in one matches index i in the other.
	 */
	String[] keys;
	boolean[] ischecked;
	int BUTTON_ID = -1;
	/**
	 * Kept so getParametrs and returnRes, which run later, can tell a fresh start (null) from a
	 * recreation.
	 */
	Bundle savedInstanceState = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	   	this.savedInstanceState = savedInstanceState;
	   	// On a fresh start the shared config is reset and earlier assignee picks are dropped;
	   	// after recreation both are kept.
	   	if(savedInstanceState == null){
	   		pageConfig.setDefault();
	   		idTimeMap.clear();
	   	}
	    
	   	tracker = GoogleAnalyticsTracker.getInstance();
	   	tracker.start("UA-00000000-0", this);
		
		prefSessionId = getSharedPreferences("session", Context.MODE_PRIVATE);
		usagePlan = pageConfig.getUsagePlanItem();
		if("".equals(prefSessionId.getString("sessionId", ""))){
			Toast.makeText(this, "You must sign in", Toast.LENGTH_SHORT).show();
			finish();
		}
		setContentView(R.layout.add_task_view);
		m_ProgressDialog = new ProgressDialog(this);
		m_ProgressDialog.setTitle("Please wait...");
		m_ProgressDialog.setMessage("Loading ...");
		// Back dismisses only the progress dialog; returning false leaves the key unhandled, and
		// the background thread keeps running.
		m_ProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					try {
						m_ProgressDialog.dismiss();
					}catch(Exception e){}
				}    
				return false;
			}
		});
		// Keeps the soft keyboard hidden when the screen opens, even though it starts with text
		// fields.
		AddNewTask.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		backBt = (Button)findViewById(R.id.btBack);
		backBt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		saveTaskBt = (Button)findViewById(R.id.btSaveTask);
		saveTaskBt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Shows the limit dialog only for unpaid users. Free off gives the dialog always.
				// Free on with mobile on gives it only when addedTaskCount >= taskCount, e.g. 5 >=
				// 5. Free on with mobile off never gives it.
				if(!prefSessionId.getBoolean("paid", false) 
						&& (prefSessionId.getInt("addedTaskCount", 0)>= prefSessionId.getInt("taskCount", 0) || !prefSessionId.getBoolean("mobile", false) || !prefSessionId.getBoolean("free", false))
						&& (prefSessionId.getBoolean("mobile", false) || !prefSessionId.getBoolean("free", false))
						){
					new AlertDialog.Builder(AddNewTask.this)
					.setTitle("Information")
					.setMessage("Sorry, you have exceeded your task limit, please subscribe for paid version to add more tasks.")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
							Intent in = new Intent(
									"android.intent.action.VIEW", Uri
									.parse("http://account.example/Myaccount.html"));
							startActivity(in);
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
							dialogInterface.dismiss();
							finish();
						}
					})
					.create().show();
				}else{
						// A save needs a non-empty name, both dates, a start and due date accepted
						// by Validation, and at least one assignee; only then does the worker
						// thread start.
						if(!"".equals(etTaskName.getText().toString())
								&& task.getStartDate()!=null && task.getDueDate() != null){
							if(Validation.validateStartAndEndDate(task.getStartDate(), task.getDueDate())){
								if(AddNewTask.idTimeMap.size() == 0){
									showToast("Please enter task assignes");
								}else{
									startSaveTaskThread();
								}	
							}else{
								showToast("Please enter End Date/Due Date correctly!");
							}
						}else{
							showToast("Please enter all data");
						}
						prefSessionId.edit().putInt("addedTaskCount", prefSessionId.getInt("addedTaskCount", 0)+1);
					}
			}
		});
		
		spProjects = (Spinner)findViewById(R.id.spProjects);
		spProjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View view,int position, long i) {
				// Any selection clears the cached position list, so the next assignee click always
				// refetches for the chosen project.
				pageConfig.getPositionList().clear();
				newProjectTmp = spProjects.getSelectedItem().toString();
				// Clears the assignee label when the project differs from the one last confirmed,
				// since old picks belong to another project.
				if(!newProjectTmp.equals(projectTmp)) btAssignees.setText("");
			}
			public void onNothingSelected(AdapterView<?> adapterView) {
				
			}
		});
		
		etTaskName = (EditText)findViewById(R.id.etTaskName);
		etDescription = (EditText)findViewById(R.id.etDescription);
		etTaskName.setOnKeyListener(keyListener);
		etDescription.setOnKeyListener(keyListener);
		
		spTaskPriority = (Spinner)findViewById(R.id.spTaskPriority);
		btStartDate = (Button)findViewById(R.id.btStartDate);
		btStartDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// BUTTON_ID carries the dialog ID so onDateSet knows which date was picked.
				BUTTON_ID = START_DATE_DIALOG_ID;
				showDialog(START_DATE_DIALOG_ID);
			}
		});
		btDueDate = (Button)findViewById(R.id.btDueDate);
		if(savedInstanceState != null){
			// Restores the date button labels; the Date values themselves are restored from
			// PageConfig in returnRes.
			btDueDate.setText(savedInstanceState.getString("ddate"));
			btStartDate.setText(savedInstanceState.getString("sdate"));
		}
		btDueDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BUTTON_ID = DUE_DATE_DIALOG_ID;
				showDialog(DUE_DATE_DIALOG_ID);
			}
		});
		spTaskStatus = (Spinner)findViewById(R.id.spTaskStatus);
		etHour = (EditText)findViewById(R.id.etHour);
		etMinut = (EditText)findViewById(R.id.etMinut);
		btAssignees = (Button)findViewById(R.id.btAssignees);
		btAssignees.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Refetches when no positions are cached or the project changed; otherwise reopens
				// the dialog with the cached keys and current checks.
				if (pageConfig.getPositionList().size() == 0) {
					loadAssigneesList();
				} else {
					if (newProjectTmp.equals(projectTmp)) {
						// Calls onCreateDialog directly rather than showDialog, so a new dialog is
						// built each time from the current keys and ischecked.
						onCreateDialog(ASSIGNEES_DIALOG_ID).show();
					} else {
						loadAssigneesList();
					}
				}
            }
		});
		
		 viewOrders = new Runnable(){
	            public void run() {
	                    getParametrs();
	            }
		};
		
		saveTaskRunnable = new Runnable(){
            public void run() {
                    saveTask();
            }
	};
		// Starts the spinner-list load right away and shows the progress dialog until returnRes
		// dismisses it.
		startThread();
	}
	
	private void showToast(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	private void startThread() {
        Thread thread =  new Thread(null, viewOrders, "MagentoBackground");
        thread.start();
        m_ProgressDialog.show();  
    }
	private void startSaveTaskThread() {
        Thread thread =  new Thread(null, saveTaskRunnable, "MagentoBackground");
        thread.start();
        // Showing can fail if the window is no longer valid; the save thread is already running,
        // so the error is ignored.
        try {
        	m_ProgressDialog.show();
        }catch(Exception e){}
    }
	/**
	 * Runs on the UI thread after getParametrs. It attaches the adapters, records the first
	 * project as the confirmed baseline, and after recreation restores the spinner positions and
	 * both dates.
	 */
	private Runnable returnRes = new Runnable() {
        public void run() { 
        	spProjects.setAdapter(projectAdapter);
        	spProjects.setPrompt("Select Project");
            // Taken before any restored selection, so after recreation the baseline is the first
            // project and the assignee list reloads unless that project is chosen again.
            projectTmp = spProjects.getSelectedItem().toString();
            
            spTaskPriority.setAdapter(priorityAdapter);
        	spTaskPriority.setPrompt("Select Task Priority");
        	spTaskStatus.setAdapter(statusAdapter);
        	spTaskStatus.setPrompt("Select Task Status");
        	if(savedInstanceState != null){
        		spProjects.setSelection(savedInstanceState.getInt("projectId"));
        		spTaskPriority.setSelection(savedInstanceState.getInt("priorityId"));
        		spTaskStatus.setSelection(savedInstanceState.getInt("statusId"));
            	task.setStartDate(pageConfig.getStartDate());
            	task.setDueDate(pageConfig.getDueDate());
            }
        	
        	try { 
        		m_ProgressDialog.dismiss();
        	}catch(Exception e){}
            
        }
    };

	/**
	 * Runs on a background thread. On a fresh start it fetches projects, priorities and statuses
	 * with the session ID and caches them in PageConfig; after recreation it reuses the cached
	 * lists. Adapters are built here, but views are touched only in returnRes.
	 */
	private void getParametrs() {
    	if(savedInstanceState == null){
    		TaskService ts = new TaskService();
    		CommonService cs = new CommonService();
    		ArrayList<ProjectItem> projectItems = ts.getProjectList(prefSessionId.getString("sessionId",""));
			pageConfig.setProjectItems(projectItems);
			ArrayList<SelectItem> priorityItems = ts.getPriorities(prefSessionId.getString("sessionId",""));
			pageConfig.setPriorityItems(priorityItems);
			ArrayList<SelectItem> statusItems = cs.getStatusList(prefSessionId.getString("sessionId",""));
	    	pageConfig.setStatusItems(statusItems);
    	}
    	projectAdapter = new ArrayAdapter<ProjectItem>(this, android.R.layout.simple_spinner_item, pageConfig.getProjectItems());
	    projectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    priorityAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, pageConfig.getPriorityItems());
	    priorityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    statusAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, pageConfig.getStatusItems());
	    statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    runOnUiThread(returnRes);
	}

	/**
	 * Posted through the handler made in loadAssigneesList. It clears earlier picks before showing
	 * the dialog, so a reloaded list starts with nothing selected; an empty list only gives a
	 * toast.
	 */
	private Runnable returnAssigneesRes = new Runnable() {
        public void run() {
        	if (m_ProgressDialog != null) {
				try { 
					m_ProgressDialog.dismiss();
				}catch(Exception e){}
			}
        	if (pageConfig.getPositionList().size() > 0) {
				AddNewTask.idTimeMap.clear();
				onCreateDialog(ASSIGNEES_DIALOG_ID).show();
			} else {
				Toast.makeText(AddNewTask.this,
						"In this project you don't have assignes",
						Toast.LENGTH_LONG).show();
			}
        }
    };

    private Runnable returnSaveTaskError = new Runnable() {
        public void run() { 
        	if (m_ProgressDialog != null) {
				try { 
					m_ProgressDialog.dismiss();
				}catch(Exception e){}
			}
			showToast("Failed!");
        }
    };
    
    /**
     * Sets the refresh flag and a RESULT_OK result whose action is "REFRESH" before finishing, so
     * the caller can reload its task list.
     */
    private Runnable returnSaveTask = new Runnable() {
        public void run() {
        	if (m_ProgressDialog != null) {
				try { 
					m_ProgressDialog.dismiss();
				}catch(Exception e){}
			}
        	showToast("Your task successfully added");
        	pageConfig.setRefresh(true);
        	setResult(Activity.RESULT_OK, new Intent().setAction("REFRESH"));
        	finish();
        }
    };
    
	private void loadAssigneesList() {
		// The Handler is created on the UI thread, so returnAssigneesRes posted through it runs
		// there.
		uiAssigneesThreadCallback = new Handler();
		loadAssigneesThread();
	}
	private void loadAssigneesThread() {
		m_ProgressDialog.show();
		new Thread() {
			public void run() {
				TaskService assigneesService = new TaskService();
				// The service is expected to fill pageConfig's position list for the project ID
				// mapped from the selected spinner label; keys and ischecked are then rebuilt from
				// it at the same length.
				assigneesService.getAssigneesWithPositions1(pageConfig.getProjectList().get(spProjects.getSelectedItem().toString()), prefSessionId.getString("sessionId",""));
				keys = pageConfig.getPositionList().keySet().toArray(new String[0]);
				ischecked = new boolean[keys.length];
				uiAssigneesThreadCallback.post(returnAssigneesRes);
			}
		}.start();
	}
	
	/**
	 * Runs on the save thread. It builds the task from the form and sends it with all selected
	 * assignees. On success it increments and commits addedTaskCount and posts returnSaveTask; on
	 * any exception it posts returnSaveTaskError.
	 */
	private void saveTask() {
		String hour = etHour.getText().toString();
		String minut = etMinut.getText().toString();
		// Empty time fields count as zero.
		if("".equals(hour))hour="0";
		if("".equals(minut))minut="0";
		
		// Total spent time in minutes, e.g. hour "2" and minute "30" give 2*60+30 = 150.
		Integer ti = Integer.parseInt(hour)*60 + Integer.parseInt(minut);
		task.setActualTime(ti);
		task.setBillable(false);
		task.setEndDate(new Date());
		task.setDescription(etDescription.getText().toString());
		task.setName(etTaskName.getText().toString());
		// Priority, project and status IDs come from PageConfig maps keyed by the spinner item's
		// display text.
		task.setPriorityID(pageConfig.getPriorityList().get(spTaskPriority.getSelectedItem().toString()));
		task.setProjectID(pageConfig.getProjectList().get(spProjects.getSelectedItem().toString()));
		task.setStatusID(pageConfig.getStatusList().get(spTaskStatus.getSelectedItem().toString()));
		Collection<IdTime> assigneesColl = AddNewTask.idTimeMap.values();
		TaskService sts = new TaskService();
    	try {
			sts.saveTask(task, assigneesColl, prefSessionId.getString("sessionId",""));
			SharedPreferences.Editor prefEditSession = prefSessionId.edit();
	        prefEditSession.putInt("addedTaskCount", prefSessionId.getInt("addedTaskCount", 0)+1);
	        prefEditSession.commit();
	        tracker.trackEvent( "Timesheet%20Version:1.3", "AddNewTask", "taskaddsuccess", 1);
	        tracker.dispatch();
			runOnUiThread(returnSaveTask);
		} catch (Exception e) {
			tracker.trackEvent( "Timesheet%20Version:1.3", "AddNewTask", "taskadderror", 1);
	        tracker.dispatch();
			runOnUiThread(returnSaveTaskError);
			e.printStackTrace();
		}
	}
	/**
	 * Reused by each date dialog and reset to the current time before reading year, month and day.
	 */
	Calendar calendar = new GregorianCalendar();
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dial = null;
		
		switch (id) {
		case START_DATE_DIALOG_ID:
		case DUE_DATE_DIALOG_ID:
			calendar.clear(); 
			calendar.setTimeInMillis(new Date().getTime());
			// Opens on today's date. Dialogs made through showDialog are kept by the activity per
			// ID, so later openings reuse the first one built.
			dial = new DatePickerDialog(this, mDateSetListener, 
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case TIME_DIALOG_ID:
			
			break;
		case ASSIGNEES_DIALOG_ID:
			// Rebuilds the check marks from idTimeMap so the dialog shows the saved picks, also
			// after recreation when the static map still holds them.
			if(idTimeMap.size() > 0){
				for (int i=0; i<ischecked.length; i++) {
					if(idTimeMap.containsKey(keys[i])){
						ischecked[i] = true;
					}else{
						ischecked[i] = false;
					}
				}
			}
			dial = new AlertDialog.Builder(this)
			.setTitle("Select Assignees")
			.setMultiChoiceItems(keys, ischecked, new DialogInterface.OnMultiChoiceClickListener() {
				public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
					// Each checked assignee gets time 0 and percent 5, keyed by label, so checking
					// the same label again replaces its entry.
					IdTime idTime = new IdTime();
					idTime.setId(pageConfig.getPositionList().get(keys[which]));
					idTime.setTime(0);
					idTime.setPercent(5f);
					if (isChecked){
						idTimeMap.put(keys[which], idTime);
						ischecked[which] = isChecked;
					}else{
						idTimeMap.remove(keys[which]);
						ischecked[which] = false;
					}
				}
			})
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					AddNewTask.this.btAssignees.setText("");
					if (idTimeMap.size() > 0) {
						// The label shows the first selected key in keys order, with " ..." when
						// more than one is selected. For example, keys [A, B, C] with B and C
						// picked give "B ...".
						for (int k = 0; k < keys.length; k++) {
							if (idTimeMap.containsKey(keys[k])) {
								if (idTimeMap.size() == 1) {
									btAssignees.setText(keys[k]);
									break;
								} else {
									btAssignees.setText(keys[k] + " ...");
									break;
								}
							}
						}
					}
					// Confirming marks the current project as the baseline, so later assignee
					// clicks can reuse the cached list.
					projectTmp = newProjectTmp;
				}
			})
			.create();
			break;
		}
		return dial;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity directly; other keys return false and are not handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}else{
			return false;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tracker.stop();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses the progress dialog so it is not left attached when the activity goes to the
		// background.
		if(m_ProgressDialog != null)m_ProgressDialog.dismiss();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Spinner positions and button labels are saved; returnRes and onCreate read them back
		// after recreation.
		outState.putInt("projectId",spProjects.getSelectedItemPosition());
		outState.putInt("priorityId",spTaskPriority.getSelectedItemPosition());
		outState.putInt("statusId",spTaskStatus.getSelectedItemPosition());
		outState.putString("sdate",btStartDate.getText().toString());
		outState.putString("ddate",btDueDate.getText().toString());
		outState.putBoolean("state", true);
	}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {	
     // onDateSet method
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            
               // The picker's month is zero-based, so one is added for display. For example,
               // monthOfYear 0, day 5, year 2020 gives "1/5/2020".
               String date_selected = String.valueOf(monthOfYear+1) + "/" 
               +String.valueOf(dayOfMonth) + "/"
               + String.valueOf(year);
               
               Toast.makeText(AddNewTask.this, "Selected Date is "+date_selected, Toast.LENGTH_SHORT).show();
               
               Calendar cal = Calendar.getInstance();
            
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                switch (BUTTON_ID) {
				case START_DATE_DIALOG_ID:
					btStartDate.setText(Utils.dateFormat(cal.getTime()));
	                // A start date is set to 00:00:00.000 and a due date to 23:59:59.000, so a
	                // task starting and due on the same day still covers the whole day.
	                cal.set(Calendar.HOUR_OF_DAY, 0);
	                cal.set(Calendar.MINUTE, 0);
	                cal.set(Calendar.SECOND, 0);
	                cal.set(Calendar.MILLISECOND, 0);
	                task.setStartDate(cal.getTime());
	                // Also stored in PageConfig so returnRes can put it back on the task after
	                // recreation.
	                pageConfig.setStartDate(cal.getTime());
	                break;
				case DUE_DATE_DIALOG_ID:
					btDueDate.setText(Utils.dateFormat(cal.getTime()));
	                cal.set(Calendar.HOUR_OF_DAY, 23);
	                cal.set(Calendar.MINUTE, 59);
	                cal.set(Calendar.SECOND, 59);
	                cal.set(Calendar.MILLISECOND, 0);
	                task.setDueDate(cal.getTime());
	                pageConfig.setDueDate(cal.getTime());
	                break;
				}
        }
    };
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
		      boolean handled = false;
		      //enter is pressed
		      if (keyCode == KeyEvent.KEYCODE_ENTER) {
		        InputMethodManager mgr = (InputMethodManager) getSystemService(
		        		INPUT_METHOD_SERVICE);
		        mgr.hideSoftInputFromWindow(etTaskName.getWindowToken(), 0);
		        handled = true;
		      }
		      return handled;
		    }
	};
}
