/*
 * Builds each game phase on a stage and tears it down again. loadPhase attaches the shared header
 * group, creates the phase class by reflection from the current phase number, attaches the shared
 * control popup and registers pause, resume and reload handlers. unloadPhase relies on the _phase
 * that loadPhase stored, so loadPhase must run first. It then moves the game to the next phase or
 * level, counts the screen and drops both group references. The reload handler sets
 * _mIsReloadingScreen while it runs, which stops unloadPhase from advancing the phase during that
 * time.
 */
package com.telmevex.oneyearsold;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telmevex.oneyearsold.events.GameEvent;
import com.telmevex.oneyearsold.events.GameEventListener;
import com.telmevex.oneyearsold.groups.ControlPopupGroup;
import com.telmevex.oneyearsold.groups.ControlPopupGroupSingleton;
import com.telmevex.oneyearsold.groups.PhaseHeaderGroup;
import com.telmevex.oneyearsold.groups.PhaseHeaderGroupSingleton;
import com.telmevex.oneyearsold.screens.MainScreen;
import com.bridetro.libgdxshared.GCDGame;
import com.bridetro.libgdxshared.IPhaseControl;
import com.bridetro.libgdxshared.IPhaseLoader;
import com.bridetro.libgdxshared.PhaseController;

public class TouchPumpkinsHalloweenPhaseController extends PhaseController {

    private PhaseHeaderGroup _phaseHeaderGroup;
    private ControlPopupGroup _cntPopupGrp;

    /**
     * True only while onReload is running; unloadPhase skips advancing phase and level while it is
     * set, so an unload reached during endPhase keeps the restarted phase.
     */
    private boolean _mIsReloadingScreen = false;

    public TouchPumpkinsHalloweenPhaseController(GCDGame game) {
        super(game);
    }

    @Override
    public boolean loadPhase(final Stage stage) {
        boolean isLoaded = false;

        try {
            _phaseHeaderGroup = PhaseHeaderGroupSingleton.GetInstance();
            // The singleton is loaded once and reused by later phases; only its stage binding and
            // board registration are redone here.
            if(!_phaseHeaderGroup.isLoaded())
                _phaseHeaderGroup.load(_game);
            _phaseHeaderGroup.bindWithStage(stage);
            _game.getGameBoard().setPhaseHeaderGroup(_phaseHeaderGroup);

            stage.addActor(_game.getGameBoard().getPhaseHeaderGroup());

            // Phase classes are looked up by name from the current game phase number
            IPhaseLoader loader = (IPhaseLoader)Class.forName("com.telmevex.oneyearsold.phases.Phase" + _game.getGameStatus().getGamePhase()).newInstance();
            if (loader.loadPhase(stage, _game)) {
                setPhaseLoaded(true);
                setPhaseEnded(false);
            }

            // The phase class must implement both IPhaseLoader and IPhaseControl, otherwise this
            // cast throws a ClassCastException that is not caught here.
            this._phase = (IPhaseControl) loader;

             _cntPopupGrp = ControlPopupGroupSingleton.getInstance();
             if(!_cntPopupGrp.isLoaded())
                 _cntPopupGrp.load((TouchPumpkinsHalloweenGame) _game, stage);
             // The popup starts hidden and is shown only by the pause handler.
             _cntPopupGrp.hide();

            // Every handler returns true, including the exception paths, so these events are
            // always reported as handled.
            stage.addListener(new GameEventListener(){
                @Override
                public boolean onPause(GameEvent event) {
                    try {
                        _game.getGameStatus().setPaused(true);
                        _cntPopupGrp.show();
                        _game.getGameStatus().persistPreferences();
                    }catch (Exception e){
                        return true;
                    }

                    return true;
                }

                @Override
                public boolean onResume(GameEvent event) {
                    try {
                        _game.getGameStatus().setPaused(false);
                        _cntPopupGrp.hide();
                    }catch (Exception e){
                        return true;
                    }
                    return true;
                }

                @Override
                public boolean onReload(GameEvent event) {
                    _mIsReloadingScreen = true;
                    if(_game.getGameStatus() != null){
                        _game.getGameStatus().restartGamePhase();
                        _game.getGameStatus().restartGameLevel();
                        _game.getGameStatus().resetGameScore();
                    }

                    if(_phaseHeaderGroup != null)
                        _phaseHeaderGroup.drawGameScore();

                    // This cast assumes the current screen is a MainScreen, which goGameScreen
                    // installs.
                    MainScreen mainScreen = (MainScreen) _game.getScreen();
                    mainScreen.endPhase();
                    _mIsReloadingScreen = false;
                    return true;
                }
            });

            stage.addActor(_cntPopupGrp);

            isLoaded = true;
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
        }
        return isLoaded;
    }

    @Override
    public void unloadPhase(Stage stage) {
        _phase.unloadPhase();
        super.unloadPhase(stage);

        if(!_mIsReloadingScreen){
            // Phases count up to 4 inside a level. For example, phase 2 becomes 3, while phase 4
            // resets the phase and raises the level by one.
            if(_game.getGameStatus().getGamePhase() < 4)
                _game.getGameStatus().increaseGamePhase();
            else {
                _game.getGameStatus().restartGamePhase();
                _game.getGameStatus().increaseGameLevel();
            }
        }

        _game.getGameBoard().setPhaseHeaderGroup(null);
        // Counted on every unload, including unloads during a reload.
        _game.getGameStatus().increaseNumScreen();

        // The singletons are only dereferenced here, not disposed, so the next loadPhase can reuse
        // them.
        _phaseHeaderGroup = null; _cntPopupGrp = null;
    }

    @Override
    public void dispose() {
        super.dispose();

        if(_cntPopupGrp != null) {
            _cntPopupGrp.dispose();
            _cntPopupGrp = null;
        }

        if(_phaseHeaderGroup != null) {
            _phaseHeaderGroup.dispose();
            _phaseHeaderGroup = null;
        }
    }
}
