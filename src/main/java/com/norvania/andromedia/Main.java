/*
 * Shows the stored projects and routes the user to create, edit, remove or configure them.
 * onCreate sets Globals.mainActivity, then loads bitmaps and then settings, in that order:
 * loadBitmaps reads resources through mainActivity, and refreshView reads settings.projects.
 * refreshView switches between a start screen for an empty list and a grid of ProjectEntry items.
 * The adapter's editMode flag is toggled by the remove item, and the back and menu keys turn it
 * off.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;
import com.pontiflex.mobile.webview.sdk.AdManager;
import com.pontiflex.mobile.webview.sdk.IAdManager;

public class Main extends Activity{		
	private GridView projectGrid;
    public ProjectListAdapter projectAdapter;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static flag limits this setup to once per process, even when the activity is
		// recreated.
		if(!Globals.adsInitialized){
			Globals.adsInitialized=true;
			IAdManager adManager=AdManager.b(getApplication());
			com.pontiflex.mobile.webview.sdk.d adView=adManager.j();
			if(adManager.f()){
				adView.k();
			}
			adManager.a(adView);			
		}
        new com.airpush.android.a(getApplicationContext(),"YOUR_AIRPUSH_APP_ID","YOUR_AIRPUSH_API_KEY");
		Globals.mainActivity=this;
		Globals.loadBitmaps();
		Globals.initSettings();
		refreshView();
		// The counters were already advanced by initSettings, so the rating dialog shows when the
		// count reaches 10 and the donated flag is set and saved once the donating count reaches
		// 9, both only when projects exist.
		if(Globals.settings.projects.size()>0){
			if(!Globals.settings.rated&&Globals.settings.launchCountForRating==10){
				RateDialogListener listener=new RateDialogListener(this);
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setTitle("Andromedia Video Editor");
				builder.setMessage("If you find this app useful please rate high on the Android Market.\nWould you like to rate now ?").setPositiveButton("Yes", listener)
		    	.setNegativeButton("No",listener)
		    	.setNeutralButton("Never Ask Again",listener).show();		    		    		
			}
			if(!Globals.settings.donated&&Globals.settings.launchCountForDonating==9){
				Globals.settings.donated=true;	
				Globals.saveSettings();
			}				
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	
	/**
	 * The adapter is rebuilt from scratch each call, pairing list index with project ID;
	 * invalidateOptionsMenu re-runs onPrepareOptionsMenu so menu visibility follows the new count.
	 */
	public final void refreshView(){
		if(Globals.settings.projects.size()==0){
			setContentView(R.layout.start);
			final ImageButton button = (ImageButton) findViewById(R.id.btnNewProject);
			button.setOnTouchListener(new MainStartButtonTouchListener(this,button));
			button.setOnClickListener(new NewProjectClickListener(this));
		}		
	    else if(Globals.settings.projects.size()>0){
			setContentView(R.layout.main);				
			projectGrid = (GridView) findViewById(R.id.gridView1);			
			projectAdapter=new ProjectListAdapter(this);
			for(int i=0;i<Globals.settings.projects.size();i++){
				ProjectEntry entry=new ProjectEntry(i,Globals.settings.projects.get(i).projectID);
				projectAdapter.entries.add(entry);			
			}
			projectGrid.setAdapter(projectAdapter);
		}		
		invalidateOptionsMenu();
	}	
	
    /**
     * projectGrid is set only once the grid layout has been shown, so the adapter is touched only
     * then; an emptied list switches back to the start screen.
     */
    public final void onProjectDeleted(int projectID){
    	Globals.removeProject(projectID);
    	if(projectGrid!=null)
    		projectAdapter.removeProject(projectID);
    	if(Globals.settings.projects.size()==0){
    		refreshView();    		
    	}
    }    	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.projectlistmenu, menu);
		return true;
	}  
	
	// As with the menu key, the action bar offers no menu while no project is stored.
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.setGroupVisible(0, Globals.settings.projects.size()>0);
		return true;
	}

	// The editor is started with request code 2; its changes show in the grid on return.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		if(requestCode==2)
			refreshView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){		
			case R.id.createNew:
				// Started without asking for a result, so returning from this window does not pass
				// through onActivityResult.
				Intent intent=new Intent(this,NE_ProjectWindow.class);
				intent.putExtra("projectID", -1);
				startActivity(intent);
				break;
			case R.id.remove:
				if(!projectAdapter.editMode){
					projectAdapter.editMode=true;
					projectAdapter.notifyDataSetChanged();										
				}				
				else if (projectAdapter.editMode){
					projectAdapter.editMode=false;
					projectAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.settings:
				startActivity(new Intent(this,NE_SettingsWindow.class));
				break;
			}
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){		
		// Back first leaves edit mode, and only outside it asks to exit; either way the key is
		// consumed.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(projectAdapter!=null&&projectAdapter.editMode){
				projectAdapter.editMode=false;
				projectAdapter.notifyDataSetChanged();
				return true;				
			}
			ExitDialogListener listener=new ExitDialogListener(this);
			new AlertDialog.Builder(this).setMessage("Are you sure want to exit AndroMedia ?").setPositiveButton("Yes", listener)
		    	.setNegativeButton("No",listener).show();
			return true;
		}
		// With no projects the menu key is swallowed; otherwise edit mode ends before default
		// handling opens the menu.
		if(keyCode==KeyEvent.KEYCODE_MENU){
			if(Globals.settings.projects.size()==0)
				return true;
			if(projectAdapter!=null&&projectAdapter.editMode){
				projectAdapter.editMode=false;
				projectAdapter.notifyDataSetChanged();				
			}
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	public void onStart() {
	  FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	  super.onStart();
	}
}
