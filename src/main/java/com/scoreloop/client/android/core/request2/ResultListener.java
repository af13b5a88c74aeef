/*
 * Callbacks reporting success, or failure with its cause, of a TaskController.
 */
package com.scoreloop.client.android.core.request2;

public interface ResultListener {

  public void onSuccess(TaskController controller);

  public void onFailure(TaskController controller, Throwable throwable);

}
