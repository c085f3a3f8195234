/*
 * Collects a new company's admin details (names, email, phone, company name and country), checks
 * them, and sends them through LoginService on a worker thread while a progress dialog shows. The
 * Save handler copies the chosen country into the shared NewCompany, runs validate(), then
 * createCompany(), whose Handler lets the worker post returnRes back to the UI thread once save()
 * ends. The saved flag and createdCompany field carry the worker's outcome to returnRes, which
 * shows a success dialog. That dialog's Ok button logs in on another thread, then mainLogin stores
 * the session and plan values in the "session" preferences before opening the timesheet list.
 */
package com.fendedor.timesheet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.fendedor.timesheet.company.CreatedCompany;
import com.fendedor.timesheet.company.NewCompany;
import com.fendedor.timesheet.core.obj.SelectItem;
import com.fendedor.timesheet.helper.Constants;
import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.helper.Validation;
import com.fendedor.timesheet.helper.rpc.LoginService;
import com.fendedor.timesheet.timsheet.TimesheetListView;

public class SignUpview extends Activity implements Constants {
	
	
	/**
	 * Serves both the sign-up call in save() and the later mobileLogin from the success dialog.
	 */
	LoginService loginService=new LoginService();
	/**
	 * Supplies the country list for the spinner and, after login, the session id and usage plan
	 * that saveSettings stores.
	 */
	PageConfig pageConfig = PageConfig.get();
	ImageButton information_bt;
	
	EditText etFirstName,etLastName,etEmail,etCompanyName,etPhoneNumber;
	
	Button btnSave;
	/**
	 * One instance is built in onCreate and reused; each attempt overwrites its fields instead of
	 * starting fresh.
	 */
	NewCompany company;
	Spinner countrySpinner;
	AutoCompleteTextView actCountry;
	ProgressDialog pg;
	Runnable runnable;
	SharedPreferences prefSessionId;
    /**
     * Created in createCompany on the UI thread, so runnables the worker posts to it run on the UI
     * thread.
     */
    Handler uiThreadCallback;

	/**
	 * Ids passed to showDialog and onCreateDialog; INFORMATION_DIALOG_ID is the post-sign-up
	 * message, INFORMATION_WFT the website link dialog.
	 */
	static final int INFORMATION_DIALOG_ID = 0;
	static final int INFORMATION_WFT = 1;
	/**
	 * Written by the worker in save() and read by the success dialog's Ok handler for the admin
	 * username, password and company id.
	 */
	private CreatedCompany createdCompany;
	GoogleAnalyticsTracker tracker;

