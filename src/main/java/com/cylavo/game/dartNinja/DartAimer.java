/*
 * Turns the player's drag inside the stage shape currentPath into cuts of that shape. onTouch
 * carries the armed, touching and aiming flags from one event to the next. A move that enters the
 * shape from outside finds where the drag crossed the outline and starts aiming there, unless that
 * edge is a barrier. While aiming, updateAim tests the aim line against the level's targets
 * through isClear. Leaving the shape or lifting the finger traces the line through currentPath,
 * and resolveShot keeps the piece holding exactly one target. draw clips the stage bitmap to
 * currentPath and paints the aim line.
 */
package com.cylavo.game.dartNinja;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cylavo.elfEngine.BitmapCache;
import com.cylavo.elfEngine.Layer;
import com.cylavo.elfEngine.TouchListener;
import com.cylavo.game.dartNinja.PointShapes.PointIterator;
import com.cylavo.game.dartNinja.PointShapes.PointShape;
import com.cylavo.game.dartNinja.PointShapes.PointTrack;
import com.cylavo.game.dartNinja.effects.Dart;
import com.cylavo.game.dartNinja.effects.Level;
import com.cylavo.geometry.Intersection;
import com.cylavo.geometry.Segment;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DartAimer extends BaseSprite implements TouchListener, PhysicsDefs{
	/**
	 * Barrier edges (pieces of type 1) of the starting path; filled only by initLevel and checked
	 * for closeness on every aiming move.
	 */
	private LinkedList barriers = new LinkedList();
	/**
	 * Pieces cut off by the last accepted shot; refilled under world.spawnLock, and their lengths
	 * add up to world.span.
	 */
	public LinkedList selectedSegments = new LinkedList();

	/**
	 * Pieces returned by the latest trace of currentPath, read by resolveShot.
	 */
	private LinkedList candidateSegments;
	/**
	 * Outline marks added to the level; clearTrailMarks hides them before a new outline is added.
	 */
	private LinkedList trailMarks = new LinkedList();
	
	public PointTrack currentPath;
	
	//player's touch info
	public PointF startPoint;
	/**
	 * Point where the drag last crossed the outline on its way out; it is the far end of the
	 * SlashLine shown for a rejected shot.
	 */
	public PointF bouncePoint;
	/**
	 * Previous touch point: set on press and copied from currentPoint after every move, so each
	 * move's segment spans one step of the drag.
	 */
	public PointF downPoint;
	public PointF currentPoint;
	
	public boolean aiming = false;
	/**
	 * True when the last touch point lay inside currentPath. A move from a false state to a point
	 * inside is what starts aiming, and cancelAim clears it.
	 */
	boolean armed = true;
	boolean clear = true;
	boolean touching = false;
	public boolean finished;
	public boolean locked;
	
	private int stageIndex;
	
	AtomicBoolean busy = new AtomicBoolean();
	
	private LevelScene scene;
	private Level world;

	public DartAimer(LevelScene root, Level view,
			int levelIndex, int stageIndex) {
		super(root, Layer.LAYER_2);
		this.scene = root;
		this.world = view;
		this.stageIndex = stageIndex;
		
		startPoint = new PointF(0,0);
		bouncePoint = new PointF(0,0);
		downPoint = new PointF(0,0);
		currentPoint = new PointF(0,0);
		finished = false;
		locked = false;
		initLevel();
		this.scene.addTouchHandler(this, Layer.AREA);
	}
	
	public void cancelAim(){
		aiming = false;
		armed = false;
	}
	
	public void resetPoints(){
		startPoint = new PointF(0,0);
		bouncePoint = new PointF(0,0);
		downPoint = new PointF(0,0);
	}
	
	/**
	 * Acts only when the trace split the shape into two or more pieces. It counts the pieces
	 * holding at least one target, because the inner loop stops at the first target found.
	 * Example: pieces of lengths 300 and 700 with the target in the 300 piece leave currentPath at
	 * length 300, elapsedTime 300 and span 700.
	 */
	private void resolveShot(Segment firstSegment){
		if(candidateSegments.size() > 1){
			int count = 0;
			int index = 0;
			int targetIndex = 0;
			PointTrack track;
			
			for(Iterator i = candidateSegments.iterator(); i.hasNext();){
				track = (PointTrack) i.next();
				synchronized(world.effectLock){
					for(Iterator j = world.targets.iterator(); j.hasNext();){
						Dart target = (Dart)j.next();
						if(track.containsPoint(new PointF(target.getX(), target.getY()))){
							count ++;
							targetIndex = index;
							break;
						}
					}
					index ++;
				}
			}
									
			if(count == 1){
				world.span = 0f;
				currentPath = (PointTrack)candidateSegments.get(targetIndex);
				clearTrailMarks();
				StrokedShape mark = new StrokedShape(this, scene, currentPath, 6f * GameConfig.scale);
				world.addComponent(mark);
				trailMarks.add(mark);
				// elapsedTime holds the remaining outline length; LevelClearScreen divides it by
				// duration to get accuracy, so smaller remaining pieces score higher.
				world.elapsedTime = (float) currentPath.getLength();
				world.addHit();
				synchronized(world.spawnLock){
					// removeAll with the list itself empties it.
					selectedSegments.removeAll(selectedSegments);
					for(Iterator i = candidateSegments.iterator(); i.hasNext();){
						PointTrack candidate = (PointTrack) i.next();
						if(!candidate.equals(currentPath)){
							selectedSegments.add(candidate);
							world.span += candidate.getLength();
						}
					}
				}
				// The trace's first segment becomes the level's aim line only when present, and
				// pendingUpdate is raised with it.
				if(firstSegment != null){
					world.aimLine = firstSegment;
					world.pendingUpdate = true;
				}
			}else{
				SlashLine slash = new SlashLine(this, scene, startPoint, bouncePoint);
				world.addComponent(slash);
				scene.getSoundManager().playEffect(R.raw.wave);
			}
		}
	}
	
	// returns false when the line crosses a target, after storing the line's geometry in the level
	private boolean isClear(PointF startPoint, PointF endPoint){
		Segment aimLine = new Segment(startPoint, endPoint);
		synchronized(world.bonusLock){
			for(Iterator i = world.targets.iterator(); i.hasNext();){
				Dart obstacle = (Dart)i.next();
				if(aimLine.intersectsCircle(new PointF(obstacle.getX(), obstacle.getY()), obstacle.getRadius())){
					float dx, dy;
					float length;
					length = 
						(float) Math.sqrt(
								(startPoint.x - endPoint.x) * (startPoint.x - endPoint.x) +
								(startPoint.y - endPoint.y) * (startPoint.y - endPoint.y)
								);
					// For the angle below, a line from (0,0) to (10,10) gives atan(1) = 45
					// degrees, stored as 45 - 90 = -45.
					dx = Math.abs(startPoint.x - endPoint.x);
					dy = Math.abs(startPoint.y - endPoint.y);
					if(length < dx){ length = dx; };
					if(length < dy){ length = dy; };

					// When both x values are equal, the division gives an infinite or NaN value
					// and atan follows it.
					world.aimAngle = 
						(float) (Math.atan( 
								(startPoint.y - endPoint.y) / (startPoint.x - endPoint.x) 
								) / Math.PI * 180 - 90);
					// Only the first target crossed is recorded, since the method returns at once.
					world.aimEndX = endPoint.x;
					world.aimEndY = endPoint.y;
					world.aimStartX = startPoint.x;
					world.aimStartY = startPoint.y;
					world.aimLength = length;
					
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Starts a stage: the stage's path length is both the full duration and the remaining length,
	 * and nothing has been cut yet.
	 */
	private void initLevel(){
		currentPath = GameConfig.stages[stageIndex].path;
		StrokedShape mark = new StrokedShape(this, scene, currentPath, 6f * GameConfig.scale);
		world.addComponent(mark);
		trailMarks.add(mark);
		world.duration = (float) currentPath.getLength();
		world.elapsedTime = world.duration;
		world.span = 0f;

		PointIterator iterator = currentPath.pointIterator();
		while(iterator.hasNext()){
			PointShape currentDefn = iterator.next();
			if(currentDefn.type == 1){
				Segment newBarrier = new Segment(currentDefn.start, currentDefn.end);
				barriers.add(newBarrier);
			}
		}
	}
	
	/**
	 * Runs only while a drag that began inside is still inside and aiming. useExtraLife is asked
	 * only when the aim line crosses a target, and finished is set when it returns false.
	 */
	private synchronized void updateAim(){
		if(armed && touching && aiming && !finished){
			clear = isClear(startPoint, currentPoint);
			if(!clear && !world.useExtraLife()){
				finished = true;
				aiming = false;
			}
		}
	}

	@Override
	public void update(){
		super.update();
		updateAim();
	}
	
	/**
	 * The stage bitmap is clipped to currentPath, so only the uncut piece shows.
	 */
	@Override
	public void draw(Canvas canvas){ 
		canvas.save();
		canvas.clipPath(currentPath.getPath());
		canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, GameConfig.stages[stageIndex].drawableId), 0f, 0f, paint);
		canvas.restore();
		
		canvas.save();
		// The line bitmap is clipped to a strip 3 units wide and aimLength tall around the
		// midpoint after the canvas is turned about that midpoint. A drag from (0,0) to (100,0)
		// gives atan(0) - 90 = -90 degrees, which lays the upright strip along the drag.
		if(aiming && !finished){
			float aimLength = (float) Math.sqrt(
					(startPoint.x - currentPoint.x) * (startPoint.x - currentPoint.x) +
					(startPoint.y - currentPoint.y) * (startPoint.y - currentPoint.y)
					);
			if(aimLength < Math.abs(startPoint.x - currentPoint.x)){
				aimLength = Math.abs(startPoint.x - currentPoint.x);
			}
			if(aimLength < Math.abs(startPoint.y - currentPoint.y)){
				aimLength = Math.abs(startPoint.y - currentPoint.y);
			}
			canvas.rotate(
					(float) (Math.atan( 
							(startPoint.y - currentPoint.y) / (startPoint.x - currentPoint.x) 
							) / Math.PI * 180 - 90),
							(startPoint.x + currentPoint.x) / 2,(startPoint.y + currentPoint.y) / 2);
			canvas.clipRect(new RectF(
					(startPoint.x + currentPoint.x) / 2 - 1.5f, (startPoint.y + currentPoint.y) / 2 - (aimLength / 2),
					(startPoint.x + currentPoint.x) / 2 + 1.5f, (startPoint.y + currentPoint.y) / 2 + (aimLength / 2)
				));
			canvas.drawBitmap(BitmapCache.loadSceneBitmap(scene, R.drawable.line), (startPoint.x + currentPoint.x) / 2 - 1.5f, (startPoint.y + currentPoint.y) / 2 - (aimLength / 2), paint);
		}
		canvas.restore();	
	}
	
	@Override
	public boolean onTouch(MotionEvent event){
		// A press clears aiming and replaces the point objects; the drag counts as armed only when
		// it starts inside currentPath.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			aiming = false;
			resetPoints();
			downPoint.x = layer.toLocalX(event.getX(), event.getY());
			downPoint.y = layer.toLocalY(event.getX(), event.getY());
			armed = currentPath.containsPoint(downPoint);
		}else if(event.getAction() == MotionEvent.ACTION_MOVE){
			currentPoint.x = layer.toLocalX(event.getX(), event.getY());
			currentPoint.y = layer.toLocalY(event.getX(), event.getY());
			touching = currentPath.containsPoint(currentPoint);
			// The previous point was outside, or aiming was cancelled, and this one is inside. The
			// step segment is tested against each outline piece in order, stopping at the first
			// crossing.
			if(!armed && touching){
				//start aiming
				PointIterator i = currentPath.pointIterator();
				PointShape segment = new PointShape(new PointF(), new PointF(), 0);
				Segment trajectory = 
					new Segment(downPoint, currentPoint).extend(0, 0.1f);
				PointF hitLocation = null;
				while(i.hasNext()){
					segment = i.next();
					hitLocation = trajectory.intersect(segment);
					if(hitLocation != null){
						break;
					}
				}
				// Three outcomes: no crossing, a barrier crossing with a spark, or an open edge
				// whose crossing point becomes startPoint.
				if(hitLocation == null){
					aiming = false;
				}else if(segment.type == 1){
					//hit a barrier
					aiming = false;
					scene.getSoundManager().playEffect(R.raw.peng);
					SparkEffect spark = new SparkEffect(scene, hitLocation.x, hitLocation.y);
					world.addComponent(spark);
				}else{
					startPoint.x = hitLocation.x;
					startPoint.y = hitLocation.y;
					aiming = true;
				}
			}else if(armed && touching && aiming){
				//continue aiming
				updateAim();
				for(int index = 0; index < barriers.size(); index++){
					Segment test = (Segment)barriers.get(index);
					// Aiming is cancelled when the point comes within 10 scaled units of a barrier.
					if(test.isNear(currentPoint, 10 * GameConfig.scale)){
						aiming = false;
						//trigger spark here
						scene.getSoundManager().playEffect(R.raw.peng);
						SparkEffect spark = new SparkEffect(scene, currentPoint.x, currentPoint.y);
						world.addComponent(spark);
					}
				}
			}else if(armed && !touching && aiming){
				//left the shape while aiming
				aiming = false;
				
				PointIterator i = currentPath.pointIterator();
				PointShape segment = new PointShape(new PointF(), new PointF(), 0);
				Segment trajectory = 
					new Segment(downPoint, currentPoint);
				PointF hitLocation = null;
				while(i.hasNext()){
					segment = i.next();
					hitLocation = trajectory.intersect(segment);
					if(hitLocation != null){
						break;
					}
				}
				if(hitLocation != null){
					bouncePoint.x = hitLocation.x;
					bouncePoint.y = hitLocation.y;
				}
				trajectory = 
					new Segment(startPoint, currentPoint).extend(1, 0.1f);
				// trace's array holds code 0 for a clean cut or 1 for a barrier hit, with the
				// Intersection at index 1. Index 2 holds a pair: the candidate piece list and the
				// first segment passed to resolveShot.
				Object[] result = currentPath.trace(trajectory.start, trajectory.end);
				
				if(Integer.parseInt(result[0].toString()) == 0){
					candidateSegments = (LinkedList)((Object[])result[2])[0];
				}else if(Integer.parseInt(result[0].toString()) == 1){
					//hit a barrier
					Intersection hit = (Intersection)result[1];
					
					scene.getSoundManager().playEffect(R.raw.peng);
					SparkEffect spark = new SparkEffect(scene, hit.point.x, hit.point.y);
					world.addComponent(spark);
					candidateSegments = (LinkedList)((Object[])result[2])[0];
				}
				resolveShot((Segment)((Object[])result[2])[1]);
			}
			// armed now records whether this point is inside, and downPoint moves here, for the
			// next move event.
			armed = touching;
			downPoint.x = currentPoint.x;
			downPoint.y = currentPoint.y;
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			// Lifting the finger inside the shape while aiming finishes the cut the same way as
			// leaving it; a trace that yields a single piece plays the wave sound, and resolveShot
			// then does nothing.
			if(touching && aiming){
				currentPoint.x = layer.toLocalX(event.getX(), event.getY());
				currentPoint.y = layer.toLocalY(event.getX(), event.getY());
				Segment trajectory = 
					new Segment(startPoint, currentPoint).extend(1, 0.1f);
				Object[] result = currentPath.trace(trajectory.start, trajectory.end);
				
				if(Integer.parseInt(result[0].toString()) == 0){
					candidateSegments = (LinkedList)((Object[])result[2])[0];
					if(candidateSegments.size() == 1){
						scene.getSoundManager().playEffect(R.raw.wave);
					}
				}else if(Integer.parseInt(result[0].toString()) == 1){
					//hit a barrier
					Intersection hit = (Intersection)result[1];
					
					scene.getSoundManager().playEffect(R.raw.peng);
					SparkEffect spark = new SparkEffect(scene, hit.point.x, hit.point.y);
					world.addComponent(spark);
					candidateSegments = (LinkedList)((Object[])result[2])[0];
				}
				resolveShot((Segment)((Object[])result[2])[1]);
				aiming = false;
				touching = false;
			}
		}
		return(false);
	}
	
	/**
	 * Hides each mark by clearing its visible flag, then empties the list.
	 */
	public void clearTrailMarks(){
		if(trailMarks.size() > 0){
			for(Iterator iterator = trailMarks.iterator(); iterator.hasNext();){
				((StrokedShape)iterator.next()).visible = false;
			}
		}
		trailMarks.removeAll(trailMarks);
	}

}
