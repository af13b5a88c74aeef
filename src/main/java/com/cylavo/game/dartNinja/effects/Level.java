/*
 * Holds the playing field for one stage: a zero-gravity physics scene with the dart targets, the
 * static walls built from the current cut path, the aimer and the short-lived effects. Targets and
 * the first walls come from the stage config at construction. Each frame, flushPending locks the
 * aimer by elapsed-time ratio and turns a pending cut into walls, flying pieces, slash effects and
 * possibly a bonus. It also handles failure or success, with a delay before leaving. Other sprites
 * use its public lists, flags and lock objects directly.
 */
package com.cylavo.game.dartNinja.effects;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.cylavo.geometry.Chain;
import com.cylavo.geometry.Segment;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.a.PhysicsActor;
import com.cylavo.elfEngine.a.PhysicsScene;
import com.cylavo.game.dartNinja.DartAimer;
import com.cylavo.game.dartNinja.GameConfig;
import com.cylavo.game.dartNinja.LevelScene;
import com.cylavo.game.dartNinja.PhysicsDefs;
import com.cylavo.game.dartNinja.PointShapes.PointTrack;
import com.cylavo.game.dartNinja.ProgressBar;
import com.cylavo.game.dartNinja.R;

import java.util.Iterator;
import java.util.LinkedList;

public class Level extends PhysicsScene implements PhysicsDefs {
	
	public DartAimer controller;
	public float duration, span, elapsedTime;
	public float aimAngle, aimEndX, aimEndY, aimStartX, aimStartY, aimLength;
	private boolean finished=false;
	public boolean pendingUpdate = false;
	public Segment aimLine = new Segment(null, null);
	public LinkedList targets = new LinkedList<Dart>();
	/**
	 * Walls built by createChain wait here until the old ones in doneSegments are destroyed;
	 * doneSegments then holds the walls of the current path.
	 */
	private LinkedList pendingSegments = new LinkedList();
	private LinkedList doneSegments = new LinkedList();
	public LinkedList bonuses = new LinkedList();
	public LinkedList effects = new LinkedList();
	public Object targetLock = new Object();
	public Object bonusLock = new Object();
	public Object effectLock = new Object();
	public Object segmentLock = new Object();
	public Object aimLock = new Object();
	public Object spawnLock = new Object();
	int endDelay=0;
	int winDelay=0;
	boolean active=true;
	public boolean shakeFlag = false;
	
	private int extraLives;
	private int levelIndex;
	private int stageIndex;
	private LevelScene context;
	private int elapsedFrames;
	private int hits;
	
	public Level(LevelScene scene,int levelIndex,int stageIndex) {
		super(scene,Layer.MEDIUM_SHOT,0,0,designWidth,designHeight);
		this.getDestroyWorld().setGravity(new Vector2(0,0));
		this.extraLives = 0;
		this.levelIndex=levelIndex;
		this.stageIndex=stageIndex;
		context=scene;
		this.elapsedFrames = 0;
		this.hits = 0;
		
	    // Add the progress bar
		this.addComponent(new ProgressBar(this.context));
		
	    // add the controller
		this.controller = new DartAimer(this.context,this,this.levelIndex,this.stageIndex);		
		this.addComponent(this.controller);
		
		this.loadTargets();
	}

	private void loadTargets() {

		for(int i=0;i<GameConfig.stages[stageIndex].points.size();i++){ 
			// The stage config is read as parallel lists: point i and dart type i describe target
			// i.
			Dart target=new Dart(context,this,((PointF)GameConfig.stages[stageIndex].points.get(i)).x,((PointF)GameConfig.stages[stageIndex].points.get(i)).y,((Integer)GameConfig.stages[stageIndex].dartTypes.get(i)).intValue());
			this.addComponent(target);
		}
		this.createChain(GameConfig.stages[stageIndex].path);
	}
	
