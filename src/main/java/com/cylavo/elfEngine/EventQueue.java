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
    private Scene engine;

    /**
     * Creates an empty EventQueue.
     * 
     * @param engine
     *            the scene receiving the events.
     */
    public EventQueue(Scene engine) {
        queue = new LinkedList();
        this.engine = engine;
    }

    /**
     * Distributes the available events to the Scene.
     */
    protected synchronized void dispatchEvents() {
        // Every queued event is handed to the scene in arrival order, then the whole queue is
        // emptied in one step.
        Iterator itr = queue.iterator();
        while (itr.hasNext()) {
            engine.onEvent((GameEvent) itr.next());
        }
        queue.clear();
    }
}
