/*
 * Editor screen for a title clip, a video sequence made of positioned text items over a colour or
 * picture background. The intent extras choose the mode: 0 creates a new title to insert at
 * addStartIndex, 1 edits the sequence at sequenceIndex. All edits go to sequenceData, a working
 * copy, until Save. Menu items open dialogs for adding text, clearing, setting the duration and
 * picking a background, and their listeners act on this activity's fields. Save copies the working
 * data into Globals.currentProject, writes the title's preview picture, saves the settings and
 * updates the editor's timeline; Cancel only finishes.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.andromedia.NE_VideoSequenceBase.sequenceTypes;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class NE_TitleClip extends Activity {

	/**
	 * Holds one NE_TitleClipItem view per text item, each placed by its left and top margins; its
	 * own background shows the title background.
	 */
	RelativeLayout titleContainer;
	Dialog addTextDialog;
	Dialog textStyleDialog;
	Dialog setDurationDialog;
	private Bundle extras;
	/**
	 * Position in the project's sequence list where a new title is inserted on save (mode 0).
	 */
	private int addStartIndex;
	/**
	 * Index of the edited sequence in Globals.currentProject.videoSequences (mode 1).
	 */
	private int sequenceIndex;
	/**
	 * Working copy changed by this screen and its dialogs; the project itself changes only when
	 * Save is chosen.
	 */
	NE_VideoSequenceBase sequenceData;
	public int mode; //0 new, 1 edit
	ActionMenu itemMenu;
	int selectedIndex;
	int selectedTextColor;
	/**
	 * Kept so that onDestroy can recycle the decoded background picture.
	 */
	private Bitmap backgroundBitmap;
	private AlertDialog.Builder backgroundTypeDialog;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.titleclip);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	                         WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    // getExtras is used without a null check, so the screen must be started with an intent
	    // carrying these extras; a missing int extra reads as 0.
	    extras = getIntent().getExtras(); 
	    mode = extras.getInt("mode");
	    addStartIndex = extras.getInt("addStartIndex");
	    sequenceIndex = extras.getInt("sequenceIndex");
	    // Popup for a tapped text item with Remove, Edit Text and Edit Style in that order;
	    // TitleItemMenuListener receives the choices.
	    ActionItem removeItem = new ActionItem();
	    removeItem.setTitle("Remove");
	    removeItem.setIcon(this.getResources().getDrawable(R.drawable.delsequp));
	    ActionItem editText = new ActionItem();
	    editText.setTitle("Edit Text");
	    editText.setIcon(this.getResources().getDrawable(R.drawable.textup));
	    ActionItem editStyle = new ActionItem();
	    editStyle.setTitle("Edit Style");
	    editStyle.setIcon(this.getResources().getDrawable(R.drawable.textstyle));
	    itemMenu = new ActionMenu(this);
	    itemMenu.addActionItem(removeItem);
	    itemMenu.addActionItem(editText);
	    itemMenu.addActionItem(editStyle);
	    itemMenu.createActionList();
	    itemMenu.setOnActionItemClickListener(new TitleItemMenuListener(this));
	    titleContainer = (RelativeLayout)findViewById(R.id.cntTitle);
	    setDurationDialog = new Dialog(this);
	    setDurationDialog.setContentView(R.layout.trimvideoinputdialog);
	    setDurationDialog.setCancelable(true);
	    // A mode other than 0 or 1 leaves sequenceData null, and the background switch at the end
	    // of onCreate then throws a NullPointerException.
	    if(mode == 0)
	    {
	    	//adding new sequence
	    	sequenceData =  new NE_VideoSequenceBase();
	    	sequenceData.sequenceType = sequenceTypes.title;
	    	sequenceData.titleItems =  new ArrayList();
	    	// A new title starts with no items and duration 5000; its ID, file name and transition
	    	// are only set at save time.
	    	sequenceData.duration = 5000;
	    }
	    else if(mode == 1)
	    {
	    	//editing sequence
	    	sequenceData =  new NE_VideoSequenceBase();
	    	// The stored sequence is copied field by field so that Cancel leaves the project
	    	// untouched. sourcefileName is not copied, which is why Save renders the picture from
	    	// the stored sequence.
	    	sequenceData.sequenceID = Globals.currentProject.videoSequences.get(sequenceIndex).sequenceID;
	    	sequenceData.sequenceType = Globals.currentProject.videoSequences.get(sequenceIndex).sequenceType;
	    	sequenceData.transitionId = Globals.currentProject.videoSequences.get(sequenceIndex).transitionId;
	    	sequenceData.transitionDuration = Globals.currentProject.videoSequences.get(sequenceIndex).transitionDuration;
	    	sequenceData.titleBgType = Globals.currentProject.videoSequences.get(sequenceIndex).titleBgType;
	    	sequenceData.titleBgSource = Globals.currentProject.videoSequences.get(sequenceIndex).titleBgSource;
	    	sequenceData.titeBGColor = Globals.currentProject.videoSequences.get(sequenceIndex).titeBGColor;
	    	sequenceData.lastTitleItemID = Globals.currentProject.videoSequences.get(sequenceIndex).lastTitleItemID;
	    	sequenceData.duration = Globals.currentProject.videoSequences.get(sequenceIndex).duration;
	    	sequenceData.titleItems =  new ArrayList();
	    	for(int i = 0; i < Globals.currentProject.videoSequences.get(sequenceIndex).titleItems.size(); i++)
	    	{
	    		NE_TitleClipItemBase oldItem = Globals.currentProject.videoSequences.get(sequenceIndex).titleItems.get(i);
	    		// Each item is copied as well, since sharing the stored item objects would let
	    		// edits made through them reach the project before Save.
	    		NE_TitleClipItemBase titleItem = new NE_TitleClipItemBase();
	    		titleItem.ID = oldItem.ID;
	    		titleItem.itemX = oldItem.itemX;
	    		titleItem.itemY = oldItem.itemY;
	    		titleItem.itemW = oldItem.itemW;
	    		titleItem.itemH = oldItem.itemH;
	    		titleItem.text = oldItem.text;
	    		titleItem.textAligment = oldItem.textAligment;
	    		titleItem.textBold = oldItem.textBold;
	    		titleItem.textColor = oldItem.textColor;
	    		titleItem.textItalic = oldItem.textItalic;
	    		titleItem.textSize = oldItem.textSize;
	    		sequenceData.titleItems.add(titleItem);
	    	}
	    	//load previous titles
	    	for(int i = 0; i < sequenceData.titleItems.size(); i++)
	    	{
	    		NE_TitleClipItemBase titleItem = sequenceData.titleItems.get(i);
	    		NE_TitleClipItem item = new NE_TitleClipItem(this, titleItem, titleItem.text);
	    		// The tag holds the item's ID, linking the view back to its entry in
	    		// sequenceData.titleItems.
	    		item.setTag(titleItem.ID);
	    		titleContainer.addView(item);
	    		item.titleText.setTextColor(titleItem.textColor);
	    		item.titleText.setTextSize(titleItem.textSize);
	    		// Maps the two flags onto the four typefaces: neither gives NORMAL, bold only
	    		// gives BOLD, italic only gives ITALIC, and both give BOLD_ITALIC.
	    		if(!titleItem.textBold && !titleItem.textItalic)
	    			item.titleText.setTypeface(null, Typeface.NORMAL);
	    		else if(titleItem.textBold && !titleItem.textItalic)
	    			item.titleText.setTypeface(null, Typeface.BOLD);
	    		else if(!titleItem.textBold && titleItem.textItalic)
	    			item.titleText.setTypeface(null, Typeface.ITALIC);
	    		else if(titleItem.textBold && titleItem.textItalic)
	    			item.titleText.setTypeface(null, Typeface.BOLD_ITALIC);
	    		// The params are read after addView, because adding the view to the RelativeLayout
	    		// is what gives it RelativeLayout params. Stored itemX and itemY become pixel
	    		// margins, so (40, 120) puts the item 40 px in from the left and 120 px down.
	    		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)item.getLayoutParams();
	    		lp.leftMargin = titleItem.itemX;
	    		lp.topMargin = titleItem.itemY;
	    		item.setLayoutParams(lp);
	    		// The remove listener gets the view and its data item, so it can take both out.
	    		item.removeButton.setOnClickListener(new TitleItemClickListener(this, item, titleItem));
	    	}
	    }
	    addTextDialog = new Dialog(this);
	    addTextDialog.setTitle("Add Text Item");
	    addTextDialog.setContentView(R.layout.titleclipadddialog);
	    addTextDialog.setCancelable(true);
	    textStyleDialog = new Dialog(this);
	    textStyleDialog.setTitle("Text Style");
	    textStyleDialog.setContentView(R.layout.textstyledialog);
	    textStyleDialog.setCancelable(true);
	    // setItems reports the index of the chosen entry, so 0 means Color and 1 means Picture.
	    final CharSequence[] items = {"Color", "Picture"};
	    backgroundTypeDialog = new AlertDialog.Builder(this);
		backgroundTypeDialog.setTitle("Select Background Type");
		backgroundTypeDialog.setItems(items, new TitleBackgroundDialogListener(this));
	    // titleBgType 0 paints titeBGColor and 1 decodes the picture at titleBgSource; any other
	    // value keeps the layout's own background.
	    switch(sequenceData.titleBgType)
	    {
	    case 0:
	    	titleContainer.setBackgroundColor(sequenceData.titeBGColor);
	    	break;
	    case 1:
	    	loadBackground(sequenceData.titleBgSource);
	    	break;
	    }
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.titlemenu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Handle item selection
        switch (item.getItemId()) {
        	case R.id.mnuAddItem:
        	    // The dialog is built once in onCreate and reused; its buttons get new listeners
        	    // each time this item is chosen.
        	    EditText titleEdit = (EditText)addTextDialog.findViewById(R.id.txtTitle);
        	    Button okButton = (Button)addTextDialog.findViewById(R.id.btnOk);
        	    Button cancelButton = (Button)addTextDialog.findViewById(R.id.btnCancel);
        	    okButton.setOnClickListener(new AddTitleItemClickListener(this, titleEdit));
        	    cancelButton.setOnClickListener(new TitleDialogCancelListener(this));
        	    addTextDialog.show(); 
        		break;
        	case R.id.mnuClear:
        		//remove all items after confirmation
        		ClearTitlesDialogListener clearListener = new ClearTitlesDialogListener(this);
        		// The same listener object handles both the Yes and the No button.
        		new AlertDialog.Builder(this).setMessage("Are you sure you want remove all items ?")
        		    .setPositiveButton("Yes", clearListener).setNegativeButton("No", clearListener).show();
        		break;
        	case R.id.mnuSetDuration:
        		setDurationDialog.setTitle("Enter start frame");
        	    TextView minText = (TextView)setDurationDialog.findViewById(R.id.txtMin);
        	    TextView secText = (TextView)setDurationDialog.findViewById(R.id.txtSec);
        	    Button okBtn = (Button)setDurationDialog.findViewById(R.id.btnSetTime);
        	    Button cancelBtn = (Button)setDurationDialog.findViewById(R.id.btnCancel);
        	    okBtn.setOnClickListener(new DurationDialogOkListener(this, minText, secText));
        	    cancelBtn.setOnClickListener(new DurationDialogCancelListener(this));
				// The formatted duration is split on ':'. Its first part fills txtMin and its
				// second fills txtSec. Text without a colon would make playbackDuration[1] throw
				// ArrayIndexOutOfBoundsException.
				String duration = Globals.formatTime(sequenceData.duration);
        	    String[] playbackDuration = duration.toString().split(":");
        	    minText.setText(playbackDuration[0]);
        	    secText.setText(playbackDuration[1]);
        	    setDurationDialog.show();
        		break;
        	case R.id.mnuSetBackground:
        		//set background
        		backgroundTypeDialog.create().show();
        		break;
        	case R.id.mnuSave:
        		
        		//save title
        		if(mode == 0)
        		{
        			// A new title gets its ID, picture file name and the project's default
        			// transition here at save time, not in onCreate.
        			sequenceData.sequenceID = Globals.currentProject.getNewVideoSequenceID();
        			sequenceData.sequenceType = sequenceTypes.title;
        			sequenceData.transitionId = Globals.currentProject.defaultTransition;
        			sequenceData.transitionDuration = 0;
        			sequenceData.sourcefileName = Globals.currentProject.getNewTitleClipFile();
        			// The sequence joins the project before writeTitlePicture, because
        			// renderTitleSequence is only given the sequence ID and has to find the title
        			// through it.
        			Globals.currentProject.videoSequences.add(addStartIndex, sequenceData);
        			Globals.currentProject.lastTitleClipIndex++;
        			writeTitlePicture(sequenceData);
        			Globals.saveSettings();
        			// The timeline strip is inserted at the same index the sequence took in
        			// videoSequences, so view order keeps matching list order. updateTimeline then
        			// refreshes the editor.
        			NE_VideoSequence seqItem = new NE_VideoSequence(Globals.videoEditorWindow, addStartIndex, false, null);
        			seqItem.setTag(sequenceIndex);
        			Globals.videoEditorWindow.sequenceLayout.addView(seqItem, addStartIndex);
                    //refresh project
                    Globals.videoEditorWindow.updateTimeline();
        		}
        		else if(mode == 1)
        		{
        			// The working copy is written back onto the stored sequence object. That
        			// object keeps its place in the list and its sourcefileName.
        			Globals.currentProject.videoSequences.get(sequenceIndex).sequenceID = sequenceData.sequenceID;
        			Globals.currentProject.videoSequences.get(sequenceIndex).sequenceType = sequenceData.sequenceType;
        			Globals.currentProject.videoSequences.get(sequenceIndex).transitionId = sequenceData.transitionId;
        			Globals.currentProject.videoSequences.get(sequenceIndex).transitionDuration = sequenceData.transitionDuration;
        			Globals.currentProject.videoSequences.get(sequenceIndex).titleBgType = sequenceData.titleBgType;
        			Globals.currentProject.videoSequences.get(sequenceIndex).titeBGColor = sequenceData.titeBGColor;
        			Globals.currentProject.videoSequences.get(sequenceIndex).titleBgSource = sequenceData.titleBgSource;
        			Globals.currentProject.videoSequences.get(sequenceIndex).lastTitleItemID = sequenceData.lastTitleItemID;
        			Globals.currentProject.videoSequences.get(sequenceIndex).duration = sequenceData.duration;
        			// Items are cleared and re-added as fresh copies, so the stored sequence never
        			// shares item objects with this screen's working copy.
        			Globals.currentProject.videoSequences.get(sequenceIndex).titleItems.clear();
        			for(int i = 0; i < sequenceData.titleItems.size(); i++)
        	    	{
        	    		NE_TitleClipItemBase oldItem = sequenceData.titleItems.get(i);
        	    		NE_TitleClipItemBase titleItem = new NE_TitleClipItemBase();
        	    		titleItem.ID = oldItem.ID;
        	    		titleItem.itemX = oldItem.itemX;
        	    		titleItem.itemY = oldItem.itemY;
        	    		titleItem.itemW = oldItem.itemW;
        	    		titleItem.itemH = oldItem.itemH;
        	    		titleItem.text = oldItem.text;
        	    		titleItem.textAligment = oldItem.textAligment;
        	    		titleItem.textBold = oldItem.textBold;
        	    		titleItem.textColor = oldItem.textColor;
        	    		titleItem.textItalic = oldItem.textItalic;
        	    		titleItem.textSize = oldItem.textSize;
        	    		Globals.currentProject.videoSequences.get(sequenceIndex).titleItems.add(titleItem);
        	    	}
        			// The picture is rendered from the stored sequence, since it holds the
        			// sourcefileName that the working copy lacks.
        			writeTitlePicture(Globals.currentProject.videoSequences.get(sequenceIndex));
        			Globals.saveSettings();
        			//Refresh
        		    int titleID = Globals.currentProject.videoSequences.get(sequenceIndex).sequenceID;
        		    // The editor window may not exist. When it does, only the duration label of
        		    // the strip with this sequence ID is refreshed.
        		    if(Globals.videoEditorWindow != null)
        		    {
        		    NE_VideoSequence sequenceItem = Globals.videoEditorWindow.findSequenceById(titleID);
        		     if(sequenceItem != null)
        		     {
        		    sequenceItem.durationLabel.setText(Globals.formatTime(Globals.currentProject.videoSequences.get(sequenceIndex).duration));
        		      }
        		    }
        		}
        		// Both modes finish after saving, which ends this screen.
        		finish();
        		break;
        	case R.id.mnuCancel:
        		finish();
        		break;
        }  
        return true;
      }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        super.onActivityResult(requestCode, resultCode, data); 
        // Result code 1 with data carries the picked picture path in the "fileName" extra and
        // switches the working copy to a picture background (type 1). Any other code, or null
        // data, changes nothing.
        if (resultCode == 1) { 
            if(data != null)
            {
            Bundle b = data.getExtras();
            String fileName = b.getString("fileName");
        	sequenceData.titleBgType = 1;
        	sequenceData.titleBgSource = fileName;
        	loadBackground(fileName);
            }
        } 
    }

	/**
	 * The title's preview picture goes to its file, where the timeline strip and Clone read it.
	 */
	private void writeTitlePicture(NE_VideoSequenceBase title)
	{
		// Only element 0 of the rendered array is written to the file.
		Bitmap picture = Globals.currentProject.renderTitleSequence(title.sequenceID, true)[0];
		try {
			FileOutputStream out = new FileOutputStream(title.sourcefileName);
			// PNG is lossless, so compress ignores the quality value 100.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {Log.d(Globals.logTag, "unable to write title picture " + title.sourcefileName);}
		// The rendered bitmap is needed only for the file, so it is recycled straight after the
		// write.
		picture.recycle();
	}

	private void loadBackground(String fileName)
	{
    	// Decodes at one eighth of the width and height in RGB_565, which uses 2 bytes per pixel.
    	// A 1600x1200 picture becomes 200x150, about 60,000 bytes, instead of 7,680,000 at full
    	// size in ARGB_8888.
    	BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 8;
        options.inScaled = true;
        backgroundBitmap = BitmapFactory.decodeFile(fileName, options);
        BitmapDrawable d = new BitmapDrawable(backgroundBitmap);
		titleContainer.setBackgroundDrawable(d); 
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The null check covers titles whose background was never a picture.
		if(backgroundBitmap != null)
		{
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		
	}


}
