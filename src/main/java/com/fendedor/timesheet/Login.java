/*
 * Android sign-in screen that either resumes a stored session or signs the user in through a web
 * service. In onCreate, a non-empty "sessionId" in the "session" preferences opens
 * TimesheetListView at once; otherwise the form is built. The sign-in button runs login() on a
 * background thread, which fetches the user's companies into list and posts returnLogin to the UI
 * thread. With one company, mobileLogin runs in the background; with several, the user picks one.
 * In both cases mainLogin then calls saveSettings, which copies the session and usage plan from
 * the PageConfig singleton into preferences and opens the list. Fields such as list, pd and the
 * text boxes are shared between the UI thread and those worker threads.
 */
package com.fendedor.timesheet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.fendedor.timesheet.company.CompanyItem;
import com.fendedor.timesheet.helper.Constants;
import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.helper.Validation;
import com.fendedor.timesheet.helper.rpc.LoginService;
import com.fendedor.timesheet.loginObjects.UsagePlanItem;
import com.fendedor.timesheet.timsheet.TimesheetListView;

import java.util.ArrayList;
import java.util.Date;

public class Login extends Activity implements Constants {
    
	public static final int LENGTH_SHORT = 0;
	EditText userName, password;
	Button signInBt, btnSignUp;
	CheckBox rememberMe;
	UsagePlanItem usagePlan;
	/**
	 * Passed to showDialog by the information button and matched in onCreateDialog, so both must
	 * use the same value.
	 */
	private final int INFORMATION_DIALOG_ID = 1;
	/**
	 * Shared progress dialog: created in onCreate, replaced by startThread and dismissed from
	 * several paths. It stays null when a stored session skips the form, hence the null checks in
	 * saveSettings, onKeyDown and onPause.
	 */
	ProgressDialog pd;

