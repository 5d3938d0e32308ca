/*
 * Base type for per-frame motion: move takes the actor, the frame time and the directions from the
 * previous call, moves the actor and returns the new directions.
 */
package com.telmevex.oneyearsold.movers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bridetro.libgdxshared.GameBoard;

public abstract class Mover {
	/**
	 * These are the values in the returned array: index 0 holds LEFT or RIGHT, and index 1 holds
	 * UP or DOWN, as Simple uses them.
	 */
	public static final short MOVEMENT_LEFT = 1;
	public static final short MOVEMENT_RIGHT = 2;
	public static final short MOVEMENT_UP = 3;
	public static final short MOVEMENT_DOWN = 4;

	protected GameBoard _gameBoard;
	protected short _difficult;

	public Mover(GameBoard gameBoard, short difficult) {
		_gameBoard = gameBoard;
		_difficult = difficult;
	}

	public abstract short[] move(Actor actor, float delta, short[] prevMovement);

	public void destroy() {
		_gameBoard = null;
	}
}
