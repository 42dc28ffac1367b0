package com.valsalor.adlibrary;

public final class R {
    public static final class array {
        public static final int menu_set_as=0x7f060000;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02005e;
    }
    public static final class id {
        public static final int menu_contact_us=0x7f090045;
        public static final int menu_more_apps=0x7f090042;
        public static final int menu_rate_app=0x7f090044;
        public static final int menu_report_problem=0x7f090046;
        public static final int menu_share_app=0x7f090043;
    }
    public static final class menu {
        public static final int library=0x7f0e0000;
    }
    public static final class string {
        public static final int app_name=0x7f0c000d;
        public static final int email_contact_body=0x7f0c000e;
        public static final int email_contact_subject=0x7f0c000f;
        public static final int email_contact_title=0x7f0c0010;
        public static final int email_report_body=0x7f0c0011;
        public static final int email_report_subject=0x7f0c0012;
        public static final int email_report_title=0x7f0c0013;
        public static final int hint_long_press=0x7f0c0014;
        public static final int link_more_apps=0x7f0c0015;
        public static final int link_rate_app=0x7f0c0016;
        public static final int media_error=0x7f0c0017;
        public static final int media_silent=0x7f0c0018;
        public static final int menu_contact_us=0x7f0c0019;
        public static final int menu_download_more_apps=0x7f0c001a;
        public static final int menu_rate_this_app=0x7f0c001b;
        public static final int menu_report_problem=0x7f0c001c;
        public static final int menu_share_app=0x7f0c001d;
        public static final int set_as_alarm=0x7f0c001e;
        public static final int set_as_notification=0x7f0c001f;
        public static final int set_as_ringtone=0x7f0c0020;
        public static final int set_tone_done=0x7f0c0021;
        public static final int set_tone_error=0x7f0c0022;
        public static final int set_tone_title=0x7f0c0023;
        public static final int share_title=0x7f0c0024;
        public static final int text_share_app=0x7f0c0025;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0d0000;
        public static final int AppTheme=0x7f0d0001;
    }
}
