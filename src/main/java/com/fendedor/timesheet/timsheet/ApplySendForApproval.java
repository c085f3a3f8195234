/*
 * Empty activity that the Apply button of SendForApprovalView launches.
 */
package com.fendedor.timesheet.timsheet;

import android.app.Activity;

public class ApplySendForApproval extends Activity {

}
