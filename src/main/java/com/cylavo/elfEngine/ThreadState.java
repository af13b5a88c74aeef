/*
 * States the game thread loop checks on each pass: Run updates and draws, Pause idles, and Quit
 * ends the loop.
 */
package com.cylavo.elfEngine;

enum ThreadState {
	Pause,
	Run,
	Quit
}
