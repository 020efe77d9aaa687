/*
 * Closes the picker activity on click, inserting nothing from the gallery selection.
 */
package com.norvania.andromedia;

import android.view.View;

final class PickerCancelClickListener  implements View.OnClickListener {
    final NE_VideoPicker context;

    PickerCancelClickListener(NE_VideoPicker picker) {
        this.context = picker;
    }

    public final void onClick(View v) {
        this.context.finish();
    }
}
