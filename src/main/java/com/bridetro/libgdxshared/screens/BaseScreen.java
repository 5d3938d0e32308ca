/*
 * Keeps one full-window background stage under every screen. show builds it around the actor that
 * the subclass supplies and queues a 0.4 s fade-in. render clears to transparent black, then steps
 * and draws the stage. resize rescales the background actor to the window, and dispose releases
 * the stage. show must run before resize or dispose, since both use _stageBg without a null check.
 */
package com.bridetro.libgdxshared.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.bridetro.libgdxshared.actors.Backgr;

public abstract class BaseScreen implements Screen {
    //Actions y actores para el background
    private FPSLogger _fpsLogger;
    protected Stage _stageBg;

    public BaseScreen() {
    }

    @Override
    public void show() {
        _fpsLogger = new FPSLogger();
        _stageBg = new Stage(new ScreenViewport());
        _stageBg.addActor(getImageForBackground());

        // The posted runnable runs on the render thread before the next render call, so the fade
        // starts on the first frame this screen draws.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                _stageBg.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.4f)));
            }
        });
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (_stageBg != null) {
            _stageBg.getViewport().apply();
        }
        if (_stageBg != null) {
            _stageBg.act(delta);
        }
        if (_stageBg != null) {
            _stageBg.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        // The background fills the new window size, as Backgr scales it to the window when built.
        _stageBg.getViewport().update(width, height, true);
        // The background is the first actor because show adds it before anything else.
        Actor background = _stageBg.getActors().first();
        // getWidth is the unscaled width, so repeated resizes don't compound: a 640-wide actor in
        // a 1280-wide window gets x scale 2, every time.
        background.setScale(width / background.getWidth(), height / background.getHeight());
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        if (_fpsLogger != null) {
            _fpsLogger = null;
        }
        _stageBg.dispose();
        _stageBg = null;
    }

   /**
    * Called once per show; the returned actor becomes the first actor of _stageBg, which resize
    * then scales.
    */
   public abstract Backgr getImageForBackground();


}
