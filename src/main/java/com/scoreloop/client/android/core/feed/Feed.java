package com.scoreloop.client.android.core.feed;

import android.os.Handler;

import com.scoreloop.client.android.core.model.ClientSession;
import com.scoreloop.client.android.core.model.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.client.methods.HttpUriRequest;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents an RSS feed delivered by the backend for the current game and,
 * if a user is set, for that user. Items that are selected are marked as read;
 * the read states are kept in the shared preferences.
 */
public class Feed {

	/**
	 * Exact, case-sensitive matches; a type carrying parameters does not match.
	 */
	private static final Set<String> IMAGE_TYPES = new HashSet<String>();
	public final static ItemFilter DEFAULT_FILTER = new DefaultItemFilter();
	public final static ItemFilter STICKY_FILTER = new StickyItemFilter();
	public final static ItemFilter NEW_FILTER = new NewItemFilter();
	/**
	 * Keeps items that are both new and sticky.
	 */
	public final static ItemFilter NEW_STICKY_FILTER = new ChainedItemFilter(NEW_FILTER, STICKY_FILTER);

	static
	{
		Collections.addAll(IMAGE_TYPES, "image/png", "image/x-png", "image/jpeg");
	}
	
	private final Set<FeedItem> selectedItems = new HashSet<FeedItem>();
	final ClientSession session;
	final FeedCallback callback;
	/**
	 * Single thread created on first use, so fetches run one at a time.
	 */
	private ExecutorService executor;
	HttpUriRequest request;
	/**
	 * Cached result; while non-null, fetch answers from it without a network request until reset
	 * clears it.
	 */
	List<FeedItem> items;
	boolean cancelled;
	LoadState state = LoadState.IDLE;
	FeedItem selectedItem;
	private FeedItem latestItem;
	final Handler handler;

	/**
	 * Constructs a Feed object, uses the default ClientSession.
	 * 
	 * @param callback
	 *            The callback to be invoked when items have been loaded or an
	 *            error occurred.
	 * @see FeedCallback
	 */
	public Feed(FeedCallback callback) {
		this(null, callback);
	}

	/**
	 * Constructs a Feed object, uses the given ClientSession object.
	 * 
	 * @param session
	 *            The ClientSession to be used for pulling the RSS items from
	 *            the backend. You can declare null to use the default
	 *            ClientSession.
	 * @param callback
	 *            The callback to be invoked when items have been loaded or an
	 *            error occurred.
	 * @see ClientSession
	 * @see FeedCallback
	 */
	public Feed(ClientSession session, FeedCallback callback) {
		if (session == null) {
			this.session = ClientSession.getInstance();
		} else {
			this.session = session;
		}
		this.callback = callback;
		// Binds to the constructing thread's Looper, so results and errors are delivered on that
		// thread, which must have a Looper.
		this.handler = new Handler();
	}

	/**
	 * Returns only the first child's value: empty for an element with no children, and null if the
	 * first child is itself an element.
	 */
	private String getText(Node node) {
		final Node child = node.getFirstChild();
		return child != null ? child.getNodeValue() : ""; //$NON-NLS-1$
	}

