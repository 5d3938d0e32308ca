/*
 * Score pop-up drawn in opaque yellow, starting with the text "+1".
 */
package com.telmevex.oneyearsold.actors;

import com.badlogic.gdx.graphics.Color;

public class PositivePoint extends Point {

	public PositivePoint() {
		super(Color.valueOf("FFFF00FF"),"+1");
	}

}
