/*
 * Builds the top bar of a phase screen and keeps its score labels in step with the game status.
 * load creates the pause button, star icon and labels from assets the game's AssetManager already
 * holds, and lays them out in one table row. bindWithStage then pins the bar to the top of the
 * stage and subscribes to star and spider destroy events. Each of those events adds its points to
 * the score and redraws the labels, and dispose unsubscribes from the stage and frees the
 * generated font.
 */
package com.telmevex.oneyearsold.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.telmevex.oneyearsold.events.DestroyEvent;
import com.telmevex.oneyearsold.events.GameEventPause;
import com.telmevex.oneyearsold.events.SpiderEventListener;
import com.telmevex.oneyearsold.events.StarEventListener;
import com.bridetro.libgdxshared.GCDGame;

/**
 * Phase Header
 *
 */
public class PhaseHeaderGroup extends WidgetGroup
{
    private Table _tbl;
    private GCDGame _game;
    private Stage _stage;
    private Image _toolBtn;
    private StarEventListener _starEventListener;
    private SpiderEventListener _spiderEventListener;
    private Label _gameScoreLabel;
    private Label _recordTitleLabel, _recordValueLabel;
    private FreeTypeFontGenerator _freeTypeFontGenerator;
    private BitmapFont _font;
    private Image _starCounter;

    private boolean _isLoaded = false;

    public void load(GCDGame game) {
        _game = game;

        // The bar spans the board width and is 42 units high; bindWithStage reads this height, so
        // load must run before it.
        this.setSize(_game.getGameBoard().getWidth(), 42);

        AssetManager assetManager = _game.getGameStatus().getAssetManager();

        // PAUSE BUTTON
        _toolBtn = new Image(new TextureRegion(assetManager.get("tool-button.png", Texture.class), 0, 0, 128, 128));
        _toolBtn.setSize(48, 48);
        // The pause event is fired on this group, so it travels up through its parents; returning
        // true claims the touch for the button.
        _toolBtn.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                PhaseHeaderGroup.this.fire(new GameEventPause());
                return true;
            }
        });

        // STAR COUNTER
        _starCounter = new Image(new TextureRegion(assetManager.get("star.png", Texture.class), 0, 0, 222, 204));
        _starCounter.setSize(36, 33);

        // FONT AND GAME SCORE LABEL
        _freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/ChelaOne-Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new  FreeTypeFontGenerator.FreeTypeFontParameter();
        params.size = 42;
        _font = _freeTypeFontGenerator.generateFont(params);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = _font;
        style.fontColor = Color.valueOf("FFFF00FF");
        _gameScoreLabel = new Label(String.valueOf(_game.getGameStatus().getGameScore()), style );
        _gameScoreLabel.setWidth(40);
        _gameScoreLabel.setAlignment(Align.right);

        // GAME SCORE RECORD LABELS
        _recordTitleLabel = new Label("HIGH SCORE: ", style);
        _recordTitleLabel.setAlignment(Align.left);
        // The record labels reuse the 42-size font scaled down, to about 21 for the title and
        // about 29 for the value.
        _recordTitleLabel.setFontScale(0.5f);

        _recordValueLabel = new Label(String.valueOf(_game.getGameStatus().getGameScoreRecord()), style);
        _recordValueLabel.setAlignment(Align.left);
        _recordValueLabel.setFontScale(0.7f);

        _tbl = new Table();
        _tbl.setFillParent(true);
        _tbl.align(Align.center);
        _tbl.defaults().padTop(10);
        // expandX gives this cell the spare width and left() keeps the button at its left edge,
        // which pushes the other four cells to the right side of the bar.
        _tbl.add(_toolBtn).width(_toolBtn.getWidth()).height(_toolBtn.getHeight()).expandX().left().padLeft(10);
        _tbl.add(_recordTitleLabel);
        _tbl.add(_recordValueLabel).padRight(50).padBottom(8);
        _tbl.add(_gameScoreLabel).width(_gameScoreLabel.getWidth()).padBottom(5).padRight(5);
        _tbl.add(_starCounter).width(_starCounter.getWidth()).height(_starCounter.getHeight()).padRight(10);

        addActor(_tbl);

        _isLoaded = true;
    }

    public boolean isLoaded() {
        return _isLoaded;
    }

    public void bindWithStage(Stage stage) {
        _stage = stage;
        // This pins the bar to the top edge: with a stage 800 high and the 42-high bar, y is 758.
        this.setPosition(0, stage.getHeight() - getHeight());

        // LISTEN STAR DROP
        _starEventListener = new StarEventListener() {
            @Override
            public boolean starDestroy(DestroyEvent e) {
                try {
                    // SUMAR PUNTAJE DE STARS
                    _game.getGameStatus().addGameScore(e.getNumPoints());
                    drawGameScore();
                } catch (Exception ex)  {

                }

                return false;
            }
        };
        // The listener sits on the stage, so destroy events fired by actors anywhere in the stage
        // reach it as they bubble up.
        stage.addListener(_starEventListener);

        // LISTEN SPIDER DROP
        _spiderEventListener = new SpiderEventListener() {
            @Override
            public boolean spiderDestroy(DestroyEvent e) {
                // SUMAR PUNTAJE DE Spider
                _game.getGameStatus().addGameScore(e.getNumPoints());
                drawGameScore();

                return false;
            }
        };
        stage.addListener(_spiderEventListener);
    }

    public void drawGameScore() {
        // The null checks let this run before load or after dispose. Both values are reread from
        // the game status, so the record shown is whatever the status holds after the points were
        // added.
        if(_gameScoreLabel != null)
            _gameScoreLabel.setText(String.valueOf(_game.getGameStatus().getGameScore()));

        if(_recordValueLabel != null)
            _recordValueLabel.setText(String.valueOf(_game.getGameStatus().getGameScoreRecord()));
    }

    public void dispose() {
        try {
            _game = null;
            // Listeners come off the stage before the reference is dropped; if bindWithStage never
            // ran, _stage is null and this step is skipped.
            if(_stage != null) {
                _stage.removeListener(_starEventListener);
                _stage.removeListener(_spiderEventListener);
            }
            _starEventListener = null;
            _spiderEventListener = null;
            _stage = null;
            if(_freeTypeFontGenerator != null) {
                _freeTypeFontGenerator.dispose();
                _freeTypeFontGenerator = null;
            }
            if(_font != null) {
                _font.dispose();
                _font = null;
            }
            _gameScoreLabel = null;
            _recordTitleLabel = null;
            _recordValueLabel = null;
            if(_toolBtn != null)
            {
                _toolBtn.clear();
                _toolBtn = null;
            }
            _starCounter = null;
            if(_tbl != null)
            {
                _tbl.clear();
                _tbl = null;
            }
        } catch (Exception e)  {

        }
    }

}
