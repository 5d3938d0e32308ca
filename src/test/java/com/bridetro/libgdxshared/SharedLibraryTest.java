/*
 * Checks parts of the shared library without opening a window. The game status keeps its score,
 * record, phase, level and pause flag, and keeps the record in preferences on a temporary file.
 * The board gives the room left under the header. The asset loader queues the descriptors of a
 * descriptors class. The loader tests only queue assets, and nothing is loaded.
 */
package com.bridetro.libgdxshared;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.bridetro.libgdxshared.assets.AssetDescriptors;
import com.bridetro.libgdxshared.assets.GCDGameAssetManagerLoader;
import com.bridetro.libgdxshared.assets.IAssetManagerLoader;
import com.telmevex.oneyearsold.TouchPumpkinsHalloweenGame;
import com.telmevex.oneyearsold.groups.PhaseHeaderGroup;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SharedLibraryTest {

    @Test
    public void statusKeepsScoreRecordPhaseLevelAndPause() throws Exception {
        // A new temporary directory for each run means no earlier record exists, so the record
        // starts at 0.
        FileHandle prefsFile = new FileHandle(new File(Files.createTempDirectory("prefs").toFile(), "MyPrefs"));
        GCDGameStatus status = new GCDGameStatus();
        status.setGamePreferences(new Lwjgl3Preferences(prefsFile));
        assertEquals(0, status.getGameScoreRecord());
        assertEquals(1, status.getGamePhase());
        assertEquals(1, status.getGameLevel());

        // the record follows the score once passed, and stays when the score drops or is reset
        status.addGameScore(7);
        assertEquals(7, status.getGameScoreRecord());
        // 7 + (-5) - 4 = -2: a negative add and decreaseGameScore both lower the score, which may
        // go below zero, while the record keeps its 7.
        status.addGameScore(-5);
        status.decreaseGameScore(4);
        assertEquals(-2, status.getGameScore());
        assertEquals(7, status.getGameScoreRecord());
        status.resetGameScore();
        assertEquals(0, status.getGameScore());
        assertEquals(7, status.getGameScoreRecord());

        status.increaseGamePhase();
        status.increaseGameLevel();
        status.increaseGameLevel();
        assertEquals(2, status.getGamePhase());
        assertEquals(3, status.getGameLevel());
        // Restarting puts phase and level back to 1, not 0.
        status.restartGamePhase();
        status.restartGameLevel();
        assertEquals(1, status.getGamePhase());
        assertEquals(1, status.getGameLevel());

        status.setPaused(true);
        assertTrue(status.getPaused());

        // the record is stored only when persisted, and a new run reads it back
        GCDGameStatus nextRun = new GCDGameStatus();
        nextRun.setGamePreferences(new Lwjgl3Preferences(prefsFile));
        // Setting preferences reads the stored record; until persistPreferences runs the file
        // holds none, so the second run still sees 0.
        assertEquals(0, nextRun.getGameScoreRecord());
        status.persistPreferences();
        nextRun.setGamePreferences(new Lwjgl3Preferences(prefsFile));
        assertEquals(7, nextRun.getGameScoreRecord());
    }

    @Test
    public void boardLeavesTheRoomUnderTheHeader() {
        GameBoard board = new GameBoard(360, 640);
        assertEquals(640f, board.getAvailableHeight(), 0f);
        assertEquals(360f, board.getAvailableWidth(), 0f);

        PhaseHeaderGroup header = new PhaseHeaderGroup();
        header.setSize(100, 42);
        board.setPhaseHeaderGroup(header);
        // 640 - 42 = 598 takes off the header's height, and 360 - 100 = 260 takes off its width.
        assertEquals(598f, board.getAvailableHeight(), 0f);
        assertEquals(260f, board.getAvailableWidth(), 0f);
        header.setHeight(50);
        // The board reads the header's size when asked, not when the header is set, so the new
        // height counts: 640 - 50 = 590.
        assertEquals(590f, board.getAvailableHeight(), 0f);
    }

    @Test
    public void loaderQueuesTheLibraryDescriptorsAndTheGamesOwn() {
        // The game itself serves as the loader, naming its descriptors class; its ad service is
        // null and is not used on this path.
        AssetManager assetManager = GCDGameAssetManagerLoader.GetAssetManager(new TouchPumpkinsHalloweenGame(null));

        // 2 of the library and 15 of the game's
        assertEquals(17, assetManager.getQueuedAssets());
        assertTrue(assetManager.contains(AssetDescriptors.SPLASH.fileName, Texture.class));
        assertTrue(assetManager.contains("backgr.png", Texture.class));
        // Without a type, contains matches the shader by file name alone.
        assertTrue(assetManager.contains("shaders/water.frag.glsl"));
        // Assets are only queued here; none loads until the asset manager is updated.
        assertFalse(assetManager.isLoaded("star.png"));
    }

    /** Descriptors with no Load(): the fields are read as they stand. */
    public static class PlainDescriptors extends AssetDescriptors {
        public static AssetDescriptor<Texture> PLAIN = new AssetDescriptor<Texture>("plain.png", Texture.class);
        public static String NOT_A_DESCRIPTOR = "skipped";
    }

    @Test
    public void loaderReadsDescriptorsWithoutLoadAsTheyStand() {
        // An anonymous loader that only names the descriptors class is enough for GetAssetManager.
        AssetManager assetManager = GCDGameAssetManagerLoader.GetAssetManager(new IAssetManagerLoader() {
            @Override
            public Class getAssetDescriptorsClass() {
                return PlainDescriptors.class;
            }
        });

        // 3 = PLAIN plus the library's two inherited descriptors; the String field
        // NOT_A_DESCRIPTOR adds nothing.
        assertEquals(3, assetManager.getQueuedAssets());
        assertTrue(assetManager.contains("plain.png", Texture.class));
        assertTrue(assetManager.contains("splash.png", Texture.class));
    }
}
