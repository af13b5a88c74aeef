/*
 * Hands the application to a library entry point after creation and calls its counterpart on
 * termination.
 */
package com.cylavo.game.dartNinja;

import android.app.Application;

public class MainApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		com.scoreloop.client.android.ui.e.a(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		com.scoreloop.client.android.ui.e.b();
	}
}
