/*
 * Declares the one call for switching to the game screen; GCDGame implements it as an empty
 * method.
 */
package com.bridetro.libgdxshared;

public interface IGCDGame {
    void goGameScreen();
}
