/*
 * Loads a level with six stars added straight to the stage, then lets the base Phase add its enemy
 * group. Above level 3 the stars fade in and out, at levels 2 and 3 they move with Simple, and at
 * level 1 they get no mover.
 */
package com.telmevex.oneyearsold.phases;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telmevex.oneyearsold.TouchPumpkinsHalloweenGame;
import com.telmevex.oneyearsold.actors.Star;
import com.telmevex.oneyearsold.movers.IntermittentTransparency;
import com.telmevex.oneyearsold.movers.Simple;
import com.bridetro.libgdxshared.GCDGame;

public class Phase4 extends Phase {

	@Override
	public boolean loadPhase(Stage stage, GCDGame game) {
		// The phase ends only when none of these six stars is left among the stage's top-level
		// actors, as Phase.isPhaseEnded checks.
		int starsAmount = 6;
		_starTexture = game.getGameStatus().getAssetManager().get("star.png", Texture.class);
		for (int i = 0; i < starsAmount; ++i) {
			Star star = new Star((TouchPumpkinsHalloweenGame)game, stage, _starTexture, game.getGameStatus().getAssetManager().get("star-sound.mp3", Sound.class));
			//DEFINIR MOVIMIENTO PARA LAS ESTRELLAS
			if(game.getGameStatus().getGameLevel() > 3) { //La estrella aparece y desaparece intermitentemente
				star.addMover(new IntermittentTransparency(game.getGameBoard(), (short) game.getGameStatus().getGameLevel()));
			}
			else if(game.getGameStatus().getGameLevel() > 1) { //La estrella se mueve en todas direcciones
				star.addMover(new Simple(game.getGameBoard(), (short) game.getGameStatus().getGameLevel()));
			}
			
			stage.addActor(star);
		}
		super.loadPhase(stage, game);
		
		return true;
	}

}
