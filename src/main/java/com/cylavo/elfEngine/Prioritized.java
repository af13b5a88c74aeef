package com.cylavo.elfEngine;

/**
 * Prioritized represents priority relative to other objects. Update order,
 * drawing order, touch handler order, etc, can be determined using ordinal
 * values of implementing objects. More than one object can have the same
 * priority. Therefore, objects are referred to as "above" or "below" each other
 * but not "before" or "after".
 */
public interface Prioritized {

    /**
     * Equal ordinals mean equal priority; callers sort ascending, so lower values come first.
     */
    public int ordinal();
}
