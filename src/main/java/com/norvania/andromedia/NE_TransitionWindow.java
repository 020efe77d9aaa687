/*
 * Picks the transition of the video sequence at the intent's sequenceIndex. onCreate reads that
 * sequence from Globals.currentProject and checks the speed radio button matching its
 * transitionDuration. It then lists six transitions and marks the sequence's transitionId as
 * selected. The OK and back buttons get click and touch listeners that receive this activity.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.ArrayList;

public class NE_TransitionWindow extends Activity{

	private Bundle extras;
	int sequenceIndex;
	NE_VideoSequenceBase sequence;
	TransitionListAdapter transitionAdapter;
	RadioButton fastRadio;
	RadioButton normalRadio;
	RadioButton longRadio;
	ImageButton okButton;
	ImageButton backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.transitionwindow);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	                         WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    extras = getIntent().getExtras(); 
	    sequenceIndex = extras.getInt("sequenceIndex");
	    sequence = Globals.currentProject.videoSequences.get(sequenceIndex);
	    fastRadio = (RadioButton)findViewById(R.id.rdFast);
	    normalRadio = (RadioButton)findViewById(R.id.rdNormal);
	    longRadio = (RadioButton)findViewById(R.id.rdLong);
	    // transitionDuration 0, 1 and 2 check Fast, Normal and Long in turn; any other value
	    // leaves all three unchecked.
	    switch (sequence.transitionDuration)
	    {
	    case 0:
	    	fastRadio.setChecked(true);
	    	break;
	    case 1:
	    	normalRadio.setChecked(true);	
	    	break;
	    case 2:
	    	longRadio.setChecked(true);	
	    	break;
	    }
	    okButton = (ImageButton)findViewById(R.id.btnOk);
	    backButton = (ImageButton)findViewById(R.id.btnBack);
	    //Create adapter
	    if(transitionAdapter == null)
	    {
	    	 // On a new activity instance the adapter is still null, so the list is built here.
	    	 // Ids 0 to 5 are compared with the sequence's transitionId through selectedId.
	    	 ArrayList items = new ArrayList();
	    	 items.add(new TransitionItem(0, "No Transition"));
	    	 items.add(new TransitionItem(1, "Cross Fade"));
	    	 items.add(new TransitionItem(2, "Slide Left"));
	    	 items.add(new TransitionItem(3, "Fall"));
	    	 items.add(new TransitionItem(4, "Shrink"));
	    	 items.add(new TransitionItem(5, "Fill"));
	    	 transitionAdapter = new TransitionListAdapter(this, items);
	    	 ListView transList = (ListView)findViewById(R.id.transList);
	    	 transList.setAdapter(transitionAdapter);
	    }
	    if(transitionAdapter != null)
	    {
	    	// Setting selectedId and calling notifyDataSetChanged redraws the rows against the
	    	// sequence's current transitionId.
	    	transitionAdapter.selectedId = sequence.transitionId;
	    	transitionAdapter.notifyDataSetChanged();
	    }
	    okButton.setOnTouchListener(new TransitionOkTouchListener(this));
	    okButton.setOnClickListener(new TransitionOkClickListener(this));
	    backButton.setOnTouchListener(new TransitionBackTouchListener(this));
	    backButton.setOnClickListener(new TransitionCloseClickListener(this));
	}
	
}
