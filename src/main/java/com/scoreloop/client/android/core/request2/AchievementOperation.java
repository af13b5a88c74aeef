/*
 * Four achievement operations, each paired with a fixed integer code passed to its constructor.
 */
package com.scoreloop.client.android.core.request2;

enum AchievementOperation {
	CREATE(21),
	RESET(22),
	UPDATE(23),
	VERIFY(20);

	private final int code;
	
	
	AchievementOperation(int code) {
		this.code = code;
	}
}
