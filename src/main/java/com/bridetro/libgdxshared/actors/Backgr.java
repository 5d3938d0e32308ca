/*
 * Image actor that draws a region of a texture stretched over the whole screen from the
 * bottom-left corner, and runs no actions.
 */
package com.bridetro.libgdxshared.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Backgr  extends Image {

    private Sprite backgrSprite;

    public Backgr(Texture texture,int iWidth,int iHeight) {

        super();

        // Linear filtering smooths the texture when the scale set below enlarges or shrinks it.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        // Takes the region from the texture's top-left corner, so the sprite's size equals iWidth
        // by iHeight.
        backgrSprite=new Sprite(new TextureRegion(texture, 0, 0, iWidth, iHeight));

        super.setPosition(0, 0);
        super.setOrigin(0, 0);

        // scale the sprite to fill the whole screen
        super.setSize(backgrSprite.getWidth(),backgrSprite.getHeight());
        // Each scale factor is the screen size divided by the sprite size: a 480x800 region on a
        // 1080x1920 screen gives scales of 2.25 and 2.4. The origin at 0,0 makes the scaled image
        // grow from the bottom-left corner.
        super.setScale(Gdx.graphics.getWidth()/backgrSprite.getWidth(),Gdx.graphics.getHeight()/backgrSprite.getHeight());

    }


    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch,parentAlpha);

        Color color = getColor();
        // Tints the batch with the actor's colour, faded by the parent alpha, so fades on parent
        // groups also reach the sprite.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        batch.draw(backgrSprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }



    // the background is static, so it runs no actions
    @Override
    public void act (float delta) {
    }

}
