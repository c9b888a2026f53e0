/*
 * Success, failure and cancel hooks for a purchase result.
 */
package com.bravoro.pay;

public interface callback {
	public void sucessCallBack();
	public void defeateCallBack();
	public void cancelCallBack();
}
