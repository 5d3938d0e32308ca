/*
 * Checks game rules that need no window. The Simple mover steps and bounces on a board with a
 * header. The game and destroy listeners send each event to the right handler. The game's own
 * asset loader queues its own descriptors. Each test builds its objects directly, without starting
 * the game.
 */
package com.telmevex.oneyearsold;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.bridetro.libgdxshared.GameBoard;
import com.telmevex.oneyearsold.assets.TouchTheStarsAssetManagerLoader;
import com.telmevex.oneyearsold.events.DestroyEvent;
import com.telmevex.oneyearsold.events.GameEvent;
import com.telmevex.oneyearsold.events.GameEventListener;
import com.telmevex.oneyearsold.events.GameEventPause;
import com.telmevex.oneyearsold.events.GameEventReload;
import com.telmevex.oneyearsold.events.GameEventResume;
import com.telmevex.oneyearsold.events.SpiderEventDestroy;
import com.telmevex.oneyearsold.events.SpiderEventListener;
import com.telmevex.oneyearsold.events.StarEventDestroy;
import com.telmevex.oneyearsold.events.StarEventListener;
import com.telmevex.oneyearsold.groups.PhaseHeaderGroup;
import com.telmevex.oneyearsold.movers.Mover;
import com.telmevex.oneyearsold.movers.Simple;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameRulesTest {

    /**
     * Moves the actor for half a second from the given horizontal and vertical ways and returns
     * the ways the mover chose for the next step.
     */
    private static short[] move(Mover mover, Actor actor, short horizontal, short vertical) {
        return mover.move(actor, 0.5f, new short[]{horizontal, vertical});
    }

    @Test
    public void simpleMoverBouncesAtTheBoardsEdges() {
        GameBoard board = new GameBoard(360, 640);
        PhaseHeaderGroup header = new PhaseHeaderGroup();
        header.setHeight(40);
        board.setPhaseHeaderGroup(header);
        // Difficulty 2 gives 40 px/s, so each half-second move is 20 px, as the positions below
        // show.
        Simple mover = new Simple(board, (short) 2);
        Actor actor = new Actor();
        actor.setSize(60, 50);

        // inside the board it keeps its way, at difficulty * 20 px/s
        actor.setPosition(100, 100);
        assertArrayEquals(new short[]{Mover.MOVEMENT_RIGHT, Mover.MOVEMENT_UP}, move(mover, actor, Mover.MOVEMENT_RIGHT, Mover.MOVEMENT_UP));
        assertEquals(120f, actor.getX(), 0.001f);
        assertEquals(120f, actor.getY(), 0.001f);

        // at the right edge and under the header it turns back
        actor.setPosition(300, 550);
        assertArrayEquals(new short[]{Mover.MOVEMENT_LEFT, Mover.MOVEMENT_DOWN}, move(mover, actor, Mover.MOVEMENT_RIGHT, Mover.MOVEMENT_UP));
        assertEquals(280f, actor.getX(), 0.001f);
        assertEquals(530f, actor.getY(), 0.001f);

        // at the left and bottom edges too
        actor.setPosition(0, 0);
        assertArrayEquals(new short[]{Mover.MOVEMENT_RIGHT, Mover.MOVEMENT_UP}, move(mover, actor, Mover.MOVEMENT_LEFT, Mover.MOVEMENT_DOWN));
        assertEquals(20f, actor.getX(), 0.001f);

        // the first move picks a way on each axis
        short[] first = mover.move(actor, 0.5f, null);
        assertTrue(first[0] == Mover.MOVEMENT_LEFT || first[0] == Mover.MOVEMENT_RIGHT);
        assertTrue(first[1] == Mover.MOVEMENT_UP || first[1] == Mover.MOVEMENT_DOWN);
    }

    @Test
    public void gameEventListenerSendsEachEventToItsHandler() {
        // Each handler appends its name, so both which handlers ran and in what order can be
        // checked.
        final StringBuilder calls = new StringBuilder();
        EventListener listener = new GameEventListener() {
            @Override
            public boolean onPause(GameEvent event) {
                calls.append("pause ");
                return true;
            }

            @Override
            public boolean onResume(GameEvent event) {
                calls.append("resume ");
                return true;
            }

            @Override
            public boolean onReload(GameEvent event) {
                calls.append("reload ");
                return true;
            }
        };

        assertTrue(listener.handle(new GameEventPause()));
        assertTrue(listener.handle(new GameEventResume()));
        assertTrue(listener.handle(new GameEventReload()));
        // A plain GameEvent and a plain scene2d Event reach no handler, and handle reports them as
        // not handled.
        assertFalse(listener.handle(new GameEvent()));
        assertFalse(listener.handle(new Event()));
        assertEquals("pause resume reload ", calls.toString());
    }

    @Test
    public void destroyListenersTakeOnlyTheirOwnEvents() {
        // points[0] sums the points the star listener receives, points[1] the spider listener's.
        final int[] points = new int[2];
        EventListener stars = new StarEventListener() {
            @Override
            public boolean starDestroy(DestroyEvent event) {
                points[0] += event.getNumPoints();
                return true;
            }
        };
        EventListener spiders = new SpiderEventListener() {
            @Override
            public boolean spiderDestroy(DestroyEvent event) {
                points[1] += event.getNumPoints();
                return true;
            }
        };

        assertTrue(stars.handle(new StarEventDestroy(5)));
        // Each listener takes only its own destroy event: the star listener refuses the spider's
        // event and a pause, and the spider listener refuses the star's event and a pause.
        assertFalse(stars.handle(new SpiderEventDestroy(-2)));
        assertFalse(stars.handle(new GameEventPause()));
        assertTrue(spiders.handle(new SpiderEventDestroy(-2)));
        assertFalse(spiders.handle(new StarEventDestroy(1)));
        assertFalse(spiders.handle(new GameEventPause()));
        // 5 from the star event and -2 from the spider's; the refused events add nothing.
        assertArrayEquals(new int[]{5, -2}, points);
    }

    @Test
    public void buildQueuesTheGamesOwnDescriptors() {
        // Build queues onto the manager it is given and returns it: only the game's 15
        // descriptors, without the library's splash.
        AssetManager assetManager = TouchTheStarsAssetManagerLoader.Build(new AssetManager());

        assertEquals(15, assetManager.getQueuedAssets());
        assertTrue(assetManager.contains("cnt-buttons.png"));
        assertTrue(assetManager.contains("shaders/blink.frag.glsl"));
        assertFalse(assetManager.contains("splash.png"));
    }
}
