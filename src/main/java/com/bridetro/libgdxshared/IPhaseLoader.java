/*
 * Defines how a phase is loaded onto a stage for a given game, with the outcome given as a
 * boolean.
 */
package com.bridetro.libgdxshared;

import com.badlogic.gdx.scenes.scene2d.Stage;

public interface IPhaseLoader {

    boolean loadPhase(Stage stage, GCDGame game);

}
