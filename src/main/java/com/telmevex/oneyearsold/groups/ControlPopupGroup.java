/*
 * Builds a screen-sized popup over a translucent black background showing the current score, four
 * rotated stars, three control buttons and a rate-us image. load must run before show: it creates
 * the background texture and fonts, reads textures from the game's AssetManager, attaches input
 * listeners and leaves the group hidden. show refreshes the score and slides the group in with a
 * squash and bounce; hide slides it out and hides it. The reload and resume buttons fire
 * GameEventReload and GameEventResume from this group, so a GameEventListener on it or an ancestor
 * receives them.
 */
package com.telmevex.oneyearsold.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.telmevex.oneyearsold.TouchPumpkinsHalloweenGame;
import com.telmevex.oneyearsold.assets.TouchTheStarsAssetDescriptors;
import com.telmevex.oneyearsold.events.GameEventReload;
import com.telmevex.oneyearsold.events.GameEventResume;
import com.bridetro.libgdxshared.ads.IRatePlayStore;

public class ControlPopupGroup extends WidgetGroup {
    /*
    Popup:     Title "Great!"
               Text:  "Your score"
               <score>
    * * * *
    [RELOAD]    [RESUME]       [X]
         Rate us on the PlayStore
     */

    private Texture _backGroundTexture;
    /**
     * Kept open until dispose; load generates all three label fonts from it.
     */
    private FreeTypeFontGenerator _freeTypeFontGenerator;
    private BitmapFont _font;

    private Group _stars;

    private Label _lblGreat;
    private Label _lblTouchedDesc;
    private Label _lblTouchedCounter;

    private Image _reloadBtn;
    private Image _resumeBtn;
    private Image _cancelBtn;

    private Image _rateUs;

    private Table _tbl;

    /**
     * Set true only as the last step of load; dispose leaves it true.
     */
    private boolean _isLoaded = false;

    private TouchPumpkinsHalloweenGame _game;

    public ControlPopupGroup() {

    }

    /**
     * The STAR, CNT_BUTTONS and RATE_US_BUTTON textures must already be loaded in the game
     * status's AssetManager, because AssetManager.get throws for assets that are not loaded. The
     * group is sized to the stage so that the background and the fill-parent table cover the whole
     * screen.
     */
    public void load(TouchPumpkinsHalloweenGame game, Stage stage) {
        _game = game;
        setSize(stage.getWidth(), stage.getHeight());

        //  prima le aree contenitore e poi dentro ci vanno gli elementi caricati

        // area background
        Pixmap pixmap = new Pixmap((int)getWidth(), (int)getHeight(), Pixmap.Format.RGBA8888);
        // Black, with the alpha clamped to 1 by Color, so the pixmap is opaque. The colour stays
        // on the group, and draw reuses its RGB with its own alpha.
        setColor(0, 0, 0, 255);
        pixmap.setColor(getColor());
        pixmap.fillRectangle(0,0,(int)getWidth(), (int)getHeight());
        _backGroundTexture = new Texture(pixmap);
        pixmap.dispose(); //don't forget to dispose to avoid memory leaks!

        // Read a TrueType font using LibGdx font API
        FileHandle fontFileName = Gdx.files.internal("fonts/ChelaOne-Regular.ttf");
        _freeTypeFontGenerator = new FreeTypeFontGenerator(fontFileName);
        FreeTypeFontGenerator.FreeTypeFontParameter fontParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The one parameter object is reused: sizes 52, 28 and 48 each produce a separate
        // BitmapFont, for the title, description and counter labels in that order.
        fontParam.size = 52;
        _font = _freeTypeFontGenerator.generateFont(fontParam);
        Label.LabelStyle lblStyle = new Label.LabelStyle();
        lblStyle.font = _font;
        lblStyle.fontColor = Color.valueOf("FFFF00FF");
        _lblGreat = new Label("Great!", lblStyle);
        _lblGreat.setAlignment(Align.center); // set text alignment within Label bounds

        // Head1
        fontParam.size = 28;
        _font = _freeTypeFontGenerator.generateFont(fontParam);
        Label.LabelStyle lblStyleDesc = new Label.LabelStyle();
        lblStyleDesc.font = _font;
        lblStyleDesc.fontColor = Color.valueOf("FF00FFFF");
        _lblTouchedDesc = new Label("Your score", lblStyleDesc);
        _lblTouchedDesc.setAlignment(Align.center); // set text alignment within Label bounds

        // Contatore
        // font
        fontParam.size = 48;
        _font = _freeTypeFontGenerator.generateFont(fontParam);
        Label.LabelStyle lblCounterStyle = new Label.LabelStyle();
        lblCounterStyle.font = _font;
        lblCounterStyle.fontColor = Color.valueOf("FFFF00FF");
        // Initial text only; show rewrites it with the score at that moment.
        _lblTouchedCounter = new Label(String.valueOf(_game.getGameStatus().getGameScore()), lblCounterStyle);
        _lblTouchedCounter.setAlignment(Align.center); // set text alignment within Label bounds

        // stelline
        _stars = new Group();
        // The width grows inside the loop and is trimmed after it: 70 + 4×40 − 40 = 190. That is
        // where the last star ends, since it is placed at x 120 and is 70 wide.
        _stars.setSize(70, 61);

        int angle = 0;
        float x = 0;
        for(int i=0; i<4 ; i++) {
            Texture star = _game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.STAR.fileName, TouchTheStarsAssetDescriptors.STAR.type);
            // Top-left 222×193 area of star.png; the 70×61 display size keeps about the same
            // aspect ratio.
            TextureRegion starRegion = new TextureRegion(star, 0, 0, 222, 193);
            Image img = new Image(starRegion);
            img.setSize(70, 61);
            // A centred origin makes each star rotate in place; the angles run 0, 30, 60 and 90
            // degrees across the four stars.
            img.setOrigin(img.getWidth()/2, img.getHeight()/2);
            img.setPosition(x, 0);
            img.rotateBy(angle);
            _stars.addActor(img);
            angle += 30;
            x += 40;
            _stars.setWidth(_stars.getWidth() + 40);
        }
        _stars.setWidth(_stars.getWidth() - 40);


