/*
 * Feeds the static AchievementData array into a ListView, one row per achievement, showing its
 * title and description with a trophy image that marks it as unlocked or locked. Rows are read by
 * position, so initAchievements must have filled the array first.
 */
package com.cylavo.game.dartNinja.achievement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylavo.game.dartNinja.R;

public class AchievementAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	public AchievementAdapter(Activity activity){
		inflater= activity.getLayoutInflater();		
	}
	
	/**
	 * 得到指定位置的成就信息，这个成就信息将由视图呈现
	 */
	@Override
	public Achievement getItem(int position) {
		return AchievementData.achievements[position];
	}

	/**
	 * 返回成就的数量
	 */
	@Override
	public int getCount() {
		return AchievementData.achievements.length;
	}

	/**
	 * 得到指定位置元素的ID；这里ID简单地对应于位置的索引；
	 */
	@Override
	public long getItemId(int position) {
		
		return position;
	}

	/**
	 * 生成视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Reusing the recycled row means a new layout is inflated only for slots the list has not
		// handed back yet.
		View view=convertView;
		
		/**
		 * 如果视圖的内容为空，则把视图的内容设定为列表项的布局
		 */
		if(view==null){
			view= inflater.inflate(R.layout.list_item_achievement, null);
		}
		
		/**
		 * 检索要在列表中显示的对象
		 */
		Achievement achievement= getItem(position);
		
		TextView achievementAmount= (TextView) view.findViewById(R.id.achievement_title);
		achievementAmount.setText(achievement.title);
		
		TextView achievementDevice= (TextView) view.findViewById(R.id.achievement_description);
		achievementDevice.setText(achievement.description);
		
		ImageView achievementImage= (ImageView) view.findViewById(R.id.image);
		
		// Achievement sets progress only to 0 or 100, so rows whose config value is 100 get award
		// and all others get awardu. Both branches set the image, so a recycled row never keeps
		// the previous row's trophy.
		if (achievement.progress>=100){
			achievementImage.setImageResource(R.drawable.award);
		}else 
			achievementImage.setImageResource(R.drawable.awardu);

		return view;
		
	}

}
