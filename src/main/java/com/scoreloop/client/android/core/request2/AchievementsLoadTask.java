/*
 * Loads a user's achievements either from a per-game store on the device or from the server, and
 * keeps them as an unmodifiable list. loadAchievements is the entry point. For the session's
 * current user, with useLocalStore on and an existing store, it reads the store and reports
 * success at once; otherwise it sends an AchievementListRequest. handleResponse matches the
 * server's achievements to the bundle's awards by identifier. For the current user it merges the
 * result into the local store and saves it. The bundle and the store are created lazily on first
 * use.
 */
package com.scoreloop.client.android.core.request2;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.AchievableList;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Award;
import com.scoreloop.client.android.core.model.JsonStore;
import com.scoreloop.client.android.core.model.LocalAchievementStore;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.util.Logger;

public class AchievementsLoadTask extends BaseRequest {

	/**
	 * Starts as an empty immutable list, so getAchievements and getAchievedCount work before any
	 * load.
	 */
	private List achievements = java.util.Collections.emptyList();
	private boolean useLocalStore;
	private JsonStore localStore = null;
	private AchievableList bundle = null;
	private static String bundleName = null;
	private User user = null;
	
	// setter
	public void setUser(User user) {
		if (user == null) {
			throw new IllegalArgumentException("user must not be null");
		}
		this.user = user;
	}
		
	protected void setAchievements(List achievements) {
		// The wrapper is a view, not a copy, so later changes to the passed list show through it.
		this.achievements = java.util.Collections.unmodifiableList(achievements);
	}
	
	public void setUseLocalStore(boolean useLocalStore) {
		this.useLocalStore = useLocalStore;
	}
	
	// constructor
	public AchievementsLoadTask(com.scoreloop.client.android.core.model.ClientSession session, RequestListener listener) {
		super(session, listener, false);
		this.useLocalStore = true;
		// The target user defaults to the session's user; setUser can replace it but rejects null.
		this.user = getSessionUser();
	}

