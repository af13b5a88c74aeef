/*
 * Abstract callback that receives a single int result through onResult.
 */
package com.cylavo.elfEngine;

public abstract class IntCallback {

	public abstract void onResult(int result);
}
