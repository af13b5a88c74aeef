package com.cylavo.elfEngine;

/**
 * Links a touch handler with the priority it was registered under.
 */
class TouchEntry {
	public TouchEntry(TouchDispatcher dispatcher, TouchListener handler, Prioritized layer){
		this.owner = dispatcher;
		this.handler = handler;
		this.layer = layer;
	}
	TouchListener handler;
	Prioritized layer;
	
	final TouchDispatcher owner;
}
