/*
 * Point configured with opaque red and the text -1.
 */
package com.telmevex.oneyearsold.actors;

import com.badlogic.gdx.graphics.Color;

public class NegativePoint extends Point {

    public NegativePoint() {
        super(Color.valueOf("FF0000FF"), "-1");
    }
}
