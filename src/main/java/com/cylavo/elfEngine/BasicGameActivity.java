/*
 * Activity that hosts the game. onCreate builds a RelativeLayout holding a full-size GameView with
 * an ad banner on top, asks the subclass for the first scene, and starts it. Scenes change under
 * sceneLock through pushScene, replaceScene and popScene. Each first pauses the game thread, then
 * starts, enters and binds the new scene before resuming the thread. The back key calls the
 * current scene's goBack, which pops the stack. Once the stack is empty, popping ends the
 * activity. Touch events are rescaled into scene coordinates before the scene sees them.
 */
package com.cylavo.elfEngine;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.admob.android.ads.AdView;

import java.util.LinkedList;

public abstract class BasicGameActivity extends BasicActivity {
	
	private GameView gameView;
	protected Scene scene;
	/**
	 * Holds the scenes covered by pushScene. The last element is the most recently covered one and
	 * is what popScene restores.
	 */
	protected LinkedList sceneStack = new LinkedList(); 
	private Object sceneLock = new Object();
	private boolean backKeyEnabled = true;
	
	
	@Override
	protected void handleMessage(Message msg){
		switch(msg.what){
		// quit request
		case 4:
			// onQuit runs before finish, so subclass cleanup happens while the activity is still
			// alive.
			onQuit();
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The current scene is paused and kept on the stack so popScene can return to it. The new
	 * scene is then started, entered and handed to the view and its thread before the thread
	 * resumes.
	 */
	protected void pushScene(Scene scene){
		synchronized (sceneLock){
			if (this.scene != null){
				this.scene.pauseGameThread();
				sceneStack.addLast(this.scene);
			}
			this.scene = scene;
			this.scene.start();
			this.scene.onEnter();
			gameView.setScene(this.scene);
			this.scene.resumeGameThread();
			enableBackKey();
		}
	}
	
	/**
	 * Works like pushScene, but the old scene is dropped rather than stacked, so a later popScene
	 * skips past it.
	 */
	public void replaceScene(Scene scene){
		synchronized (sceneLock){
			if (this.scene != null)
				this.scene.pauseGameThread();
			this.scene = scene;
			this.scene.start();
			this.scene.onEnter();
			gameView.setScene(this.scene);
			this.scene.resumeGameThread();
			enableBackKey();
		}
	}
	
	@Override
	public void onGameStop(){
		
	}
	
	public abstract void createFirstScene();
	
	//advertisement
	protected AdView adView;
	protected RelativeLayout rootLayout;
	protected LayoutParams adLayoutParams;
	
	public void hideAd(){
		adView.setClickable(false);
		adView.setVisibility(View.INVISIBLE);		
	}
	
	public void showAd(){
		adView.setClickable(true);
		adView.a();
		adView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Example: after pushing B and then C over A, the stack holds A and B. The first pop shows B,
	 * the second shows A, and a third pop finds the stack empty and finishes the activity.
	 */
	public void popScene(){
		synchronized (sceneLock){
			if (sceneStack.isEmpty()){
				onQuit();
				finish();
				return;
			}
			if (scene != null)
				scene.pauseGameThread();
			scene = (Scene)sceneStack.getLast();
			sceneStack.removeLast();
			// Scene.start integrates pending content only once per scene, so restarting a popped
			// scene is harmless. onEnter runs on every return.
			scene.start();
			scene.onEnter();
			gameView.setScene(scene);
			scene.resumeGameThread();
		}
	}

	public GameThread getGameThread(){
		return gameView.getGameThread();
	}
	
	public void enableBackKey(){
		this.backKeyEnabled = true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        rootLayout = new RelativeLayout(this);
        this.setContentView(rootLayout, new ViewGroup.LayoutParams(
        		ViewGroup.LayoutParams.FILL_PARENT,
        		ViewGroup.LayoutParams.FILL_PARENT));
        
        // gameView is still null here, and pushScene and replaceScene dereference it, so
        // createFirstScene has to assign scene directly.
        createFirstScene();
        scene.start();
        
        // The game thread does not exist yet. GameView creates it only when its surface is
        // created, using the scene set here.
        gameView = new GameView(this, null);
        gameView.setScene(scene);
        
        // The banner is anchored to the bottom of the root layout and keeps its own content size.
        adLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        
        adView = new AdView(this);
        adView.setLayoutParams(adLayoutParams);
        adView.setGravity(Gravity.CENTER_HORIZONTAL);
        adView.setBackgroundColor(0);
        adView.c(0xffffff);
        adView.d(0xcccccc);
        
        adView.setVisibility(View.VISIBLE);
        
        rootLayout.addView(gameView, 
        		new ViewGroup.LayoutParams(
        				ViewGroup.LayoutParams.FILL_PARENT,
        				ViewGroup.LayoutParams.FILL_PARENT));
        // The banner is added after the game view, so the RelativeLayout draws it on top.
        rootLayout.addView(adView);
        adView.a();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the first press, with repeat count 0, triggers goBack. Held-key repeats and other
		// keys go to the default handling.
		if (backKeyEnabled && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			scene.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	public void onPause(){
		// The thread exists only between surface creation and destruction, so both references may
		// be null here.
		if (gameView != null && gameView.getGameThread() != null){
			gameView.getGameThread().pause();
		}
		super.onPause();
	}
	
	@Override
	public void onResume(){
		if (gameView != null && gameView.getGameThread() != null){
			// The null checks are needed for the same reason as in onPause.
			gameView.getGameThread().resumeThread();
		}
		super.onResume();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
        float y = event.getY();
        // Screen pixels are mapped to scene units. For example, with viewWidth 320 and screenWidth
        // 480 the scale is 0.667, so a touch at x 240 reaches the scene as 160.
        event.setLocation(x * scene.getScaleX(),
        		y * scene.getScaleY());
		return scene.onTouch(event);
	}	
}