	/**
	 * Returns the segment from the foot of the perpendicular dropped from P onto the mirror's
	 * line, to P itself. For a mirror from (0,0) to (10,0) and P at (3,4), that is (3,0) to (3,4).
	 */
	public Segment reflectPoint(Segment mirror, PointF P) {
		Segment outputLine;
		
		// This compares PointF references, not coordinates; only when both ends are the same
		// object does the fixed segment (0,0) to (1,1) come back.
		if(mirror.start != mirror.end) {

			float a = mirror.end.y - mirror.start.y;
			int side;
			if (a < 0) {
				side = -1;
				a *= -1;
			} else {
				side = 1;
			}
			// a, b and c describe the line a*x + b*y + c = 0 through both mirror ends; flipping
			// all three signs keeps a non-negative without moving the line.
			float b = side * (mirror.start.x - mirror.end.x);
			float c = side * (mirror.start.y * mirror.end.x - mirror.start.x * mirror.end.y);
			
			float d = a * P.y - b * P.x;
			PointF Pr = new PointF((-d * b - a * c) / (a * a + b * b),
					(d * a - c * b) / (a * a + b * b));
			
			outputLine = new Segment(Pr, P);
			
		}else {
			PointF Pr = new PointF(0, 0);
			PointF P2 = new PointF(1, 1);

			outputLine = new Segment(Pr,P2);
		}
		
		return outputLine;
	}
	
	@Override
	public void flushPending() {
		this.elapsedFrames++;
		
		// The aimer is locked while the elapsed share of the duration is below the stage's
		// minRatio.
		if(this.elapsedTime/this.duration<GameConfig.stages[stageIndex].minRatio) this.controller.locked=true;
		
		this.spawnShots();
		
		// check if the level was failed
		if(this.controller.finished && this.active) {
			this.context.removeTouchHandler(this.controller);
			this.context.getSoundManager().playEffect(R.raw.gamefail);
			
			synchronized(this.targetLock) {
				Iterator<Dart> i = this.targets.iterator();
				while(i.hasNext()) {
					Dart target = i.next();
					target.stuck = true;
				}
			}

			// The failed aim line falls apart in pieces 22 long; a line of 50 gives 2 full pieces and
			// a partial one of 6.
			int fullTrailLines = (int)(this.aimLength/22);
			int trailPartial = (int)(this.aimLength%22);
			
			// Add a trail of full lines
			for(int t=0; t<fullTrailLines; t++) this.addComponent(new TrailSprite(this,this.context,t,trailPartial));
			
			// partial line
			if(trailPartial > 0) this.addComponent(new SliceParticle(this,this.context,fullTrailLines,trailPartial));
			
			this.updateScore();
			
			this.active=false;
			
		// check if the user won
		} else if(!this.controller.finished && this.controller.locked && !this.finished) {
			this.context.getSoundManager().playEffect(R.raw.gamesucc);
			Iterator<Dart> i = this.targets.iterator();
			while(i.hasNext()) {
				Dart target = i.next();
				target.stuck = true;
			}
			this.finished=true;
			this.context.removeTouchHandler(this.controller);
		}
		
		// hold for set number of frames before signaling scene change
		if(!active){
			endDelay++;
			// Failure waits 41 frames before sending the message; success below waits 61 before
			// showing results.
			if(endDelay>40) this.context.sendMessage(23);
		}
		
		if(finished){
			winDelay++;
			if(winDelay>60) this.context.showResults();
		}
		
		super.flushPending();
	}
		
	@Override public void draw(Canvas canvas){
		// A shake moves the pivot by one design unit per 480 of width and three per 800 of height
		// for one frame only, because the flag is cleared here.
		if(this.shakeFlag) {
			super.setPivot(designWidth/2+designWidth/480,designHeight/2+(3*(designHeight/800)));
			this.shakeFlag = false;
		}
		else {
			super.setPivot(designWidth/2,designHeight/2);
		}
		
		super.draw(canvas);
	}
	
