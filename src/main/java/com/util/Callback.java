/*
 * A no-argument action; PropItem stores one for each shop slot.
 */
package com.util;

public interface Callback {
	void callback();
}
