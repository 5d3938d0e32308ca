package com.bridetro.libgdxshared.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.bridetro.libgdxshared.GCDGame;

/**
 * Loads the queued assets a little each frame and hands over to the game once all are in. Nothing
 * here runs before the first render, when the game status exists.
 */
public class LoadingScreen extends ScreenAdapter {

    protected GCDGame _game;

    public LoadingScreen(GCDGame game) {
        _game = game;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // finishLoading disposes this screen; LoadingSplashScreen then draws no more.
        if (_game.getGameStatus().getAssetManager().update()) {
            _game.finishLoading();
        }
    }

}
