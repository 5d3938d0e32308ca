package com.telmevex.oneyearsold.events;

/**
 * Fired on game reload
 */
public class GameEventReload extends GameEvent {
}
