package com.jallelix.games.objects;

import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.common.Utils;
import com.jallelix.games.core.GActor;
import com.jallelix.games.core.GSprite;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Text drawn with a font sprite, whose frame n is the character with code 32 + n (a character
 * that it lacks is drawn as '?'). The position is the top-left corner of the text. With a maximum
 * width, lines wrap between words; the justification (Utils' flags) places each line within the
 * widest one: HCENTER centres it, RIGHT puts it against the right.
 */
public class FontActor extends GActor {
	private static final int FIRST_CHAR = 32;

	private final Rect2 mGlyph = new Rect2(0, 0, 0, 0);
	private final ArrayList<String> mLines = new ArrayList<String>();
	private String mText = "";
	private float mMaxWidth = -1.0f;
	private int mJustification = Utils.LEFT;
	private float mLineHeight;
	private float mTextWidth;

	public FontActor(GSprite sprite, float x, float y){
		super(sprite, x, y);
		for(int frame = 0; frame < sprite.getFrameCount(); frame++){
			sprite.getFrameRect(mGlyph, frame, 0, 0, -1, 0);
			mLineHeight = Math.max(mLineHeight, mGlyph.height);
		}
	}

	public void setText(String text){
		if(!text.equals(mText)){
			mText = text;
			layout();
		}
	}

	public void setMaxWidth(float maxWidth){
		mMaxWidth = maxWidth;
		layout();
	}

	public void setJustification(int justification){
		mJustification = justification;
	}

	private int glyph(char c){
		int frame = c - FIRST_CHAR;
		return (frame >= 0 && frame < mSprite.getFrameCount()) ? frame : '?' - FIRST_CHAR;
	}

	private float width(String line){
		float width = 0.0f;
		for(int i = 0; i < line.length(); i++){
			mSprite.getFrameRect(mGlyph, glyph(line.charAt(i)), 0, 0, -1, 0);
			width += mGlyph.width;
		}
		return width;
	}

	private void layout(){
		mLines.clear();
		for(String paragraph : mText.split("\n", -1)){
			String line = "";
			for(String word : paragraph.split(" ")){
				String longer = line.length() == 0 ? word : line + " " + word;
				if(mMaxWidth > 0.0f && line.length() > 0 && width(longer) > mMaxWidth){
					mLines.add(line);
					line = word;
				}else{
					line = longer;
				}
			}
			mLines.add(line);
		}
		mTextWidth = 0.0f;
		for(String line : mLines){
			mTextWidth = Math.max(mTextWidth, width(line));
		}
	}

	@Override
	public Rect2 getUpdatedCollitionRect(){
		mBounds.set(mDrawingPosition.x, mDrawingPosition.y, mTextWidth, mLines.size() * mLineHeight);
		return mBounds;
	}

	@Override
	public void draw(GL10 gl){
		for(int l = 0; l < mLines.size(); l++){
			String line = mLines.get(l);
			float x = 0.0f;
			if((mJustification & Utils.HCENTER) != 0) x = (mTextWidth - width(line)) / 2;
			else if((mJustification & Utils.RIGHT) != 0) x = mTextWidth - width(line);
			for(int i = 0; i < line.length(); i++){
				int frame = glyph(line.charAt(i));
				mSprite.drawFrame(gl, frame, mDrawingPosition.x + x * mScaleX, mDrawingPosition.y + l * mLineHeight * mScaleY,
						-1, mScaleX, mScaleY, mOpacity);
				mSprite.getFrameRect(mGlyph, frame, 0, 0, -1, 0);
				x += mGlyph.width;
			}
		}
	}
}
