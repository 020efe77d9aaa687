/*
 * Saves the project window's choices. A new project, marked by projectId -1, is added through
 * Globals and opened in the editor, while an existing one is updated in place and its name is
 * pushed to the open editor. Each option button's tag holds the chosen list index, which is parsed
 * as an int. So the window must give every option button a tag before this runs.
 */
package com.norvania.andromedia;

import android.content.Intent;
import android.view.View;

final class SaveProjectClickListener implements View.OnClickListener
{

    final NE_ProjectWindow window;

    SaveProjectClickListener(NE_ProjectWindow projectwindow)
    {
        window = projectwindow;
    }

    public final void onClick(View view)
    {
        // -1 means a new project is being created
        if(window.projectId == -1)
        {
            // flag records whether the project list was empty before adding, since that decides
            // how the main list is updated.
            boolean flag;
            if(Globals.settings.projects.size() == 0)
                flag = true;
            else
                flag = false;
            Globals.addProject(window.projectNameButton.getText().toString(), Integer.parseInt(window.frameSizeButton.getTag().toString()), Integer.parseInt(window.fileFormatButton.getTag().toString()), Integer.parseInt(window.outputQualityButton.getTag().toString()), Integer.parseInt(window.frameRateButton.getTag().toString()), Integer.parseInt(window.defaultTransitionButton.getTag().toString()));
            // From an empty list, the whole main view is refreshed. Otherwise one ProjectEntry for
            // the new last project is appended; for example, with 3 projects after adding, it gets
            // position 2.
            if(flag)
                Globals.mainActivity.refreshView();
            if(!flag)
                Globals.mainActivity.projectAdapter.entries.add(new ProjectEntry(-1 + Globals.settings.projects.size(), Globals.settings.projects.get(-1 + Globals.settings.projects.size()).projectID));
            Globals.mainActivity.projectAdapter.notifyDataSetChanged();
            Intent intent = new Intent(Globals.mainActivity, NE_VideoEditorWindow.class);
            // The new project is taken as the last one in Globals.settings.projects.
            intent.putExtra("projectID", Globals.settings.projects.get(-1 + Globals.settings.projects.size()).projectID);
            Globals.mainActivity.startActivityForResult(intent, 2);
            window.finish();
        } else
        {
            Globals.updateProject(window.projectId, window.projectNameButton.getText().toString(), Integer.parseInt(window.frameSizeButton.getTag().toString()), Integer.parseInt(window.fileFormatButton.getTag().toString()), Integer.parseInt(window.outputQualityButton.getTag().toString()), Integer.parseInt(window.frameRateButton.getTag().toString()), Integer.parseInt(window.defaultTransitionButton.getTag().toString()));
            // When editing, the editor's title is set directly, so Globals.videoEditorWindow must
            // already be set.
            Globals.videoEditorWindow.projectNameText.setText(window.projectNameButton.getText().toString());
            Globals.mainActivity.projectAdapter.notifyDataSetChanged();
            window.finish();
        }
    }
}
