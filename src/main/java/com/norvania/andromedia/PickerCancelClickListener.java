package com.norvania.andromedia;

import android.view.View;

final class PickerCancelClickListener  implements View.OnClickListener {
    final NE_VideoPicker context;

    PickerCancelClickListener(NE_VideoPicker paramNE_VideoPicker) {
        this.context = paramNE_VideoPicker;
    }

    /**
     * Closes the picker without adding sequences or saving the project.
     */
    public final void onClick(View paramView) {
        this.context.finish();
    }
}
