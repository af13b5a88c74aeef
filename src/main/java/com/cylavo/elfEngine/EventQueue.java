package com.cylavo.elfEngine;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * GameEvent management.
 * <p>
 * 
 * EventQueue provides methods for reading events and distributing them to the
 * Scene when necessary.
 * 
 */
public class EventQueue {

    /**
     * Filled elsewhere; drained only from dispatchEvents under the instance monitor.
     */
    private LinkedList queue;
    private Scene scene;

    /**
     * Creates an empty EventQueue.
     * 
     * @param scene
     *            the scene receiving the events.
     */
    public EventQueue(Scene scene) {
        queue = new LinkedList();
        this.scene = scene;
    }

    /**
     * Distributes the available events to the Scene.
     */
    protected synchronized void dispatchEvents() {
        // Every queued event is handed to the scene in arrival order, then the whole queue is
        // emptied in one step.
        Iterator itr = queue.iterator();
        while (itr.hasNext()) {
            scene.onEvent((GameEvent) itr.next());
        }
        queue.clear();
    }
}
