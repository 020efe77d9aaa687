/*
 * Export button in NE_VideoEditorWindow. It launches Export with the editor's projectID extra,
 * which Export's onCreate needs to find the project to render.
 */
package com.norvania.andromedia;

import android.content.Intent;
import android.view.View;

final class ExportClickListener implements View.OnClickListener {
    final NE_VideoEditorWindow context;

    ExportClickListener(NE_VideoEditorWindow editor) {
        this.context = editor;
    }

    /**
     * Opens the render screen for the project shown in the editor.
     */
    public final void onClick(View v) {
        Intent intent = new Intent(this.context, Export.class);
        intent.putExtra("projectID", this.context.projectID);
        this.context.startActivity(intent);
    }
}
