/*
 * Defines a running phase, which reports from the frame delta, stage and game whether it has
 * ended, and unloads itself.
 */
package com.bridetro.libgdxshared;

import com.badlogic.gdx.scenes.scene2d.Stage;

public interface IPhaseControl {

    boolean isPhaseEnded(float delta, Stage stage, GCDGame game);
    void unloadPhase();

}
