// Stand-in for the Egame TV pay SDK's Application class (cn.egame.terminal.sdk.pay.tv). The real
// SDK is not available; nothing is paid through this stand-in.
package cn.egame.terminal.sdk.pay.tv;

import android.app.Application;

public class EgameTvApplication extends Application {
}
