/*
 * Base for controllers that are built by reflection from a Provider and run once a session is
 * authenticated. create takes the given session or the shared one, finds the provider's
 * controller-class constructor taking (ClientSession, ResultListener), instantiates it and records
 * the provider. attach stores the activity, then either authenticates through a
 * SessionAuthenticator or calls start directly. start reports success at once when the provider
 * already has a result for the user, and otherwise runs the subclass's doExecute.
 */
package com.scoreloop.client.android.core.request2;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class TaskController {
	private Activity activity;
	private SessionAuthenticator loader;
	private ResultListener observer;
	private com.scoreloop.client.android.core.model.Provider provider;
	private RequestListener callback;
	private com.scoreloop.client.android.core.model.ClientSession session;

	protected TaskController(final com.scoreloop.client.android.core.model.ClientSession session, final ResultListener observer) {
		this.session = session;
		this.observer = observer;
	}

	public static TaskController create(final com.scoreloop.client.android.core.model.ClientSession session,
		final ResultListener observer,
		final com.scoreloop.client.android.core.model.Provider provider) {
		// The session may be null and falls back to ClientSession.getInstance(), but the observer
		// and provider may not.
		if (observer == null || provider == null) {
			throw new IllegalArgumentException(
			    "observer and provider argumetns must not be null");
		}

		final com.scoreloop.client.android.core.model.ClientSession actualSession = session == null ? com.scoreloop.client.android.core.model.ClientSession
				.getInstance()
				: session;
		assert actualSession != null;

		final Constructor constructor;
		final Class clazz = provider.getControllerClass();
		if (clazz == null)
			throw new IllegalArgumentException();
		try {
			// getConstructor finds only public constructors, so a subclass needs a public
			// constructor with exactly these two parameter types or it fails here.
			constructor = clazz
					.getConstructor(new Class[] {
							com.scoreloop.client.android.core.model.ClientSession.class, ResultListener.class });
		} catch (SecurityException e) {
			throw new IllegalStateException(e);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e);
		}
		TaskController result;
		try {
			result = (TaskController) constructor.newInstance(new Object[] {
					actualSession, observer });
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException(e);
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			// InvocationTargetException carries any exception thrown inside the subclass
			// constructor.
			throw new IllegalStateException(e);
		}
		// The provider is set after construction, so subclass constructors cannot see it.
		result.setProvider(provider);
		return result;
	}

	private void setProvider(final com.scoreloop.client.android.core.model.Provider provider) {
		this.provider = provider;
	}

	final void start() {
		if (getProvider().hasResultFor(getUser())) {
			getObserver().onSuccess(this);
		} else {
			doExecute();
		}
	}

	// runs the controller's work once the session is ready
	protected abstract void doExecute();

	public final void attach(final Activity actualActivity) {
		this.activity = actualActivity;

		// A new callback is made on every attach, but the authenticator is created only once and
		// keeps the callback from its first attach.
		this.callback = new ControllerCallback(this);

		// A missing or unauthenticated session goes through authentication; only an authenticated
		// one starts right away.
		if (getSession() == null || !getSession().isAuthenticated()) {
			if (this.loader == null) {
				this.loader = new SessionAuthenticator(getSession(), this.callback);
			}
			this.loader.authenticate();
		} else {
			start();
		}
	}

	protected ResultListener getObserver() {
		return this.observer;
	}

	protected com.scoreloop.client.android.core.model.ClientSession getSession() {
		return this.session;
	}

	protected com.scoreloop.client.android.core.model.User getUser() {
		// Throws NullPointerException if the controller was built with a null session.
		return this.session.getUser();
	}

	public com.scoreloop.client.android.core.model.Provider getProvider() {
		return this.provider;
	}
}
