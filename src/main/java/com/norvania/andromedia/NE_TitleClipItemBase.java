/*
 * Serializable data of one title text item: text, style, colour, position and size. Defaults are
 * size 20, white, plain, and every coordinate 0.
 */
package com.norvania.andromedia;

import android.graphics.Color;

import java.io.Serializable;

public class NE_TitleClipItemBase implements Serializable {

	private static final long serialVersionUID = 9L;
	public int ID;
	public String text;
	public int textAligment;
	public int textSize;
	public int textColor;
	public boolean textBold;
	public boolean textItalic;
	public int itemX;
	public int itemY;
	public int itemW;
	public int itemH;
	
	protected NE_TitleClipItemBase()
	{
		ID = 0;
		text = "";
		textAligment = 0;
		textSize = 20;
		textColor = Color.WHITE;
		textBold = false;
		textItalic = false;
		itemX = 0;
		itemY = 0;
		itemW = 0;
		itemH = 0;
	}
	
}
