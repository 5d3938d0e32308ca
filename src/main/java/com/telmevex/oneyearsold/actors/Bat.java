/*
 * Enemy actor drawn from a region of a shared texture. It starts hidden below the stage, and on
 * the next frame it flies to a random spot on the board. A repeating timer makes it wobble, and an
 * optional Mover, attached through addMover, moves it each frame while the game is not paused. A
 * tap while not paused plays its sound and shows a -2 popup. It then drops the mover, grows and
 * fades, fires a SpiderEventDestroy(-2) and destroys itself. destroy cancels the timer, releases
 * the mover and references and removes the actor.
 */
package com.telmevex.oneyearsold.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;
import com.telmevex.oneyearsold.TouchPumpkinsHalloweenGame;
import com.telmevex.oneyearsold.events.SpiderEventDestroy;
import com.telmevex.oneyearsold.movers.Mover;

public class Bat extends Actor {
    private TouchPumpkinsHalloweenGame _game;
    private Stage _stage;
    private TextureRegion _batTextureRegion;
    private Mover _mover;
    private Sound _batSound;
    private short[] _prevMovement;
    private InputListener _inputListener;

    private Timer.Task _taskAnimation;

    public Bat(final TouchPumpkinsHalloweenGame game, Stage stage, Texture allTexture, Sound sound) {
        _game = game;
        _stage = stage;

        // A 251 by 92 region at the texture origin; at 0.4 scale the actor is about 100.4 by 36.8.
        _batTextureRegion = new TextureRegion(allTexture, 0, 0, 251, 92);
        _batSound = sound;
        setSize(_batTextureRegion.getRegionWidth() * .4f, _batTextureRegion.getRegionHeight() * .4f);
        setX((_stage.getWidth() - getWidth()) / 2f);
        // Placed just below the bottom edge so it is hidden before the entry move.
        setY(-getHeight());
        // Deferred to the render thread's next frame. The target x lies in 0 to board width minus
        // actor width, the target y in 0 to available height minus actor height, and the move
        // takes 0.3 seconds.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                addAction(Actions.moveTo(MathUtils.random(0f, _game.getGameBoard().getWidth() - getWidth()), MathUtils.random(0f, _game.getGameBoard().getAvailableHeight() - getHeight()), .3f));
            }
        });
        // Centre origin makes the wobble rotation and the scaled draw pivot around the middle of
        // the bat.
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        setTouchable(Touchable.enabled);

        _inputListener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(!_game.getGameStatus().getPaused()) {
                    // Touch is disabled at once so further taps during the fade cannot replay the
                    // sound or score.
                    setTouchable(Touchable.disabled);
                    _batSound.setVolume(_batSound.play(), 1f);
                    _game.getNegativePointActor().showAnimated(getX() + getWidth()/2, getY() + getHeight()/2, -2);
                    addAction(Actions.sequence(
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Dropping the mover first stops act from moving the bat while
                                    // it grows and fades.
                                    _mover.destroy();
                                    _mover = null;
                                }
                            }),
                            Actions.parallel(
                                    Actions.sizeBy(getWidth() * .8f, getHeight() * 0.8f, .2f),
                                    Actions.fadeOut(.2f)
                            ), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Fired before destroy because destroy removes the actor, and
                                    // the event can only bubble to ancestors while the actor is
                                    // still attached.
                                    fire(new SpiderEventDestroy(-2));
                                    destroy();
                                }
                            })));
                    return true;
                }
                // Returning false while paused leaves the touch unconsumed.
                return false;
            }
        };
        addListener(_inputListener);

        // The first wobble comes after 0 to 2 seconds and then repeats every 3 to 8 seconds, using
        // whole seconds picked once. The rotations +20, -20, -20 and +20 sum to zero over 0.2
        // seconds, so the bat ends at its starting angle.
        _taskAnimation = Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // destroy nulls _game, so a run that fires after it must not dereference the game.
                if(_game != null && _game.getGameStatus() != null) {
                    if(!_game.getGameStatus().getPaused()){
                        addAction(Actions.sequence(Actions.rotateBy(20f, 0.05f), Actions.rotateBy(-20f, 0.05f), Actions.rotateBy(-20f, 0.05f), Actions.rotateBy(20f, 0.05f)));
                    }
                }
            }
        }, MathUtils.random(0, 2), MathUtils.random(3, 8));
    }

    /**
     * Cancels the timer task, stops the mover, drops references and removes the actor from its
     * stage.
     */
    public void destroy() {
        // The listener and timer are cut before the fields they read are nulled; clear then drops
        // any queued actions and remaining listeners.
        removeListener(_inputListener);
        _inputListener = null;
        _taskAnimation.cancel();
        if(_mover != null) {
            _mover.destroy();
            _mover = null;
        }
        _batTextureRegion = null;
        _game = null;
        _stage = null;
        _batSound = null;
        clear();
        remove();
    }

    public void addMover(Mover mover) {
        this._mover = mover;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The mover returns a new movement state that is fed back in on the next frame, and
        // movement halts while the game is paused.
        if (_mover != null && !_game.getGameStatus().getPaused()) {
            short[] newMovement = _mover.move(this, delta, _prevMovement);
            _prevMovement = null;
            _prevMovement = newMovement;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        // Multiplying by parentAlpha makes group fades apply, and the colour alpha is what fadeOut
        // animates.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(_batTextureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
