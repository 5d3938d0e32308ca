package com.telmevex.oneyearsold.phases;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telmevex.oneyearsold.TouchPumpkinsHalloweenGame;
import com.telmevex.oneyearsold.actors.Star;
import com.telmevex.oneyearsold.assets.TouchTheStarsAssetDescriptors;
import com.telmevex.oneyearsold.movers.IntermittentTransparency;
import com.telmevex.oneyearsold.movers.Simple;
import com.bridetro.libgdxshared.GCDGame;

/**
 * First phase with three stars.
 */
public class Phase1 extends Phase {
	
	@Override
	public boolean loadPhase(Stage stage, GCDGame game) {
		// LA CANTIDAD DE ESTRELLAS EN PANTALLA AUMENTA EN CADA FASE
		int starsAmount = 3;
		_starTexture = game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.STAR.fileName, TouchTheStarsAssetDescriptors.STAR.type);
		// CREAR Y AÑADIR LAS ESTRELLAS A LA ESCENA
		for (int i = 0; i < starsAmount; ++i) {
			Star star = new Star((TouchPumpkinsHalloweenGame)game, stage, _starTexture, game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.STAR_SOUND.fileName, TouchTheStarsAssetDescriptors.STAR_SOUND.type));
			//DEFINIR MOVIMIENTO PARA LAS ESTRELLAS
			if(game.getGameStatus().getGameLevel() > 3) { //La estrella aparece y desaparece intermitentemente
				star.addMover(new IntermittentTransparency(game.getGameBoard(), (short) game.getGameStatus().getGameLevel()));
			}
			else if(game.getGameStatus().getGameLevel() > 1) { //La estrella se mueve en todas direcciones
				star.addMover(new Simple(game.getGameBoard(), (short) game.getGameStatus().getGameLevel()));
			}
			// Stars are added straight to the stage so that isPhaseEnded can find them.
			stage.addActor(star); //AÑADIR A LA ESCENA
		}
		// Called after the stars so the enemy group is added later and draws on top of them.
		super.loadPhase(stage, game);

		return true;
	}

}