	/**
	 * Rebuilds the static walls along a point chain, closing it from the last point back to the
	 * first, and swaps them in for the previous walls. An empty chain leaves the old walls in
	 * place.
	 */
	public void createChain(Chain chain) {

		
    	BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.StaticBody;
		
		PointF startPoint = new PointF(), endPoint = new PointF();
		
		Iterator<PointF> chainIterator = chain.getPoints().iterator();
		if(chainIterator.hasNext()) {
			PointF pathPoint = chainIterator.next();
			startPoint.x = pathPoint.x;
			startPoint.y = pathPoint.y;
			while(chainIterator.hasNext()) {
				PointF nextPoint=chainIterator.next();
				
				float opp = Math.abs(pathPoint.x - nextPoint.x);
				float adj = Math.abs(pathPoint.y - nextPoint.y);
				double hyp = Math.sqrt(opp*opp + adj*adj);
				
				// Coincident points give no direction, so no wall is made for them.
				if(hyp != 0.0) {
					double angle;
					// asin of |dy|/length gives an angle within a quarter turn; when dx and dy
					// have opposite signs it becomes pi minus that, so the result is the segment's
					// direction in 0 to pi: (0,0)-(3,4) gives 0.93, (0,4)-(3,0) gives 2.21. The
					// clamp stops rounding from pushing the ratio over 1.
					if((pathPoint.x <= nextPoint.x && pathPoint.y <= nextPoint.y) || 
							(nextPoint.x <= pathPoint.x && nextPoint.y <= pathPoint.y)) {
						double angleCos = adj/hyp;
						if(angleCos > 1) angleCos = 1;
						angle = Math.asin(angleCos);
					} else {
						double angleCos = adj/hyp;
						if(angleCos > 1) angleCos = 1;
						angle = Math.PI - Math.asin(angleCos);
					}
					
					PhysicsActor segment = new PhysicsActor(this.context,this,Layer.FROEGROUND,bodyDef);
			    	// The box is centred on the segment midpoint and turned to its angle, with
			    	// hyp/2 along it and 5 across.
			    	segment.addBoxFixture(wallFixtureDef, (float)hyp/2, 5, (pathPoint.x + nextPoint.x)/2, (pathPoint.y + nextPoint.y)/2, (float)angle);
					// Each new wall's body is already in the world; removeBody only keeps it off
					// the scene's body list, and the old walls are destroyed below.
					this.removeBody(segment);
					this.pendingSegments.add(segment);
				}
				
				if(!chainIterator.hasNext()){
					endPoint.x = nextPoint.x;
					endPoint.y = nextPoint.y;
					break;
				}
				pathPoint = nextPoint;
			}
			
			// closing segment from the last point back to the first
			if(startPoint != endPoint) {
				float opp = Math.abs(startPoint.x - endPoint.x);
				float adj = Math.abs(startPoint.y - endPoint.y);
				double hyp = Math.sqrt(opp*opp + adj*adj);
				
				if(hyp != 0.0) {
					float angle;
					if((startPoint.x <= endPoint.x && startPoint.y <= endPoint.y) || 
							(endPoint.x <= startPoint.x && endPoint.y <= startPoint.y)) {
						double angleCos = adj/hyp;
						if(angleCos > 1) angleCos = 1;
						angle = (float)Math.asin(angleCos);
					} else { 
						double angleCos = adj/hyp;
						if(angleCos > 1) angleCos = 1;
						angle = (float)(Math.PI - Math.asin(angleCos));
					}
			       
					PhysicsActor segment = new PhysicsActor(this.context,this,Layer.FROEGROUND,bodyDef);
			    	// The closing wall gets one extra unit of half-length compared with the
			    	// others.
			    	segment.addBoxFixture(wallFixtureDef, (float)hyp/2 + 1, 5, (startPoint.x + endPoint.x)/2, (startPoint.y + endPoint.y)/2, angle);
					this.removeBody(segment);
					this.pendingSegments.add(segment);
				}
			}
			
			// remove old segments from world
			this.clearSegments();
	      
			while(this.pendingSegments.size() > 0) {
				this.doneSegments.add(this.pendingSegments.get(0));
				this.pendingSegments.remove(0);
			}
			
			return;
		}
	}
	public int getElapsedFrames() {
		return elapsedFrames;
	}
	
