/*
 * Starts a purchase through the TV payment library and relays its result to the caller. `Instance`
 * lazily creates one shared object, and `EgamePayinit` must run before any purchase. `ayxpay`
 * registers this object as the static `callback` that `EgamePayListener` reports to, then hands
 * the request to `MyActivity.payIn`.
 */
package com.bravoro.pay;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.sdk.pay.tv.entrance.EgameTvPay;

import com.data.NetConnect;
import com.util.Callback;
import com.util.Tip;
import com.zentetor.ad.MyActivity;

public class EgamePay implements callback {
	private Callback back;
	public static callback callback;
	static EgamePay instance = null;

	public static EgamePay Instance() {
		if (instance == null) {
			instance = new EgamePay();
		}
		return instance;
	}

	EgamePay() {
	}

	public void EgamePayinit(Activity activity) {
		EgameTvPay.init(activity);
	}

	public void ayxpay(final Context context, String productId, String productName,Callback back) {
		// Each purchase replaces the shared listener target and the stored `Callback`, so only the
		// latest request's `Callback` is notified.
		callback = this;
		this.back = back;
		EgamePay(context, productId, productName);
	}

	public void EgamePay(Context context, String productId, String productName) {
		MyActivity.payIn(context, productId, productName);
	}

	@Override
	public void sucessCallBack() {
		if (back != null) {
			back.callback();
		}
		// A purchase that succeeds is saved at once, even when no `Callback` was given.
		new NetConnect().doSave();
	}

	@Override
	public void defeateCallBack() {
		Tip.send("订购失败！");
	}

	@Override
	public void cancelCallBack() {
		Tip.send("订购取消！");
	}
}
