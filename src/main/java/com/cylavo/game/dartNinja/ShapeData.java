/*
 * Holds one shape: a PointTrack built from points and their values, and parallel lists of dart
 * start points and codes, plus index, size and scale fields. rescale maps the points from a
 * 480x800 reference to a given screen size.
 */
package com.cylavo.game.dartNinja;

import android.graphics.PointF;

import com.cylavo.game.dartNinja.PointShapes.PointTrack;

import java.util.LinkedList;

public class ShapeData {

    public int index;
    public int width;
    public int height;
    public float scale;
    public PointTrack shape;
    /**
     * Dart start points and codes are parallel lists, so entry k of one matches entry k of the
     * other.
     */
    public LinkedList dartPoints = new LinkedList<PointF>();
    public LinkedList dartTypes = new LinkedList<Integer>();

    public ShapeData(int i, int w, int h, float f, PointF[] points, Integer[] vals, PointF[] dartStarts, Integer[] dartCodes){
        LinkedList pointList = new LinkedList<PointF>();
        LinkedList valList = new LinkedList<Integer>();
        index=i;
        width=w;
        height=h;
        scale=f;
        // If the lengths differ, no pairs are copied and the shape gets empty lists; the dart
        // check below works the same way.
        if(points.length == vals.length){
            for(int k=0; k<points.length; k++){
                pointList.add(points[k]);
                valList.add(vals[k]);
            }
        }
        if(dartStarts.length==dartCodes.length){
            for(int k=0; k<dartStarts.length; k++){
                dartPoints.add(dartStarts[k]);
                dartTypes.add(dartCodes[k]);
            }
        }
        shape = new PointTrack(pointList, valList);
    }

    /**
     * Scales every point in place from 480x800 to w by h: x 240 with w 720 becomes 360. The points
     * are changed rather than replaced, so calling this twice scales twice and also alters the
     * dart PointF objects passed to the constructor.
     */
    public void rescale(int w, int h){
        for(PointF p: (LinkedList<PointF>)dartPoints){
            p.x *= w;
            p.x /= 480.0f;
            p.y *= h;
            p.y /= 800.0f;
        }
        for(PointF p: (LinkedList<PointF>)shape.getPoints()){
            p.x *= w;
            p.x /= 480.0f;
            p.y *= h;
            p.y /= 800.0f;
        }
    }
}
