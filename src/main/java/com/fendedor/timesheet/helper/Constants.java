/*
 * Collects the shared constant values the app reads by name: access levels, keys for stored user
 * and company values, the server base address, role codes, task priority and status labels,
 * expense states, numeric codes for which screen to show, and app identity strings. Types get
 * these unqualified by implementing the interface, as Utils does when it compares priority labels.
 */
package com.fendedor.timesheet.helper;

public interface Constants {

    /**
     * Access levels kept as plain int codes, separate from the string role codes below.
     */
    public final static int READ = 1;
    public final static int EDIT = 2;

    /**
     * Each key string is spelled the same as its constant's name, so a key seen in stored data
     * maps straight back to the constant that wrote it.
     */
    public final static String ROLES = "ROLES";

    /**
     * USER_FULLNAME and FULL_NAME are different key strings, so a value written under one is not
     * found under the other.
     */
    public final static String USER_ID = "USER_ID";
    public final static String USER_NAME = "USER_NAME";
    public final static String USER_FULLNAME = "USER_FULLNAME";
    public final static String COMPANY_ID = "COMPANY_ID";
    public final static String COMPANY_NAME = "COMPANY_NAME";
    public final static String FULL_NAME = "FULL_NAME";
    public final static String ACCOUNTING_IS_SETUP = "ACCOUNTING_IS_SETUP";

    public final static String USER_AVAILABILITY = "USER_AVAILABILITY";

    public final static String HOST_LIVE = "http://app.company.example";
    public final static String HOST_LOCAL = "http://192.168.0.129:8080";
    public final static String HOST_AWS = "http://aws.company.example";
    /**
     * HOST aliases one of the three addresses above, so switching servers means changing only this
     * reference; because it is a compile-time constant, classes that use it must be recompiled to
     * pick up a change.
     */
    public final static String HOST = HOST_LIVE;

    // Roles

    public final static String DR = "1";
    /**
     * Role codes 1 to 10 are strings of decimal digits, so they must be compared with equals
     * against string role values, not with ==.
     */
    public final static String TL = "2";
    public final static String PM = "3";
    public final static String HR = "4";
    public final static String ADMIN = "5";
    public final static String MEM = "6";
    public final static String CLIENT = "7";
    public final static String ONE_OFF = "8";
    public final static String ACCOUNTANT = "9";
    public final static String SALESMAN = "10";

    /**
     * These role codes carry the numbering on from 11 but are Integer rather than String, so they
     * match numeric role values and never equal the string codes above.
     */
    public final static Integer CUSTOMER_SERVICE_REPRESENTATIVE = 11;
    public final static Integer SALESPERSON = 12;
    public final static Integer ADMIN_LOCATION = 13;
    public final static Integer CALENDAR_EDITOR = 14;

    /**
     * Priority labels in exact display casing; Utils.getPriority matches them with equals, so the
     * case must match.
     */
    public final static String HIGH = "High";
    public final static String MEDIUM = "Medium";
    public final static String LOW = "Low";

    /**
     * Task status codes, each string equal to its constant's name.
     */
    public final static String NOT_STARTED = "NOT_STARTED";
    public final static String IN_PROGRESS = "IN_PROGRESS";
    public final static String COMPLETED = "COMPLETED";
    public final static String WAITING_FOR_SOMEONE_ELSE = "WAITING_FOR_SOMEONE_ELSE";
    public final static String CLOSED = "CLOSED";
    public final static String ON_HOLD = "ON_HOLD";
    public final static String CANCELLED = "CANCELLED";

    public final static String ACCESS_GRANTED = "ACCESS_GRANTED";
    public final static String EXPENSE_DRAFT = "EXPENSE_DRAFT";
    public final static String EXPENSE_SUBMITTED = "EXPENSE_SUBMITTED";


    /**
     * Screen codes run 1 to 21 with no gaps; a new screen should take the next unused number so
     * existing codes keep their meaning.
     */
    public final static int SHOW_LOGIN_ACTIVITY = 1;
    public final static int SHOW_MAIN_MENU_ACTIVITY = 2;
    public final static int SHOW_TASK_LIST_ACTIVITY = 3;
    public final static int SHOW_TIMESHEET_LIST_ACTIVITY = 4;
    public final static int SHOW_EXPENSE_CLAIM_LIST_ACTIVITY = 5;
    public final static int SHOW_TASK_VIEW_ACTIVITY = 6;
    public final static int SHOW_PROJECT_LIST_ACTIVITY = 7;
    public final static int SHOW_ADD_TASK_ACTIVITY = 8;
    public final static int SHOW_PROJECT_VIEW_ACTIVITY = 9;
    public final static int SHOW_ADD_PROJECT_VIEW_ACTIVITY = 10;
    public final static int SHOW_EXPENSE_CLAIM_VIEW_ACTIVITY = 11;
    public final static int SHOW_EXPENSE_CLAIM_ITEM_LIST_VIEW = 12;
    public final static int SHOW_EXPENSE_CLAIM_ITEM_VIEW = 13;
    public final static int SHOW_EXPENSE_CLAIM_ITEM_EDIT_VIEW = 14;
    public final static int SHOW_EXPENSE_CLAIM_ADD_ITEM_VIEW = 15;
    public final static int SHOW_SIGNUP_VIEW = 16;
    public final static int SHOW_EXPENSE_CLAIM_ADD_VIEW = 17;
    public final static int SHOW_PROJECT_MEMBERS_LIST_ACTIVITY = 18;
    public final static int SHOW_PROJECT_EDIT_VIEW = 19;
    public final static int SHOW_EDIT_TASK_VIEW = 20;
    public final static int SHOW_LEAVE_REQUEST_LIST_ACTIVITY = 21;

    public final static String APP_NAME = "Timesheet";
    public final static String APP_VERSION = "1.3";

    public final static String GOOGLE_ACCOUNT_ID = "YOUR_GOOGLE_ANALYTICS_ID";

    public final static String SIGNUP_FROM = "SIGNED_UP_FROM_ANDROID";

}
