package com.telmevex.oneyearsold.events;

/**
 * Fired on game resume
 */
public class GameEventResume  extends GameEvent {
}
