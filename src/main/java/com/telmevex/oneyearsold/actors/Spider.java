/*
 * Tappable enemy: it enters from below the stage, glides to a random spot on the game board,
 * wiggles on a repeating timer, and is steered each frame by an attached Mover while the game
 * runs. A touch plays a sound, shows a -1 pop-up and stops the mover. It then grows and fades the
 * spider, fires SpiderEventDestroy(-1) and tears the actor down through destroy.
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

public class Spider extends Actor {
	private Mover _mover;
	
	private TextureRegion _spiderTextureRegion;
	
	
	private TouchPumpkinsHalloweenGame _game;
	
	/**
	 * Movement state the mover returns on one frame and gets back on the next.
	 */
	private short[] _prevMovement;
	private Stage _stage;
	private Sound _spiderSound;
	private InputListener _inputListener;
	private Timer.Task _taskAnimation;
	
	public Spider(TouchPumpkinsHalloweenGame pGame,Stage pStage,Texture pTexture,Sound pSound) {
		this._game = pGame;
		this._stage = pStage;
		
		// Only this 220x154 area of the texture, starting at (20,50), is drawn.
		_spiderTextureRegion= new TextureRegion(pTexture,20, 50, 220, 154);
		_spiderSound = pSound;
		this.setSize(70, 50);
		
		// Starts horizontally centred and one height below the bottom edge, e.g. on a 480-wide
		// stage x = (480-70)/2 = 205 and y = -50.
		this.setX((_stage.getWidth() - this.getWidth()) / 2);
		this.setY(-this.getHeight());

		// The glide is posted to run later on the render thread; its target keeps the whole 70x50
		// body inside the board's width and available height.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Spider.this.addAction(Actions.moveTo(
						MathUtils.random(0f, _game.getGameBoard().getWidth() - Spider.this.getWidth()), 
						MathUtils.random(0f, _game.getGameBoard().getAvailableHeight() - Spider.this.getHeight()),0.3f));
			}
		});

		// A centred origin makes the wiggle rotate around the middle of the sprite.
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		this.setTouchable(Touchable.enabled);
		_inputListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Returning false while paused leaves the touch unhandled and the spider
				// untouched.
				if(_game.getGameStatus().getPaused()){
					return false;
				}
				
				/**
				 * 禁用触摸
				 */
				Spider.this.setTouchable(Touchable.disabled);
				
				/**
				 * 播放声音
				 */
				_spiderSound.setVolume(_spiderSound.play(), 1);
				
				/**
				 * 扣分
				 */
				_game.getNegativePointActor().showAnimated(Spider.this.getX() + Spider.this.getWidth() / 2, Spider.this.getY() + Spider.this.getHeight() / 2,-1);
				
				// Touch was disabled above, so repeated taps during the 0.2 s fade cannot count
				// twice. The mover is dropped first so act stops steering while the spider grows
				// by 80% of its size (70x50 becomes 126x90) and fades out.
				Spider.this.addAction(Actions.sequence(
						/* 停止移动 */
						Actions.run(new Runnable() {
							@Override
							public void run() {
								_mover.destroy();
								_mover = null;
							}
						}),
						Actions.parallel(
								Actions.sizeBy(Spider.this.getWidth() * 0.8f, Spider.this.getHeight() * 0.8f,0.2f),
								Actions.fadeOut(0.2f)
						),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								// The event is fired before destroy because destroy removes the
								// actor from its parent, after which the event could no longer
								// bubble up to it.
								Spider.this.fire(new SpiderEventDestroy(-1));
								Spider.this.destroy();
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
				// The guards make a tick that arrives after destroy cleared _game do nothing, and
				// skip the wiggle while paused. Ticks start after 0–2 s and repeat every 3–8 whole
				// seconds; each adds +20, -20, -20, +20 degrees over 0.2 s, ending at the starting
				// angle.
				if(_game != null && _game.getGameStatus() != null && !_game.getGameStatus().getPaused()){
					Spider.this.addAction(Actions.sequence(
							Actions.rotateBy(20, 0.05f),
							Actions.rotateBy(-20, 0.05f),
							Actions.rotateBy(-20, 0.05f),
							Actions.rotateBy(20, 0.05f)
					));
				}
			}
		},MathUtils.random(0,2),MathUtils.random(3, 8));
	}
	
	/**
	 * Undoes what the constructor and addMover set up; clear then drops remaining actions and
	 * listeners, and remove detaches the actor.
	 */
	public void destroy(){
		this.removeListener(_inputListener);
		_inputListener = null;
		
		_taskAnimation.cancel();
		
		if(_mover != null){
			_mover.destroy();
			_mover = null;
		}
		
		_spiderTextureRegion = null;
		_game = null;
		_stage = null;
		_spiderSound = null;
		this.clear();
		this.remove();
	}
	
	public void addMover(Mover pMover){
		this._mover = pMover;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Only steering stops while paused; super.act still runs actions such as the glide and the
		// fade.
		if((_mover != null) && !_game.getGameStatus().getPaused()){
			short[] movement = this._mover.move(this, delta,this._prevMovement);
			this._prevMovement = null;
			this._prevMovement = movement;
		}	
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {    
		// The actor's alpha times parentAlpha makes fadeOut visible; drawing with origin, scale
		// and rotation shows the wiggle and the sizeBy growth.
		Color color = this.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(_spiderTextureRegion, this.getX(), this.getY(), this.getOriginX(),
				this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(),
				this.getRotation());
	}
}
