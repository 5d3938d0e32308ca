/*
 * Enemy actor like the bat, drawn through a water shader and worth -5. It starts hidden below the
 * stage and on the next frame flies to a random board spot. An optional Mover moves it each frame
 * while the game is not paused. A tap while not paused plays its sound and shows a -5 popup. It
 * then drops the mover, grows by half while fading, fires a SpiderEventDestroy(-5) and destroys
 * itself. Each frame act also pushes elapsed time and an inverted alpha into the shader.
 */
package com.telmevex.oneyearsold.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.telmevex.oneyearsold.TouchPumpkinsHalloweenGame;
import com.telmevex.oneyearsold.assets.TouchTheStarsAssetDescriptors;
import com.telmevex.oneyearsold.events.SpiderEventDestroy;
import com.telmevex.oneyearsold.movers.Mover;

public class Ghost extends Actor {
	private TouchPumpkinsHalloweenGame _game;
	private Stage _stage;
    private TextureRegion _ghostTextureRegion;
	private Mover _mover;
	private Sound _ghostSound;
	private short[] _prevMovement; 
	private InputListener _inputListener;
    private Timer.Task _taskAnimation;

    private long _mStartTime = TimeUtils.millis();
    private ShaderProgram _mWaterShader;

    public Ghost(final TouchPumpkinsHalloweenGame game, Stage stage, Texture allTexture, Sound sound) {

        // Fetched from the asset manager, so it must already be loaded when a ghost is built.
        _mWaterShader = game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.SHADER_WATER.fileName, TouchTheStarsAssetDescriptors.SHADER_WATER.type);

        _game = game;
		_stage = stage;

        // A 172 by 184 region drawn at a fixed 66 by 70.4, which keeps roughly the same aspect
        // ratio.
        _ghostTextureRegion = new TextureRegion(allTexture, 50, 40, 172, 184);
		_ghostSound = sound;
        setSize(66f, 70.4f);
		setX((_stage.getWidth() - getWidth()) / 2f);
		setY(-getHeight());
        Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Deferred to the next frame. The 0.3-second move targets a random x in 0 to board
				// width minus 66 and a random y in 0 to available height minus 70.4.
				addAction(Actions.moveTo(MathUtils.random(0f, _game.getGameBoard().getWidth() - getWidth()), MathUtils.random(0f, _game.getGameBoard().getAvailableHeight() - getHeight()), .3f));
			}
		});
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		setTouchable(Touchable.enabled);

        _inputListener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(!_game.getGameStatus().getPaused()) {
                    // Disabled at once so repeated taps during the fade cannot score again.
                    setTouchable(Touchable.disabled);
                    _ghostSound.setVolume(_ghostSound.play(), 1f);
                    _game.getNegativePointActor().showAnimated(getX() + getWidth()/2, getY() + getHeight()/2, -5);
                    addAction(Actions.sequence(
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Dropping the mover first stops act from moving the ghost
                                    // during the grow-and-fade.
                                    _mover.destroy();
                                    _mover = null;
                                }
                            }),
                            Actions.parallel(
                                    Actions.sizeBy(getWidth() * .5f, getHeight() * 0.5f, .2f),
                                    Actions.fadeOut(.2f)
                            ), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Fired before destroy, because after remove the event cannot
                                    // reach the stage's ancestors.
                                    fire(new SpiderEventDestroy(-5));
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
	}

	public void destroy() {
        // Null checks let a repeated destroy call skip listener removal and timer cancellation.
        if(_inputListener != null) {
            removeListener(_inputListener);
            _inputListener = null;
        }
		if(_taskAnimation != null)_taskAnimation.cancel();
		if(_mover != null) {
			_mover.destroy();
			_mover = null;
		}
		_ghostTextureRegion = null;
		_game = null;
		_stage = null;
		_ghostSound = null;
        _mWaterShader = null;
		clear();
		remove();
	}

	public void addMover(Mover mover) {
		this._mover = mover;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The mover's returned state is passed back on the next frame, and movement halts while
		// paused.
		if (_mover != null && !_game.getGameStatus().getPaused()) {
            short[] newMovement = _mover.move(this, delta, _prevMovement);
			_prevMovement = null;
			_prevMovement = newMovement;
		}

        // Elapsed time in tenth-second steps, scaled by four. For example, 1000 ms gives 1.0 and
        // u_time 4.0.
        float u_times =  (TimeUtils.timeSinceMillis(_mStartTime)/100L)/10.0f;
        float u_time = u_times * 4.0f;

        if(_mWaterShader!=null){
            _mWaterShader.begin();
            _mWaterShader.setUniformf("u_time", u_time);
            // Inverse of the actor alpha: 0 when fully opaque and 1 once fadeOut completes.
            _mWaterShader.setUniformf("alpha", 1.0f - getColor().a);
            _mWaterShader.end();
        }
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
        // The batch shader is switched per draw and reset afterwards so other actors are
        // unaffected.
        batch.setShader(_mWaterShader);
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(_ghostTextureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.setShader(null);
	}
}
