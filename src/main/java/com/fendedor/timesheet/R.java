package com.fendedor.timesheet;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int bgcolor=0x7f040005;
        public static final int black=0x7f040003;
        public static final int blue=0x7f040000;
        public static final int cyan=0x7f04000a;
        public static final int grey=0x7f04000b;
        public static final int hblue=0x7f040002;
        public static final int kukquyuq=0x7f04000d;
        public static final int list_item_bg=0x7f040006;
        public static final int olmat=0x7f04000c;
        public static final int paging_bg=0x7f040007;
        public static final int red=0x7f040008;
        public static final int signinbg=0x7f040004;
        public static final int transparent=0x7f040009;
        public static final int white=0x7f040001;
    }
    public static final class drawable {
        public static final int bg_bottom=0x7f020000;
        public static final int bg_main=0x7f020001;
        public static final int bg_sign_in=0x7f020002;
        public static final int btn_arrow_left=0x7f020003;
        public static final int btn_arrow_right=0x7f020004;
        public static final int btn_camera_arrow_left_default=0x7f020005;
        public static final int btn_camera_arrow_left_press=0x7f020006;
        public static final int btn_camera_arrow_right_default=0x7f020007;
        public static final int btn_camera_arrow_right_press=0x7f020008;
        public static final int btn_camera_arrow_right_selected=0x7f020009;
        public static final int btn_default=0x7f02000a;
        public static final int btn_signin=0x7f02000b;
        public static final int btn_signup=0x7f02000c;
        public static final int button_default_bg=0x7f02000d;
        public static final int button_signin_new1=0x7f02000e;
        public static final int button_signing_new2=0x7f02000f;
        public static final int button_signup=0x7f020010;
        public static final int button_signup_new1=0x7f020011;
        public static final int button_signup_new2=0x7f020012;
        public static final int date_picker=0x7f020013;
        public static final int delete=0x7f020014;
        public static final int delete_icon=0x7f020015;
        public static final int filled_box=0x7f020016;
        public static final int header=0x7f020017;
        public static final int ic_menu_delete=0x7f020018;
        public static final int ic_menu_edit=0x7f020019;
        public static final int ic_menu_refresh=0x7f02001a;
        public static final int ic_menu_save=0x7f02001b;
        public static final int icon=0x7f02001c;
        public static final int icon_info=0x7f02001d;
        public static final int list_background_new3=0x7f02001e;
        public static final int list_item_bg=0x7f02001f;
        public static final int list_item_white_bg=0x7f020020;
        public static final int list_selector_background=0x7f020021;
        public static final int list_selector_background_disabled=0x7f020022;
        public static final int list_selector_background_focus=0x7f020023;
        public static final int list_selector_background_longpress=0x7f020024;
        public static final int list_selector_background_pressed=0x7f020025;
        public static final int list_selector_background_transition=0x7f020026;
        public static final int shape_5=0x7f020027;
        public static final int timesheet=0x7f020028;
        public static final int toast_frame=0x7f020029;
        public static final int wft_logo=0x7f02002a;
        public static final int wft_logo_new=0x7f02002b;
    }
    public static final class id {
        public static final int BtTimePicker_timesheet_lv=0x7f08002f;
        public static final int Bt_backButtonTimsheet_lv=0x7f08004a;
        public static final int FrameLayout01=0x7f08001c;
        public static final int ImageView01=0x7f080002;
        public static final int ImageView02=0x7f08003d;
        public static final int LinearLayout01=0x7f080005;
        public static final int LinearLayout02=0x7f080006;
        public static final int LinearLayout03=0x7f080016;
        public static final int LinearLayout04=0x7f080019;
        public static final int LinearLayout05=0x7f08001e;
        public static final int LinearLayout06=0x7f080034;
        public static final int LinearLayout07=0x7f080037;
        public static final int LinearLayout08=0x7f080039;
        public static final int LinearLayout09=0x7f08003c;
        public static final int Lv_timesheetListView=0x7f08004c;
        public static final int ScrollView01=0x7f080021;
        public static final int SpSendForApprovalPeriod=0x7f080033;
        public static final int SpSendForApprovalProjects=0x7f080031;
        public static final int SpTimesheetApllyFilter_projects=0x7f080047;
        public static final int TextView01=0x7f080007;
        public static final int TextView02=0x7f080011;
        public static final int TextView03=0x7f080017;
        public static final int TextView04=0x7f080032;
        public static final int TextView05=0x7f08001a;
        public static final int TextView06=0x7f08001b;
        public static final int TextView07=0x7f08003b;
        public static final int TextView08=0x7f08003a;
        public static final int TextViewTaskName=0x7f08002e;
        public static final int actv_Country1=0x7f080045;
        public static final int btAddTask_TimesheetLV=0x7f08004b;
        public static final int btAssignees=0x7f08000f;
        public static final int btBack=0x7f080001;
        public static final int btBackSendForApproval=0x7f080030;
        public static final int btBackSignUpView=0x7f08003e;
        public static final int btCancelApplyApproval=0x7f080020;
        public static final int btDueDate=0x7f08000d;
        public static final int btSaveTask=0x7f080003;
        public static final int btSendForApprovalFromDate=0x7f080035;
        public static final int btSendForApprovalToDate=0x7f080036;
        public static final int btSignin=0x7f080027;
        public static final int btStartDate=0x7f08000c;
        public static final int btSubmitForApproval=0x7f08001f;
        public static final int bt_SendForApproval_Apply=0x7f080038;
        public static final int bt_timesheet_next=0x7f080050;
        public static final int bt_timesheet_prev=0x7f08004e;
        public static final int bt_timesheet_today=0x7f08004f;
        public static final int btnSave_signUpView=0x7f08003f;
        public static final int btnSignUp_login=0x7f080028;
        public static final int chbRemember=0x7f080026;
        public static final int countrySpinner=0x7f080046;
        public static final int dp_TimesheetApplyFilter=0x7f080049;
        public static final int etCompanyName_SignUp=0x7f080043;
        public static final int etDescription=0x7f08000a;
        public static final int etEmail_Signup=0x7f080042;
        public static final int etFirstName_Signup=0x7f080040;
        public static final int etHour=0x7f080010;
        public static final int etLastName_signUP=0x7f080041;
        public static final int etMinut=0x7f080012;
        public static final int etPhoneNumber_Signup=0x7f080044;
        public static final int etTaskName=0x7f080009;
        public static final int gvmainMenu=0x7f08002c;
        public static final int ibInformation=0x7f080029;
        public static final int llButtons=0x7f080000;
        public static final int llFooter=0x7f080013;
        public static final int llMainmenu=0x7f08002a;
        public static final int lvApplySendForApproval=0x7f08001d;
        public static final int menu_refresh=0x7f080051;
        public static final int password_edit=0x7f080025;
        public static final int password_view=0x7f080024;
        public static final int spProjects=0x7f080008;
        public static final int spTaskPriority=0x7f08000b;
        public static final int spTaskStatus=0x7f08000e;
        public static final int taskView=0x7f080004;
        public static final int tvApplyFilterSelectDate=0x7f080048;
        public static final int tvBackupManagerApproval=0x7f080018;
        public static final int tvFoter=0x7f080014;
        public static final int tvManager_ApplyApproval=0x7f080015;
        public static final int tvTaskName=0x7f08002d;
        public static final int tvUserName_MainMenu=0x7f08002b;
        public static final int tv_timesheet_date=0x7f08004d;
        public static final int username_edit=0x7f080023;
        public static final int username_view=0x7f080022;
    }
    public static final class layout {
        public static final int add_task_view=0x7f030000;
        public static final int apply_send_for_approval=0x7f030001;
        public static final int list_position=0x7f030002;
        public static final int main=0x7f030003;
        public static final int mainmenu=0x7f030004;
        public static final int row=0x7f030005;
        public static final int row_for_timesheet_list_view=0x7f030006;
        public static final int send_for_approval_view=0x7f030007;
        public static final int signup_view=0x7f030008;
        public static final int timesheet_apply_filter=0x7f030009;
        public static final int timesheet_list_view=0x7f03000a;
    }
    public static final class menu {
        public static final int task_menu=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int website=0x7f050002;
    }
    public static final class style {
        public static final int ALIGN_RIGHT=0x7f060002;
        public static final int CarDetailsTV=0x7f060006;
        public static final int MyListView=0x7f060001;
        public static final int MyTheme=0x7f060000;
        public static final int ProgressDialog=0x7f060008;
        public static final int TV_Search_Name=0x7f060007;
        public static final int TextAppearance=0x7f060004;
        public static final int TextAppearance_ActionButton=0x7f060005;
        public static final int TextView=0x7f060003;
    }
}