	SharedPreferences prefSessionId;
	Runnable viewOrders;
	ImageButton informationBt;
	GoogleAnalyticsTracker tracker;
	LoginService loginService;
	Validation timelimit;
	Date compareDate;
	int state;
	PageConfig pageConfig = PageConfig.get();
	/**
	 * Replaced on every login attempt and read by returnLogin and the company picker, so a picked
	 * position always indexes the latest result.
	 */
	ArrayList<CompanyItem> list = new ArrayList<CompanyItem>();

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {

		compareDate = new Date();

		// Every launch resets the "timesheet" counter to 0 and commits before anything else reads
		// the preferences.
		prefSessionId = getSharedPreferences("session", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditSession = prefSessionId.edit();
		prefEditSession.putInt("timesheet", 0);
		prefEditSession.commit();
		timelimit = new Validation();
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-0000000-0", this); // this is Google Analytics account

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// With a stored session, none of the form fields below are looked up, so they stay null
		// for this activity's life.
		if (!"".equals(prefSessionId.getString("sessionId", ""))) {

			startActivityForResult(
					new Intent(Login.this, TimesheetListView.class), 2);

		} else {

			pd = new ProgressDialog(this);
			pd.setTitle("Please wait...");
			pd.setMessage("Loading ...");
			// Back dismisses the loading dialog; returning false leaves the key to default
			// handling as well.
			pd.setOnKeyListener(new DialogInterface.OnKeyListener() {

				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						try {
							pd.dismiss();
						} catch (Exception e) {
						}
					}
					return false;
				}

			});

			loginService = new LoginService();
			userName = (EditText) findViewById(R.id.username_edit);
			password = (EditText) findViewById(R.id.password_edit);

			userName.setOnKeyListener(keyListener);
			password.setOnKeyListener(keyListener);

			rememberMe = (CheckBox) findViewById(R.id.chbRemember);

			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			// Each touch sets the field focusable and returns false, so the normal touch handling
			// (cursor, keyboard) still runs.
			userName.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					userName.setFocusable(true);

					return false;
				}

			});

			password.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					password.setFocusable(true);

					return false;
				}

			});

			// remember me for login from preference
			if (prefSessionId.getBoolean("rememberme", false)) {
				userName.setText(prefSessionId.getString("username", ""));
				password.setText(prefSessionId.getString("password", ""));

				rememberMe.setChecked(true);
			}

			signInBt = (Button) findViewById(R.id.btSignin);

			// Information button shows the website dialog
			informationBt = (ImageButton) findViewById(R.id.ibInformation);
			informationBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					tracker.trackEvent("Timesheet%20Version:1.3", // Category
							"Info", // Action
							"info", // Label
							1); // Value
					showDialog(INFORMATION_DIALOG_ID);

				}
			});

			viewOrders = new Runnable() {
				public void run() {
					login();
				}
			};

			signInBt.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// Values are trimmed, so input made only of spaces counts as empty and no
					// network call is made.
					if ("".equals(userName.getText().toString().trim())
							|| "".equals(password.getText().toString().trim())) {
						showEnterLoginPass();

					} else {

						// hide the keyboard
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								signInBt.getWindowToken(), 0);

						startThread();
					}
				}

			});

			btnSignUp = (Button) findViewById(R.id.btnSignUp_login);
			btnSignUp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// The country fetch runs off the UI thread, while the dialog is shown on the
					// UI thread.
					Thread runSignUp = new Thread(runSignupView,
							"Signup View");
					runSignUp.start();

					try {
						pd.show();
					} catch (Exception e) {

					}

				}
			});

		}

		chkInternetStatus();

	}

	Runnable runSignupView = new Runnable() {

		@Override
		public void run() {

			// Countries are cached in the PageConfig singleton, so the service is asked only while
			// the cached list is empty.
			if (pageConfig.getCountries().size() == 0) {
				pageConfig.setCountries(loginService.getCountries());
			}

			startActivityForResult(new Intent(Login.this, SignUpview.class), SHOW_SIGNUP_VIEW);

			try {
				pd.dismiss();
			} catch (Exception e) {

			}

		}
	};

	// for Information dialog
	protected Dialog onCreateDialog(int id) {
		// Returns null for any id other than INFORMATION_DIALOG_ID.
		Dialog dialog = null;
		TextView message;
		SpannableString s;
		switch (id) {
		case INFORMATION_DIALOG_ID:

			message = new TextView(this);
			s = new SpannableString(this.getText(R.string.website));
			// Linkify turns web addresses in the website string into link spans; the
			// LinkMovementMethod set below makes taps on them open the link.
			Linkify.addLinks(s, Linkify.WEB_URLS);
			message.setText(s);
			message.setMovementMethod(LinkMovementMethod.getInstance());

			dialog = new AlertDialog.Builder(this).setTitle("Information ")
					.setCancelable(true).setView(message).setPositiveButton(
							"Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									dialog.dismiss();

								}
							}).create();

		}

		return dialog;

	}

	/**
	 * Posted to the UI thread once mobileLogin has returned, because saveSettings touches views
	 * and dialogs.
	 */
	private Runnable mainLogin = new Runnable() {

		@Override
		public void run() {
			saveSettings();
		}

	};

	private Runnable returnLogin = new Runnable() {

		@Override
		public void run() {

			// Branches on the company count: for example one company signs in with list.get(0),
			// two show the picker, zero shows the error toast, which also dismisses pd.
			if (list.size() == 1) {
				new Thread() {
					public void run() {
						// The call's return value is not used; saveSettings reads the session id
						// from PageConfig instead.
						loginService.mobileLogin(userName.getText().toString().trim(),
								password.getText().toString().trim(), list.get(0)
										.getId());
						runOnUiThread(mainLogin);
					}
				}.start();
			} else if (list.size() > 1) {
				showCompanyList();
			} else {
				showErrorLoginPass();
			}

		}

	};

	// fetch the user's companies from the web service
	private void login() {

		// Runs on the background thread started by startThread, so this blocking service call
		// stays off the UI thread.
		list = loginService.getUserCompanies(userName.getText().toString()
				.trim(), password.getText().toString().trim());

		tracker.trackEvent("Timesheet%20Version:1.3", // Category
				"Login", // Action
				"login", // Label
				1); // Value
		// Sends the queued analytics events now instead of waiting for a later dispatch.
		tracker.dispatch();
		// The result branching touches views and dialogs, so it goes back to the UI thread.
		runOnUiThread(returnLogin);
	}

	private void startThread() {
		// The worker starts before the dialog is shown; pd is replaced by a new indeterminate,
		// non-cancelable dialog.
		Thread thread = new Thread(null, viewOrders, "MagentoBackground");
		thread.start();
		pd = ProgressDialog.show(this, "Signing in ...", "Please wait...",
				true, false);

	}

	// Enter username and password
	private void showEnterLoginPass() {
		Toast.makeText(this, "Please enter login and password!",
				Toast.LENGTH_SHORT).show();
	}

	// Incorrect Username or Password
	private void showErrorLoginPass() {

		try {
			pd.dismiss();
		} catch (Exception e) {

		}

		Toast.makeText(this, "Incorrect Username or Password!",
				Toast.LENGTH_SHORT).show();
	}

	// let the user pick a company when more than one is returned
	private void showCompanyList() {
		// Names are kept in the same order as list, so the tapped position maps straight to
		// list.get(item).
		String[] strCompanies = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			strCompanies[i] = list.get(i).getCompanyName();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
		builder.setTitle("Select company");
		builder.setItems(strCompanies, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, final int item) {
				// The sign-in call for the chosen company runs off the UI thread and then hands
				// over to mainLogin.
				new Thread() {
					public void run() {
						loginService.mobileLogin(userName.getText().toString()
								.trim(), password.getText().toString().trim(),
								list.get(item).getId());
						runOnUiThread(mainLogin);

					}
				}.start();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	// save session and usage plan settings to preferences
	private void saveSettings() {
		// Store session Id preference
		SharedPreferences.Editor prefEditSession = prefSessionId.edit();

		// remove sessionId preference if exist
		if (prefSessionId.contains("sessionId")) {
			prefEditSession.remove("sessionId");
			prefEditSession.commit();
		}

		// Stores whatever session id PageConfig holds; if it is "", the check further down takes
		// the error path.
		prefEditSession.putString("sessionId", pageConfig.getSessionId());
		prefEditSession.commit();

		// remove mobile preference if exist
		if (prefSessionId.contains("mobile")) {
			prefEditSession.remove("mobile");
			prefEditSession.commit();
		}

		// remove free preference if exist
		if (prefSessionId.contains("free")) {
			prefEditSession.remove("free");
			prefEditSession.commit();
		}

		// remove paid preference if exist
		if (prefSessionId.contains("paid")) {
			prefEditSession.remove("paid");
			prefEditSession.commit();
		}

		// The usage-plan flags and counts are copied from PageConfig, which must hold a usage plan
		// item by now, or these calls fail.
		prefEditSession.putBoolean("mobile", pageConfig.getUsagePlanItem()
				.isMobile());
		prefEditSession.commit();

		prefEditSession
				.putBoolean("free", pageConfig.getUsagePlanItem().isFree());
		prefEditSession.commit();

		prefEditSession
				.putBoolean("paid", pageConfig.getUsagePlanItem().isPaid());
		prefEditSession.commit();

		prefEditSession.putInt("taskCount", pageConfig.getUsagePlanItem()
				.getTaskCount());
		prefEditSession.commit();

		prefEditSession.putInt("addedTaskCount", pageConfig.getUsagePlanItem()
				.getAddedTaskCount());
		prefEditSession.commit();

		prefEditSession.putInt("projectCount", pageConfig.getUsagePlanItem()
				.getProjectCount());
		prefEditSession.commit();

		prefEditSession.putInt("addedProjectCount", pageConfig.getUsagePlanItem()
				.getAddedProjectCount());
		prefEditSession.commit();

		// The dialog shown by startThread is closed here, before either navigating on or showing
		// the error.
		if (pd != null && pd.isShowing())
			pd.dismiss();

		// If session id > "", go to timesheet list page
		if (!"".equals(prefSessionId.getString("sessionId", ""))) {

			// Check remember me
			if (rememberMe.isChecked()) {
				// Credentials are saved trimmed, matching what was sent to the service; unchecking
				// remember me deletes them, so the next launch shows empty fields.
				prefEditSession.putString("username", userName.getText()
						.toString().trim());
				prefEditSession.putString("password", password.getText()
						.toString().trim());
				prefEditSession.putBoolean("rememberme", true);
				prefEditSession.commit();

			} else {
				prefEditSession.remove("username");
				prefEditSession.remove("password");
				prefEditSession.remove("rememberme");
				prefEditSession.commit();
			}

			final Intent intent = new Intent(Login.this, TimesheetListView.class);
			// Request code 2 matches the one used for a stored session in onCreate.
			startActivityForResult(intent, 2);

		} else {

			showErrorLoginPass();
		}

	}

	// **** Internet Connection code *****//
	void chkInternetStatus() {

		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		NetworkInfo mobile = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// a device may lack a wifi or mobile radio, in which case the info is null
		if ((wifi == null || !wifi.isAvailable())
				&& (mobile == null || !mobile.isAvailable())) {

			// With a stored session onCreate builds no sign-in form
			if (btnSignUp != null) {
				// Only the sign-up button and user name field are disabled.
				btnSignUp.setEnabled(false);
				userName.setEnabled(false);
			}

			new AlertDialog.Builder(this).setTitle("Information").setMessage(
					"No Internet connection detected, please check your internet connection.")
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							}).create().show();
		}

	}

	/**
	 * Reports whether the active network is connected or connecting; false when there is none.
	 */
	public boolean isOnline() {
		boolean online = false;

		try {
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			online = netInfo != null && netInfo.isConnectedOrConnecting();
		} catch (SecurityException ex) {

			// If the connectivity query throws a SecurityException, the dialog's Ok closes the
			// activity and the method returns false.
			new AlertDialog.Builder(this).setTitle("Information").setMessage(
					"You have no Internet access").setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface,
								int i) {
							dialogInterface.dismiss();
							finish();
						}
					}).create().show();
			ex.printStackTrace();

		}
		return online;
	}

	// Back button
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A first Back closes a showing progress dialog; otherwise the activity finishes. Back is
		// always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (pd != null && pd.isShowing())
				pd.dismiss();
			else
				finish();

			return true;

		} else {
			return false;
		}

	}

	private View.OnKeyListener keyListener = new View.OnKeyListener() {

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean handled = false;

			// If the key is the "enter" button
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				// hide the keyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);

				handled = true;
			}

			return handled;
		}
	};

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Stops the tracker started in onCreate.
		tracker.stop();
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Closes the progress dialog when the activity leaves the foreground.
		if (pd != null)
			pd.dismiss();
	}

}
