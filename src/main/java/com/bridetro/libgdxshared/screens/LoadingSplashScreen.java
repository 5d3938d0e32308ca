/*
 * Shows a splash image on top of the loading screen once the asset manager has it. Each frame runs
 * the parent loading render first. On the first frame the splash is loaded, a sprite is built,
 * sized to the stage width and centred vertically. Later frames draw it with the stage's batch.
 */
package com.bridetro.libgdxshared.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.bridetro.libgdxshared.GCDGame;
import com.bridetro.libgdxshared.assets.AssetDescriptors;

public class LoadingSplashScreen extends LoadingScreen {
    protected Sprite _sprite;
    /**
     * Built at field initialisation; only its batch and pixel size are used, never its actors.
     */
    protected Stage _stage = new Stage(new ScreenViewport());

    public LoadingSplashScreen(GCDGame game) {
        super(game);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The game disposes this screen when loading ends, inside super.render.
        if (_stage == null) return;
        if (_sprite == null) {
            // Polled each frame until true; the sprite is built once, and drawing starts on the
            // next frame.
            if (_game.getGameStatus().getAssetManager().isLoaded(AssetDescriptors.SPLASH.fileName,AssetDescriptors.SPLASH.type)) {
                _sprite = new Sprite(_game.getGameStatus().getAssetManager().get(AssetDescriptors.SPLASH.fileName, AssetDescriptors.SPLASH.type));

                float proportionWH = _sprite.getWidth() / _sprite.getHeight();

                _sprite.setX(0);
                float newWidth = _stage.getWidth();
                // An 800×400 image gives proportion 2. On a 1280×720 stage the height is 640 and y
                // is 360 − 320 = 40.
                float newHeight = newWidth/proportionWH;
                _sprite.setY((_stage.getHeight()/2)-(newHeight/2));
                _sprite.setSize(newWidth, newHeight);
            }
        } else {
            Batch batch = _stage.getBatch();
            batch.begin();
            batch.draw(_sprite, _sprite.getX(), _sprite.getY(), _sprite.getWidth(), _sprite.getHeight());
            batch.end();

        }
    }

    @Override
    public void dispose() {
        _stage.dispose();
        // With _stage null, a render call after dispose returns at the early check.
        _stage = null;
    }

}
