package com.norvania.andromedia;

import android.content.DialogInterface;

final class FrameSizeSelectListener implements android.content.DialogInterface.OnClickListener {
	final FrameSizeDialogListener dialogListener;
	
	FrameSizeSelectListener(FrameSizeDialogListener framesizedialoglistener)
	{
		dialogListener = framesizedialoglistener;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes the trimmed list just shown, not the absolute frame sizes.
		dialogListener.window.frameSizeButton.setText((new StringBuilder("Frame Size                                        \t\t")).append(dialogListener.window.labels[which]).toString());
		// map the shown item back to the absolute frame size index
		switch(Globals.maxFrameSize) {
			case 0:
				dialogListener.window.frameSizeButton.setTag(Integer.valueOf(which));
				break;
				
			case 1:
				// With HD hidden, item 0 is MD (size 1) and item 1 is SD (size 2).
				switch(which) {
					case 0:
						dialogListener.window.frameSizeButton.setTag(Integer.valueOf(1));
						break;
						
					case 1:
						dialogListener.window.frameSizeButton.setTag(Integer.valueOf(2));
						break;
				}
				break;
				
			case 2:
				// Only SD is offered here, so any pick maps to size 2.
				dialogListener.window.frameSizeButton.setTag(Integer.valueOf(2));
				break;
		}
	}
}
