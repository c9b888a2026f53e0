// Stand-in for the Dangbei pay screen (com.dangbei.dangbeipaysdknew.DangBeiPayActivity). The real
// SDK is not available. It reads the extras MyActivity.pay() sends and finishes at once with
// RESULT_OK and the extras "back" (0 = not paid) and "Out_trade_no" (the "order" extra). Only a
// test may make it answer paid, by setting answerPaid.
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class DangBeiPayActivity extends Activity {
	/** For tests only: when true the screen answers back = 1 (paid). Nothing else sets it. */
	public static volatile boolean answerPaid = false;
	/** The extras of the last request (for tests), or null. */
	public static volatile Bundle lastRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		Bundle extras = in != null && in.getExtras() != null ? new Bundle(in.getExtras()) : new Bundle();
		lastRequest = extras;
		String order = extras.getString("order", "");
		Log.i("DangBeiPay", "request PID=" + extras.getString("PID") + " Pprice=" + extras.getString("Pprice")
				+ " Pname=" + extras.getString("Pname") + " Pdesc=" + extras.getString("Pdesc")
				+ " Pchannel=" + extras.getString("Pchannel") + " order=" + order
				+ " extra=" + extras.getString("extra") + " isContract=" + extras.getString("isContract"));
		Intent result = new Intent();
		result.putExtra("back", answerPaid ? 1 : 0);
		result.putExtra("Out_trade_no", order);
		setResult(RESULT_OK, result);
		finish();
	}
}