        // Buttons
        // Replay
        Texture cntButtons = _game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.CNT_BUTTONS.fileName, TouchTheStarsAssetDescriptors.CNT_BUTTONS.type);
        // cnt-buttons.png is read as a row of 235-pixel square cells: x 0 is reload, 235 is resume
        // and 470 is close. Each is shown at 80×80.
        TextureRegion replayRegion = new TextureRegion(cntButtons, 0, 0, 235, 235);
        _reloadBtn = new Image(replayRegion);
        _reloadBtn.setSize(80,80);

        // Resume
        TextureRegion resumeRegion = new TextureRegion(cntButtons, 235, 0, 235, 235);
        _resumeBtn = new Image(resumeRegion);
        _resumeBtn.setSize(80,80);

        // Close app
        TextureRegion closeAppRegion = new TextureRegion(cntButtons, 470, 0, 235, 235);
        _cancelBtn = new Image(closeAppRegion);
        _cancelBtn.setSize(80,80);

        // Rate us
        Texture cntRateUsButtons = _game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.RATE_US_BUTTON.fileName, TouchTheStarsAssetDescriptors.RATE_US_BUTTON.type);
        // A 420×170 area starting at (35, 10); the 200×81 display size keeps the same
        // width-to-height ratio of about 2.47.
        TextureRegion cntRateUsRegion = new TextureRegion(cntRateUsButtons, 35, 10, 420, 170);
        _rateUs = new Image(cntRateUsRegion);
        _rateUs.setSize(200,81);
        Color c = _rateUs.getColor();
        c.r = 1f;
        _rateUs.setColor(c);

        // Ancora
        _tbl = new Table();
        // Fills this group, and so the whole stage, with its rows centred.
        _tbl.setFillParent(true);
        _tbl.align(Align.center);

        // Row 1 - Head
        // 1 cella come rowCols = fillX - 3
        _tbl.add(_lblGreat).colspan(3).expandX().fillX().height(_lblGreat.getHeight()).center().padTop(40).padBottom(40);
        _tbl.row();
        _tbl.add(_lblTouchedDesc).colspan(3).expandX().fillX().height(_lblTouchedDesc.getHeight()).center().padTop(10).padBottom(10);
        _tbl.row();
        _tbl.add(_lblTouchedCounter).colspan(3).expandX().fillX().height(_lblTouchedCounter.getHeight()).center().padTop(5).padBottom(5);
        _tbl.row();
        // The stars cell uses the 190-wide group size computed above; the bottom padding of 70
        // separates the stars from the buttons.
        _tbl.add(_stars).colspan(3).width(_stars.getWidth()).height(_stars.getHeight()).center().padTop(10).padBottom(70);
        _tbl.row();
        // One cell per column, so the three buttons sit side by side under the three-column rows
        // above.
        _tbl.add(_reloadBtn).width(_reloadBtn.getWidth()).height(_reloadBtn.getHeight());
        _tbl.add(_resumeBtn).width(_resumeBtn.getWidth()).height(_resumeBtn.getHeight());
        _tbl.add(_cancelBtn).width(_cancelBtn.getWidth()).height(_cancelBtn.getHeight());
        _tbl.row();
        // 1 cella come rowCols = fillX - 3
        _tbl.add(_rateUs).colspan(3).expandX().fillX().width(_rateUs.getWidth()).height(_rateUs.getHeight()).padTop(30);

        // padding
        _tbl.padBottom(50);
        _tbl.padLeft(30);
        _tbl.padRight(30);
        addActor(_tbl);

        // add listeners
        _reloadBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                fire(new GameEventReload());
                return true;
            }
        });

        _resumeBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                fire(new GameEventResume());
                return true;
            }
        });

        _cancelBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Handed to the game's ad service; the popup itself is not hidden or disposed
                // here.
                _game.getAdService().showAdAndCloseApp();
                return true;
            }
        });

        _rateUs.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // If the ad service does not implement IRatePlayStore, the touch is still consumed
                // but does nothing.
                if(_game.getAdService() instanceof IRatePlayStore) {
                    ((IRatePlayStore)_game.getAdService()).openPlayStore();
                }

                return true;
            }
        });

        // The bottom-centre origin makes the scaling in show stretch and squash the children
        // around the bottom middle of the screen.
        setOrigin(getWidth()/2,0);
        setVisible(false);

        // mark as loaded
        _isLoaded = true;
    }

    public boolean isLoaded() {
        return _isLoaded;
    }

    /**
     * Starts 400 units above its resting place at a vertical scale of 1.05. It drops to y 0 in
     * 0.15 s, squashes to 1.05×0.95 in 0.1 s, then bounces back to 1×1 in 0.25 s, 0.5 s in all.
     */
    public void show() {
        // Reset labels from gameStatus
        _lblTouchedCounter.setText(String.valueOf(_game.getGameStatus().getGameScore()));

        setPosition(0, 400);
        setScale(1f, 1.05f);
        setVisible(true);

        addAction(Actions.sequence(
                // scende
                Actions.moveTo(0, 0, 0.15f),
                // scala
                Actions.scaleTo(1.05f, 0.95f, 0.1f, Interpolation.linear),
                // si ribalza
                Actions.scaleTo(1f, 1f, 0.25f, Interpolation.bounceOut)
        ));
    }

    /**
     * Moves up to y 400 in 0.15 s, then hides. The scale is left as it is, and show resets it.
     */
    public void hide() {
        addAction(Actions.sequence(
                // si riporta sopra
                Actions.moveTo(0, 400, 0.15f),
                // scompare
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setVisible(false); }
                })
        ));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Any exception from drawing the background or the children is caught and ignored, which
        // ends this frame's drawing of the popup.
        try
        {
            // draw background
            if( _backGroundTexture != null ) {
                Color myColor = getColor();
                // The alpha is a fixed 0.6 that ignores parentAlpha; the children's draw calls set
                // their own batch colour.
                batch.setColor(myColor.r, myColor.g, myColor.b, 0.6f); // set transparency to popups
                batch.draw(_backGroundTexture, getX(), getY(), getWidth(), getHeight());
            }
            // draw children
            super.draw(batch, parentAlpha);

        } catch(Exception ex) {
        }

    }

    /**
     * This releases the background, the generator and the three label fonts. clear() drops the
     * actions and listeners, and the table's children too. The group is not removed from its parent.
     */
    public void dispose() {
        _stars = null;

        // The star, button and rate-us textures come from the AssetManager and are not disposed
        // here.
        if( _backGroundTexture != null ) {
            _backGroundTexture.dispose();
            _backGroundTexture = null;
        }

        if( _freeTypeFontGenerator  != null ) {
            _freeTypeFontGenerator.dispose();
            _freeTypeFontGenerator = null;
        }
        if( _font != null ) {
            _font.dispose();
            _font = null;
        }
        // _font holds only the last font made; the first two are reached through their labels.
        if( _lblGreat != null ) _lblGreat.getStyle().font.dispose();
        if( _lblTouchedDesc != null ) _lblTouchedDesc.getStyle().font.dispose();

        if( _reloadBtn != null ) {
           // Errors from clear() are ignored so that the remaining releases still run.
           try {
               _reloadBtn.clear();
           }
           catch(Exception ex) {}
           _reloadBtn = null;
        }
        if( _resumeBtn != null ) {
            try {
                _resumeBtn.clear();
            }
            catch(Exception ex) {}
            _resumeBtn = null;
        }
        if( _cancelBtn != null ) {
            try {
                _cancelBtn.clear();
            }
            catch(Exception ex) {}
            _cancelBtn = null;
        }
        if( _rateUs != null ) {
            try {
                _rateUs.clear();
            }
            catch(Exception ex) {}
            _rateUs = null;
        }
        if( _tbl != null ) {
            try {
                _tbl.clear();
            }
            catch(Exception ex) {}
            _tbl= null;
        }
        _lblGreat = null;
        _lblTouchedDesc = null;
        _lblTouchedCounter = null;

        // After this, show cannot run until load is called again, since it reads the game and the
        // counter label.
        _game = null;
    }



}
