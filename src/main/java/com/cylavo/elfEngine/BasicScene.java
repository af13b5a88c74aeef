package com.cylavo.elfEngine;

import android.graphics.Canvas;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Basic scene implementation.
 * <p>
 * 
 * BasicScene provides the basic layer container functionality for the engine.
 * <p>
 * 
 * BasicScene manages the layers, calling each layer's update method every frame,
 * and each layer's draw method every frame. Layers may be queued from other
 * threads and are integrated in priority order on the next update.
 * 
 * A method for pausing and resuming operation of a BasicScene is defined,
 * suitable for when the screen is leaving or re-entering the foreground.
 */
public class BasicScene {

    /**
     * Holds the active layers.
     */
    private LinkedList layers;
    /**
     * Layers queued for integration.
     */
    private LinkedList pendingLayers;
    /**
     * Guards the pending list.
     */
    private Object lock;
    /**
     * Indicates whether the engine is paused or running. True if paused, false
     * if running.
     */
    private boolean paused;
    /**
     * Never assigned.
     */
    private Prioritized priority = null;

    /**
     * Initializes the empty lists.
     */
    public BasicScene() {
        layers = new LinkedList();
        pendingLayers = new LinkedList();
        lock = new Object();
    }

    /**
     * Adds the queued layers to the layer list, each before the first layer of
     * a higher priority, then lets every layer integrate its own pending
     * components.
     */
    private void integratePending() {
        Iterator it;
        ListIterator linearIterator;
        TransformLayer object;
        TransformLayer c = null;

        // Same ordering rule as ComponentGroup.flushPending: ties keep queue order, an empty list
        // gets a plain append.
        synchronized (lock) {
            // Each queued layer goes before the first layer of strictly higher priority. With
            // layers of priority 1 and 3, a queued 2 lands between them and a queued 3 lands after
            // the existing 3.
            it = pendingLayers.iterator();
            while (it.hasNext()) {
                object = (TransformLayer) it.next();
                linearIterator = layers.listIterator();
                while (linearIterator.hasNext()) {
                    c = (TransformLayer) linearIterator.next();
                    if (c.getPriority() > object.getPriority()) {
                        // Steps back over c so that add puts the layer before it, not after it.
                        linearIterator.previous();
                        linearIterator.add(object);
                        // Marks the layer as placed so the append below is skipped.
                        object = null;
                        break;
                    }
                }
                if (object != null) {
                    // No higher priority was found, so the iterator is at the end and this
                    // appends.
                    linearIterator.add(object);
                }
            }
            // Cleared under the same lock, so a layer queued meanwhile waits for the lock and is
            // not lost.
            pendingLayers.clear();
        }

        // Runs outside the lock, so layers own their own pending-list locking.
        it = layers.iterator();
        while (it.hasNext()) {
            ((TransformLayer) it.next()).flushPending();
        }
    }

    /**
     * Draws each component from the stored list in the appropriate order.
     */
    public void draw(Canvas canvas) {
        // layers is not guarded by lock, so draw must not run while update changes the list on
        // another thread.
        Iterator itr = layers.iterator();
        while (itr.hasNext()) {
            ((TransformLayer) itr.next()).draw(canvas);
        }
    }

    /**
     * Appends the specified layer directly to the end of the layer list,
     * without sorting.
     * 
     * @param layer
     *            the layer to be added.
     */
    protected void addLayer(TransformLayer layer) {
        // Skips the sort and the lock, so it must be called from the update thread and can break
        // priority order.
        layers.add(layer);
    }

    /**
     * Queues the specified TransformLayer; it is inserted in the proper
     * position on the next update. The method is synchronized so several
     * threads can queue their layers for later integration.
     * 
     * @param layer
     *            the layer to be added.
     */
    public void queueLayer(TransformLayer layer) {
        synchronized (lock) {
            pendingLayers.add(layer);
        }
    }

    /**
     * Updates each TransformLayer and remove from the scene if necessary.
     */
    public void update() {
        // Pending work is merged even while paused, so layers queued during a pause are in place
        // on resume.
        integratePending();
        if (paused == false) {
            Iterator iterator = layers.iterator();
            TransformLayer object;
            while (iterator.hasNext()) {
                object = (TransformLayer) iterator.next();
                object.update();
                // If at the end of update() the component is not alive, it must
                // be removed.
                if (!object.isAlive()) {
                    // A dead layer is destroyed and dropped in the same update, before lateUpdate,
                    // so postUpdate never sees it.
                    object.destroy();
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that changing the list mid-loop would throw.
                    iterator.remove();
                }
            }
        }
    }
    
    /**
     * Runs after update; skipped while paused like update itself.
     */
    public void lateUpdate() {
    	if (paused == false) {
            Iterator iterator = layers.iterator();
            TransformLayer object;
            while (iterator.hasNext()) {
                object = (TransformLayer) iterator.next();
              object.postUpdate();
            }
        }
    }

    /**
     * Pauses the scene from moving or updating actors.
     */
    public void pause() {
        // Only update and lateUpdate check this flag, so draw still draws every layer.
        paused = true;
    }

    /**
     * Resumes updating after a pause call.
     */
    public void resume() {
        paused = false;
    }
}
