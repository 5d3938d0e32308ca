/*
 * Tappable bonus actor of random size: it enters from below the stage, glides to a random spot on
 * the board, wiggles on a repeating timer, and is steered by an attached Mover while the game
 * runs. A touch plays a quiet sound and shows a pop-up worth _getNumPoints. It then grows and
 * fades the star, fires StarEventDestroy with that value and tears the star down. Subclasses
 * change the score by overriding _getNumPoints.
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
import com.telmevex.oneyearsold.events.StarEventDestroy;
import com.telmevex.oneyearsold.movers.Mover;

public class Star extends Actor {
	private Mover _mover;
	/**
	 * Protected, so subclasses can swap the drawn image.
	 */
	protected TextureRegion _starTextureRegion;
	
	private TouchPumpkinsHalloweenGame _game;
	
	/**
	 * Mover state from the last frame, handed back on the next.
	 */
	private short[] _prevMovement;
	private Stage _stage;
	private Sound _starSound;
	private InputListener _inputListener;
	private Timer.Task _taskAnimation;
	
	public Star(final TouchPumpkinsHalloweenGame pGame,Stage pStage,Texture pTexture,Sound pSound) {
		this._game = pGame;
		this._stage = pStage;
		
		_starTextureRegion= new TextureRegion(pTexture,0, 0, 222, 204);
		_starSound = pSound;
		
		// The size keeps the 70:64 aspect; a ratio of 0.6 gives 42x38.4 and a ratio of 1.2 gives
		// 84x76.8.
		float sizeRatio = MathUtils.random(0.6f,1.2f);
		this.setSize(70 * sizeRatio, 64* sizeRatio);
		
		this.setX((_stage.getWidth() - this.getWidth()) / 2);
		this.setY(-this.getHeight());

		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// The target's y starts at 40 rather than 0, so the star never settles in the
				// bottom 40 units; like x, it keeps the whole body inside the board.
				Star.this.addAction(Actions.moveTo(
						MathUtils.random(0f, _game.getGameBoard().getWidth() - Star.this.getWidth()), 
						MathUtils.random(40f, _game.getGameBoard().getAvailableHeight() - Star.this.getHeight()),0.3f));
			}
		});

		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		this.setTouchable(Touchable.enabled);
		_inputListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// While paused the touch is refused and left unhandled.
				if(_game.getGameStatus().getPaused()){
					return false;
				}
				
				/**
				 * 禁用触摸
				 */
				Star.this.setTouchable(Touchable.disabled);
				
				/**
				 * 播放声音
				 */
				_starSound.setVolume(_starSound.play(), 0.2f);
				// The pop-up is centred on the star's middle; volume 0.2 is set on the sound
				// instance id that play returned.
				_game.getPositivePointActor().showAnimated(Star.this.getX() + Star.this.getWidth() / 2, Star.this.getY() + Star.this.getHeight() / 2,_getNumPoints());
				// Unlike Spider, the mover keeps steering during the 0.2 s grow-by-40 and fade;
				// touch is already off, so the star scores once.
				Star.this.addAction(Actions.sequence(
						Actions.parallel(
								Actions.sizeBy(40, 40,0.2f),
								Actions.fadeOut(0.2f)
						),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								// _getNumPoints is read again here, so the event carries the same
								// value as the pop-up only while the method returns a constant.
								// The event is fired before destroy detaches the actor.
								Star.this.fire(new StarEventDestroy(_getNumPoints()));
								Star.this.destroy();
							}
						})
				));
				return true;
			}
		};
		this.addListener(_inputListener);
		
		
		/**
		 * 启动转圈动画
		 */
		_taskAnimation = Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				// Ticks start after 0–5 s and repeat every 3–7 whole seconds; each adds +20, -20,
				// -20, +20 degrees over 0.36 s, ending at the starting angle, and is skipped while
				// paused or after destroy cleared _game.
				if(_game != null && _game.getGameStatus() != null && !_game.getGameStatus().getPaused()){
					Star.this.addAction(Actions.sequence(
							Actions.rotateBy(20, 0.09f),
							Actions.rotateBy(-20, 0.09f),
							Actions.rotateBy(-20, 0.09f),
							Actions.rotateBy(20, 0.09f)
					));
				}
			}
		},MathUtils.random(0, 5),MathUtils.random(3, 7));
	}
	
	public void destroy(){
		// The listener check lets a repeated call pass over the removal; the later steps also
		// tolerate a second call.
		if(this._inputListener != null){
			this.removeListener(_inputListener);
			_inputListener = null;
		}
		
		_taskAnimation.cancel();
		
		if(_mover != null){
			_mover.destroy();
			_mover = null;
		}

		_starTextureRegion = null;
		_game = null;
		_stage = null;
		_starSound = null;
		this.clear();
		this.remove();
	}
	
	public void addMover(Mover pMover){
		this._mover = pMover;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Pausing only halts the mover; actions keep running through super.act.
		if((_mover != null) && !_game.getGameStatus().getPaused()){
			short[] movement = this._mover.move(this, delta,this._prevMovement);
			this._prevMovement = null;
			this._prevMovement = movement;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {  
		super.draw(batch, parentAlpha);
		// The colour with alpha times parentAlpha makes fadeOut visible.
		Color color = this.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(_starTextureRegion, this.getX(), this.getY(), this.getOriginX(),
				this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(),
				this.getRotation());
	}
	
	/**
	 * Base score per tap; a subclass can override it to award another value.
	 */
	protected int _getNumPoints(){
		return 1;
	}
}
