/*
 * Closes the transition window by finishing it; nothing is written to the sequence.
 */
package com.norvania.andromedia;

import android.view.View;

final class TransitionCloseClickListener implements View.OnClickListener {

	final NE_TransitionWindow window;
	TransitionCloseClickListener(NE_TransitionWindow win) {
		window = win;
	}

	@Override
	public final void onClick(final View v) {
		window.finish();
	}
}
