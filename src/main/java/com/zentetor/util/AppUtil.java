package com.zentetor.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
	/** This app's versionCode from the PackageManager, or 0 if it cannot be read. */
	public static long getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
