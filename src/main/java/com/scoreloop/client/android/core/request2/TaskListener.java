/*
 * Relays a task's completion or failure to the observer of its AchievementTaskController, passing
 * the controller rather than the task. The created, updated and deleted callbacks throw
 * IllegalStateException, so this listener must receive only completion and failure events.
 */
package com.scoreloop.client.android.core.request2;

class TaskListener implements com.scoreloop.client.android.core.request2.StatusListener {

	final AchievementTaskController owner;

	TaskListener(AchievementTaskController controller) {
		owner = controller;
	}

	@Override
	public void onCreated(ResultController controller) {
		throw new IllegalStateException();
	}
	
	@Override
	public void onCompleted(final BaseRequest task) {
		owner.getObserver().onSuccess(owner);
	}

	@Override
	public void onFailed(BaseRequest task, final Exception e) {
		owner.getObserver().onFailure(owner, e);
	}

	@Override
	public void onUpdated(ResultController controller) {
		throw new IllegalStateException();
	}

	@Override
	public void onDeleted(ResultController controller) {
		throw new IllegalStateException();
	}
}
