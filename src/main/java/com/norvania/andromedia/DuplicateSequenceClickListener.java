/*
 * Duplicates the tapped sequence in the current project. It copies the original's fields into a
 * new NE_VideoSequenceBase with a fresh ID and deep-copies the title items of title clips. The
 * copy is inserted at the original's index, which pushes the original one place right, then
 * settings are saved and a matching view is added. For title clips it then copies the clip file to
 * a new path and saves again.
 */
package com.norvania.andromedia;

import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

final class DuplicateSequenceClickListener implements
		View.OnClickListener {
	final NE_VideoSequence sequence;

	DuplicateSequenceClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onClick(View v) {
		LinearLayout parent = (LinearLayout) sequence.getParent();
		int position = parent.indexOfChild(sequence);

		NE_VideoSequenceBase newSequence = new NE_VideoSequenceBase();
		// Layout index and project list index match, so this is the data behind the tapped view.
		NE_VideoSequenceBase cSequence = Globals.currentProject.videoSequences.get(position);
		// A new ID keeps the copy's bitmap cache entries apart from the original's, since the
		// cache and the delete flow both key on sequenceID.
		newSequence.sequenceID = Globals.currentProject.getNewVideoSequenceID();
		newSequence.audioVolume = cSequence.audioVolume;
		newSequence.contentText = cSequence.contentText;
		newSequence.cropEffectH = cSequence.cropEffectH;
		newSequence.cropEffectW = cSequence.cropEffectW;
		newSequence.cropEffectX = cSequence.cropEffectX;
		newSequence.cropEffectY = cSequence.cropEffectY;
		newSequence.duration = cSequence.duration;
		newSequence.effectDuration = cSequence.effectDuration;
		newSequence.kenBurnsEffectEndH = cSequence.kenBurnsEffectEndH;
		newSequence.kenBurnsEffectEndW = cSequence.kenBurnsEffectEndW;
		newSequence.kenBurnsEffectEndX = cSequence.kenBurnsEffectEndX;
		newSequence.kenBurnsEffectEndY = cSequence.kenBurnsEffectEndY;
		newSequence.kenBurnsEffectStartH = cSequence.kenBurnsEffectStartH;
		newSequence.kenBurnsEffectStartW = cSequence.kenBurnsEffectStartW;
		newSequence.kenBurnsEffectStartX = cSequence.kenBurnsEffectStartX;
		newSequence.kenBurnsEffectStartY = cSequence.kenBurnsEffectStartY;
		newSequence.sequenceEffect = cSequence.sequenceEffect;

		newSequence.sequenceType = cSequence.sequenceType;

		newSequence.sourceEndFrame = cSequence.sourceEndFrame;
		newSequence.sourcefileName = cSequence.sourcefileName;
		newSequence.sourceStartFrame = cSequence.sourceStartFrame;
		newSequence.transitionId = cSequence.transitionId;
		newSequence.transitionDuration = cSequence.transitionDuration;

		if (cSequence.sequenceType.toString().equals("title")) {
			newSequence.titleBgType = cSequence.titleBgType;
			newSequence.titleBgSource = cSequence.titleBgSource;
			newSequence.titeBGColor = cSequence.titeBGColor;
			newSequence.lastTitleItemID = cSequence.lastTitleItemID;

			// Title items get new objects, so edits to the copy's items leave the original's
			// untouched. Item IDs are copied unchanged.
			newSequence.titleItems = new ArrayList<NE_TitleClipItemBase>();
			for (int j = 0; j < cSequence.titleItems.size(); j++) {
				NE_TitleClipItemBase item = cSequence.titleItems.get(j);
				NE_TitleClipItemBase newItem = new NE_TitleClipItemBase();

				newItem.ID = item.ID;
				newItem.itemX = item.itemX;
				newItem.itemY = item.itemY;
				newItem.itemW = item.itemW;
				newItem.itemH = item.itemH;
				newItem.text = item.text;
				newItem.textAligment = item.textAligment;
				newItem.textBold = item.textBold;
				newItem.textColor = item.textColor;
				newItem.textItalic = item.textItalic;
				newItem.textSize = item.textSize;

				newSequence.titleItems.add(newItem);
			}
		}

		// Example: duplicating index 2 puts the copy at 2 and moves the original to 3. The new
		// view is added at layout index 2 as well, which keeps views and data aligned.
		Globals.currentProject.videoSequences.add(position, newSequence);
		Globals.saveSettings();
		parent.addView(new NE_VideoSequence(sequence.context, position, true,
				sequence.owner), position);

		// title clips get their own copy of the rendered clip file
		if (cSequence.sequenceType.toString().equals("title")) {
			// The copy is first saved with the original's file name. It is pointed at the new
			// file, and saved again, only after the file copy.
			String new_titleClipFile = Globals.currentProject.getNewTitleClipFile();
			Globals.copyFile(new File(cSequence.sourcefileName), new File(
					new_titleClipFile));
			Globals.currentProject.lastTitleClipIndex++;
			newSequence.sourcefileName = new_titleClipFile;
			Globals.saveSettings();
		}
	}
}
