// Stand-in for the TV channel SDK's start dialog (an ad/notice service): it shows nothing and lets
// the caller go on.
package com.game;

import android.app.Activity;

public class TvSdk {
	public static void showDialog(Activity activity) {
	}
}
