/*
 * Destroy event for a spider, carrying its point count through DestroyEvent.
 */
package com.telmevex.oneyearsold.events;

public class SpiderEventDestroy extends DestroyEvent {

    public SpiderEventDestroy(int numberPoints) {
        super(numberPoints);
    }
}
