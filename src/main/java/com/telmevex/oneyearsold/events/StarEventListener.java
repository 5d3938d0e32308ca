/*
 * Passes only StarEventDestroy events to starDestroy and returns its result; every other event, a
 * SpiderEventDestroy included, returns false. The event arrives typed as DestroyEvent, so
 * getNumPoints needs no further cast.
 */
package com.telmevex.oneyearsold.events;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public abstract class StarEventListener implements EventListener {

    @Override
    public boolean handle(Event event) {
        if( event instanceof DestroyEvent ) {
            if( event instanceof StarEventDestroy ) {
                return starDestroy((DestroyEvent)event);
            }
            else {
                return false;  //event not handled
            }
        }
        else {
            return false; // event not handled
        }
    }

    public abstract boolean starDestroy(DestroyEvent event);
}
