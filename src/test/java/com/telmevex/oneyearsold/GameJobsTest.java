/*
 * Drives the real game in a desktop window through what the player does: touching stars, enemies
 * and the bonus pumpkin, clearing phases and levels, pausing, resuming, reloading, closing, rating
 * and resizing. The game runs on its own daemon thread, started once for the class with a
 * preferences file holding a record of 100, and the tests wait for the main screen and a loaded
 * phase before running. Every read and touch of the game goes through onRender, which runs it on
 * the render thread and waits for it. Most tests first call endPhaseAt to set level and phase and
 * get a fresh board, so they don't rest on what an earlier test left.
 */
package com.telmevex.oneyearsold;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.bridetro.libgdxshared.GCDGameStatus;
import com.bridetro.libgdxshared.actors.Backgr;
import com.bridetro.libgdxshared.ads.IAdService;
import com.bridetro.libgdxshared.ads.IRatePlayStore;
import com.bridetro.libgdxshared.screens.BaseScreen;
import com.bridetro.libgdxshared.screens.LoadingSplashScreen;
import com.telmevex.oneyearsold.actors.Bat;
import com.telmevex.oneyearsold.actors.BonusPumpkin;
import com.telmevex.oneyearsold.actors.Ghost;
import com.telmevex.oneyearsold.actors.Spider;
import com.telmevex.oneyearsold.actors.Star;
import com.telmevex.oneyearsold.groups.ControlPopupGroupSingleton;
import com.telmevex.oneyearsold.groups.PhaseHeaderGroupSingleton;
import com.telmevex.oneyearsold.movers.IntermittentTransparency;
import com.telmevex.oneyearsold.movers.Simple;
import com.telmevex.oneyearsold.screens.MainScreen;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The player's jobs, numbered as in shared/JOBS.md, in the real game in a window: it is started as
 * the launcher starts it, with an ad service that counts its calls. job01 must see the game as it
 * starts, so the tests run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameJobsTest {

    /**
     * Counts the calls made by the popup's close and rate-us buttons; the fields are volatile
     * because the render thread writes them and the test thread reads them.
     */
    static class CountingAdService implements IAdService, IRatePlayStore {
        volatile int closeCalls, storeCalls;

        public void initializeAdService() {
        }

        public void showAd() {
        }

        public void showAdAndCloseApp() {
            closeCalls++;
        }

        public void loadAd() {
        }

        public void openPlayStore() {
            storeCalls++;
        }
    }

    // the popup's buttons, after its four star images
    static final int RELOAD = 4, RESUME = 5, CLOSE = 6, RATE_US = 7;

    /**
     * Built when the class loads, so the test thread can poll the game's screen while the window
     * is still starting.
     */
    static final CountingAdService ads = new CountingAdService();
    static final TouchPumpkinsHalloweenGame game = new TouchPumpkinsHalloweenGame(ads);
    static File prefsFile;
    static Thread appThread;
    /**
     * The first non-null screen the startup poll saw, checked by job01.
     */
    static Screen firstScreen;
    /**
     * The header's record text at start, taken before any test changes the record, for job10.
     */
    static String recordShownAtStart;

    @BeforeClass
    public static void startGame() throws Exception {
        // The temporary directory becomes the preferences directory, and MyPrefs is the file the
        // game reads the record from and, in job05, writes it to.
        File prefsDir = java.nio.file.Files.createTempDirectory("prefs").toFile();
        prefsFile = new File(prefsDir, "MyPrefs");
        // Lwjgl3Preferences keeps its values as Java XML properties, so a record of 100 written
        // this way is what the game reads at start.
        Properties stored = new Properties();
        stored.setProperty("gameScoreRecord", "100");
        try (OutputStream out = new FileOutputStream(prefsFile)) {
            stored.storeToXML(out, null);
        }

        final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(360, 640);
        config.setPreferencesConfig(prefsDir.getPath(), Files.FileType.Absolute);
        // Lwjgl3Application runs its loop until the game exits, so it gets its own thread; as a
        // daemon that thread can't keep the JVM alive if closeGame's join times out.
        appThread = new Thread(() -> new Lwjgl3Application(game, config));
        appThread.setDaemon(true);
        appThread.start();

        // The screen is polled directly because Gdx.app may not be set yet; firstScreen is only
        // taken once getScreen returns non-null. The 60 s limit just ends the loop, and the
        // waitFor below fails the setup if the board never comes.
        long end = System.currentTimeMillis() + 60000;
        while (!(game.getScreen() instanceof MainScreen) && System.currentTimeMillis() < end) {
            if (firstScreen == null) firstScreen = game.getScreen();
            Thread.sleep(1);
        }
        // Once the main screen is up, onRender can be used, and waitFor also waits for the phase's
        // actors to be loaded.
        waitFor(() -> game.getScreen() instanceof MainScreen && game.getPhaseController().isPhaseLoaded());
        // Label 1 of the header is the record's value.
        recordShownAtStart = onRender(() -> headerLabels().get(1).getText().toString());
    }

    @AfterClass
    public static void closeGame() throws Exception {
        // exit ends the render loop, and the join waits at most 10 s for the window to close.
        Gdx.app.exit();
        appThread.join(10000);
    }

    /**
     * Runs call on the render thread at its next frame and returns its result, waiting up to 10 s.
     * An assertion that fails inside is an Error and is rethrown as such, so the test fails with
     * its own message; other causes are rethrown as exceptions.
     */
    static <T> T onRender(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Gdx.app.postRunnable(task);
        try {
            return task.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }

    /**
     * Checks condition on the render thread every 20 ms and fails the test once 10 s have passed
     * with it still false.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!onRender(condition)) {
            assertTrue("waited 10 s in vain", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static GCDGameStatus status() {
        return game.getGameStatus();
    }

    /**
     * The game screen's stage is the input processor, so the board's actors are found through it.
     */
    static Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /**
     * Searches nested groups depth first; an actor that matches and is also a group is added first
     * and then searched, so matches come in child order.
     */
    static <T extends Actor> List<T> find(Group group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
            if (actor instanceof Group) found.addAll(find((Group) actor, type));
        }
        return found;
    }

    static <T extends Actor> List<T> onStage(Class<T> type) {
        return find(stage().getRoot(), type);
    }

    /** The stars that end the phase: the stage's own children. */
    static List<Star> stars() {
        // Unlike onStage, this doesn't look into groups, so only stars placed straight on the
        // stage are counted.
        List<Star> stars = new ArrayList<>();
        for (Actor actor : stage().getActors()) {
            if (actor instanceof Star) stars.add((Star) actor);
        }
        return stars;
    }

    /** HIGH SCORE title, its value, the score. */
    static List<Label> headerLabels() {
        return find(PhaseHeaderGroupSingleton.GetInstance(), Label.class);
    }

    static Image popupButton(int index) {
        // The index counts every Image in the popup, the four star images first, as the button
        // constants assume.
        return find(ControlPopupGroupSingleton.getInstance(), Image.class).get(index);
    }

    static void touchPopupButton(int index) throws Exception {
        onRender(() -> {
            touch(popupButton(index));
            return null;
        });
    }

    /**
     * Fires only a touchDown, straight at the actor, so its listeners run at once, with no hit
     * test and no touchUp.
     */
    static void touch(Actor actor) {
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchDown);
        event.setStage(actor.getStage());
        actor.fire(event);
    }

    /**
     * getDeclaredField doesn't search superclasses, so declaring must be the class that declares
     * the field.
     */
    static Object field(Object owner, Class<?> declaring, String name) throws Exception {
        Field field = declaring.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void waitForBoardAfter(Screen before) throws Exception {
        // A different screen object and a loaded phase together mean the next board is ready.
        waitFor(() -> game.getScreen() != before && game.getPhaseController().isPhaseLoaded());
    }

    /** One frame of the actor's own act and draw, outside GameScreen.render, which swallows errors. */
    static void actAndDraw(Actor actor) {
        // Drawing outside the stage's own draw needs its own begin and end on the stage's batch;
        // 0.1 s is the frame time given to act.
        Batch batch = stage().getBatch();
        actor.act(0.1f);
        batch.begin();
        actor.draw(batch, 1f);
        batch.end();
    }

    /** Sets level and phase and ends the phase as the game does; waits for the board that follows. */
    static void endPhaseAt(final int level, final int phase) throws Exception {
        // Done in one render-thread task, restarting first because the loops only count up.
        // endPhase moves on as clearing would: endPhaseAt(1, 1) gives phase 2 of level 1,
        // endPhaseAt(2, 4) gives level 3, endPhaseAt(4, 4) gives level 5. endPhase doesn't swap
        // the screen at once, so the screen read after it is still the old board, which
        // waitForBoardAfter waits to see replaced.
        final Screen before = onRender(() -> {
            GCDGameStatus status = status();
            status.restartGameLevel();
            status.restartGamePhase();
            status.resetGameScore();
            while (status.getGameLevel() < level) status.increaseGameLevel();
            while (status.getGamePhase() < phase) status.increaseGamePhase();
            ((MainScreen) game.getScreen()).endPhase();
            return game.getScreen();
        });
        waitForBoardAfter(before);
        // the actors' first move onto the board takes 0.3 s
        Thread.sleep(500);
    }

    static void pause() throws Exception {
        onRender(() -> {
            // Image 0 of the header is the pause button; the 600 ms sleep gives the pause time to
            // take effect before the caller checks.
            touch(find(PhaseHeaderGroupSingleton.GetInstance(), Image.class).get(0));
            return null;
        });
        Thread.sleep(600);
    }

    @Test
    public void job01_startShowsTheSplashThenPhaseOneOfLevelOne() throws Exception {
        assertTrue(firstScreen instanceof LoadingSplashScreen);
        assertNotNull(field(firstScreen, LoadingSplashScreen.class, "_sprite"));

        onRender(() -> {
            AssetManager assets = status().getAssetManager();
            // Nothing is left queued and all 17 are loaded: the library's 2 and the game's 15.
            assertEquals(0, assets.getQueuedAssets());
            assertEquals(17, assets.getLoadedAssets());

            // _stageBg is BaseScreen's private background stage, and its first actor is the
            // background from getImageForBackground.
            Stage background = (Stage) field(game.getScreen(), BaseScreen.class, "_stageBg");
            assertTrue(background.getActors().first() instanceof Backgr);
            // The header singleton sits on the same stage that takes input.
            assertSame(stage(), PhaseHeaderGroupSingleton.GetInstance().getStage());
            assertEquals("HIGH SCORE: ", headerLabels().get(0).getText().toString());
            assertEquals("0", headerLabels().get(2).getText().toString());

            assertEquals(1, status().getGameLevel());
            assertEquals(1, status().getGamePhase());
            // Phase 1 of level 1 has 3 stars, one spider, one bat and no ghost.
            assertEquals(3, stars().size());
            assertEquals(1, onStage(Spider.class).size());
            assertEquals(1, onStage(Bat.class).size());
            assertEquals(0, onStage(Ghost.class).size());
            return null;
        });
    }

    @Test
    public void job02_bonusPumpkinGivesFiveBlinksAndVanishesAfterFiveSeconds() throws Exception {
        // Two pumpkins are made by hand and put first in the group that holds the enemies, so one
        // can be touched and the other left to time out.
        endPhaseAt(4, 4);
        final List<BonusPumpkin> pumpkins = onRender(() -> {
            Texture texture = status().getAssetManager().get("star.png", Texture.class);
            Sound sound = status().getAssetManager().get("star-sound.mp3", Sound.class);
            Group enemies = onStage(Spider.class).get(0).getParent();
            List<BonusPumpkin> made = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                BonusPumpkin pumpkin = new BonusPumpkin(game, stage(), texture, sound);
                enemies.addActorAt(0, pumpkin);
                made.add(pumpkin);
            }
            // drawn with the blink shader, which takes the time the pumpkin gives it
            actAndDraw(made.get(0));
            touch(made.get(0));
            return made;
        });

        // After the touch the score reaches 5, the touched pumpkin has left the stage and the
        // other is still on it.
        waitFor(() -> status().getGameScore() == 5);
        assertNull(pumpkins.get(0).getStage());
        assertNotNull(pumpkins.get(1).getStage());
        // The five seconds pass, then up to ten more are allowed for the untouched pumpkin to be
        // removed.
        Thread.sleep(5000);
        waitFor(() -> pumpkins.get(1).getStage() == null);
    }

    @Test
    public void job02_touchingAStarScoresAndRaisesThePassedHighScore() throws Exception {
        // The board is phase 2 of level 1 with the score reset; the record is set to 0 so that the
        // score of 1 passes it.
        endPhaseAt(1, 1);
        final Star star = onRender(() -> {
            status().setGameScoreRecord(0);
            Star touched = stars().get(0);
            touch(touched);
            // The positive point actor gets its actions in the same frame as the touch.
            assertTrue(game.getPositivePointActor().hasActions());
            return touched;
        });

        waitFor(() -> status().getGameScore() == 1);
        onRender(() -> {
            assertNull(star.getStage());
            // Phase 2 has 4 stars, as job05 counts, so 3 remain after one is removed.
            assertEquals(3, stars().size());
            assertEquals(1, status().getGameScoreRecord());
            assertEquals("1", headerLabels().get(1).getText().toString());
            assertEquals("1", headerLabels().get(2).getText().toString());
            return null;
        });
    }

    @Test
    public void job03_touchingEnemiesCostsOneTwoAndFivePoints() throws Exception {
        // endPhaseAt(2, 4) gives level 3, which has a ghost to touch.
        endPhaseAt(2, 4);
        onRender(() -> {
            assertEquals(3, status().getGameLevel());
            // the ghost draws with the water shader, which takes its time and alpha
            actAndDraw(onStage(Ghost.class).get(0));
            touch(onStage(Spider.class).get(0));
            assertTrue(game.getNegativePointActor().hasActions());
            return null;
        });
        // Spider -1, then bat -2 more to -3, then ghost -5 more to -8.
        waitFor(() -> status().getGameScore() == -1);
        onRender(() -> {
            touch(onStage(Bat.class).get(0));
            return null;
        });
        waitFor(() -> status().getGameScore() == -3);
        onRender(() -> {
            touch(onStage(Ghost.class).get(0));
            return null;
        });
        waitFor(() -> status().getGameScore() == -8);
        assertEquals("-8", onRender(() -> headerLabels().get(2).getText().toString()));
    }

    static void clearPhase() throws Exception {
        final Screen before = onRender(() -> {
            // stars returns a new list, so touching removes stars without disturbing this loop;
            // touching all of them ends the phase.
            for (Star star : stars()) touch(star);
            return game.getScreen();
        });
        waitForBoardAfter(before);
    }

    @Test
    public void job04_clearingAPhaseBringsTheNextPhaseAndAfterFourTheNextLevel() throws Exception {
        endPhaseAt(1, 1);
        // endPhaseAt(1, 1) gives phase 2, and clearing it gives phase 3 with 5 stars. Then
        // endPhaseAt(1, 3) gives phase 4, and clearing that starts level 2 with 3 stars and 2
        // spiders.
        clearPhase();
        assertEquals(3, (int) onRender(() -> status().getGamePhase()));
        assertEquals(5, (int) onRender(() -> stars().size()));

        endPhaseAt(1, 3);
        clearPhase();
        onRender(() -> {
            assertEquals(2, status().getGameLevel());
            assertEquals(1, status().getGamePhase());
            assertEquals(3, stars().size());
            assertEquals(2, onStage(Spider.class).size());
            return null;
        });
    }

    @Test
    public void job05_pauseShowsThePopupStopsActorsAndStoresTheHighScore() throws Exception {
        endPhaseAt(1, 1);
        onRender(() -> {
            // A record set here reaches the preferences file through the pause alone.
            status().setGameScoreRecord(123);
            return null;
        });
        pause();
        final float[] before = onRender(() -> {
            assertTrue(status().getPaused());
            assertTrue(ControlPopupGroupSingleton.getInstance().isVisible());
            Star star = stars().get(0);
            // While paused, a touch neither removes the star nor makes it untouchable; the score
            // stays 0 and phase 2 keeps its 4 stars.
            touch(star);
            assertTrue(star.isTouchable());
            Spider spider = onStage(Spider.class).get(0);
            return new float[]{spider.getX(), spider.getY()};
        });
        // 300 ms of frames in which a moving spider would have changed its place.
        Thread.sleep(300);
        onRender(() -> {
            assertEquals(0, status().getGameScore());
            assertEquals(4, stars().size());
            Spider spider = onStage(Spider.class).get(0);
            assertEquals(before[0], spider.getX(), 0f);
            assertEquals(before[1], spider.getY(), 0f);
            return null;
        });

        // Read straight from the file, to see what the pause wrote.
        Properties stored = new Properties();
        try (InputStream in = new FileInputStream(prefsFile)) {
            stored.loadFromXML(in);
        }
        assertEquals("123", stored.getProperty("gameScoreRecord"));
    }

    @Test
    public void job06_resumeHidesThePopupAndPlayGoesOn() throws Exception {
        endPhaseAt(1, 1);
        pause();
        // The spider's x when resume is touched; play has gone on once it changes.
        final float x = onRender(() -> {
            touch(popupButton(RESUME));
            return onStage(Spider.class).get(0).getX();
        });
        waitFor(() -> !ControlPopupGroupSingleton.getInstance().isVisible());
        assertFalse(onRender(() -> status().getPaused()));
        waitFor(() -> onStage(Spider.class).get(0).getX() != x);
    }

    @Test
    public void job07_reloadStartsLevelOneAgainAndKeepsTheHighScore() throws Exception {
        // endPhaseAt(2, 2) gives level 2, phase 3; with a score of 4 and a record of 50 the reload
        // has something to reset and something to keep.
        endPhaseAt(2, 2);
        final Screen before = onRender(() -> {
            status().addGameScore(4);
            status().setGameScoreRecord(50);
            return game.getScreen();
        });
        pause();
        touchPopupButton(RELOAD);
        waitForBoardAfter(before);
        onRender(() -> {
            assertEquals(1, status().getGameLevel());
            assertEquals(1, status().getGamePhase());
            assertEquals(0, status().getGameScore());
            assertEquals(50, status().getGameScoreRecord());
            assertFalse(status().getPaused());
            assertEquals("0", headerLabels().get(2).getText().toString());
            assertEquals(3, stars().size());
            assertEquals(1, onStage(Spider.class).size());
            return null;
        });
    }

    @Test
    public void job08_closeAsksTheAdServiceToShowAnAdAndClose() throws Exception {
        endPhaseAt(1, 1);
        pause();
        touchPopupButton(CLOSE);
        // touchPopupButton returns after the touch has run on the render thread, and only this
        // test touches close, so the shared count is exactly 1.
        assertEquals(1, ads.closeCalls);
    }

    @Test
    public void job09_rateUsAsksTheAdServiceToOpenTheStore() throws Exception {
        endPhaseAt(1, 1);
        pause();
        touchPopupButton(RATE_US);
        assertEquals(1, ads.storeCalls);
    }

    @Test
    public void job10_highScoreIsReadFromThePreferencesAtStart() {
        // Taken in startGame before any test changed the record.
        assertEquals("100", recordShownAtStart);
    }

    @Test
    public void job11_resizedWindowKeepsTheBoardsAspect() throws Exception {
        // Twice as wide at the same height: the 360 by 640 board keeps its size and sits centred,
        // (720 - 360) / 2 = 180 px from the left.
        onRender(() -> Gdx.graphics.setWindowedMode(720, 640));
        try {
            waitFor(() -> {
                Viewport viewport = stage().getViewport();
                return viewport.getScreenX() == 180 && viewport.getScreenWidth() == 360 && viewport.getScreenHeight() == 640;
            });
        } finally {
            // The window goes back to 360 by 640 even when the wait fails, so the test after this
            // one sees the board as before.
            onRender(() -> Gdx.graphics.setWindowedMode(360, 640));
        }
    }

    @Test
    public void levelsSetTheEnemiesAndHowEverythingMoves() throws Exception {
        endPhaseAt(1, 1);
        // Level 1 stars have no mover.
        assertNull(onRender(() -> field(stars().get(0), Star.class, "_mover")));

        // endPhaseAt(1, 4) gives level 2: stars move with Simple, spiders don't use
        // IntermittentTransparency, and there are no ghosts yet.
        endPhaseAt(1, 4);
        onRender(() -> {
            assertEquals(2, status().getGameLevel());
            assertEquals(0, onStage(Ghost.class).size());
            assertTrue(field(stars().get(0), Star.class, "_mover") instanceof Simple);
            assertFalse(field(onStage(Spider.class).get(0), Spider.class, "_mover") instanceof IntermittentTransparency);
            return null;
        });

        // endPhaseAt(4, 4) gives level 5: five spiders, one bat and two ghosts, and each of the
        // four kinds moves with IntermittentTransparency.
        endPhaseAt(4, 4);
        onRender(() -> {
            assertEquals(5, status().getGameLevel());
            assertEquals(5, onStage(Spider.class).size());
            assertEquals(1, onStage(Bat.class).size());
            assertEquals(2, onStage(Ghost.class).size());
            assertTrue(field(stars().get(0), Star.class, "_mover") instanceof IntermittentTransparency);
            assertTrue(field(onStage(Spider.class).get(0), Spider.class, "_mover") instanceof IntermittentTransparency);
            assertTrue(field(onStage(Bat.class).get(0), Bat.class, "_mover") instanceof IntermittentTransparency);
            assertTrue(field(onStage(Ghost.class).get(0), Ghost.class, "_mover") instanceof IntermittentTransparency);
            return null;
        });
    }
}
