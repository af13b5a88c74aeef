/*
 * Builds the stage result screen. From the level view it derives seconds, hit count, accuracy,
 * score and a 1-to-5 star rating, records them in the activity's saveData through saveResult, adds
 * the result layers and pauses the scene. draw then scales and spins the layer in over six frames
 * and restores music on the 51st frame. It also shifts the pivot for one frame and back whenever
 * newScoreShown or bonusShown turns true.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TransformLayer;

public class LevelClearScreen extends TransformLayer implements PhysicsDefs{
	static final float[] scaleSteps =
		{0.1f, 0.28f, 0.46f, 0.64f, 0.82f, 1.0f};
	static final float[] angleSteps =
		{150f, 120f, 90f, 60f, 30f, 0f};
	/**
	 * Starts at -1 so the first draw brings it to 0; restoreMusic runs when it reaches 50, on the
	 * 51st draw.
	 */
	int frameCount = -1;
	int scaleIndex = 0;
	int angleIndex = 0;
	
	/**
	 * Each step counter goes 0, 1, 2 and then stops, so each pivot shift happens only once.
	 */
	boolean newScoreShown = false;
	int newScoreStep = 0;
	boolean bonusShown = false;
	int bonusStep = 0;
	
	private int score;
	private int seconds;
	private int slashes;
	private float accuracy;
	private int stars;
	
	private LevelScene scene;

	public LevelClearScreen(LevelScene scene) {
		super(scene, Layer.FROEGROUND, 0, 0, designWidth, designHeight);
		this.scene = scene;
		// The game runs at 20 frames per second, so 400 frames give 20 seconds.
		seconds = scene.view.getElapsedFrames() / 20;
		slashes = scene.view.getHits();
		accuracy = scene.view.elapsedTime / scene.view.duration;
		// Frames times 1000 / 20 gives milliseconds, so 400 frames pass 20000.
		score = computeScore(scene.view.getElapsedFrames() * 1000 / 20, slashes);
		
		// A score of 8500 gives 4 stars; anything under 4000 gives 1.
		if(score >= 10000){
			stars = 5;
		}else if(score >= 8000){
			stars = 4;
		}else if(score >= 6000){
			stars = 3;
		}else if(score >= 4000){
			stars = 2;
		}else{
			stars = 1;
		}
		saveResult();
		
		this.addComponent(new ResultButtons(this, scene));
		scene.askBeforeLeaving = false;
		scene.pause();
		this.update();
	}
	
	/**
	 * Sum of three parts, truncated to int; it reads the accuracy field, so the constructor sets
	 * that first. The time part halves every 10000 ms, so 20000 ms gives about 2500. The throw
	 * part halves every 5 hits counted from hits + 1, so 4 hits give 5000. The accuracy part is
	 * 9000 - 30000 * accuracy, floored at 0, so accuracy 0.1 gives 6000 and 0.3 or more gives 0.
	 * Those examples total about 13500, which is 5 stars.
	 */
	private int computeScore(int timeCost, int throwCost){
		int timeScore = 10000;
		int throwScore = 10000;
		int accuracyScore = 9000;
		double timeComponent = Math.pow(2, - (timeCost + 2) * 0.0001) * timeScore;
		double throwScoreComponent = Math.pow(2, - (throwCost + 1) * 0.2) * throwScore;
		double accuracyScoreComponent = - 30000f * accuracy + accuracyScore;
		
		if(accuracyScoreComponent < 0){
			accuracyScoreComponent = 0;
		}
		return((int) (timeComponent + throwScoreComponent + accuracyScoreComponent));
	}
	
	private void saveResult(){
		if(seconds < (Integer)scene.activity.saveData.bestThrows.get(scene.stage)){
			scene.activity.saveData.bestThrows.set(scene.stage, seconds);
		}
		if(slashes < (Integer)scene.activity.saveData.bestTimes.get(scene.stage)){
			scene.activity.saveData.bestTimes.set(scene.stage, slashes);
		}
		scene.activity.saveData.totalThrows += seconds;
		scene.activity.saveData.totalTime += slashes;
		// totalScore grows only by the improvement over the stage's previous best; message 32 and
		// the banner follow only a new best.
		if(score > (Integer)scene.activity.saveData.bestScores.get(scene.stage)){
			scene.activity.saveData.totalScore += (score - (Integer)(scene.activity.saveData.bestScores.get(scene.stage)));
			scene.activity.saveData.bestScores.set(scene.stage, score);
			scene.sendMessage(32);
			this.addComponent(new NewScoreBanner(this, scene));
		}
		
		this.addComponent(new ResultPanel(this, scene, score, (Integer)scene.activity.saveData.bestScores.get(scene.stage),
				seconds, slashes, (int)(accuracy * 100)));
		this.addComponent(new StarRatingLayer(this, scene, stars));
		
		// The stage < 49 test keeps stage + 1 inside the 50 per-stage entries; a newly unlocked
		// stage is also stored in penalties slot 0.
		if((scene.stage < 49) && ((Integer)scene.activity.saveData.unlocked.get(scene.stage + 1)) == 0){
			scene.activity.saveData.unlocked.set(scene.stage + 1, 1);
			scene.activity.saveData.penalties.set(0, scene.stage + 1);
		}
		// Only star gains over the stage's best count. When starPoints passes the threshold, one
		// bonus is awarded and the threshold rises by 10: with threshold 10 and 12 points, a bonus
		// is given, leaving 2 points and threshold 20.
		if(stars > (Integer)scene.activity.saveData.levelStars.get(scene.stage)){
			scene.activity.saveData.starPoints += (stars - (Integer)scene.activity.saveData.levelStars.get(scene.stage));
			scene.activity.saveData.levelStars.set(scene.stage, stars);
			if(scene.activity.saveData.starPoints > scene.activity.saveData.nextBonusThreshold){
				scene.activity.saveData.bonusCount++;
				scene.activity.saveData.starPoints -= scene.activity.saveData.nextBonusThreshold;
				scene.activity.saveData.nextBonusThreshold += 10;
				this.addComponent(new ScoreBanner(this, scene));
			}
		}
		// Slot 11 counts clears up to 7; since SaveData starts it at -7, fourteen clears reach the
		// cap.
		if((Integer)scene.activity.saveData.penalties.get(11) < 7){
			scene.activity.saveData.penalties.set(11, (Integer)scene.activity.saveData.penalties.get(11) + 1);
		}
		// All the saveData changes above are written in one saveReplay call.
		scene.activity.saveReplay();
	}
	
	@Override
	public void draw(Canvas canvas){
		frameCount++;
		if(scaleIndex < scaleSteps.length){
			super.setScale(scaleSteps[scaleIndex], scaleSteps[scaleIndex]);
			scaleIndex++;
		}
		if(angleIndex < angleSteps.length){
			super.setRotation(angleSteps[angleIndex]);
			angleIndex++;
		}
		if(frameCount == 50){
			scene.getSoundManager().restoreMusic();
		}
		
		// On the first frame after the flag, the pivot moves right by designWidth/480 and down by
		// designHeight/160; on the next frame it returns to the centre.
		if(newScoreShown && newScoreStep == 0){
			newScoreStep++;
			super.setPivot(designWidth / 2 + designWidth / 480, designHeight / 2 + designHeight / 160);
		}else if(newScoreShown && newScoreStep == 1){
			newScoreStep++;
			super.setPivot(designWidth / 2, designHeight / 2);
		}
		if(bonusShown && bonusStep == 0){
			bonusStep++;
			super.setPivot(designWidth / 2 + designWidth / 480, designHeight / 2 + designHeight / 160);
		}else if(bonusShown && bonusStep == 1){
			bonusStep++;
			super.setPivot(designWidth / 2, designHeight / 2);
		}
		super.draw(canvas);
	}

}
