/*
 * Base for a game's phase controller. It keeps loaded and ended flags, the owning game and the
 * current phase, and leaves loading to subclasses. Here unloadPhase and dispose are empty methods
 * that subclasses can override.
 */
package com.bridetro.libgdxshared;

import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class PhaseController {

    /**
     * Both flags start false and change only through their setters or subclass code.
     */
    protected boolean _bIsPhaseLoaded=false;
    protected boolean _bIsPhaseEnded=false;

    protected GCDGame _game;
    protected IPhaseControl _phase;

    public PhaseController(GCDGame game) {
        _game = game;
    }

    public void setGame(GCDGame game) {
        _game = game;
    }

    public IPhaseControl getPhase() {
        return _phase;
    }

    public boolean isPhaseLoaded() {
        return _bIsPhaseLoaded;
    }

    public void setPhaseLoaded(boolean bIsPhaseLoaded) {
        _bIsPhaseLoaded = bIsPhaseLoaded;
    }

    public boolean isPhaseEnded() {
        return _bIsPhaseEnded;
    }

    public void setPhaseEnded(boolean bIsPhaseEnded) {
        _bIsPhaseEnded = bIsPhaseEnded;
    }

    abstract public boolean loadPhase(Stage stage);

    public void unloadPhase(Stage stage)
    {
    }

    public void dispose()
    {
    }


}
