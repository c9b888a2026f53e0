// Stand-in for the Egame TV pay SDK's entrance (cn.egame.terminal.sdk.pay.tv.entrance.EgameTvPay).
// The real SDK is not available; init does nothing and nothing is paid through it.
package cn.egame.terminal.sdk.pay.tv.entrance;

import android.app.Activity;

public class EgameTvPay {
	public static void init(Activity activity) {
	}
}
