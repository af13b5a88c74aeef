package com.cylavo.elfEngine;

import android.graphics.Canvas;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Nestable component group.
 * <p>
 *
 * ComponentGroup allows logical grouping of multiple components.
 * ComponentGroup follows, for the most part, the behavior of its
 * sub-Components as if they were standalone - updating, removing from the game
 * when not alive etc, and has only minimal external influence, fulfilling the
 * component requirement.
 */
public class ComponentGroup implements Component {

	/**
	 * Active components, kept sorted by ascending priority and touched only by the update thread.
	 */
	private LinkedList components = new LinkedList();
	/**
	 * Components queued from any thread, guarded by lock until flushPending moves them.
	 */
	private LinkedList pendingComponents;
	private Object lock;
	private Prioritized priority;

	public ComponentGroup(Prioritized priority) {
		this.pendingComponents = new LinkedList();
		this.lock = new Object();
		this.priority = priority;
	}

	/**
	 * Integrates the pending components, then updates each Component and remove from the group if
	 * necessary; nested groups thus take in their own pending components when they update.
	 */
	@Override
	public void update() {
		flushPending();
		Iterator iterator = components.iterator();
		Component object;
		while (iterator.hasNext()) {
			object = (Component) iterator.next();
			object.update();
			// A component that dies during its own update is destroyed and removed the same pass,
			// so it is never drawn.
			if (!object.isAlive()) {
				object.destroy();
				iterator.remove();
			}
		}
	}

	/**
	 * Draws each Component from the stored list in the appropriate order.
	 */
	@Override
	public void draw(Canvas canvas) {
		Iterator iterator = components.iterator();
		while (iterator.hasNext()) {
			((Component) iterator.next()).draw(canvas);
		}
	}

	/**
	 * Queues the specified Component in the pending list in the proper
	 * position. The comparison of positions is done by checking the ordinal
	 * values. The component is inserted before the first pending component of
	 * a higher priority. The method is synchronized so several threads can
	 * queue their Components for later integration.
	 * 
	 * @param component
	 *            the Component to be added
	 */
	public void addComponent(Component component) {
		synchronized (lock) {
			ListIterator linearIterator = pendingComponents.listIterator();
			while (linearIterator.hasNext()) {
				Component b = (Component) linearIterator.next();
				// Strict comparison places a new component after existing ones of equal priority,
				// keeping insertion order among ties.
				if (b.getPriority() > component.getPriority()) {
					linearIterator.previous();
					linearIterator.add(component);
					return;
				}
			}
			// no higher priority found, so the component goes last
			linearIterator.add(component);
		}
	}

	@Override
	public boolean isAlive() {
		synchronized (lock) {
			// Pending components count, so a group that has been fed but not yet flushed is not
			// removed.
			return !components.isEmpty() || !pendingComponents.isEmpty();
		}
	}

	@Override
	public void destroy() {
		Iterator iterator = components.iterator();
		while (iterator.hasNext()) {
			((Component) iterator.next()).destroy();
		}
	}

	@Override
	public void postUpdate() {
		Iterator iterator = components.iterator();
		while (iterator.hasNext()) {
			((Component) iterator.next()).postUpdate();
		}
	}

	@Override
	public int getPriority() {
		return priority.ordinal();
	}

	public void flushPending() {
		mergePending();
	}

	/**
	 * Merges each pending component before the first active one of higher priority; with equal
	 * priorities the newest goes last. A group merged here merges its own pending components at
	 * once, so a group added while its scene is paused (and not updating) shows its children.
	 */
	private void mergePending() {
		Component object;
		Component c = null;
		ListIterator linearIterator = null;

		synchronized (lock) {
			Iterator iterator = pendingComponents.iterator();
			while (iterator.hasNext()) {
				object = (Component) iterator.next();
				if (object instanceof ComponentGroup) ((ComponentGroup) object).mergePending();
				linearIterator = components.listIterator();
				while (linearIterator.hasNext()) {
					c = (Component) linearIterator.next();
					if (c.getPriority() > object.getPriority()) {
						linearIterator.previous();
						linearIterator.add(object);
						object = null;
						break;
					}
				}
				// No higher priority found, or the list was empty, so it is appended at the end.
				if (object != null) {
					linearIterator.add(object);
				}
			}
			pendingComponents.clear();
		}
	}
}
