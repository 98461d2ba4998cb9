package com.talsavo.myengine;

public final class R {
	public static final class string {
		public static final int gamehelper_app_misconfigured = 0x7f05001b; 
		public static final int gamehelper_license_failed = 0x7f05001c;
		public static final int gamehelper_sign_in_failed = 0x7f05001a;
		public static final int gamehelper_unknown_error = 0x7f05001d;
	}
}
