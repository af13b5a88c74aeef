package com.cylavo.elfEngine;

/**
 * An event queued for a scene; EventQueue hands each one to Scene.onEvent on the render thread.
 */
public class GameEvent {
}
