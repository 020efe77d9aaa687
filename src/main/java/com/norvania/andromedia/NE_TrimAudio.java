/*
 * Trim screen for a sequence's sound. It plays the source file with a MediaPlayer and edits
 * volume, fade-in, fade-out and, for audio sequences, the start and end range. onCreate reads the
 * values from the intent extras, prepares the player and hands this activity to every listener,
 * which then work on its package-visible fields. applyFadeIn and applyFadeOut set the player
 * volume from a playback position. stopPlayback re-enables the controls, and applyTrim writes the
 * edited values into Globals.currentProject and saves.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Timer;

public class NE_TrimAudio extends Activity {
	
	SeekBar volumeSeekBar;
	public PCL_RangeSeekBar rangeSeekBar;
	ImageButton playButton;
	ImageButton okButton;
	ImageButton backButton;
	CheckBox fadeInCheck;
	CheckBox fadeOutCheck;
	Button startButton;
	Button endButton;
	Dialog trimDialog;
	
	Timer playbackTimer;
	boolean playing;
	private Bundle extras;
	MediaPlayer mediaPlayer;
	int sequenceType;
	private String sourceFileName;
	long startFrame;
	long endFrame;
	long position;
	int sequenceIndex;
	long trimLength;
	/**
	 * Volume level on the slider's 0 to 15 scale; setVolumeLevel divides it by 10 for the player.
	 */
	float volume;
	long fadeDuration;
	/**
	 * Level gained per position unit during a fade; the fade methods multiply it by the distance
	 * from startFrame or to endFrame.
	 */
	float volumeStep;
	LinearLayout controlsLayout;
	boolean fadeIn;
	boolean fadeOut;
	long totalDuration;
	boolean hasChanges;
	
	static void markPlaying(NE_TrimAudio audio)
	{
		audio.playing = true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.audiotrim);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	                         WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    trimDialog = new Dialog(NE_TrimAudio.this);
	    trimDialog.setContentView(R.layout.trimvideoinputdialog);
	    trimDialog.setCancelable(true);
	    volumeSeekBar = (SeekBar)findViewById(R.id.seekVolume);
	    playButton = (ImageButton)findViewById(R.id.playAudio);
	    okButton = (ImageButton)findViewById(R.id.okBtn);
	    backButton = (ImageButton)findViewById(R.id.backbtn);
	    fadeInCheck = (CheckBox)findViewById(R.id.chFadeIn);
	    fadeOutCheck = (CheckBox)findViewById(R.id.chFadeOut);
	    startButton = (Button)findViewById(R.id.btnStart);
	    endButton = (Button)findViewById(R.id.btnEnd);
	    extras = getIntent().getExtras(); 
	    sequenceType = extras.getInt("sequenceType");
	    sequenceIndex = extras.getInt("sequenceIndex");
	    sourceFileName = extras.getString("sourcefileName");
	    startFrame = extras.getLong("startFrame");
	    endFrame = extras.getLong("endFrame");
	    // Span between the caller's two frames; for example, 2000 to 9000 gives 7000.
	    trimLength = endFrame - startFrame;
		// The volume arrives as an int extra and is kept as a float for the fade arithmetic.
		volume = extras.getInt("volume");
		fadeIn = extras.getBoolean("fadeIn");
		fadeOut = extras.getBoolean("fadeOut");
	    // The field is null on a fresh instance, so a new player is created here and reports seek
	    // completion to TrimSeekCompleteListener.
	    if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnSeekCompleteListener(new TrimSeekCompleteListener(NE_TrimAudio.this));
		}
		// prepare() runs synchronously, so the player is already prepared before the prepared
		// listener is set. An open failure is only logged and the screen still comes up.
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(sourceFileName);
			mediaPlayer.prepare();
			mediaPlayer
					.setOnPreparedListener(new TrimPreparedListener(
							NE_TrimAudio.this));
		} catch (Exception e) {Log.d(Globals.logTag, "unable to open media file " + sourceFileName);}
		// Slider range 0 to 15 maps to player volume 0.0 to 1.5 through setVolumeLevel; this call
		// applies the stored volume before any playback.
		volumeSeekBar.setMax(15);
		volumeSeekBar.setProgress((int)volume);
		setVolumeLevel(volume);
		volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(NE_TrimAudio.this));
		startButton.setOnClickListener(new StartButtonClickListener(NE_TrimAudio.this));
		endButton.setOnClickListener(new EndButtonClickListener(NE_TrimAudio.this));
	    playButton.setOnClickListener(new PlayClickListener(NE_TrimAudio.this));
	    playButton.setOnTouchListener(new PlayTouchListener(NE_TrimAudio.this));
	    okButton.setOnClickListener(new TrimOkClickListener(NE_TrimAudio.this));
	    okButton.setOnTouchListener(new TrimOkTouchListener(NE_TrimAudio.this));
	    backButton.setOnClickListener(new TrimDoneClickListener(NE_TrimAudio.this));
	    backButton.setOnTouchListener(new TrimBackTouchListener(NE_TrimAudio.this));
	    // The check boxes are set before their listeners are attached, so restoring the stored
	    // state does not fire those listeners.
	    if (fadeIn == false)
	    {
	    	fadeInCheck.setChecked(false);
	    }
	    else if (fadeIn == true)
	    {
	    	fadeInCheck.setChecked(true);
	    }
	    fadeInCheck.setOnCheckedChangeListener(new TrimFadeInListener(NE_TrimAudio.this));
		if (fadeOut == false)
	    {
	    	fadeOutCheck.setChecked(false);
	    }
	    else if (fadeOut == true)
	    {
	    	fadeOutCheck.setChecked(true);
	    }
	    fadeOutCheck.setOnCheckedChangeListener(new TrimFadeOutListener(NE_TrimAudio.this));
	}
	
	// Shows the current trim range on the range bar and the start/end buttons
	static void updateRangeDisplay(NE_TrimAudio audio)
	{
		audio.rangeSeekBar.setSelectedMinValue(audio.startFrame);
		audio.rangeSeekBar.setSelectedMaxValue(audio.endFrame);
		audio.rangeSeekBar.invalidate();
		audio.startButton.setText(Globals.formatTime(audio.startFrame));
		audio.endButton.setText(Globals.formatTime(audio.endFrame));
	}
	
	/**
	 * Pauses rather than stops, so the player stays prepared for the next play. It also re-enables
	 * each editing control, cancels the playback timer and restores the play icon.
	 */
	final void stopPlayback()
    {
	playing = false;
	volumeSeekBar.setEnabled(true);
	fadeInCheck.setEnabled(true);
	fadeOutCheck.setEnabled(true);
	startButton.setEnabled(true);
	endButton.setEnabled(true);
	rangeSeekBar.setEnabled(true);
	controlsLayout.setEnabled(true);
	playbackTimer.cancel();
	mediaPlayer.pause();
	playButton.setImageDrawable(getResources().getDrawable(R.drawable.playup));
    }
	
	/**
	 * Writes volume and fades back to the video sequence (sequenceType 0), or the range, volume
	 * and fades to the audio sequence (1), saves and refreshes the audio editor.
	 */
	final void applyTrim()
	{
		// A sequenceType other than 0 or 1 writes nothing, but the settings are still saved and
		// the audio editor refreshed.
		if (sequenceType == 0)
		{
			NE_VideoSequenceBase sequence = Globals.currentProject.videoSequences.get(sequenceIndex);
			sequence.audioVolume = (int)volume;
			sequence.audioFadeIn = fadeIn;
			sequence.audioFadeOut = fadeOut;
		}
		else if (sequenceType == 1)
		{
			NE_AudioSequenceBase audio = Globals.currentProject.audioSequences.get(sequenceIndex);
			audio.startFrame = startFrame;
			audio.endFrame = endFrame;
			audio.volume = (int)volume;
			audio.fadeIn = fadeIn;
			audio.fadeOut = fadeOut;
		}
		Globals.saveSettings();
		if (Globals.audioEditorWindow != null)
		{
			Globals.audioEditorWindow.refresh();
		}
	}
	
	final void setVolumeLevel(float value)
	{
		// The same level goes to both channels: slider value 5 gives 0.5 and 15 gives 1.5.
		float volume = value / 10;
		mediaPlayer.setVolume(volume, volume);
	}
    
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if(keyCode == KeyEvent.KEYCODE_BACK) {
	    	// Back while playing only stops playback and consumes the key. When not playing, the
	    	// activity finishes and the key still goes on to the default handler.
	    	if(playing == true)
			{
	    		stopPlayback();  
	    		return true;
			}
			else
			{
			    finish();   
			}
	    }
	    return super.onKeyDown(keyCode, event);

	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
        // The timer is cancelled only while playing. The player is released in every case, after
        // which it cannot be used again.
        if(playing == true)
		{
        	playbackTimer.cancel();
    		mediaPlayer.pause();
		}
        mediaPlayer.release();
	}

	// Mutes before the start and raises the volume during the fade-in span
	static void applyFadeIn(NE_TrimAudio audio, int currentPosition)
	{
		if (audio.fadeIn)
		{
			// At or before startFrame the player is muted. Within fadeDuration after startFrame
			// the level rises linearly: with startFrame 1000 and position 1500 it is 500 ×
			// volumeStep, which setVolumeLevel then divides by 10. Past that span the volume is
			// left as it is.
			if (currentPosition <= audio.startFrame)
			{
				audio.mediaPlayer.setVolume(0.0F, 0.0F);
			}
			if (currentPosition > audio.startFrame && currentPosition <= audio.startFrame + audio.fadeDuration)
			{
				audio.setVolumeLevel((currentPosition - audio.startFrame) * audio.volumeStep);
			}
		}
	}

	// Lowers the volume during the fade-out span before the end
	static void applyFadeOut(NE_TrimAudio audio, int currentPosition)
	{
		// Within fadeDuration before endFrame the level falls toward zero at endFrame. For
		// example, endFrame 9000, fadeDuration 2000 and position 8000 give 1000 × volumeStep
		// before the division by 10.
		if (audio.fadeOut && currentPosition > audio.endFrame - audio.fadeDuration)
		{
			audio.setVolumeLevel((audio.endFrame - currentPosition) * audio.volumeStep);
		}
	}
	
}
