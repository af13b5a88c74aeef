package com.scoreloop.client.android.core.feed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Encapsulates an RSS feed item.
 */
public class FeedItem {
	/**
	 * Read states are kept in the "com.scoreloop.feed" preferences under the item identifier.
	 */
	private final Context context;
	private String description;
	private String identifier;
	private String enclosureUrl;
	private String link;
	private String title;
	private boolean sticky;
	/**
	 * Null means not yet loaded from the preferences.
	 */
	private Boolean readState;

	FeedItem(Context context) {
		if (context == null)
			throw new IllegalArgumentException("context must not be null"); //$NON-NLS-1$

		this.context = context;
	}

	/**
	 * Return the description string.
	 */
	public String getDescription() {
		return description;
	}

	void setDescription(String description) {
		this.description = description;
	}

	@Override
	public int hashCode() {
		// Equality and hash depend only on the identifier, and both throw IllegalStateException if
		// it is unset, so only items with a guid may be put into sets.
		return getIdentifier().hashCode();
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (getClass() != object.getClass())
			return false;

		final FeedItem other = (FeedItem) object;
		return getIdentifier().equals(other.getIdentifier());
	}

	/**
	 * Clears the whole preference file, including entries for items not in the list, then drops
	 * each given item's cached state so it is reloaded.
	 */
	static public void resetReadStates(Context context, List<FeedItem> items) {
		final SharedPreferences sharedPreferences = context.getSharedPreferences("com.scoreloop.feed", Context.MODE_PRIVATE); //$NON-NLS-1$
		final SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();

		for (final FeedItem item : items) {
			item.readState = null;
		}
	}

	/**
	 * Return the read state of the RSS item. Note that any item will be marked
	 * as read implicitly when it is selected.
	 */
	public boolean isRead() {
		boolean read;
		if (readState != null) {
			read = readState;
		} else {
			final SharedPreferences sharedPreferences = context.getSharedPreferences("com.scoreloop.feed", Context.MODE_PRIVATE); //$NON-NLS-1$
			readState = sharedPreferences.getBoolean(getIdentifier(), false);
			read = readState;
		}

		return read;
	}

	public void setRead(boolean flag) {
		// Writes to the preferences only when the state actually changes.
		if (isRead() != flag) {
			final SharedPreferences sharedPreferences = context.getSharedPreferences("com.scoreloop.feed", Context.MODE_PRIVATE); //$NON-NLS-1$
			final SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(getIdentifier(), flag);
			editor.commit();
			readState = flag;
		}
	}

	/**
	 * Return the RSS item's identifier (its guid). Throws an
	 * IllegalStateException if it has not been set.
	 */
	public String getIdentifier() {
		if (identifier == null)
			throw new IllegalStateException("identifier of RSSItem must not be null"); //$NON-NLS-1$
		return identifier;
	}

	void setIdentifier(String id) {
		if (id == null)
			throw new IllegalArgumentException("identifier must not be null"); //$NON-NLS-1$
		this.identifier = id;
	}

	void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	/**
	 * Return the URL of the item's image enclosure.
	 */
	public String getEnclosureUrl() {
		return enclosureUrl;
	}

	void setEnclosureUrl(String url) {
		this.enclosureUrl = url;
	}

	/**
	 * Return the link of this feed item.
	 */
	public String getLink() {
		return link;
	}

	void setLink(String link) {
		this.link = link;
	}

	/**
	 * Return the title string.
	 */
	public String getTitle() {
		return title;
	}

	void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Return the sticky flag state.
	 */
	public boolean isSticky() {
		return sticky;
	}

	boolean isValid() {
		try {
			// The identifier check never returns null; a missing identifier throws and yields
			// false.
			return getTitle() != null && getIdentifier() != null;
		} catch (final Exception exception) {
			return false;
		}
	}
}