	public int getHits() {
		return hits;
	}
	
	public void addHit() {
		this.hits++;
	}

	public void addExtraLife() {
		this.extraLives++;
	}
	
	public int getExtraLives() {
		return this.extraLives;
	}
	
	/**
	 * Spending a life clears the aimer's points and aim and reactivates the most recently added
	 * BuffSprite in effects; with no lives left nothing changes and false is returned.
	 */
	public boolean useExtraLife() {
		if(this.extraLives > 0) {
			this.controller.resetPoints();
			this.controller.cancelAim();
			this.extraLives--;
			if(effects.size()>0){
				BuffSprite buff=(BuffSprite)effects.getLast();
				effects.remove(buff);
				buff.active=true;
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Adds the hit count to totalTime, and one throw per 25 frames rounded down, so 130 frames add
	 * 5.
	 */
	public void updateScore() {
		this.context.activity.saveData.totalTime += this.hits;
		this.context.activity.saveData.totalThrows += this.elapsedFrames/25;
	}
	
	/**
	 * Stops the level when it is left: the aimer takes no more touches and the scene no longer
	 * updates.
	 */
	public void release() {
		this.context.removeTouchHandler(this.controller);
		this.context.pause();
	}
	
	public void clearSegments() {
		if(this.doneSegments.size() > 0) {
			Iterator<PhysicsActor> i = this.doneSegments.iterator();
			while(i.hasNext()) {
				PhysicsActor segment = i.next();
				segment.destroy();
			}
		}
		
		this.doneSegments.removeAll(doneSegments);	
	}

	public PointTrack buildProgressBar() {
		LinkedList<PointF> segment = new LinkedList();
		// Maps elapsed time onto a 440-unit bar starting at 20 in a 480-wide layout.
		segment.add(new PointF((20 + (this.elapsedTime*440F/this.duration))*designWidth/480 ,0));
		segment.add(new PointF((20 + ((this.elapsedTime+this.span)*440F/this.duration))*designWidth/480 ,0)); 
		segment.add(new PointF((20 + ((this.elapsedTime+this.span)*440F/this.duration))*designWidth/480 , 50F*designHeight/400));
		segment.add(new PointF((20 + this.elapsedTime*440F/this.duration)*designWidth/480F ,50F*designHeight/400));
		
		LinkedList<Integer> colors=new LinkedList();
		colors.add(0);
		colors.add(0);
		colors.add(0);
		colors.add(0);
		
		return new PointTrack(segment, colors);
	}
	
	public void spawnShots(){
		// Runs only on a frame with pendingUpdate set, and clears it first so that each cut is
		// processed once.
		if(pendingUpdate){
			pendingUpdate = false;
			this.createChain(this.controller.currentPath);
			synchronized(spawnLock){
				for (Iterator<PointTrack> sIterator = this.controller.selectedSegments.iterator(); sIterator.hasNext();) {
					PointTrack currentLine = sIterator.next();
					// The returned segment points away from the aim line toward the piece's
					// center, which sets the direction the piece flies and the bonus drifts.
					Segment shot=this.reflectPoint(aimLine, currentLine.getCenter());
					this.addComponent(new FadeEffect(context,this,currentLine,1,shot));
					this.addComponent(new SlashEffect(this,context,this.aimLine));
					
					// long cuts spawn a bonus when none is active
					if(currentLine.getLength() > (this.duration/5) && this.bonuses.size()==0 && context.stage>=15) {
						Bonus bonus=new Bonus(context,this,aimLine,this.reflectPoint(aimLine, currentLine.getCenter()));
						this.addComponent(bonus);
						bonuses.add(bonus);
					}
				}
			}
			PointTrack progress = this.buildProgressBar();
			this.addComponent(new FadeEffect(context,this,progress,2));
		}
	}
}
