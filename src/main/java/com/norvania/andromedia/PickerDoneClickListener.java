/*
 * Turns the picker's checked gallery items into timeline sequences when done is clicked. For each
 * selected item it picks a kind from the last three characters of its URI path, builds a sequence
 * record, inserts it into the current project's sequence list at the picker's insertIndex, and
 * adds a view at the same position in the editor's sequence layout, so model and layout stay
 * aligned. Settings are then saved, the timeline refreshed and the picker finished. With no
 * adapter it only shows a toast and the picker stays open.
 */
package com.norvania.andromedia;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class PickerDoneClickListener  implements View.OnClickListener {
    final NE_VideoPicker context;

    PickerDoneClickListener(NE_VideoPicker picker) {
        this.context = picker;
    }

    public final void onClick(View v) {

        if (this.context.galleryAdapter == null) {

            Toast.makeText(this.context.getApplicationContext(), "You have not any video or image file on your device", Toast.LENGTH_LONG).show();
        } else {

            // Each selected item becomes one sequence at insertIndex. The index advances after
            // each item added, so the items keep their selection order.
            if (this.context.galleryAdapter.selectedItems.size() != 0) {
                for (int i = 0; i < this.context.galleryAdapter.selectedItems.size(); i++) {
                    try {
                        // An exception for one item, such as a last path segment shorter than
                        // three characters, is swallowed and skips that item without reaching the
                        // index increment.
                        Uri mediaStorageUri = Uri.parse(((MediaGalleryItem) this.context.galleryAdapter.selectedItems.get(i)).getUriString());
                        String mediaUriString = mediaStorageUri.toString();
                        // Photos keep this default duration; video files replace it with the value
                        // from getMediaFileDuration.
                        long vidDuration = 5000L;
                        // Only the final three characters are compared, ignoring case: "clip.MP4"
                        // gives "MP4", which matches "mp4", while "photo.jpeg" gives "peg" and is
                        // skipped by the final continue.
                        String fileExtension = mediaStorageUri.getLastPathSegment().substring(mediaStorageUri.getLastPathSegment().length() - 3);

                        // The non-short-circuit | evaluates all four comparisons but gives the
                        // same result as ||.
                        if (fileExtension.toLowerCase().equals("mp4") | fileExtension.toLowerCase().equals("3gp") | fileExtension.toLowerCase().equals("mov") | fileExtension.toLowerCase().equals("m4v")) {

                            vidDuration = Globals.getMediaFileDuration(mediaStorageUri.toString());

                            // A video whose duration can't be read is skipped like an unknown type,
                            // and the index stays.
                            if (vidDuration <= 0) continue;


                            // A video uses the whole clip: source frames run from 0 to the
                            // measured duration, the sequence length equals it, volume starts at
                            // 10 and transition time is 0.
                            NE_VideoSequenceBase sequence = new NE_VideoSequenceBase();
                            sequence.sequenceID = Globals.currentProject.getNewVideoSequenceID();
                            sequence.sequenceType = NE_VideoSequenceBase.sequenceTypes.video;
                            sequence.sourcefileName = mediaUriString;
                            sequence.duration = vidDuration;
                            sequence.sourceStartFrame = 0L;
                            sequence.sourceEndFrame = vidDuration;
                            sequence.audioVolume = 10;
                            sequence.transitionId = Globals.currentProject.defaultTransition;
                            sequence.transitionDuration = 0;

                            // Record and view go in at the same index so the layout's children
                            // follow the project's sequence order; the view is tagged with that
                            // index.
                            Globals.currentProject.videoSequences.add(this.context.insertIndex, sequence);
                            NE_VideoSequence sequenceView = new NE_VideoSequence(Globals.videoEditorWindow, this.context.insertIndex, false, null);
                            sequenceView.setTag(Integer.valueOf(this.context.insertIndex));
                            Globals.videoEditorWindow.sequenceLayout.addView(sequenceView, this.context.insertIndex);

                        } else if (fileExtension.toLowerCase().equals("jpg")) {

                            // JPEG and PNG files become photo sequences lasting the 5000 default,
                            // with both source frame bounds at 0 and no audio volume set.
                            NE_VideoSequenceBase sequence = new NE_VideoSequenceBase();
                            sequence.sequenceID = Globals.currentProject.getNewVideoSequenceID();
                            sequence.sequenceType = NE_VideoSequenceBase.sequenceTypes.photo;
                            sequence.sourcefileName = mediaUriString;
                            sequence.duration = vidDuration;
                            sequence.sourceStartFrame = 0L;
                            sequence.sourceEndFrame = 0L;
                            sequence.transitionId = Globals.currentProject.defaultTransition;
                            sequence.transitionDuration = 0;

                            Globals.currentProject.videoSequences.add(this.context.insertIndex, sequence);
                            NE_VideoSequence sequenceView = new NE_VideoSequence(Globals.videoEditorWindow, this.context.insertIndex, false, null);
                            sequenceView.setTag(Integer.valueOf(this.context.insertIndex));
                            Globals.videoEditorWindow.sequenceLayout.addView(sequenceView, this.context.insertIndex);

                        } else if (fileExtension.toLowerCase().equals("png")) {

                            NE_VideoSequenceBase sequence = new NE_VideoSequenceBase();
                            sequence.sequenceID = Globals.currentProject.getNewVideoSequenceID();
                            sequence.sequenceType = NE_VideoSequenceBase.sequenceTypes.photo;
                            sequence.sourcefileName = mediaUriString;
                            sequence.duration = vidDuration;
                            sequence.sourceStartFrame = 0L;
                            sequence.sourceEndFrame = 0L;
                            sequence.transitionId = Globals.currentProject.defaultTransition;
                            sequence.transitionDuration = 0;

                            Globals.currentProject.videoSequences.add(this.context.insertIndex, sequence);
                            NE_VideoSequence sequenceView = new NE_VideoSequence(Globals.videoEditorWindow, this.context.insertIndex, false, null);
                            sequenceView.setTag(Integer.valueOf(this.context.insertIndex));
                            Globals.videoEditorWindow.sequenceLayout.addView(sequenceView, this.context.insertIndex);

                        } else continue;
                        // E.g. with insertIndex 3, two added items land at positions 3 and 4 and
                        // insertIndex ends at 5.
                        this.context.insertIndex += 1;
                    } catch (Exception ex) {
                    }
                }
                // Saved once after the loop, even when every item was skipped.
                Globals.saveSettings();


            } else {

                Toast.makeText(this.context.getApplicationContext(), "Please select at least one image or video", Toast.LENGTH_LONG).show();
            }

            // The timeline is refreshed and the picker closed both after inserting and after the
            // empty-selection toast.
            if (Globals.videoEditorWindow != null) {

                Globals.videoEditorWindow.updateTimeline();
            }

            this.context.finish();

        }
    }
}
