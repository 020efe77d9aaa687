/*
 * Opens the transition window for the tapped sequence, sending its index in the parent layout as
 * sequenceIndex. The host context must be an Activity, since it is cast before startActivity is
 * called.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

final class TransitionClickListener implements View.OnClickListener {

	final NE_VideoSequence sequence;

	TransitionClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onClick(View v) {
		LinearLayout parent = (LinearLayout) sequence.getParent();
		int position = parent.indexOfChild(sequence);

		Intent i = new Intent(sequence.context, NE_TransitionWindow.class);
		i.putExtra("sequenceIndex", position);
		((Activity) sequence.context).startActivity(i);
	}
}
