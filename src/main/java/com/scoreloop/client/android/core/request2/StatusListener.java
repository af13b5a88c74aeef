/*
 * Extends RequestListener with callbacks for a ResultController after creation, update or
 * deletion.
 */
package com.scoreloop.client.android.core.request2;

public interface StatusListener extends RequestListener {

  void onCreated(ResultController controller);

  void onUpdated(ResultController controller);

  void onDeleted(ResultController controller);

}
