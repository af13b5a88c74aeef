/*
 * Abstract base for one game screen. The constructor reads the display size, derives the scene's
 * own view size, and creates and queues a main layer and a full-screen layer. The game thread
 * calls setup each frame, which runs preSetup, lateUpdate, queued event dispatch and update, in
 * that order. Touches go through a priority-ordered TouchDispatcher. start runs integratePending
 * only once, and pausing or resuming goes through the activity's game thread.
 */
package com.cylavo.elfEngine;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Display;
import android.view.MotionEvent;

import com.cylavo.game.dartNinja.R;

public abstract class Scene extends BasicScene implements TouchListener {
	private BasicGameActivity activity;
	/**
	 * Scene coordinate size. screenWidth and screenHeight hold the device display size in pixels.
	 */
	public int viewWidth = 0;
	public int viewHeight = 0;
	public int screenWidth = 0;
	public int screenHeight = 0;
	private TransformLayer mainLayer;
	private Paint paint;
	private EventQueue eventQueue;
	/**
	 * Minimum milliseconds between frames. The default of 50 allows at most 20 frames per second.
	 */
	private int frameDelay = 50;
	private TransformLayer backgroundLayer;

	public abstract void integratePending();

	public void sendMessage(int messageId){
		activity.sendMessage(messageId);
	}
	
	public void sendMessageDelayed(int messageId, long delayMillis){
		activity.sendMessageDelayed(messageId, delayMillis);
	}
	
	public BasicGameActivity getActivity() {
		return activity;
	}

	public static int designWidth = 320;
	public static int designHeight = 480;

	public Scene(BasicGameActivity activity, int width, int height) {
		this.eventQueue = new EventQueue(this);
		this.touchDispatcher = new TouchDispatcher();

		this.activity = activity;
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		
		// Sizes must be known before the layers are built, because FullScreenLayer reads viewWidth
		// and viewHeight.
		updateSize(width, height);
		
		// Both layers are this scene's own layers, drawn and updated in priority order.
		mainLayer = new Background(this);
		backgroundLayer = new FullScreenLayer(this);
		
		this.queueLayer(mainLayer);
		this.queueLayer(backgroundLayer);
	}
	
	private void updateSize(int width, int height){
		readDisplayMetrics();
		
		computeSize(width, height);
	}
	
	/**
	 * If only one dimension is positive, the other follows the screen aspect ratio. For example,
	 * width 320 on a 480x800 screen gives a height of 800/480*320 = 533. With neither positive,
	 * both stay 0.
	 */
	private void computeSize(int width, int height){
		if (width > 0 && height > 0){
			this.viewWidth = width;
			this.viewHeight = height;
		} else if (width > 0){
			this.viewWidth = width;
			// The float cast keeps the ratio from being truncated by integer division.
			this.viewHeight = (int)((float)screenHeight / screenWidth * width);
		} else if (height > 0){
			this.viewHeight = height;
			this.viewWidth = (int)((float)screenWidth / screenHeight * height);
		} 
	}
	
	private void readDisplayMetrics(){
		// This relies on activity already being assigned, which the constructor does before
		// calling updateSize.
		Display display = this.activity.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}
	
	public void onEvent(GameEvent event) {
	}

	public void addToMainLayer(Component component) {
		this.mainLayer.addComponent(component);
	}
	private TouchDispatcher touchDispatcher;
	
	public void addTouchHandler(TouchListener handler, Prioritized priority){
		this.touchDispatcher.addHandler(handler, priority);
	}
	
	@Override
	public boolean onTouch(MotionEvent event) {		
		// Returns true when some handler consumed the event, and false when none did.
		return touchDispatcher.dispatchTouch(event);
	}
	
	public boolean removeTouchHandler(TouchListener handler){
		return this.touchDispatcher.removeHandler(handler);
	}
	
	protected void onEnter(){
		
	}

	public void setFrameDelay(int value) {
		this.frameDelay = value;
	}

	public void addToBackgroundLayer(Component component) {
		this.backgroundLayer.addComponent(component);
	}

	public TransformLayer getMainLayer() {
		return this.mainLayer;
	}

	public Paint getPaint() {
		return this.paint;
	}

	private boolean initialized = false;

	public Resources getResources() {
		return this.activity.getResources();
	}

	/**
	 * Runs once per frame on the game thread before drawing. Queued events are dispatched after
	 * lateUpdate and before update.
	 */
	protected void setup() {
		preSetup();
		lateUpdate();
		eventQueue.dispatchEvents();
		update();
	}

	protected void preSetup() {
		
	}

	public float getScaleX() {
		// Scene units per screen pixel. BasicGameActivity multiplies touch coordinates by this
		// value.
		return viewWidth / (float)this.screenWidth; 
	}

	public float getScaleY() {
		return viewHeight / (float)this.screenHeight;
	}

	/**
	 * The flag makes this idempotent, so a scene returned to by popScene is not integrated a
	 * second time.
	 */
	public void start() {
		if (!initialized){
			initialized = true;
			this.integratePending();
		}
	}

	public SoundManager getSoundManager() {
		return this.activity.getSoundManager();
	}

	public int getFrameDelay() {
		return this.frameDelay;
	}

	public synchronized void pauseGameThread() {
		// Sets the pause flag, then loops until the thread reports paused, before returning to the
		// scene-switching code.
		activity.getGameThread().pause();
		while (!activity.getGameThread().isPaused());
	}

	public synchronized void resumeGameThread() {
		activity.getGameThread().resumeThread();
	}
	
	/**
	 * Called by the activity on the back key. It plays the switch sound, then pops to the previous
	 * scene, or quits if none is left.
	 */
	protected void goBack(){
		this.getSoundManager().playEffect(R.raw.switchpane);		
		this.activity.popScene();
	}
}