	/**
	 * Dismisses the progress dialog; startThread runs it on a separate thread, and any exception
	 * from dismiss is swallowed.
	 */
	Runnable viewRunnable = new Runnable(){
	    public void run() {
	        try {
	        	pg.dismiss();
			} catch (Exception e) {}
	    }
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a fresh start clears the result; a recreated activity leaves the field as it is.
		if(savedInstanceState==null){
			createdCompany = null;
		}
		pg = new ProgressDialog(this);
		pg.setTitle("Please wait...");
		pg.setMessage("Loading ...");
		// Back dismisses the progress dialog; returning false leaves the key event for default
		// handling as well.
		pg.setOnKeyListener(new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_BACK){
					try{
						pg.dismiss();
					}catch (Exception e) {}
				}
				return false;
			}
		});

		tracker = GoogleAnalyticsTracker.getInstance();
		// Start the tracker in manual dispatch mode...
		tracker.start("UA-XXXXXXX-X", this); 
		startThread();
		setContentView(R.layout.signup_view);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		btnSave = (Button) findViewById(R.id.btnSave_signUpView);
		btnSave.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				// The spinner's position indexes the same list that backs its adapter. The country
				// is copied here, before validate(), because validate() checks
				// company.getCountryID().
				SelectItem country = pageConfig.getCountries().get(countrySpinner.getSelectedItemPosition());
				if(country!=null){
					company.setCountryID(country.getId());
					company.setCountryName(country.getName());
				}
				// After a failed check the button stays usable; after a passed one it is disabled
				// until returnRes enables it again.
				if(!validate()){
					// Spaces in the event label are replaced with %20 before the event is sent.
					tracker.trackEvent("Timesheet%20Version:1.3", "SignupNotValidated", company.toString().replace(" ", "%20"), 1);
					tracker.dispatch();
					btnSave.setEnabled(true);
				}else{
					tracker.trackEvent("Timesheet%20Version:1.3", "SignupValidated", company.toString().replace(" ", "%20"), 1);
					tracker.dispatch();
					createCompany();
					btnSave.setEnabled(false);
				}
			}
		});
		
		findViewById(R.id.btBackSignUpView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 
		etFirstName = (EditText)findViewById(R.id.etFirstName_Signup);
		etFirstName.setOnKeyListener(keyListener);
		etLastName= (EditText)findViewById(R.id.etLastName_signUP);
		etLastName.setOnKeyListener(keyListener);
		etPhoneNumber = (EditText)findViewById(R.id.etPhoneNumber_Signup);
		etPhoneNumber.setOnKeyListener(keyListener);
		etEmail = (EditText)findViewById(R.id.etEmail_Signup);
		etEmail.setOnKeyListener(keyListener);
		etCompanyName = (EditText)findViewById(R.id.etCompanyName_SignUp);
		etCompanyName.setOnKeyListener(keyListener);
		
		
		information_bt = (ImageButton)findViewById(R.id.ibInformation);
		   information_bt.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v){
		     showDialog(INFORMATION_WFT);
		    }
		   });

		   // ArrayAdapter shows each SelectItem through its toString().
		   ArrayAdapter<SelectItem> adapter1 = new ArrayAdapter<SelectItem>(
				   this, android.R.layout.simple_spinner_item, pageConfig.getCountries());
		   adapter1.setDropDownViewResource(
				   android.R.layout.simple_spinner_dropdown_item);
		   countrySpinner = (Spinner) findViewById(R.id.countrySpinner);
		   countrySpinner.setAdapter(adapter1);
		   
		   
		   company = new NewCompany();

		   runnable = new Runnable() {
			   @Override
			   public void run() {
				   save();
			   }
		   };

	}
	
	
	/**
	 * Runs on the worker thread started by loadSaveThread and fills the shared company from the
	 * trimmed field text.
	 */
	private void save()
	{
		company.setName(etCompanyName.getText().toString().trim());
		company.setAdminFName(etFirstName.getText().toString().trim());
		company.setAdminLName(etLastName.getText().toString().trim());
		company.setAdminEmail(etEmail.getText().toString().trim());
		company.setPhone(etPhoneNumber.getText().toString().trim());
		// SIGNUP_FROM comes from the Constants interface this class implements.
		company.setCompanySignedUpFrom(SIGNUP_FROM);
		company.setActive(true);

		// Copied again so the company holds the country selected when the worker runs.
		SelectItem country = pageConfig.getCountries().get(countrySpinner.getSelectedItemPosition());
		if(country!=null){
			company.setCountryID(country.getId());
			company.setCountryName(country.getName());
		}
		// saved holds whether this sign-up call returned a company; signupService answers null on
		// failure. The event below is tracked either way.
		try{
	        // If signupService throws, saved and createdCompany keep the values of the previous
	        // attempt.
	        createdCompany=loginService.signupService(company);
			saved = createdCompany != null;
		}catch (Exception e) {
		}
    	tracker.trackEvent("Timesheet%20Version:1.3", "Signup To Timesheet", company.toString().replace(" ", "%20"), 1);
    	tracker.dispatch();
	}

	/**
	 * Starts false and is set only in save(); returnRes reads it after the worker finishes.
	 */
	private boolean saved=false;
	
	/**
	 * Must run on the UI thread, because the Handler made here binds to the calling thread's
	 * looper.
	 */
	private void createCompany()
	{
		uiThreadCallback = new Handler ();
		loadSaveThread();
	}
	
	/**
	 * Runs on the UI thread after save(). It calls onCreateDialog directly, so each success builds
	 * and shows a new dialog instead of one managed by showDialog.
	 */
	private Runnable returnRes = new Runnable() {
        public void run() {
    		try{
    			pg.dismiss();
    		}catch (Exception e) {}
        	if(saved){
        		onCreateDialog(INFORMATION_DIALOG_ID).show();
        		btnSave.setEnabled(true);
        	}else{
        		Toast.makeText(SignUpview.this, "Unknown error orccurred",Toast.LENGTH_SHORT).show();
        		 btnSave.setEnabled(true);
        	}
        }
    };  
    
	/**
	 * Shows the progress dialog, then runs save() off the UI thread and posts returnRes through
	 * uiThreadCallback, which createCompany sets first.
	 */
	private void loadSaveThread() // here we launch a background thread
    {        
		try{
			pg.show();
		}catch (Exception e) {}
		new Thread () {
            public void run () {                       
            	save();
                uiThreadCallback.post (returnRes);
            }
		}.start ();
    }
	
	

	
	/**
	 * Builds the two dialogs by id; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	 switch(id) {
	 case INFORMATION_DIALOG_ID:
	     return new AlertDialog.Builder(SignUpview.this)
	         .setTitle("Information")
	         .setMessage("You have successfully signed up. Username and password has been sent to the email you have given.")
	         .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	              @Override
	              public void onClick(DialogInterface dialogInterface, int which) {
	            	  
	            	  // Shows progress, logs in with the credentials from createdCompany on a
	            	  // worker thread, then runs mainLogin on the UI thread. The login's return
	            	  // value is not read; saveSettings takes the session from pageConfig.
	            	  pg.show();
					   new Thread () {
					            public void run () {
					            	loginService.mobileLogin(createdCompany.getAdminUserName(),createdCompany.getAdminPwd(),createdCompany.getCompanyId());
					                runOnUiThread(mainLogin);
					            }
					   }.start();
	              }
	      })
	     .create();
	 case INFORMATION_WFT: {
	        TextView message = new TextView(this);
	        // The website string is linkified, and LinkMovementMethod is needed for taps on those
	        // links to open.
	        final SpannableString s = new SpannableString(this.getText(R.string.website));
	        Linkify.addLinks(s, Linkify.WEB_URLS);
	        message.setText(s);
	        message.setMovementMethod(LinkMovementMethod.getInstance());
	        return new AlertDialog.Builder(this).setTitle("Information ").setCancelable(true)
	        .setView(message).setPositiveButton("Ok",
	          new DialogInterface.OnClickListener() {
	              @Override
	           public void onClick(DialogInterface dialogInterface, int i) {
	              dialogInterface.dismiss();
	           }
	          }
	        ).create();
	       }
	 }
	 return null;
	}
	
	
	private Runnable mainLogin = new Runnable(){
		public void run() {
			saveSettings();
		}
	};
	
	
	/**
	 * Runs on the UI thread through mainLogin and copies pageConfig's session id and usage-plan
	 * flags and counts into the private "session" preferences, removing each old key before
	 * writing it.
	 */
	private void saveSettings(){
		
		prefSessionId = getSharedPreferences("session", MODE_PRIVATE);
		SharedPreferences.Editor prefEditSession = prefSessionId.edit();

		if(prefSessionId.contains("sessionId")){
			prefEditSession.remove("sessionId");
			prefEditSession.commit();
		}
		prefEditSession.putString("sessionId", pageConfig.getSessionId());
		prefEditSession.commit();

		if(prefSessionId.contains("mobile")){
			prefEditSession.remove("mobile");
			prefEditSession.commit();
		}
		if(prefSessionId.contains("free")){
			prefEditSession.remove("free");
			prefEditSession.commit();
		}
		if(prefSessionId.contains("paid")){
			prefEditSession.remove("paid");
			prefEditSession.commit();
		}
		prefEditSession.putBoolean("mobile", pageConfig.getUsagePlanItem().isMobile());
		prefEditSession.commit();
		prefEditSession.putBoolean("free", pageConfig.getUsagePlanItem().isFree());
		prefEditSession.commit();
		prefEditSession.putBoolean("paid", pageConfig.getUsagePlanItem().isPaid());
		prefEditSession.commit();
		prefEditSession.putInt("taskCount", pageConfig.getUsagePlanItem().getTaskCount());
		prefEditSession.commit();
		prefEditSession.putInt("addedTaskCount", pageConfig.getUsagePlanItem().getAddedTaskCount());
		prefEditSession.commit();
		prefEditSession.putInt("projectCount", pageConfig.getUsagePlanItem().getProjectCount());
		prefEditSession.commit();
		prefEditSession.putInt("addedProjectCount", pageConfig.getUsagePlanItem().getAddedProjectCount());
		prefEditSession.commit();
		
		
		if  (pg != null && pg.isShowing()) pg.dismiss();
		
		// A non-empty session id clears any stored username, password and rememberme, then opens
		// TimesheetListView with request code 2 and closes this screen. If the id is "", the
		// activity just closes.
		if(!"".equals(prefSessionId.getString("sessionId", ""))){			
			prefEditSession.remove("username");
			prefEditSession.remove("password");
			prefEditSession.remove("rememberme");
			prefEditSession.commit();
			
			startActivityForResult(new Intent(this, TimesheetListView.class), 2);
			finish();
		}else{
			finish();
		}
	}
	
	
	/**
	 * Starts viewRunnable on a thread named "Background" and shows the progress dialog.
	 */
	private void startThread()
    {
        Thread thread = new Thread(viewRunnable, "Background");
        thread.start();
        try{
			pg.show();
		}catch (Exception e) {}
    }
	
	
	/**
	 * Checks run in order and stop at the first failure with a toast, so empty fields are reported
	 * before a bad email format. The country check depends on the Save handler having copied the
	 * country first.
	 */
	private boolean validate()
	{
		if("".equals(etFirstName.getText().toString())){
			Toast.makeText(SignUpview.this, "Please enter first name", Toast.LENGTH_SHORT).show();
			return false;
		}else if("".equals(etLastName.getText().toString())){
			Toast.makeText(SignUpview.this, "Please enter last name", Toast.LENGTH_SHORT).show();
			return false;
		}else if("".equals(etEmail.getText().toString())){
			Toast.makeText(SignUpview.this, "Please enter email address", Toast.LENGTH_SHORT).show();
			return false;
		}else if("".equals(etCompanyName.getText().toString())){
			Toast.makeText(SignUpview.this, "Please enter company name", Toast.LENGTH_SHORT).show();
			return false;
		}else if("".equals(etPhoneNumber.getText().toString())){
			Toast.makeText(SignUpview.this, "Please enter phone number", Toast.LENGTH_SHORT).show();
			return false;
		}else if(company.getCountryID()==null){
			Toast.makeText(SignUpview.this, "Please select country", Toast.LENGTH_SHORT).show();
			return false;
		}else if(!Validation.checkEmail(etEmail.getText().toString())){
			Toast.makeText(SignUpview.this, "Please check email,email is not correct !", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	public boolean validateEmail(String email)
	{
	    if (email==null || email.equals(""))
	    {
	    	Toast.makeText(SignUpview.this, "Please enter correct email address.", Toast.LENGTH_SHORT).show();
	        return false;
	    }

	    email=email.trim();

	    for (int a = 0; a<email.length(); a++)
	    {
	        if (email.charAt(a) == ' ')
	        {
	        	Toast.makeText(SignUpview.this, "Please enter correct email address.", Toast.LENGTH_SHORT).show();
	            return false;
	        }
	    }

	    if (!(email.matches(".+@.+\\.[a-z]+")))
	    {
	    	Toast.makeText(SignUpview.this, "Please enter correct email address.", Toast.LENGTH_SHORT).show();
	        return false;
	    }

	    return true;
	}
	
	/**
	 * Shared by all five fields: Enter hides the keyboard with etFirstName's window token, since
	 * all fields sit in one window. It is consumed so no default Enter action follows.
	 */
	private View.OnKeyListener keyListener = new View.OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean consumed = false;
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager imm = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
				imm.hideSoftInputFromWindow( etFirstName.getWindowToken() , 0  );
				consumed = true; // consume Enter key
				}
			return consumed;
		}
	};
	
	/**
	 * Back closes the screen and is consumed; other keys return false.
	 */
	@Override
    public boolean onKeyDown( int keyCode, KeyEvent event ){
    	boolean returnValue = false;
    	
    	switch(keyCode){
    	case KeyEvent.KEYCODE_BACK:
    		this.finish();
    		returnValue = true;
    	}
		return returnValue;
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the tracker started in onCreate.
		tracker.stop();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses the progress dialog when the activity pauses so it does not outlive the
		// screen.
		if ( pg!= null ) pg.dismiss();
	}
	
	
}
