// Stand-in for the Egame TV pay SDK's entrance (cn.egame.terminal.sdk.pay.tv.entrance.EgameTvPay).
// The real SDK is not available; init does nothing and nothing is paid through it.
package cn.egame.terminal.sdk.pay.tv.entrance;

import android.app.Activity;
import android.util.Log;

public class EgameTvPay {
	public static void init(Activity activity) {
		Log.i("EgameTvPay", "init (stand-in: no payment service)");
	}
}
