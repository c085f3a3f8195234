/*
 * Static checks for form input: email syntax through Android's EMAIL_ADDRESS pattern, and the
 * order of a start date and a due date.
 */
package com.fendedor.timesheet.helper;

import android.util.Patterns;

import java.util.Date;

public class Validation {

    public static boolean checkEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // true when the start is not after the due date; a same-day task is valid
    public static boolean validateStartAndEndDate(Date start, Date due) {
        return !start.after(due);
    }
}
