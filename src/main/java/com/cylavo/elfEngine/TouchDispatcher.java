/*
 * Keeps touch handlers sorted by priority ordinal and offers each touch to them in that order
 * until one returns true. Adding, dispatching and removing all hold the same lock, so the list
 * never changes during a dispatch.
 */
package com.cylavo.elfEngine;

import android.view.MotionEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class TouchDispatcher {
	private LinkedList handlers = new LinkedList();
	private Object lock = new Object();
	
	public void addHandler(TouchListener handler, Prioritized priority){
		synchronized (lock){
			ListIterator iter = handlers.listIterator();
			while(iter.hasNext()){
				TouchEntry entry = (TouchEntry)iter.next();
				// A new entry goes before the first entry with a strictly higher ordinal, so equal
				// priorities keep insertion order. For example, adding BUTTON, which is 11, to
				// BACKGROUND and AREA, which are 2 and 13, places it between them.
				if (entry.priority.ordinal() > priority.ordinal()){
					// Stepping back makes add insert before the entry just read rather than after
					// it.
					iter.previous();
					iter.add(new TouchEntry(this, handler, priority));
					return;
				}
			}
			// Reached when no entry ranks higher, so the handler goes at the end.
			iter.add(new TouchEntry(this, handler, priority));
		}
	}
	
	public boolean dispatchTouch(MotionEvent event){
		synchronized (lock){
			for (Object entryObj : handlers){
				TouchEntry entry = (TouchEntry)entryObj;
				if (entry.handler.onTouch(event))
					return true;
			}
		}
		return false;
	}
	
	public boolean removeHandler(TouchListener handler){
		synchronized (lock){
			Iterator iter = handlers.iterator();
			while(iter.hasNext()){
				// Compared by identity. Only the first matching entry is removed.
				if (((TouchEntry)iter.next()).handler == handler){
					iter.remove();
					return true;
				}
			}
			return false;
		}
	}
}
