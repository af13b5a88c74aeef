/*
 * Serializable player progress: six per-stage lists of 50 Integer entries plus running totals,
 * updated by LevelClearScreen and DialogButtonListener.
 */
package com.cylavo.game.dartNinja;

import java.io.Serializable;
import java.util.LinkedList;

public class SaveData implements Serializable{
	public LinkedList bestScores;
	public LinkedList levelStars;
	public LinkedList unlocked;
	public LinkedList penalties;
	public LinkedList bestThrows;
	public LinkedList bestTimes;
	
	public int totalThrows = 0;
	public int totalTime = 0;
	/**
	 * Star points needed for the next bonus; raised by 10 each time one is awarded.
	 */
	public int nextBonusThreshold = 10;
	public int totalScore = 0;
	public int starPoints = 0;
	public int bonusCount = 0;
	
	public SaveData(){
		bestScores = new LinkedList();
		levelStars = new LinkedList();
		unlocked = new LinkedList();
		penalties = new LinkedList();
		bestThrows = new LinkedList();
		bestTimes = new LinkedList();
		// Best-throw and best-time entries start at 9999, so any first result is lower. Only stage
		// 0 starts unlocked, and penalties slot 11 starts at -7.
		for(int i = 0; i < 50; i++){
			bestThrows.add(9999);
			bestTimes.add(9999);
			if(i != 11){
				penalties.add(0);
			}else{
				penalties.add(-7);
			}
			bestScores.add(0);
			levelStars.add(0);
			if(i == 0){
				unlocked.add(1);
			}else{
				unlocked.add(0);
			}
			
		}
	}
}
