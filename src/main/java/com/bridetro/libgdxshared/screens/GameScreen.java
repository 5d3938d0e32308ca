/*
 * Runs one game phase on a board-sized stage drawn above the inherited background. Construction
 * resets the phase and pause flags. show builds the stage, routes input to it and has the phase
 * controller load the phase into it. Each frame draws the background, then the stage, then polls
 * the phase for its end. endPhase unloads the phase, fades both stages out and, once the
 * background fade finishes, asks the game for the next game screen.
 */
package com.bridetro.libgdxshared.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.bridetro.libgdxshared.GCDGame;

public abstract class GameScreen extends BaseScreen {

    protected Stage _stage;
    protected GCDGame _game;

    public GameScreen(GCDGame game) {
        this._game = game;
        // Runs from the constructor, so the flags are reset before show loads a phase.
        this.initialize();
    }

    public void initialize(){
        _game.getPhaseController().setPhaseLoaded(false);
        _game.getPhaseController().setPhaseEnded(false);
        _game.getGameStatus().setPaused(false);
    }

    @Override
    public void show() {
        super.show();
        // FitViewport keeps the board's aspect ratio, with world units equal to board width and
        // height.
        _stage = new Stage(new FitViewport(_game.getGameBoard().getWidth(), _game.getGameBoard().getHeight()));

        Gdx.input.setInputProcessor(_stage);

        _game.getPhaseController().loadPhase(_stage);

        _stage.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.4f)));
    }

    @Override
    public void render(float delta) {
        try {
            super.render(delta);
            if (_stage != null) {
                _stage.getViewport().apply();
                _stage.act(delta);
                _stage.draw();

                // The checks run left to right, so the phase is only asked about ending while it
                // is loaded and not yet ended. After endPhase sets the flag, later frames skip
                // this during the fades.
                if (_game != null && _game.getPhaseController() != null && _game.getPhaseController().isPhaseLoaded() && !_game.getPhaseController().isPhaseEnded() && _game.getPhaseController().getPhase().isPhaseEnded(delta, _stage, _game)) {
                    endPhase();
                }
            }
        } catch (Exception e) {
            // Logging instead of rethrowing keeps the render loop running after a failed frame.
            Gdx.app.error("GameScreen", "frame failed", e);
        }

    }

    public void endPhase() {
        _game.getPhaseController().setPhaseEnded(true);
        _game.getPhaseController().unloadPhase(_stage);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // goGameScreen waits for the 0.4 s background fade-out; the stage fade posted
                // below runs alongside it.
                _stageBg.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        _game.goGameScreen();
                    }
                })));
            }
        });
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                _stage.addAction(Actions.sequence(Actions.fadeOut(0.4f)));
            }
        });
    }


    @Override
    public void hide() {
        // Clearing the processor stops a hidden stage from receiving input.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Passing false leaves the board camera where it is, unlike the background viewport, which
        // recentres.
        _stage.getViewport().update(width, height, false);
    }

    @Override
    public void dispose() {
        // Requires show to have run, as _stage is created there.
        super.dispose();
        _game = null;
        _stage.dispose();
        _stage = null;
    }

}
