/*
 * Top-level game object that plugs this game's loading screen, asset descriptor class, phase
 * controller, game board and main screen into the shared base game. The base game calls create,
 * which installs the phase controller. Once loading finishes, finishLoading swaps in a fresh
 * MainScreen. The two point popup actors are created on first request and then reused by every
 * caller. dispose destroys them and disposes the phase controller, so a later getter call builds
 * new ones.
 */
package com.telmevex.oneyearsold;

import com.telmevex.oneyearsold.actors.NegativePoint;
import com.telmevex.oneyearsold.actors.Point;
import com.telmevex.oneyearsold.actors.PositivePoint;
import com.telmevex.oneyearsold.assets.TouchTheStarsAssetDescriptors;
import com.telmevex.oneyearsold.screens.MainScreen;
import com.bridetro.libgdxshared.GCDGame;
import com.bridetro.libgdxshared.ads.IAdService;
import com.bridetro.libgdxshared.screens.LoadingScreen;
import com.bridetro.libgdxshared.screens.LoadingSplashScreen;

public class TouchPumpkinsHalloweenGame extends GCDGame {

    /**
     * Both start null and are built lazily by their getters. They are shared by all actors that
     * show score popups, and dispose nulls them after destroying them.
     */
    private Point _mPositivePointActor, _mNegativePointActor;

    private MainScreen _mainScreen;

    public TouchPumpkinsHalloweenGame(IAdService iAdService) {
        super(iAdService);
    }

    @Override
    public LoadingScreen getLoadingScreen() {
        return new LoadingSplashScreen(this);
    }

    @Override
    public void create() {
        super.create();
        setPhaseController(new TouchPumpkinsHalloweenPhaseController(this));
    }

    @Override
    public Class getAssetDescriptorsClass() {
        return TouchTheStarsAssetDescriptors.class;
    }

    @Override
    public void finishLoading() {
        goGameScreen();
    }

    @Override
    public void goGameScreen() {
        // libGDX setScreen only hides the old screen, so the previous one is disposed here to free
        // it before the new MainScreen replaces it.
        if (getScreen() != null) getScreen().dispose();
        _mainScreen = new MainScreen(this);
        setScreen(_mainScreen);
    }

    @Override
    public void createGameBoard() {
        setGameBoard(new TouchPumpkinsHalloweenGameBoard());
    }

    public Point getPositivePointActor() {
        if (_mPositivePointActor == null) _mPositivePointActor = new PositivePoint();
        return _mPositivePointActor;
    }

    public Point getNegativePointActor() {
        if (_mNegativePointActor == null) _mNegativePointActor = new NegativePoint();
        return _mNegativePointActor;
    }

    @Override
    public void dispose() {
        if(_mPositivePointActor != null) {
            _mPositivePointActor.destroy();
            _mPositivePointActor = null;
        }

        if(_mNegativePointActor != null) {
            _mNegativePointActor.destroy();
            _mNegativePointActor = null;
        }

        if(getPhaseController() != null)
            getPhaseController().dispose();
        // Cleared even when no controller was set, so the game never keeps a reference to a
        // disposed controller.
        setPhaseController(null);
    }
}
