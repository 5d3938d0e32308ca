/*
 * Moves an actor as Simple does and also fades it out and back in at random intervals, tracking
 * whether it is shown and when it last switched.
 */
package com.telmevex.oneyearsold.movers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.TimeUtils;
import com.bridetro.libgdxshared.GameBoard;

public class IntermittentTransparency extends Simple {
	private boolean _bIsShowing = true;
	private long _tPrevSwap = TimeUtils.millis();

	public IntermittentTransparency(GameBoard gameBoard, short difficult) {
		super(gameBoard, difficult);
	}

	@Override
	public short[] move(Actor actor, float delta, short[] prevMovement) {
		short[] movements = super.move(actor, delta, prevMovement);
		// The threshold is rolled again on every call, from 1000 to 6000 ms in steps of 100. With
		// 2500 ms elapsed, a roll of 20 (2000 ms) starts a one-second fade.
		if(TimeUtils.millis() - _tPrevSwap >= (MathUtils.random(10, 60) * 100)) { //tenths of a second to millis
            if(_bIsShowing)
            {
                actor.addAction(Actions.fadeOut(1f));
                _bIsShowing = false;
            }
            else
            {
                actor.addAction(Actions.fadeIn(1f));
                _bIsShowing = true;
            }
            _tPrevSwap = TimeUtils.millis();
        }
		return movements;
	}
}
