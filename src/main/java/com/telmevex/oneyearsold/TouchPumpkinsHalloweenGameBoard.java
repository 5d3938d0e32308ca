/*
 * Game board with a fixed 360 by 640 size.
 */
package com.telmevex.oneyearsold;

import com.bridetro.libgdxshared.GameBoard;

public class TouchPumpkinsHalloweenGameBoard extends GameBoard {

    public TouchPumpkinsHalloweenGameBoard() {
        super(360, 640);
    }
}
