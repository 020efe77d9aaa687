/*
 * Draggable text item for the title editor: inflates the titleitem layout into itself, shows the
 * given text, and exposes the text and remove button to the editor screen.
 */
package com.norvania.andromedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NE_TitleClipItem extends LinearLayout {

	private Context context;
	public TextView titleText;
	public ImageButton removeButton;
	int position;
	int dragState;
	
	
	public NE_TitleClipItem(Context context, NE_TitleClipItemBase titleData, String text) {
		super(context);
		this.context = context;
		String inflater = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater)this.context.getSystemService(inflater);
		li.inflate(R.layout.titleitem, this, true);
		titleText = (TextView)findViewById(R.id.txtTitle);
		removeButton = (ImageButton)findViewById(R.id.btnTitle);
		titleText.setText(text);
		// The drag listener on the text receives both this view and the item's data object.
		titleText.setOnTouchListener(new TitleItemDragListener(NE_TitleClipItem.this, titleData));
	}

}