	public AchievementsLoadTask(RequestListener listener) {
		this(null,  listener);
	}

	
	// request
  @Override
	boolean handleResponse(com.scoreloop.client.android.core.request.Request request,
			com.scoreloop.client.android.core.request.Response response) {
		try {
			final int statusCode = response.getStatusCode();
			// Only 200 is accepted here, while the submit task also takes 201.
			if (!(statusCode ==  HttpStatus.SC_OK)) {
				throw new IllegalStateException("invalid response status: " + statusCode);
			}
			// Server achievements keyed by award identifier; a later entry with the same
			// identifier replaces an earlier one.
			final HashMap map = new HashMap();
			final JSONObject object = response.getJsonContent();
			final JSONArray array = object.getJSONArray("achievements");
			final AchievableList bundle = getBundle();
			for (int i = 0, length = array.length(); i < length; ++i) {
				final JSONObject itemJson = array
					.getJSONObject(i).getJSONObject(
				    com.scoreloop.client.android.core.model.Achievement.JSON_KEY);
				final Achievement item = new com.scoreloop.client.android.core.model.Achievement(bundle, itemJson);
				map.put(item.getAward().getIdentifier(), item);
			}
			
			// merge achievements and awards
			final java.util.List items = new java.util.ArrayList();
			// The result follows the order of the bundle's awards, and server entries with no
			// matching award are dropped. For example, awards a, b and c with server data only for
			// b give [new a, server b, new c].
			for (final java.util.Iterator i = bundle.getAwards().iterator(); i
					.hasNext();) {
				final com.scoreloop.client.android.core.model.Award award = (com.scoreloop.client.android.core.model.Award) i.next();
				final com.scoreloop.client.android.core.model.Achievement achievement = (com.scoreloop.client.android.core.model.Achievement) map
				.get(award.getIdentifier());
				// An award with no server entry gets a fresh Achievement built from the award
				// alone.
				items.add(achievement == null ? new Achievement(award)
						: achievement);
			}
			// For the current user, the server list is not kept directly. The local achievements
			// are loaded and updated from it, so getAchievements returns the local objects.
			if (getSession().isCurrentUser(getUser())) { // save achievements from
												// server's response
				loadLocalAchievements(); // in order to merge with
															// local achievements
				saveAchievements(items); // merge server to local
																		// achievements
			} else {
				setAchievements(items);
			}
			return true;
		} catch (Exception e) {
			// Every failure, including the status check, reaches the caller wrapped in
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	public List getAchievements() {
		return this.achievements;
	}

	
	JsonStore getLocalStore() {
		// Built once per task, keyed by the game identifier.
		if (this.localStore == null) {
			final Context context = getSession().getContext();
			final String identifier = getGame().getIdentifier();
			this.localStore = new LocalAchievementStore(context, identifier);
		}
		return this.localStore;
	}

	public AchievableList getBundle() {
		// With no bundle name, the game's cached list is used first. If the game has none, the
		// list is loaded through the session context and stored on the game for reuse. With a
		// name, the game's list is bypassed and the loaded one is not stored.
		if (this.bundle == null && bundleName == null) {
			this.bundle = getGame().getAchievableList();
		}
		if (this.bundle == null) {
			this.bundle = AchievableList.load(getSession()
					.getContext(), getGame().getIdentifier(), bundleName);
			if (bundleName == null) {
				getGame().setAchievableList(this.bundle);
			}
		}
		return this.bundle;
	}

	public User getUser() {
		return user;
	}


	public void loadAchievements() {
		// Fails before reset, so a task with no bundle is left unchanged.
		if (getBundle() == null) {
			throw new IllegalStateException("no SLAwards.bundle found in the assets");
		 }
		 		
		
		reset();
		
		// local cache logic
		if (getSession().isCurrentUser(getUser())) {
			// When the local store is used and already exists, the server is not contacted for the
			// owner.
			if (useLocalStore && getLocalStore().exists()){ // local device achievements
				// Success is reported before loadAchievements returns, and no request is sent.
				loadLocalAchievements();
				notifySuccess();
				return;
			}
		}
		// server achievements
		requestAchievements();
	}


	public Achievement findAchievement(String identifier) {
		checkBundle();
		final Award award = getBundle().getAward(identifier);
		// Linear scan of the current list, comparing awards; returns null when no entry has this
		// award.
		for (final Iterator i = getAchievements().iterator(); i.hasNext();) {
			final Achievement achievement = (Achievement) i.next();
			if (award.equals(achievement.getAward())) {
				return achievement;
			}
		}
		return null;
	}

	public int getAchievedCount() {
		int count = 0;
		for (final Iterator i = getAchievements().iterator(); i.hasNext();) {
			final Achievement achievement = (Achievement) i.next();
			if (achievement.isAchieved()) {
				++count;
			}
		}
		return count;
	}
	
	public boolean hasLocalStore() {
		// The store object is created on the first call, even when the call only checks for
		// existence.
		return getLocalStore().exists();
	}

	// -- private methods
	private void loadLocalAchievements() {
		final java.util.List items = new java.util.ArrayList();
		final AchievableList bundle = getBundle();
		final JsonStore localAchievements = getLocalStore();
		for (final Iterator i = bundle.getAwards().iterator(); i.hasNext();) {
			final com.scoreloop.client.android.core.model.Award award = (Award) i.next();
			try {
				final Achievement achievement = new com.scoreloop.client.android.core.model.Achievement(
						bundle, award.getIdentifier(), localAchievements);
				items.add(achievement);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error("can't create achievement from local store for award: " + award);
			}
		}
		setAchievements(items);
	}

	private void requestAchievements() {
		final AchievementListRequest request = new AchievementListRequest(getRequestSession(),
				this.getUser(), getGame(), getBundle());
		// 2 * 60 * 1000 = 120000 ms, two minutes, set on the request before it is submitted.
		request.setDelay(2 * 60 * 1000l);
		submitRequest(request);
	}

	private void saveAchievements(List achievements) {
		for (Iterator i = achievements.iterator(); i.hasNext();) {
			Achievement achievement = (Achievement) i.next();
			// findAchievement searches the current list, which here is the local list that
			// handleResponse has just loaded.
			Achievement storeAchievement = this.findAchievement(achievement
					.getAward().getIdentifier());
			// An item with no local counterpart is skipped; the store is saved after the updates.
			if (storeAchievement != null)
				storeAchievement.update(achievement, false);
		}
		// Saved once after all the updates, even if no item matched.
		getLocalStore().save();
	}
	
	private void checkBundle() {
		if (getBundle() == null) {
			throw new IllegalStateException("no SLAwards.bundle found in the assets");
		}
	}
}
