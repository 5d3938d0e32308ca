/*
 * Floating score label: it builds its own FreeType font and Label, and keeps them invisible until
 * showAnimated places the text. It then grows the text from scale 1 to 2 while fading it in, and
 * snaps it back to hidden. act copies the actor's animated scale into the label's font scale each
 * frame, and draw paints the label with the actor's alpha, so the actor only drives the animation.
 * destroy frees the font resources.
 */
package com.telmevex.oneyearsold.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public abstract class Point extends Actor {
	private FreeTypeFontGenerator _freeTypeFontGenerator;
	private BitmapFont _font;
	private Label _mLabel;
	private Color _mColor;
	
	public Point(Color pColor, CharSequence text) {
		_mColor = pColor;
		
		/**
		 * 初始化字体
		 */
		_freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/ChelaOne-Regular.ttf"));

		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		//设置字体大小
		parameter.size = 40;
		//生成字体
		_font = _freeTypeFontGenerator.generateFont(parameter);
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = _font;
		labelStyle.fontColor = _mColor;

		_mLabel = new Label(text,labelStyle);
		_mLabel.setSize(40, 40);
		_mLabel.setAlignment(Align.center);
		
		/**
		 * 设置透明
		 */
		this.getColor().a = 0;
		
		/**
		 * 指定字体大小
		 */
		_mLabel.setFontScale(2);
	}
	
	/**
	 * Clears any running pop-up and hides the text whenever the actor is attached to or detached
	 * from a stage, so a re-added instance never shows a half-finished animation.
	 */
	@Override
	protected void setStage(Stage stage) {
		// 清除动画
		this.clearActions();
		// 设置透明
		this.getColor().a = 0;
		super.setStage(stage);
	}
	
	/**
	 * x,y become the label's lower-left corner; this must not be called after destroy, since
	 * _mLabel is then null.
	 */
	public void showAnimated(float x,float y,int point){
		// 设置开始坐标
		_mLabel.setPosition(x, y);
		
		// 设置得分
		if(point >= 0){
			// Zero and positive values get a plus sign: 3 gives "+3" and 0 gives "+0"; negatives
			// keep the minus from String.valueOf, so -1 gives "-1".
			_mLabel.setText("+"+String.valueOf(point));
		}else{
			_mLabel.setText(String.valueOf(point));
		}
		
		// 清除动画
		this.clearActions();
		
		// 指定初始大小
		this.setScale(1,1);
		
		// 设置透明
		this.getColor().a = 0;
		
		// 开始动画
		this.addAction(Actions.sequence(
				Actions.parallel(
						Actions.scaleTo(2, 2,0.6f),
						Actions.fadeIn(0.6f)
				),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						Point.this.setScale(1,1);
						Point.this.getColor().a = 0;
					}
				})
		));
	}
	
	/**
	 * Runs after super.act so the scale that scaleTo set this frame drives the font scale; once
	 * the pop-up ends the scale is back at 1.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if(_mLabel != null){
			_mLabel.setFontScale(this.getScaleX(),this.getScaleY());
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(_mLabel != null){
			_mLabel.draw(batch, this.getColor().a * parentAlpha);
		}
	}
	
	/**
	 * After the font is disposed, the null checks in act and draw keep the actor harmless if it is
	 * still on a stage.
	 */
	public void destroy(){
		_freeTypeFontGenerator.dispose();
		_freeTypeFontGenerator = null;
		
		_font.dispose();
		_font = null;
		
		_mLabel = null;
	}

	   
}
