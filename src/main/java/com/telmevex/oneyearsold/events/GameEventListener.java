/*
 * Routes scene2d events to onPause, onResume or onReload by their concrete GameEvent subclass and
 * returns that handler's result, which scene2d uses to mark the event handled. Any other event,
 * including a bare GameEvent, returns false.
 */
package com.telmevex.oneyearsold.events;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Dispatches GameEvents to the pause, resume and reload handlers
 */
public abstract class GameEventListener implements EventListener {

    @Override
    public boolean handle(Event event) {
        if( event instanceof  GameEvent ) {
            if( event instanceof GameEventPause ) {
                return onPause((GameEvent)event);
            }
            else if(event instanceof GameEventResume) {
                return onResume((GameEvent)event);
            }
            else if(event instanceof  GameEventReload) {
                return onReload((GameEvent)event);
            }
            else {
                return false; // event not handled
            }
        }
        else {
            return false; // event not handled
        }
    }

    public abstract boolean onPause(GameEvent event);
    public abstract boolean onResume(GameEvent event);
    public abstract boolean onReload(GameEvent event);
}
