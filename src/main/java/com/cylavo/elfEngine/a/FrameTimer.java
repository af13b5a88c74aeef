package com.cylavo.elfEngine.a;

/**
 * Wall-clock time between steps, on the same clock as the render thread's frame throttle.
 */
class FrameTimer {
	private long lastTime = System.currentTimeMillis();

	/**
	 * Milliseconds since the previous call, or since the timer was made on the first call.
	 */
	public long elapsedMillis() {
		long now = System.currentTimeMillis();
		// This is wall-clock time, so a change of the system time can make it negative or very
		// large.
		long elapsed = now - lastTime;
		lastTime = now;
		return elapsed;
	}
}
