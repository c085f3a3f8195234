/*
 * A Dialog subclass whose constructor only passes the context up to Dialog.
 */
package com.fendedor.timesheet.core.obj;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		
	}

}
