/*
 * Default TouchButton callback: holds its owning button and ignores every result passed in.
 */
package com.cylavo.elfEngine;

class OwnerActionListener extends IntCallback {
	final TouchButton owner;
	
	OwnerActionListener(TouchButton owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(int result) {}
}
