/*
 * Adds the shared part of a level on top of the stars a subclass has already put on the stage.
 * loadPhase places spiders, one bat, ghosts and the game's two point actors in one new group, with
 * their counts and movers chosen from the game level. Above level 3 it also schedules a bonus
 * pumpkin. isPhaseEnded ends the phase once no Star is left among the stage's top-level actors.
 */
package com.telmevex.oneyearsold.phases;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.telmevex.oneyearsold.TouchPumpkinsHalloweenGame;
import com.telmevex.oneyearsold.actors.Bat;
import com.telmevex.oneyearsold.actors.BonusPumpkin;
import com.telmevex.oneyearsold.actors.Ghost;
import com.telmevex.oneyearsold.actors.Spider;
import com.telmevex.oneyearsold.actors.Star;
import com.telmevex.oneyearsold.assets.TouchTheStarsAssetDescriptors;
import com.telmevex.oneyearsold.movers.IntermittentTransparency;
import com.telmevex.oneyearsold.movers.Simple;
import com.bridetro.libgdxshared.GCDGame;
import com.bridetro.libgdxshared.IPhaseControl;
import com.bridetro.libgdxshared.IPhaseLoader;

public abstract class Phase implements IPhaseLoader, IPhaseControl {
	
	protected Texture _starTexture;
	protected Texture _spiderTexture;
	protected Texture _batTexture;
	protected Texture _ghostTexture;

	/**
	 * This field is set only above level 3, and unloadPhase clears it after cancelling.
	 */
	private Timer.Task _mBonusPumpkinCreationTask;

	@Override
	public boolean loadPhase(final Stage stage, final GCDGame game) {
		// This group is added to the stage last, so it draws above the stars added earlier.
		// Because it is not a Star itself, it never keeps the phase open.
		final Group actors = new Group();
		
		// Above level 3, one bonus pumpkin is scheduled after 5 to 15 whole seconds on the shared
		// Timer. unloadPhase cancels it.
		if(game.getGameStatus().getGameLevel() > 3) { //SHOW BONUS PUMPKIN IF LEVEL IS > 3
			_starTexture = game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.STAR.fileName, TouchTheStarsAssetDescriptors.STAR.type);
			_mBonusPumpkinCreationTask = Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					// The task reads _starTexture when it fires, not when it is scheduled. Index 0
					// draws the pumpkin beneath the group's other actors.
					BonusPumpkin star = new BonusPumpkin((TouchPumpkinsHalloweenGame)game, stage, _starTexture, game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.STAR_SOUND.fileName, TouchTheStarsAssetDescriptors.STAR_SOUND.type));
					actors.addActorAt(0, star);
				}
			}, MathUtils.random(5,15));
		}

		// There is one spider per level. The level, cast to short, becomes the mover's difficulty,
		// and Simple turns it into a speed of level times 20, for example 60 at level 3.
		int spiderAmount = game.getGameStatus().getGameLevel();
		_spiderTexture = game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.SPIDER.fileName, TouchTheStarsAssetDescriptors.SPIDER.type);
		for (int i = 0; i < spiderAmount; ++i)
		{
			Spider spider = new Spider((TouchPumpkinsHalloweenGame)game, stage, _spiderTexture, game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.SPIDER_SOUND.fileName, TouchTheStarsAssetDescriptors.SPIDER_SOUND.type));
			
			//DEFINIR MOVIMIENTO PARA LAS ARAÑAS
			if(game.getGameStatus().getGameLevel() > 3) { //La araña aparece y desaparece intermitentemente
				spider.addMover(new IntermittentTransparency(game.getGameBoard(), (short) game.getGameStatus().getGameLevel()));
			}
			else { //La araña se mueve en todas direcciones
				spider.addMover(new Simple(game.getGameBoard(), (short) game.getGameStatus().getGameLevel()));
			}
			actors.addActor(spider);
		}


		int batAmount = 1;
		_batTexture = game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.BAT.fileName, TouchTheStarsAssetDescriptors.BAT.type);
		for (int i = 0; i < batAmount; ++i)
		{
			Bat bat = new Bat((TouchPumpkinsHalloweenGame)game, stage, _batTexture, game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.BAT_SOUND.fileName, TouchTheStarsAssetDescriptors.BAT_SOUND.type));
			//DEFINIR MOVIMIENTO
			if(game.getGameStatus().getGameLevel() > 3) { //El murciélago aparece y desaparece intermitentemente
				bat.addMover(new IntermittentTransparency(game.getGameBoard(), (short) game.getGameStatus().getGameLevel()));
			}
			else { //El murciélago se mueve en todas direcciones
				bat.addMover(new Simple(game.getGameBoard(), (short) game.getGameStatus().getGameLevel()));
			}
			actors.addActor(bat); //AÑADIR A LA ESCENA
		}

		//Más dificilmente aparecen los fantasmas
		int ghostAmount = (game.getGameStatus().getGameLevel() - 1) / 2; //5 niveles -> 2, 10 niveles -> 4
		_ghostTexture = game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.GHOST.fileName, TouchTheStarsAssetDescriptors.GHOST.type);
		for (int i = 0; i < ghostAmount; ++i)
		{
			Ghost ghost = new Ghost((TouchPumpkinsHalloweenGame)game, stage, _ghostTexture, game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.GHOST_SOUND.fileName, TouchTheStarsAssetDescriptors.GHOST_SOUND.type));
			//DEFINIR MOVIMIENTO PARA LOS FANTASMAS
			if(game.getGameStatus().getGameLevel() > 3) { //El fantasma aparece y desaparece intermitentemente
				ghost.addMover(new IntermittentTransparency(game.getGameBoard(), (short) game.getGameStatus().getGameLevel()));
			}
			else { //El fantasma se mueve en todas direcciones
				ghost.addMover(new Simple(game.getGameBoard(), (short) game.getGameStatus().getGameLevel()));
			}
			actors.addActor(ghost); //AÑADIR A LA ESCENA
		}

		// Adding these actors to the new group moves them out of whatever group they were in
		// before, so each load takes them over.
		actors.addActor(((TouchPumpkinsHalloweenGame) game).getPositivePointActor());
		actors.addActor(((TouchPumpkinsHalloweenGame) game).getNegativePointActor());

		stage.addActor(actors);
		
		return true;
	}

	@Override
	public boolean isPhaseEnded(float delta, Stage stage,
			GCDGame game) {
		boolean ended = true;
		// TERMINA LA FASE SI NO QUEDA NINGUNA ESTRELLA EN ESCENA
		for (Actor actor : stage.getActors()) {
			if (actor instanceof Star)
				ended = false;				
		}
		if (ended)
			stage.getActors().clear();
		return ended;
	}

	@Override
	public void unloadPhase() {
		if(_mBonusPumpkinCreationTask != null) {
			_mBonusPumpkinCreationTask.cancel();
			_mBonusPumpkinCreationTask = null;
		}
	}

}
