// Stand-in for the Dangbei pay screen (com.dangbei.dangbeipaysdknew.DangBeiPayActivity). The real
// SDK is not available. It reads the extras MyActivity.pay() sends and finishes at once with
// RESULT_OK and the extras "back" (0 = not paid) and "Out_trade_no" (the "order" extra). Only a
// test may make it answer paid, by setting answerPaid.
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DangBeiPayActivity extends Activity {
	/** For tests only: when true the screen answers back = 1 (paid). Nothing else sets it. */
	public static volatile boolean answerPaid = false;
	/** The extras of the last request (for tests), or null. */
	public static volatile Bundle lastRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lastRequest = getIntent().getExtras();
		Intent result = new Intent();
		result.putExtra("back", answerPaid ? 1 : 0);
		result.putExtra("Out_trade_no", lastRequest.getString("order"));
		setResult(RESULT_OK, result);
		finish();
	}
}
