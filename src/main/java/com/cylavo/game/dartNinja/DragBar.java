/*
 * Scrollable panel five design heights tall that hosts a TargetRow and an AchievementPanel. The
 * constructor scores the saved totals, marks achievement slots in saveData.penalties and saves the
 * result. Touch events move offset by the finger's vertical travel. A release sets animating, and
 * update then steps offset by 54 per frame back inside the range from (designHeight−1130)/zoom up
 * to 0.
 */
package com.cylavo.game.dartNinja;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchListener;
import com.cylavo.elfEngine.TransformLayer;
import com.cylavo.game.dartNinja.scenes.GameScene;

public class DragBar extends TransformLayer implements TouchListener,PhysicsDefs {

    /**
     * Integer divisor for the bottom scroll limit; at 1 the limit is designHeight−1130.
     */
    int zoom = 1;
    /**
     * Last touch point in layer coordinates. Each move replaces it, so every move adds only the
     * travel since the previous event.
     */
    PointF downPoint = new PointF();
    PointF movePoint = new PointF();
    float ratio = 0.5f;
    /**
     * Vertical scroll position, brought back between the bottom limit and 0 by update once a drag
     * ends.
     */
    float offset;
    GameScene game;

    private int score;

    boolean animating;
    /**
     * Direction of the current snap-back step: 1 toward 0, 2 toward the bottom limit, 0 none.
     */
    int animState;

    public DragBar(GameScene game) {
        super(game, Layer.MEDIUM_SHOT, 0, 0, designWidth, designHeight * 5);
        this.game = game;
        this.game.addTouchHandler(this, Layer.AREA);

        addComponent(new TargetRow(this, game));
        addComponent(new AchievementPanel(this, game));

        offset = 0.0f;
        animating = false;
        animState = 0;
        score = 0;
        updateScore();

    }

    /**
     * Each threshold passed adds points and writes 1 to its own slot, 1 to 8. Because the checks
     * are nested, a higher tier counts only when its lower tier does. For example, totalTime 2500
     * and totalThrows 5000, with the other totals below their thresholds, give 5+10+15 = 30, so
     * slot 9 gets 2.
     */
    private void updateScore() {

        if (this.game.activity.saveData.totalTime > 100) {
            score += 5;
            this.game.activity.saveData.penalties.set(1, 1);
            if (this.game.activity.saveData.totalTime > 2000) {
                score += 10;
                this.game.activity.saveData.penalties.set(2, 1);
                if (this.game.activity.saveData.totalTime > 30000) {
                    this.game.activity.saveData.penalties.set(3, 1);
                    score += 25;
                }
            }
        }

        if (this.game.activity.saveData.totalThrows > 3600) {
            score += 15;
            this.game.activity.saveData.penalties.set(4, 1);
            if (this.game.activity.saveData.totalThrows > 86400) {
                score += 30;
                this.game.activity.saveData.penalties.set(5, 1);
            }
        }

        // The list element is cast to Integer, so it must hold an Integer.
        if ((Integer) this.game.activity.saveData.bestScores.get(0) >= 20000) {
            score += 25;
            this.game.activity.saveData.penalties.set(6, 1);
        }

        if (this.game.activity.saveData.totalScore >= 450000) {
            score += 30;
            this.game.activity.saveData.penalties.set(7, 1);
            if (this.game.activity.saveData.totalScore >= 600000) {
                score += 60;
                this.game.activity.saveData.penalties.set(8, 1);
            }
        }

        // Each branch tests a range, e.g. 5–29 or 30–59. Totals below 5 leave slot 9 unchanged.
        if (score >= 5 && score < 30) {
            this.game.activity.saveData.penalties.set(9, 1);
        } else if (score >= 30 && score < 60) {
            this.game.activity.saveData.penalties.set(9, 2);
        } else if (score >= 60 && score < 90) {
            this.game.activity.saveData.penalties.set(9, 3);
        } else if (score >= 90 && score < 140) {
            this.game.activity.saveData.penalties.set(9, 4);
        } else if (score >= 140 && score < 200) {
            this.game.activity.saveData.penalties.set(9, 5);
        } else if (score >= 200) {
            this.game.activity.saveData.penalties.set(9, 6);
        }

        // Saved after every slot is written, so the stored flags match this score.
        this.game.activity.saveReplay();

    }

    @Override
    public void update() {
        if (animating) {

            // Reset each frame so the clamp below acts only on the direction stepped this frame.
            // If offset already lies inside the range, neither branch runs and animating stays
            // true.
            animState = 0;
            // Positive offset scrolls back toward 0. Otherwise the list is pulled down until the
            // bottom limit, designHeight−1130 scaled by zoom, is reached.
            if (offset > 0.0f) {
                offset -= 54.0f;
                animState = 1;
            } else if (offset * zoom + 1030.0f + 100.0f < designHeight) {
                offset += 54.0f;
                animState = 2;
            }
            // Clamps overshoot and stops the animation: offset 30 steps to −24, then is set to 0.
            if (offset < 0.0f && animState == 1) {
                offset = 0.0f;
                animating = false;
            } else if (offset > (designHeight - 1030 - 100) / zoom && animState == 2) {
                offset = (designHeight - 1030 - 100) / zoom;
                animating = false;
            }

        }

        super.update();
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = toLocalX(event.getX(), event.getY());
            downPoint.y = toLocalY(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            movePoint.x = toLocalX(event.getX(), event.getY());
            movePoint.y = toLocalY(event.getX(), event.getY());
            // Inside the range widened by 40 on each side, any drag applies. Beyond it, only drags
            // back toward the range apply, so the panel can be over-pulled by at most about 40
            // plus one event's travel.
            if (offset <= 40.0f && offset >= (designHeight - 1030 - 100) / zoom - 40) {
                offset += movePoint.y - downPoint.y;
            } else if (offset < (designHeight - 1030 - 100) / zoom - 40 && movePoint.y - downPoint.y > 0) {
                offset += movePoint.y - downPoint.y;
            } else if (offset > 40.0f && movePoint.y - downPoint.y < 0) {
                offset += movePoint.y - downPoint.y;
            }
            downPoint.x = movePoint.x;
            downPoint.y = movePoint.y;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release starts the snap-back in update; -1 marks that no touch is active.
            animating = true;
            movePoint.x = -1;
            movePoint.y = -1;
            downPoint.x = -1;
            downPoint.y = -1;
        }

        return false;
    }
}
