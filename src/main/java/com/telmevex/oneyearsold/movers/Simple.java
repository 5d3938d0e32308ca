package com.telmevex.oneyearsold.movers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bridetro.libgdxshared.GameBoard;

/**
 * Moves the actor diagonally at constant speed and reverses an axis when the actor reaches the
 * board edge.
 */
public class Simple extends Mover {
	public Simple(GameBoard gameBoard, short difficult) {
		super(gameBoard,difficult);
	}

	@Override
	public short[] move(Actor actor, float delta, short[] prevMovement) {
		// Speed is in pixels per second. For example, difficulty 3 gives 60, and at a delta of
		// 0.016 that is about 0.96 px per frame.
		int speed = _difficult * 20;
		short[] movements = new short[2];
		float deltaHorizontal = 0, deltaVertical = 0;
		// A null prevMovement means the first call, so both directions are chosen at random.
		if (prevMovement != null) {
			// HORIZONTAL
			float modifierHorizontal = 0;
			// Any code other than LEFT, including 0, is treated as moving right.
			if (prevMovement[0] == MOVEMENT_LEFT) { // CONTINUE WITH THE
													// PREVIOUS MOVEMENT
				if ((actor.getX()) > 0) // NOT OUT OF LEFT
				{
					movements[0] = MOVEMENT_LEFT;
					modifierHorizontal = -1f;
				} else // OTHERWISE INVERT MOVEMENT
				{
					movements[0] = MOVEMENT_RIGHT;
					modifierHorizontal = 1f;
				}
			} else // SAME WITH MOVEMENT TO RIGHT
			{
				// The right limit subtracts the actor width so the whole actor stays on the board.
				// Position is never clamped, so one step may overshoot the edge.
				if ((actor.getX()) < (_gameBoard.getWidth() - actor.getWidth())) // NOT OUT OF RIGHT
				{
					movements[0] = MOVEMENT_RIGHT;
					modifierHorizontal = 1f;
				} else // OTHERWISE INVERT MOVEMENT
				{
					movements[0] = MOVEMENT_LEFT;
					modifierHorizontal = -1f;
				}
			}

			deltaHorizontal = (speed * delta) * modifierHorizontal; // CALCULE
																	// MOVE
																	// HORIZ
																	// WITH
																	// MODIFIER

			// VERTICAL
			float modifierVertical = 0;
			// Any code other than DOWN counts as up. The top limit uses getAvailableHeight, not
			// the full board height.
			if (prevMovement[1] == MOVEMENT_DOWN) { // CONTINUE WITH THE
													// PREVIOUS MOVEMENT
				if ((actor.getY()) > 0) {
					movements[1] = MOVEMENT_DOWN;
					modifierVertical = -1f;
				} else { // OTHERWISE INVERT MOVEMENT
					movements[1] = MOVEMENT_UP;
					modifierVertical = 1f;
				}
			} else { // SAME WITH MOVEMENT TO UP
				if ((actor.getY()) < (_gameBoard.getAvailableHeight() - actor.getHeight())) {
					movements[1] = MOVEMENT_UP;
					modifierVertical = 1f;
				} else // OTHERWISE INVERT MOVEMENT
				{
					movements[1] = MOVEMENT_DOWN;
					modifierVertical = -1f;
				}
			}

			deltaVertical = (speed * delta) * modifierVertical; // CALCULE
																// VERTICAL
																// MOVE WITH
																// MODIFIER
		} else {
			// HORIZONTAL
			float modifierHorizontal = 0;
			// random(-1, 1) returns an int from -1 to 1 inclusive, so left (and down below) is
			// picked 1 time in 3 and right or up 2 times in 3.
			if (MathUtils.random(-1, 1) < 0)
			{
				movements[0] = MOVEMENT_LEFT;
				modifierHorizontal = -1f;
			}
			else
			{
				movements[0] = MOVEMENT_RIGHT;
				modifierHorizontal = 1f;
			}
			deltaHorizontal = (speed * delta) * modifierHorizontal;

			// VERTICAL
			float modifierVertical = 0;
			if (MathUtils.random(-1, 1) < 0)
			{
				movements[1] = MOVEMENT_DOWN;
				modifierVertical = -1f;
			}
			else
			{
				movements[1] = MOVEMENT_UP;
				modifierVertical = 1f;
			}
			deltaVertical = (speed * delta) * modifierVertical;
		}

		// MOVE THE ACTOR
		actor.moveBy(deltaHorizontal, deltaVertical);

		return movements;
	}
}
