/*
 * Base scene2d event carrying a point count, fixed at construction, for the star and spider
 * destroy events.
 */
package com.telmevex.oneyearsold.events;

import com.badlogic.gdx.scenes.scene2d.Event;

public abstract class DestroyEvent extends Event {

    private int _mNumPoints = 0;

    public DestroyEvent(int numberPoints) {
        _mNumPoints = numberPoints;
    }

    public int getNumPoints() {
        return _mNumPoints;
    }
}
