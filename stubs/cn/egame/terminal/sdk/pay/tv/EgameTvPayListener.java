// Stand-in for the Egame TV pay SDK's result listener (cn.egame.terminal.sdk.pay.tv). The real SDK
// is not available; nothing calls this listener.
package cn.egame.terminal.sdk.pay.tv;

import java.util.Map;

public interface EgameTvPayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorCode);

	void payCancel(Map<String, String> params);
}
