/*
 * Destroy event for a star, carrying its point count through DestroyEvent.
 */
package com.telmevex.oneyearsold.events;

public class StarEventDestroy extends DestroyEvent {

    public StarEventDestroy(int numberPoints) {
        super(numberPoints);
    }
}
