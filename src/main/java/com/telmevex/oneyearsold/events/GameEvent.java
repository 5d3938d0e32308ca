package com.telmevex.oneyearsold.events;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Fired on game status: paused, resumed, reloaded
 */
public class GameEvent extends Event {
}
