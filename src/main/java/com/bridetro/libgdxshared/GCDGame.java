/*
 * Base libGDX game that sets up assets, the loading screen, the game board and a shared status
 * object at startup. It then hands these, plus an ad service, to screens and phases. Subclasses
 * name the asset descriptor class, build the board and implement finishLoading. The game holds the
 * phase controller and board so that other code reaches them through it.
 */
package com.bridetro.libgdxshared;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.bridetro.libgdxshared.ads.IAdService;
import com.bridetro.libgdxshared.assets.GCDGameAssetManagerLoader;
import com.bridetro.libgdxshared.assets.IAssetManagerLoader;
import com.bridetro.libgdxshared.screens.LoadingScreen;

public abstract class GCDGame extends Game implements IAssetManagerLoader, IGCDGame {

    private GCDGameStatus _gameStatus;
    private PhaseController _phaseController;	// one phase controller per game
    private GameBoard _gameBoard;
    private IAdService _mAdService = null;

    public GCDGame(IAdService adService) {
        _mAdService = adService;
    }

    /**
     * Builds a new LoadingScreen on each call; a subclass can override this to show its own.
     */
    public LoadingScreen getLoadingScreen() {
        return new LoadingScreen(this);
    }

    public void goGameScreen() {
    }

    @Override
    public void create() {
        // AssetManager.load only queues, so this step queues every descriptor found on the game's
        // descriptor class but loads nothing yet.
        final AssetManager assetManager = GCDGameAssetManagerLoader.GetAssetManager(this);

        setScreen(getLoadingScreen());

        createGameBoard();

        // The status is created after setScreen and createGameBoard, so code running inside those
        // two calls finds getGameStatus() returning null.
        _gameStatus = new GCDGameStatus();
        _gameStatus.setGamePreferences(new GCDGamePrefsLoader().loadPreferences());
        _gameStatus.setAssetManager(assetManager);
    }

    abstract public void createGameBoard();

    abstract public void finishLoading();


    public GCDGameStatus getGameStatus() {
        return _gameStatus;
    }

    public void setPhaseController(PhaseController phaseController) {
        _phaseController = phaseController;
    }

    public PhaseController getPhaseController() {
        return _phaseController;
    }


    public void setGameBoard(GameBoard gameBoard) {
        _gameBoard = gameBoard;
    }

    public GameBoard getGameBoard() {
        return _gameBoard;
    }

    public IAdService getAdService() {
        return _mAdService;
    }

}
