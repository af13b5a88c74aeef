/*
 * Builds one achievement's display text from a row of the shared GameConfig.achievements table,
 * and counts it as unlocked only when that row's progress column is exactly 100.
 */
package com.cylavo.game.dartNinja.achievement;

import com.cylavo.game.dartNinja.GameConfig;

public class Achievement {

	public String title="elf";
	public String description="details";
	public int progress=0;
	
	/**
	 * Reads row id of the config table: column 0 progress, 1 title, 2 description.
	 */
	public Achievement(int id) {

		
		this.title=GameConfig.achievements[id][1].toString();
		
		// Column 0 is parsed with parseInt, so a non-numeric entry throws; any value other than
		// 100 leaves progress at 0.
		if(Integer.parseInt(GameConfig.achievements[id][0].toString())==100){
			this.progress=Integer.parseInt(GameConfig.achievements[id][0].toString());
			this.description=GameConfig.achievements[id][2].toString();
		}
		
		else{
			// A progress entry of 40, for example, appends " (40%)" to the description.
			this.description=GameConfig.achievements[id][2].toString()+" ("+GameConfig.achievements[id][0].toString()+ "%)";
		}
		
		
	}
	
	

}
