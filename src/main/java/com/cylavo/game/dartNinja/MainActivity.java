/*
 * Runs the game activity. On the first scene it sets the design resolution on every engine class
 * from the display density, opens the main menu, starts the music, loads SaveData and recomputes
 * achievement progress. Scenes then post numeric messages that handleGameMessage turns into scene
 * pushes or replacements, ad visibility changes or score submissions. Those scenes are built from
 * the shared difficulty, level and pendingScreen fields, so callers set these before posting.
 * saveReplay writes SaveData whole to one fixed path, and loadReplay reads it back or falls back
 * to a fresh object.
 */
package com.cylavo.game.dartNinja;

import com.cylavo.elfEngine.Actor;
import com.cylavo.elfEngine.BasicGameActivity;
import com.cylavo.elfEngine.Scene;
import com.cylavo.elfEngine.TransformLayer;
import com.cylavo.elfEngine.a.PhysicsActor;
import com.cylavo.game.dartNinja.scenes.LevelSelectScene;
import com.cylavo.game.dartNinja.scenes.MainMenuScene;
import com.cylavo.game.dartNinja.scenes.PlayScene;
import com.cylavo.game.dartNinja.scenes.SeasonScene;
import com.cylavo.game.dartNinja.scenes.StageScene;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class MainActivity extends BasicGameActivity implements PhysicsDefs {

	public int difficulty = 1;
	public int level = 0;
	public int score = 0;
	public SaveData saveData;
	/**
	 * On message 26, -2 replaces the scene with a LevelScene, -1 pushes a StageScene built without
	 * a page, and any other value replaces the scene with a StageScene for that value. Message 29
	 * always pushes one with this value.
	 */
	public int pendingScreen = -1;
	public int page = 0;
	public int pageIndex = 0;

	/**
	 * Rebuilt from zero by each updateAchievements call and not saved, so it only reflects the
	 * current totals.
	 */
	int starCount=0;
	
	/**
	 * Each achievement's progress in GameConfig.achievements[i][0] becomes 100 once its threshold
	 * is passed, and otherwise a percentage by integer division. Passing a threshold also sets
	 * penalties entry i to 1 and adds stars. Higher tiers are nested inside lower ones, so they
	 * only count after the lower tier passes. Entries are set here but never cleared.
	 */
	public void updateAchievements()
	{
		starCount=0;
		
		if(saveData.totalTime>100)
		{
			starCount+=5;
			saveData.penalties.set(1, 1);
			GameConfig.achievements[1][0]=100;
			if (saveData.totalTime > 2000) {
				starCount+=10;
				GameConfig.achievements[2][0]=100;
				saveData.penalties.set(2, 1);
				if (saveData.totalTime > 30000) {
					saveData.penalties.set(3, 1);
					starCount+=25;
					GameConfig.achievements[3][0]=100;
				}else {
					// E.g. totalTime 15000 gives 15000/300 = 50, half of the 30000 threshold.
					GameConfig.achievements[3][0]=saveData.totalTime/300;
				}	
			}else {
				GameConfig.achievements[2][0]=saveData.totalTime/20;
				GameConfig.achievements[3][0]=saveData.totalTime/300;
			}	
		}else {
			// Below the first threshold of 100 the raw time already is the percentage, e.g. 40
			// gives 40.
			GameConfig.achievements[1][0]=saveData.totalTime;
			GameConfig.achievements[2][0]=saveData.totalTime/20;
			GameConfig.achievements[3][0]=saveData.totalTime/300;
		}
		
		
		// E.g. 1800 throws give 1800/36 = 50 for entry 4 and 1800/864 = 2 for entry 5.
		if(saveData.totalThrows>3600)
		{
			starCount+=15;
			saveData.penalties.set(4, 1);
			GameConfig.achievements[4][0]=100;
			if (saveData.totalThrows > 86400) {
				GameConfig.achievements[5][0]=100;
				starCount+=30;
				saveData.penalties.set(5, 1);
			}else {
				GameConfig.achievements[5][0]=saveData.totalThrows/864;
			}
		}else {
			GameConfig.achievements[4][0]=saveData.totalThrows/36;
			GameConfig.achievements[5][0]=saveData.totalThrows/864;
		}
		
		
		// Entry 0 of bestScores is unboxed here and would throw if it held null. E.g. 10000 gives
		// 10000/200 = 50.
		if((Integer)saveData.bestScores.get(0)>=20000)
		{
			starCount+=25;
			saveData.penalties.set(6, 1);
			GameConfig.achievements[6][0]=100;
		}else {
			GameConfig.achievements[6][0]=(Integer)saveData.bestScores.get(0)/200;
		}
		
		if(saveData.totalScore>=450000)
		{
			starCount+=30;
			saveData.penalties.set(7, 1);
			GameConfig.achievements[7][0]=100;
			if (saveData.totalScore >= 600000) {
				starCount+=60;
				saveData.penalties.set(8, 1);
				GameConfig.achievements[8][0]=100;
			}else {
				// E.g. 500000 gives 500000/6000 = 83 after truncation.
				GameConfig.achievements[8][0]=saveData.totalScore/6000;
			}
		}else {
			GameConfig.achievements[7][0]=saveData.totalScore/4500;
			GameConfig.achievements[8][0]=saveData.totalScore/6000;
		}
		
		
		
		// Each branch matches a band of starCount, e.g. 5 to 29 gives rank 1; below 5, slot 9 and
		// the title stay unchanged.
		if(starCount>=5 && starCount<30)
		{
			saveData.penalties.set(9, 1);
			GameConfig.achievements[0][0]="Level 2: Primary Ninja";
		}else if(starCount>=30 && starCount<60)
		{
			saveData.penalties.set(9, 2);
			GameConfig.achievements[0][0]="Level 3: Missing Ninja";
		}else if(starCount>=60 && starCount<90)
		{
			saveData.penalties.set(9, 3);
			GameConfig.achievements[0][0]="Level 4: Lighting Ninja";
		}else if(starCount>=90 && starCount<140)
		{
			saveData.penalties.set(9, 4);
			GameConfig.achievements[0][0]="Level 5: Sky Ninja";
		}else if(starCount>=140 && starCount<200)
		{
			saveData.penalties.set(9, 5);
			GameConfig.achievements[0][0]="Level 6: Ninja King";
		}else if(starCount>=200)
		{
			// The eight awards sum to exactly 200 stars (5+10+25+15+30+25+30+60), so this rank
			// needs every achievement.
			saveData.penalties.set(9, 6);
			GameConfig.achievements[0][0]="Level 7: God of Dart Ninja";
		}
	}
	
	/**
	 * If the density is none of 320, 240, 160 or 120, no branch runs and the static sizes keep
	 * their prior values.
	 */
	@Override
	public void createFirstScene() {
		// Every display density branch sets the same design size on all engine classes; they must
		// stay equal or layout and physics disagree.
		setFullScreen(false);
		
		// pick the design resolution that matches the display density (dpi)
		if (getDensityDpi() == 320) {
			GameConfig.scaleX = 1;
			GameConfig.scaleY = 1;
			// Densities 320 and 240 both use the 480x800 layout at scale 1.
			TransformLayer.designHeight = 800;
			TransformLayer.designWidth = 480;
			Scene.designHeight = 800;
			Scene.designWidth = 480;
			Actor.designHeight = 800;
			Actor.designWidth = 480;
			PhysicsActor.screenHeight = 800;
			PhysicsActor.screenWidth = 480;
			BaseSprite.screenHeight = 800;
			BaseSprite.screenWidth = 480;
			GameConfig.setScreenSize(480, 800);
		} 
		else if (getDensityDpi() == 240) {
			GameConfig.scaleX = 1;
			GameConfig.scaleY = 1;
			TransformLayer.designHeight = 800;
			TransformLayer.designWidth = 480;
			Scene.designHeight = 800;
			Scene.designWidth = 480;
			Actor.designHeight = 800;
			Actor.designWidth = 480;
			PhysicsActor.screenHeight = 800;
			PhysicsActor.screenWidth = 480;
			BaseSprite.screenHeight = 800;
			BaseSprite.screenWidth = 480;
			GameConfig.setScreenSize(480, 800);
		} else if (getDensityDpi() == 160) {
			// Lower densities scale 480x800 down, e.g. 480 * 0.6 gives 288, not 320, so these
			// factors are separate from the design size.
			GameConfig.scaleX = 0.6f;
			GameConfig.scaleY = 0.62f;
			TransformLayer.designHeight = 480;
			TransformLayer.designWidth = 320;
			Scene.designHeight = 480;
			Scene.designWidth = 320;
			Actor.designHeight = 480;
			Actor.designWidth = 320;
			PhysicsActor.screenHeight = 480;
			PhysicsActor.screenWidth = 320;
			BaseSprite.screenHeight = 480;
			BaseSprite.screenWidth = 320;
			GameConfig.setScreenSize(320, 480);
		} else if (getDensityDpi() == 120) {
			GameConfig.scaleX = 0.45000002f;
			GameConfig.scaleY = 0.465f;
			TransformLayer.designHeight = 360;
			TransformLayer.designWidth = 240;
			Scene.designHeight = 360;
			Scene.designWidth = 240;
			Actor.designHeight = 360;
			Actor.designWidth = 240;
			PhysicsActor.screenHeight = 360;
			PhysicsActor.screenWidth = 240;
			BaseSprite.screenHeight = 360;
			BaseSprite.screenWidth = 240;
			GameConfig.setScreenSize(240, 360);
		}
		
		// The menu scene is built before loadResources, so saveData has not been loaded while its
		// constructor runs.
		scene = new MainMenuScene(this);
		
		loadResources();
	}

	/**
	 * loadReplay must come before updateAchievements, which dereferences saveData and would fail
	 * on the null field otherwise.
	 */
	private void loadResources() {
		
		getSoundManager().playMusic("music/bg_music.ogg");

		loadReplay();
		updateAchievements();
		getSoundManager().preloadEffects(R.raw.click, R.raw.switchpane,
				R.raw.extralife, R.raw.gai,R.raw.gai1, R.raw.peng, R.raw.cut1,
				R.raw.cut2, R.raw.explode, R.raw.explode1, R.raw.gamefail,
				R.raw.gamesucc, R.raw.invisible, R.raw.pick, R.raw.slowtime,
				R.raw.wave);

	}

	@Override
	protected void handleGameMessage(android.os.Message m) {
		// message codes sent by the scenes
		switch (m.what) {
		case 26:
			if (pendingScreen == -2) {
				replaceScene(new LevelScene(MainActivity.this, difficulty,
						level));
			} else if (pendingScreen == -1) {
				pushScene(new StageScene(MainActivity.this));
			} else {
				replaceScene(new StageScene(MainActivity.this,
						pendingScreen));
			}
			break;
		case 29:
			pushScene(new StageScene(MainActivity.this, pendingScreen));
			break;
		case 17:
			pushScene(new PlayScene(MainActivity.this));
			break;
		// The level is passed as level + 1, so level index 0 is sent as 1, while the total score
		// in case 33 is sent with 0.
		case 32:
			// submit the best score of the current level
            com.scoreloop.client.android.ui.e.a().a((double) (Integer) saveData.bestScores.get(level), Integer.valueOf(level + 1));
			break;
		case 33:
			// submit the total score
            com.scoreloop.client.android.ui.e.a().a(saveData.totalScore, Integer.valueOf(0));
			break;
		case 27:
			pushScene(new SeasonScene(MainActivity.this));
			break;
		case 25:
			pushScene(new LevelSelectScene(MainActivity.this,
					difficulty));
			break;
		case 28:
			pushScene(new SeasonScene(MainActivity.this));
			break;
		case 18:
			pushScene(new LevelScene(MainActivity.this, difficulty,
					level));
			break;		
		// Builds the same scene as message 18 but replaces the current scene instead of stacking
		// on it.
		case 23:
			replaceScene(new LevelScene(MainActivity.this, difficulty,
					level));
			break;	
		// LevelScene's constructor sends 30 for most stages and 31 for stages 16 and 18.
		case 30:
			super.showAd();
			break;
		case 31:
			super.hideAd();
			break;
		default:
			break;
		}
	}

	/**
	 * Leaves the level for a new level list, which replaces the one under it so that it shows
	 * the progress the level made.
	 */
	public void showLevels() {
		sceneStack.removeLast();
		replaceScene(new LevelSelectScene(this, difficulty));
	}

	/**
	 * The path uses a literal 1 and must match loadReplay's. If the file cannot be opened, the
	 * error is only printed and nothing is written.
	 */
	@Override
	public void saveReplay() {
		FileOutputStream fop = null;
		try {
			fop = new FileOutputStream("data/data/com.cylavo.game.dartNinja/"+1+ "_replay.data");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fop != null) {
			try {
				ObjectOutputStream oos = new ObjectOutputStream(fop);
				// Writes the whole SaveData object graph. A field that is not serializable raises
				// an IOException, which is printed and leaves the file incomplete.
				oos.writeObject(saveData);
				// flushes the buffered object data to the file
				oos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A missing file, as on the first run, is only printed and leaves fip null, and the method
	 * then falls through to a fresh SaveData.
	 */
	public void loadReplay() {
		FileInputStream fip = null;
		try {
			fip = new FileInputStream("data/data/com.cylavo.game.dartNinja/" + 1
					+ "_replay.data");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (fip != null) {
			try {
				ObjectInputStream ois = new ObjectInputStream(fip);
				try {
					saveData = (SaveData) ois.readObject();
				} catch (OptionalDataException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fip.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if (saveData == null) {
			saveData = new SaveData();
		}
	}
}
