/*
 * Shares the project's rendered video when clicked. If the output file exists it is registered in
 * the media store as an MP4 titled with the project name, and the returned content URI is offered
 * through a chooser for the send action; otherwise a dialog asks the user to render first.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

final class ShareVideoClickListener implements View.OnClickListener {
    final NE_VideoEditorWindow context;

    ShareVideoClickListener(NE_VideoEditorWindow paramNE_VideoEditorWindow) {
        this.context = paramNE_VideoEditorWindow;
    }

    public final void onClick(View paramView) {
        if (new File(Globals.currentProject.getProjectOutputPathFileName()).exists()) {

            ContentValues localContentValues = new ContentValues(4);
            localContentValues.put("title", Globals.currentProject.projectName);
            // date_added is stored in seconds, so the millisecond clock is divided by 1000.
            localContentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000L));
            localContentValues.put("mime_type", "video/mp4");
            localContentValues.put("_data", Globals.currentProject.getProjectOutputPathFileName());
            Uri localUri = this.context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
            Intent localIntent = new Intent("android.intent.action.SEND");

            localIntent.setType("video/mp4");
            // The stream extra carries the media-store URI returned by insert, not the file path.
            localIntent.putExtra("android.intent.extra.STREAM", localUri);
            this.context.startActivity(Intent.createChooser(localIntent, "Share Rendered Video"));
        } else {

            AlertDialog.Builder mesage = new AlertDialog.Builder(this.context);
            mesage.setMessage("You must render this project to share").setPositiveButton("Ok", null);
            mesage.show();

        }
    }
}
