// Stand-in for the maker's TV framework (frame.iptv.utils.Logger): logging to android.util.Log.
package frame.iptv.utils;

import android.util.Log;

public class Logger {
	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
