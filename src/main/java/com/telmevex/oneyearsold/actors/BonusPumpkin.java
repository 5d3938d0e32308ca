/*
 * Star variant worth 5 points, drawn through a blink shader whose time uniform is advanced every
 * frame. A timer destroys it after 5 seconds unless it is destroyed sooner. Its destroy also
 * cancels that timer, so the timer cannot run destroy a second time.
 */
package com.telmevex.oneyearsold.actors;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.telmevex.oneyearsold.TouchPumpkinsHalloweenGame;
import com.telmevex.oneyearsold.assets.TouchTheStarsAssetDescriptors;

public class BonusPumpkin extends Star {

    /**
     * Captured at construction and used as the zero point for the shader's time uniform.
     */
    private long _mStartTime = TimeUtils.millis();
    private ShaderProgram _mBlinkShader;
    private Timer.Task _mAutoDestroyTimerTask;

    public BonusPumpkin(TouchPumpkinsHalloweenGame game, Stage stage, Texture allTexture, Sound sound) {
        super(game, stage, allTexture, sound);

        _mBlinkShader = game.getGameStatus().getAssetManager().get(TouchTheStarsAssetDescriptors.SHADER_BLINK.fileName, TouchTheStarsAssetDescriptors.SHADER_BLINK.type);

        _mAutoDestroyTimerTask = Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                destroy();
            }
        }, 5f);
    }

    @Override
    protected int _getNumPoints() {
        return 5;
    }

    @Override
    public void act(float delta){
        super.act(delta);

        // The integer division steps time in tenths of a second. For example, 2345 ms gives 23,
        // then 2.3, then u_time 9.2.
        float u_times =  (TimeUtils.timeSinceMillis(_mStartTime)/100L)/10.0f;
        float u_time = u_times * 4.0f;

        if(_mBlinkShader!=null){
            _mBlinkShader.begin();
            _mBlinkShader.setUniformf("u_time", u_time);
            _mBlinkShader.end();
        }
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        Color c = getColor();
        // The shader must be set before draw so this region is rendered through the blink effect.
        batch.setShader(_mBlinkShader); batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(_starTextureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // Reset so actors drawn later in the same batch use the default shader.
        batch.setShader(null);
    }

    @Override
    public void destroy(){
        _mBlinkShader = null;
        // Cancelling here means a manual destroy prevents the 5-second task from calling destroy
        // again.
        if(_mAutoDestroyTimerTask!=null){
            _mAutoDestroyTimerTask.cancel();
            _mAutoDestroyTimerTask = null;
        }
        super.destroy();
    }
}
