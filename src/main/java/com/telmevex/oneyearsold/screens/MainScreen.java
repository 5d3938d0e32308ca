/*
 * Gives the shared game screen its background, built from the BACKGR texture in the game status's
 * asset manager and the game board's width and height, so it is only usable once that texture has
 * loaded.
 */
package com.telmevex.oneyearsold.screens;

import com.bridetro.libgdxshared.GCDGame;
import com.bridetro.libgdxshared.actors.Backgr;
import com.bridetro.libgdxshared.assets.AssetDescriptors;
import com.bridetro.libgdxshared.screens.GameScreen;

public class MainScreen extends GameScreen {

    public MainScreen(GCDGame game) {
        super(game);
    }

    @Override
    public Backgr getImageForBackground() {
        return new Backgr(_game.getGameStatus().getAssetManager().get(AssetDescriptors.BACKGR), _game.getGameBoard().getWidth(), _game.getGameBoard().getHeight());
    }

}
