/*
 * Record stored in TouchDispatcher's list, holding one touch handler, its priority and the
 * dispatcher that created it.
 */
package com.cylavo.elfEngine;

class TouchEntry {
	public TouchEntry(TouchDispatcher dispatcher, TouchListener handler, Prioritized priority){
		this.owner = dispatcher;
		this.handler = handler;
		this.priority = priority;
	}
	TouchListener handler;
	Prioritized priority;
	
	final TouchDispatcher owner;
}