	List<FeedItem> parse(InputStream stream) throws IOException {
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setIgnoringComments(true);
			try {
				// External entities are not resolved when the parser supports these features;
				// otherwise parsing continues with the parser's defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			} catch (final ParserConfigurationException ignored) {
				// The parser does not support these features
			}
			final Document document = factory.newDocumentBuilder().parse(stream);

			final List<FeedItem> items = new ArrayList<FeedItem>();
			final NodeList nodes = document.getElementsByTagName("item"); //$NON-NLS-1$
			final int nodesLength = nodes.getLength();
			for (int i = 0; i < nodesLength; i++) {
				final Node node = nodes.item(i);
				// Items are kept only when they have both a guid and a title.
				final FeedItem item = new FeedItem(session.getContext());

				for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						String nodeName = child.getNodeName();

						if (nodeName.equalsIgnoreCase("guid")) { //$NON-NLS-1$
							item.setIdentifier(getText(child));
						} else if (nodeName.equalsIgnoreCase("title")) { //$NON-NLS-1$
							item.setTitle(getText(child));
						} else if (nodeName.equalsIgnoreCase("description")) { //$NON-NLS-1$
							item.setDescription(getText(child));
						}
						else if (nodeName.equalsIgnoreCase("link")) { //$NON-NLS-1$
							item.setLink(getText(child));
						} else if (nodeName.equalsIgnoreCase("source")) { //$NON-NLS-1$
							// Only a source tag whose url attribute is this
							// feed's own URL can mark the item as sticky.
							final String sourceText = getText(child);

							final NamedNodeMap attributes = child.getAttributes();

							if (attributes != null) {
								final Node urlAttributeNode = attributes.getNamedItem("url"); //$NON-NLS-1$
								if (urlAttributeNode != null) {
									final String url = urlAttributeNode.getNodeValue();
									// URL and marker text are compared case-insensitively; a later
									// matching source tag overrides an earlier one.
									if (getFeedUrl().equalsIgnoreCase(url))
										item.setSticky("Sticky".equalsIgnoreCase(sourceText)); //$NON-NLS-1$
								}
							}
						} else if (nodeName.equalsIgnoreCase("enclosure")) { //$NON-NLS-1$
							final NamedNodeMap attributes = child.getAttributes();
							if (attributes != null) {
								final Node urlAttributeNode = attributes.getNamedItem("url"); //$NON-NLS-1$
								final Node typeAttributeNode = attributes.getNamedItem("type"); //$NON-NLS-1$
								if (urlAttributeNode != null && typeAttributeNode != null) {
									final String contentType = typeAttributeNode.getNodeValue();
									if (contentType != null) {
										if (IMAGE_TYPES.contains(contentType)) {
											final String url = urlAttributeNode.getNodeValue();
											item.setEnclosureUrl(url);
										}
									}
								}
							}
						}
					}
				}

				if (item.isValid())
					items.add(item);
			}

			return items;
		} catch (final Exception error) {
			// Any failure, including a malformed document, surfaces as an IOException carrying
			// only the message.
			throw new IOException(error.getMessage());
		}
	}

	private void fetch(final ResultCallback callback) {
		synchronized (this) {
			cancelled = false;
			request = null;
		}

		// With a cached list, the callback runs synchronously on the caller's thread.
		if (items != null) {
			callback.onResult(items, null);
		} else {
			if (executor == null)
				executor = Executors.newSingleThreadExecutor();
			executor.execute(new FetchRunnable(this, callback));
		}
	}

	final void postResult(List<FeedItem> items, ResultCallback callback) {
		handler.post(new ResultDelivery(this, items, callback));
	}

	final void markSelected(FeedItem item) {
		if (item != null) {
			selectedItems.add(item);
			latestItem = item;
			item.setRead(true);
		}
	}

	final String getFeedUrl() {
		// For game g1 and user u7 the path ends /games/g1/users/u7/feed; without a user or user
		// identifier, /games/g1/feed.
		String url = "http://community.games.example/games/" + session.getListener().getIdentifier(); //$NON-NLS-1$
		final User user = session.getUser();
		if (user != null) {
			final String anId = user.getIdentifier();
			if (anId != null) {
				url += "/users/" + anId; //$NON-NLS-1$
			}
		}
		url += "/feed"; //$NON-NLS-1$
		return url;
	}

	public FeedItem getLatestItem() {
		return latestItem;
	}

	public boolean isSelected(FeedItem item) {
		return selectedItems.contains(item);
	}

	/**
	 * Returns false without doing anything while a load is pending; the state returns to IDLE
	 * before the caller's callback runs.
	 */
	public boolean load(ResultCallback callback, boolean markSelected, ItemFilter filter) {
		if (getState() != LoadState.IDLE)
			return false;

		state = LoadState.PENDING;
		fetch(new RefreshCallback(this, filter, markSelected, callback));
		return true;
	}

	public LoadState getState() {
		return state;
	}

	/**
	 * New means neither selected in this Feed nor stored as read.
	 */
	public boolean isNew(FeedItem item) {
		return !(isSelected(item) || item.isRead());
	}

	/**
	 * The next load fetches again; stored read states are kept.
	 */
	public void reset() {
		items = null;
		selectedItems.clear();
		latestItem = null;
	}
}
