/*
 * Draws a scrollable achievements screen: a fixed title and rank line, then eight achievement rows
 * whose vertical position follows the scroll state of the DragBar passed in. The rank and the
 * earned flags are read from entries 1 to 9 of saveData.penalties on every draw. Progress
 * percentages are also computed from the saved totals at draw time, so nothing is cached here. The
 * rank line is drawn before clipping and scaling. The rows are drawn after both, inside one
 * save/restore pair so the clip and scale do not carry over to later drawing.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.Scene;

class AchievementPanel extends BaseSprite {

    /**
     * Supplies the scroll offset, zoom and scale ratio, and through game.activity.saveData every
     * value shown.
     */
    final DragBar screen;

    public AchievementPanel(DragBar screen, Scene scene) {
        super(scene, Layer.MEDIUM_SHOT);
        this.screen = screen;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        //绘制成就显示文字信息
        paint.setTextSize(48);
        // The title sits at a fixed spot and ignores scrolling.
        canvas.drawText("Achievements", 60, 60, paint);

        //绘制成就等级信息
        paint.setTextSize(25);
        // Entry 9 holds a rank index from 0 to 6, and any other value draws no rank line. The rank
        // line moves with offset*zoom but is drawn before the clip, so it is never cut off. Each
        // "Rank N:" label uses whatever colour paint holds on entry, which a previous call to this
        // method leaves black; only the rank name sets its own colour.
        if((Integer) screen.game.activity.saveData.penalties.get(9)==0) {
            canvas.drawText("Rank 1:", 85, 110 + screen.offset * screen.zoom, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText("New Ninja", 195, 110 + screen.offset * screen.zoom, paint);
        }else if((Integer) screen.game.activity.saveData.penalties.get(9)==1){
            canvas.drawText("Rank 2:", 85,  110 + screen.offset * screen.zoom, paint);
            paint.setColor(0xFF9E0101);
            canvas.drawText("Primary Ninja", 195,  110 + screen.offset * screen.zoom, paint);
        }else if((Integer) screen.game.activity.saveData.penalties.get(9)==2){
            canvas.drawText("Rank 3:", 85, 110 + screen.offset * screen.zoom, paint);
            paint.setColor(0xFF9E0101);
            canvas.drawText("Missing Ninja", 195, 110 + screen.offset * screen.zoom, paint);
        }else if((Integer) screen.game.activity.saveData.penalties.get(9)==3){
            canvas.drawText("Rank 4:", 85, 110 + screen.offset * screen.zoom, paint);
            paint.setColor(0xFF9E0101);
            canvas.drawText("Lighting Ninja", 195,  110 + screen.offset * screen.zoom, paint);
        }else if((Integer) screen.game.activity.saveData.penalties.get(9)==4){
            canvas.drawText("Rank 5:", 85, 110 + screen.offset * screen.zoom, paint);
            paint.setColor(0xFF9E0101);
            canvas.drawText("Sky Ninja", 195, 110 + screen.offset * screen.zoom, paint);
        }else if((Integer) screen.game.activity.saveData.penalties.get(9)==5){
            canvas.drawText("Rank 6:", 85, 110 + screen.offset * screen.zoom, paint);
            paint.setColor(0xFF9E0101);
            canvas.drawText("Ninja King",195,  110 + screen.offset * screen.zoom, paint);
        }else if((Integer) screen.game.activity.saveData.penalties.get(9)==6){
            canvas.drawText("Rank 7:", 85, 110 + screen.offset * screen.zoom, paint);
            paint.setColor(0xFF9E0101);
            canvas.drawText("God of Dart Ninja",195,  110 + screen.offset * screen.zoom, paint);
        }

        //绘制移动裁剪区域
        canvas.clipRect(new Rect(0, 120, screenWidth, screenHeight));

        //绘制可移动成就内容
        paint.setColor(Color.BLACK);
        // The clip set just above hides rows scrolled above y 120, so they cannot overlap the
        // header. Scaling by ratio also enlarges bitmaps and text, so every x and y below is
        // divided by ratio to land on the intended screen pixel: with ratio 2, x 10/2 = 5 draws at
        // 10.
        canvas.scale(screen.ratio, screen.ratio);


        paint.setTextSize(52);
        //1.combo 成就
        if((Integer) screen.game.activity.saveData.penalties.get(1)==1){
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.award), 10/screen.ratio, (155+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("Finish 100 slashs!", 120/screen.ratio, (210+screen.offset*screen.zoom)/screen.ratio, paint);
        }else{
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.awardu), 10/screen.ratio, (155+screen.offset*screen.zoom)/screen.ratio, paint);
            // The progress shown is totalTime itself, so a value of 40 prints (40%).
            canvas.drawText("Make 100 slashs ("+screen.game.activity.saveData.totalTime+"%)", 120/screen.ratio, (210+screen.offset*screen.zoom)/screen.ratio, paint);
        }
        //2.combo 成就
        if((Integer) screen.game.activity.saveData.penalties.get(2)==1){
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.award), 10/screen.ratio, (265+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("Finish 2000 slashs!", 120/screen.ratio, (320+screen.offset*screen.zoom)/screen.ratio, paint);
        }else{
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.awardu), 10/screen.ratio, (265+screen.offset*screen.zoom)/screen.ratio, paint);
            // Dividing totalTime by 20 scales it toward 2000: a value of 1000 shows 50%.
            canvas.drawText("Make 2000 slashs ("+(screen.game.activity.saveData.totalTime/20)+"%)", 120/screen.ratio, (320+screen.offset*screen.zoom)/screen.ratio, paint);
        }
        //3.combo 成就
        if((Integer) screen.game.activity.saveData.penalties.get(3)==1){
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.award), 10/screen.ratio, (375+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("Finish 30000 slashs!", 120/screen.ratio, (430+screen.offset*screen.zoom)/screen.ratio, paint);
        }else{
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.awardu), 10/screen.ratio, (375+screen.offset*screen.zoom)/screen.ratio, paint);
            // Dividing by 300 scales toward 30000: 15000 shows 50%.
            canvas.drawText("Make 30000 slashs ("+(screen.game.activity.saveData.totalTime/300)+"%)", 120/screen.ratio, (430+screen.offset*screen.zoom)/screen.ratio, paint);
        }
        //4.time 成就
        if((Integer) screen.game.activity.saveData.penalties.get(4)==1){
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.award), 10/screen.ratio, (485+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("Game time reach 1 hour!", 120/screen.ratio, (540+screen.offset*screen.zoom)/screen.ratio, paint);
        }else{
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.awardu), 10/screen.ratio, (485+screen.offset*screen.zoom)/screen.ratio, paint);
            // This row takes its progress from totalThrows divided by 36, so 1800 shows 50%.
            canvas.drawText("1 hour in game ("+(screen.game.activity.saveData.totalThrows/36)+"%)", 120/screen.ratio, (540+screen.offset*screen.zoom)/screen.ratio, paint);
        }
        //5.time 成就
        if((Integer) screen.game.activity.saveData.penalties.get(5)==1){
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.award), 10/screen.ratio, (595+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("Game time reach 10 hour!", 120/screen.ratio, (650+screen.offset*screen.zoom)/screen.ratio, paint);
        }else{
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.awardu), 10/screen.ratio, (595+screen.offset*screen.zoom)/screen.ratio, paint);
            // With divisor 864, a totalThrows of 43200 shows 50%.
            canvas.drawText("24 hours in game ("+(screen.game.activity.saveData.totalThrows/864)+"%)", 120/screen.ratio, (650+screen.offset*screen.zoom)/screen.ratio, paint);
        }
        //6.level 成就
        if((Integer) screen.game.activity.saveData.penalties.get(6)==1){
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.award), 10/screen.ratio, (705+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("Reach 20,000 score in", 120/screen.ratio, (740+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("     level 1!", 120/screen.ratio, (780+screen.offset*screen.zoom)/screen.ratio, paint);
        }else{
            // This row shows no progress percentage in either state.
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.awardu), 10/screen.ratio, (705+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("Get 20,000 score in", 120/screen.ratio, (740+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("       level 1", 120/screen.ratio, (780+screen.offset*screen.zoom)/screen.ratio, paint);
        }
        //7.score 成就
        if((Integer) screen.game.activity.saveData.penalties.get(7)==1){
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.award), 10/screen.ratio, (815+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("Total score reach", 120/screen.ratio, (850+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("    450,000!", 120/screen.ratio, (890+screen.offset*screen.zoom)/screen.ratio, paint);
        }else{
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.awardu), 10/screen.ratio, (815+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("Total score reach", 120/screen.ratio, (850+screen.offset*screen.zoom)/screen.ratio, paint);
            // totalScore/4500 reaches 100 at 450,000; 225,000 shows 50%.
            canvas.drawText("  450,000 ("+(screen.game.activity.saveData.totalScore/4500)+"%)", 120/screen.ratio, (890+screen.offset*screen.zoom)/screen.ratio, paint);
        }
        //8.score 成就
        if((Integer) screen.game.activity.saveData.penalties.get(8)==1){
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.award), 10/screen.ratio, (925+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("WOW, total score reach", 120/screen.ratio, (960+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("    600,000!!!", 120/screen.ratio, (1000+screen.offset*screen.zoom)/screen.ratio, paint);
        }else{
            canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.awardu), 10/screen.ratio, (925+screen.offset*screen.zoom)/screen.ratio, paint);
            canvas.drawText("Total score reach", 120/screen.ratio, (960+screen.offset*screen.zoom)/screen.ratio, paint);
            // totalScore/6000 reaches 100 at 600,000.
            canvas.drawText("  600,000 ("+(screen.game.activity.saveData.totalScore/6000)+"%)", 120/screen.ratio, (1000+screen.offset*screen.zoom)/screen.ratio, paint);
        }

        // Undoes the clip and scale only; the paint keeps the colour and text size set here.
        canvas.restore();
    }
}
