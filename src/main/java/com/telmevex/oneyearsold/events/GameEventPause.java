package com.telmevex.oneyearsold.events;

/**
 * Fired on game pause
 */
public class GameEventPause extends GameEvent  {
}
