/*
 * Adapts the payment library's result events to the shared `EgamePay.callback`. Each event logs
 * the item name from the result map, then forwards success, failure or cancel to that callback.
 */
package com.bravoro.pay;

import cn.egame.terminal.sdk.pay.tv.EgameTvPayListener;

import java.util.Map;

class EgamePayListener implements EgameTvPayListener {
	final EgamePay outer;

	EgamePayListener(EgamePay pay) {
		outer = pay;
	}

	@Override
	public void paySuccess(Map<String, String> arg0) {
		System.out.println("道具" + arg0.get("toolsName") + "支付成功！");
		// Events that arrive before any `ayxpay` call are only logged, because the static callback
		// is still null.
		if (EgamePay.callback != null) {
			EgamePay.callback.sucessCallBack();
		}
	}

	@Override
	public void payFailed(Map<String, String> arg0, int arg1) {
		System.out.println("道具" + arg0.get("toolsName") + "支付失败！");
		System.out.println("支付失败错误码：" + arg1);
		if (EgamePay.callback != null) {
			EgamePay.callback.defeateCallBack();
		}
	}

	@Override
	public void payCancel(Map<String, String> arg0) {
		System.out.println("道具" + arg0.get("toolsName") + "支付取消！");
		if (EgamePay.callback != null) {
			EgamePay.callback.cancelCallBack();
		}
	}
}
