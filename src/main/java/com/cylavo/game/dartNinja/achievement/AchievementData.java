/*
 * Holds the eight achievements in a static array shared by the screen and its adapter; the slots
 * stay null until initAchievements fills them.
 */
package com.cylavo.game.dartNinja.achievement;

public class AchievementData {
	
	public static Achievement[] achievements;

	static{
		achievements= new Achievement[8];
	}
	
	protected static int countUnlocked(){
		int count=0;
		for(int i=0;i<achievements.length;i++){
			if(achievements[i].progress>=100){
				count++;
			}
			
		}
		return count;
	}
	
	protected static int getTotalCount(){
		return achievements.length;
	}
	
	protected static void initAchievements(){

		// Config rows are read from id 1, so slot i-1 holds row i: slots 0 to 7 take rows 1 to 8.
		for (int i=1;i<=achievements.length;i++){
			
			achievements[i-1]= new Achievement(i);
			
			
		}
		
	}

	
}
