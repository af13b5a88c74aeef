/*
 * Request listener that adds success, failure and cancel callbacks, each receiving the affected
 * Task.
 */
package com.scoreloop.client.android.core.request2;

public abstract interface AchievementObserver extends RequestListener {

	public abstract void notifySuccess(Task task);

	public abstract void notifyFailure(Task task);

	public abstract void notifyCancel(Task task);

}
