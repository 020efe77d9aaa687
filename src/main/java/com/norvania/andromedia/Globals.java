/*
 * Holds the app's shared static state and helpers: the native libraries, the decoded stock
 * bitmaps, the settings object with its project list, and media utilities. The activity must be
 * stored in mainActivity before loadBitmaps runs. loadBitmaps must run before any call that copies
 * the no-media picture, since the fallback paths of the frame and bitmap loaders all draw from
 * noMediaBitmap. initSettings fills settings from the serialized file or from defaults. Every
 * project change (add, update, remove) edits settings.projects in place and rewrites the whole
 * file through saveSettings. projectToArray flattens one project into nested string arrays for
 * rendering.
 */
package com.norvania.andromedia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class Globals {
	public static Main mainActivity;
	public static String logTag="vve";
	public static String appName = "AndroMedia";
	public static Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;
	/**
	 * getScaledVideoFrame sizes its pixel buffer at 4 bytes per pixel, which matches this config;
	 * changing it would mismatch copyPixelsFromBuffer.
	 */
	public static Bitmap.Config frameConfig=Bitmap.Config.ARGB_8888;
	public static NE_AudioEditorWindow audioEditorWindow;
	public static NE_Settings settings;
	public static NE_VideoEditorWindow videoEditorWindow;
	public static NE_ProjectBase currentProject;
	public static String projectFilesDir,storageDir;
	/**
	 * Set only by initSettings; a saveSettings call before that has no file, so the write fails
	 * and is only logged.
	 */
	private static File settingsFile;
	public static boolean adsInitialized=false;
	public static Bitmap noMediaBitmap;
	public static Bitmap thumbnailBitmap;
	public static Bitmap playIconBitmap;
	public static Bitmap prepupBitmap;
	public static Bitmap placeholderBitmap;
	public static int renderCount;
	public static MediaHelper mediaHelper;
	public static int maxFrameSize=0; //0=HD and below, 1=MD and below, 2=SD only
	public static BitmapCache bitmapCache;
	public static Bitmap previewBitmap;
	
	static {
		// The first failing load ends the block, so later loads are skipped. The error is only
		// logged, so class loading still succeeds and the native methods below fail only when
		// called.
		try{
			System.loadLibrary("ffmpeg");
			System.loadLibrary("andromediacore");
			System.load("/data/data/com.norvania.andromedia/lib/libffmpeg.so");      
			System.load("/data/data/com.norvania.andromedia/lib/libandromediacore.so");
		}
		catch(UnsatisfiedLinkError ex){
			Log.d(logTag,ex.getMessage());
		}
	}
	
	/**
	 * Reads resources through mainActivity, so that field must be set first; noMediaBitmap loaded
	 * here backs every no-media fallback in this class.
	 */
	public static void loadBitmaps(){
		noMediaBitmap=BitmapFactory.decodeResource(Globals.mainActivity.getResources(), R.drawable.nomedia);
		playIconBitmap=BitmapFactory.decodeResource(Globals.mainActivity.getResources(), R.drawable.playicon);
		prepupBitmap=BitmapFactory.decodeResource(Globals.mainActivity.getResources(), R.drawable.prepup);		
	}
	
	public static Bitmap copyNoMediaBitmap(){
		// Draws the shared picture into a fresh RGB_565 bitmap of the same size, so callers can
		// scale or recycle their copy without affecting noMediaBitmap.
		Bitmap b=Bitmap.createBitmap(noMediaBitmap.getWidth(), noMediaBitmap.getHeight(), Bitmap.Config.RGB_565);
		Canvas c=new Canvas(b);
		Paint p=new Paint();
		c.drawBitmap(Globals.noMediaBitmap, 
				new Rect(0,0,noMediaBitmap.getWidth(),noMediaBitmap.getHeight())
				, new Rect(0,0,noMediaBitmap.getWidth(),noMediaBitmap.getHeight())
				, p); 
		return b;
	}
	
	/**
	 * The preview image when the render left none: the current project's first sequence, or a
	 * copy of the no-media picture.
	 */
	public static Bitmap createPreviewBitmap(){
		Bitmap b=null;
		if(currentProject!=null)
			b=currentProject.getFirstSequenceImage();
		if(b==null)
			b=copyNoMediaBitmap();
		return b;
	}
	
	/**
	 * Creates the AndroMedia and ProjectFiles folders under external storage, then loads settings.
	 * Settings stay null when the file is absent, unreadable or names a refused class, and the
	 * null check below then installs and saves defaults.
	 */
	public static void initSettings(){
		renderCount=0;
		storageDir=Environment.getExternalStorageDirectory().toString();
		File cdir=new File(storageDir+"/AndroMedia/");
		if(!cdir.exists()){	cdir.mkdir(); }
		projectFilesDir=storageDir+"/AndroMedia"+"/ProjectFiles"+"/";
		File projectFilesDirObj=new File(projectFilesDir);
		if(!projectFilesDirObj.exists()){
			projectFilesDirObj.mkdir();
		}
		// One serialized NE_Settings file holds both the preferences and the whole project list.
		settingsFile=new File(storageDir+"/AndroMedia/projects.bif");
		if(!settingsFile.exists()){
			settings=new NE_Settings();
			settings.youtubeUserName="";
			settings.youtubePass="";
			settings.renderLocation=storageDir;
			settings.launchCountForRating=1;
			settings.launchCountForDonating=1;
			settings.rated=false;
			settings.donated=false;
			saveSettings();		
		}
		else{
			// resolveClass runs for every class named in the stream, so any class failing
			// isSettingsClass raises InvalidClassException; the catch below only logs it, leaving
			// settings null for the defaults branch.
			try(ObjectInputStream input = new ObjectInputStream(new FileInputStream(settingsFile)){
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						Class<?> c=super.resolveClass(desc);
						if(!isSettingsClass(c))
							throw new InvalidClassException(desc.getName(),"unexpected class in settings");
						return c;
					}
				}){
				settings=(NE_Settings)input.readObject();
			}
			catch(Exception ex){
				Log.d(logTag,"load settings error : "+ex.getMessage());			
			}
		}
		if(settings==null){
			settings=new NE_Settings();
			settings.youtubeUserName="";
			settings.youtubePass="";
			settings.renderLocation=storageDir;
			settings.launchCountForRating=1;
			settings.launchCountForDonating=1;
			settings.rated=false;
			settings.donated=false;
			saveSettings();	
		}
		// Launch counters cycle on every start: rating runs 1 to 11 then back to 1, donating 1 to
		// 10 then back to 1. Main checks rating==10 and donating==9, so a stored rating count of 9
		// becomes 10 here and the prompt shows on this launch, once every 11 starts.
		if(settings!=null){
			if(settings.launchCountForRating>=11)
				settings.launchCountForRating=1;
			else if(settings.launchCountForRating<11)
				settings.launchCountForRating++;
			if(settings.launchCountForDonating>=10)
				settings.launchCountForDonating=1;
			else if(settings.launchCountForDonating<10)
				settings.launchCountForDonating++;
		}
		// Persists the advanced counters, so the cycle moves on even when defaults were just
		// written.
		saveSettings();
	}
	
	/**
	 * Accepts an array by its innermost component type, any primitive, and classes whose names
	 * start with this class's package or java.lang. or java.util.; e.g. int[][] and
	 * java.util.ArrayList pass. The package prefix keeps its trailing dot, so a package that
	 * merely begins with the same letters does not match.
	 */
	private static boolean isSettingsClass(Class<?> c){
		while(c.isArray())
			c=c.getComponentType();
		if(c.isPrimitive())
			return true;
		String n=c.getName();
		String own=Globals.class.getName();
		String ownPackage=own.substring(0,own.lastIndexOf('.')+1);
		return n.startsWith(ownPackage)||n.startsWith("java.lang.")||n.startsWith("java.util.");
	}
	
	public static void saveSettings(){
		// Rewrites the whole file from scratch; a failed write is only logged, leaving memory
		// ahead of disk.
		try(ObjectOutputStream outStream =new ObjectOutputStream(new FileOutputStream(settingsFile))){
			outStream.writeObject(settings);
		}
		catch(Exception ex){
			Log.d(logTag,"save settings error : "+ex.getMessage());
		}
	}
	
	/**
	 * The new project's ID is settings.currentProjectID, which then advances; removal never lowers
	 * it, so IDs are not reused.
	 */
	public static void addProject(String name,int frameSize,int outputFormat,int quality,int frameRate,int defaultTransition){
		NE_ProjectBase project=new NE_ProjectBase();
		project.projectID=settings.currentProjectID;
		project.projectName=name;
		project.frameSize=frameSize;
		project.outputFileFormat=outputFormat;
		project.outputQuality=quality;
		project.frameRate=frameRate;
		project.defaultTransition=defaultTransition;
		Globals.settings.projects.add(project);
		settings.currentProjectID++;
		Globals.saveSettings();
	}

	public static void updateProject(int projectID,String name,int frameSize,int outputFormat,int quality,int frameRate,int defaultTransition){
		NE_ProjectBase project=null;
		// Scans the whole list without stopping; if IDs repeated, the last match would win.
		for(int i=0;i<Globals.settings.projects.size();i++){
			project=(Globals.settings.projects.get(i).projectID==projectID)?Globals.settings.projects.get(i):project;
		}
		project.projectName=name;
		project.frameSize=frameSize;
		project.outputFileFormat=outputFormat;
		project.outputQuality=quality;
		project.frameRate=frameRate;
		project.defaultTransition=defaultTransition;
		Globals.saveSettings();
	}
	
	/**
	 * Before a matching project is dropped, the source files of its audio sequences on track index
	 * 3 are deleted from storage; files of other sequences stay.
	 */
	public static void removeProject(int id){
		for(int i=0;i<Globals.settings.projects.size();i++){
			if(Globals.settings.projects.get(i).projectID==id){
				for(int j=0;j<Globals.settings.projects.get(i).audioSequences.size();j++){
					if(Globals.settings.projects.get(i).audioSequences.get(j).trackIndex==3){
						try{
							File file=new File(Globals.settings.projects.get(i).audioSequences.get(j).sourcefileName);
							file.delete();
						}
						catch(Exception ex){
							Log.d(Globals.logTag,"audio delete error "+ex.getMessage());
						}
					}
				}
				Globals.settings.projects.remove(i);
			}
		}
		saveSettings();	
	}	
	
	/**
	 * Returns null when the project has no video sequences. Otherwise slots 0–7 hold ID, name,
	 * frame size, format, quality, frame rate, transition and duration as strings. Slot 8 holds
	 * one 15-element array per clip. Slot 9 holds one 11-element filter per video-type clip,
	 * followed by one per audio sequence.
	 */
	public static Object[] projectToArray(NE_ProjectBase project){
		Object[] array=null;
		if(project.videoSequences.size()>0){
			array=new Object[10];
			array[0]=Integer.toString(project.projectID);
			array[1]=project.projectName;
			array[2]=Integer.toString(project.frameSize);
			array[3]=Integer.toString(project.outputFileFormat);
			array[4]=Integer.toString(project.outputQuality);
			array[5]=Integer.toString(project.frameRate);
			array[6]=Integer.toString(project.defaultTransition);
			array[7]=Float.toString(project.getProjectDuration());
			if(project.videoSequences.size()>0){
				Object[] videoClips=new Object[project.videoSequences.size()];
				// alternates between 0 and 1 from one clip to the next
				int editTrack=0;
				for(int i=0;i<project.videoSequences.size();i++){
					Object[] clip=new Object[15];
					NE_VideoSequenceBase vs=project.videoSequences.get(i);
					clip[0]=Integer.toString(i);					
					clip[1]=vs.sequenceType.toString();
					clip[2]=vs.sourcefileName;
					clip[3]=Float.toString(vs.sourceStartFrame);
					clip[4]=Float.toString(vs.sourceEndFrame);
					clip[5]=Float.toString(vs.duration);
					clip[6]=Float.toString(vs.audioVolume);
					if(!vs.audioFadeIn)
						clip[7]=Integer.toString(0);
					else
						clip[7]=Integer.toString(1);	
					if(!vs.audioFadeOut)
						clip[8]=Integer.toString(0);	
					else
						clip[8]=Integer.toString(1);
					clip[9]=Integer.toString(vs.transitionId);
					clip[10]=Integer.toString(vs.transitionDuration);					
					clip[11]=Integer.toString(editTrack);
					TimeRange range=project.getSequenceRenderTime(i, true);
					clip[12]=Long.toString(range.getStartFrame());
					clip[13]=Long.toString(range.getEndFrame());
					// Length in frames without transition overlap, e.g. a duration of 4.0 at frame
					// rate 25 gives 100.
					clip[14]=Long.toString((long)(project.getSequenceDurationWithNoTransitionEffect(i)*(long)project.getProjectFrameRate()));					
					videoClips[i]=clip;
					if(editTrack==0)
						editTrack=1;
					else if(editTrack==1)
						editTrack=0;
				}
				array[8]=videoClips;
				// Only clips whose sequenceType prints as "video" get a filter, so the array is
				// sized by that count plus all audio sequences; count is the shared write index
				// across both loops below.
				int videoTrackCount=0;
				for(int k=0;k<project.videoSequences.size();k++){
					if(project.videoSequences.get(k).sequenceType.toString().equals("video"))	
						videoTrackCount++;
				}	
				Object[] renderFilters=new Object[videoTrackCount+project.audioSequences.size()];
				int count=0;
				for(int v=0;v<project.videoSequences.size();v++){
					if(project.videoSequences.get(v).sequenceType.toString().equals("video")){						
						Object[] filter=new Object[11];
						NE_VideoSequenceBase vs=project.videoSequences.get(v);
						filter[0]=vs.sourcefileName;
						filter[1]=Long.toString(vs.sourceStartFrame);
						filter[2]=Long.toString(vs.sourceEndFrame);
						filter[3]=Long.toString(vs.duration);
						// Video filters put 0 in the position and track slots (4 and 6), where
						// audio filters carry their own values.
						filter[4]=Integer.toString(0);
						filter[5]=Integer.toString(vs.audioVolume);
						filter[6]=Integer.toString(0);
						if(!vs.audioFadeIn)
							filter[7]=Integer.toString(0);
						else
							filter[7]=Integer.toString(1);	
						if(!vs.audioFadeOut)
							filter[8]=Integer.toString(0);
						else
							filter[8]=Integer.toString(1);
						TimeRange range=project.getSequenceRenderTime(v, false);
						filter[9]=Long.toString(range.getStartFrame());
						filter[10]=Long.toString(range.getEndFrame());
						renderFilters[count]=filter;
						count++;
					}
				}
				for(int i=0;i<project.audioSequences.size();i++){
					Object[] filter=new Object[11];
					NE_AudioSequenceBase audio=project.audioSequences.get(i);			
					filter[0]=audio.sourcefileName;
					filter[1]=Long.toString(audio.startFrame);
					filter[2]=Long.toString(audio.endFrame);
					filter[3]=Long.toString(audio.duration);
					filter[4]=Integer.toString(Math.round(audio.timelinePos));
					filter[5]=Integer.toString(audio.volume);
					filter[6]=Integer.toString(audio.trackIndex);
					if(!audio.fadeIn)
						filter[7]=Integer.toString(0);
					else
						filter[7]=Integer.toString(1);	
					if(!audio.fadeOut)
						filter[8]=Integer.toString(0);
					else
						filter[8]=Integer.toString(1);
					// timelinePos is read as a percentage of the project length in frames: a
					// duration of 20 at 25 fps is 500 frames, so timelinePos 10 starts at frame
					// 50. endFrame-startFrame is divided by 1000 before being scaled by the frame
					// rate, so a span of 4000 adds 100 frames and ends at 150. Both values are
					// truncated to whole frames.
					float seqFromFrame=((project.getProjectDuration()*project.getProjectFrameRate())/100.0f)*audio.timelinePos;
					float seqToFrame=(((float)(audio.endFrame-audio.startFrame)/1000.0f)*project.getProjectFrameRate())+seqFromFrame;
					filter[9]=Long.toString((long)seqFromFrame);
					filter[10]=Long.toString((long)seqToFrame);
					renderFilters[count]=filter;
					count++;
				}
				array[9]=renderFilters;
			}			
		}
		return array;
	}
	
	public native static String getVideoFrameSize(String sourcefileName);
	public native static int getScaledVideoFrameAtTime(String sourcefileName,long time,int width,int height,byte[] frameData);
	public native static long getMediaFileDuration(String sourcefileName);
	
	/**
	 * Decodes at inSampleSize 18 into RGB_565, then scales to exactly width×height. If decodeFile
	 * cannot decode the file it returns null, the scaling throws and the empty catch absorbs it,
	 * so the no-media copy scaled to that size is returned instead.
	 */
	public static Bitmap loadScaledBitmap(String sourcefileName,int width ,int height){
		Bitmap b=null;
		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig=Bitmap.Config.RGB_565;
			options.inSampleSize=18;
			options.inScaled=true;
			b = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(sourcefileName, options), width, height, true);						
		}
		catch(Exception ex){

		}
		if(b!=null)
			return b;
		else 
			return Bitmap.createScaledBitmap(Globals.copyNoMediaBitmap(), width, height, true);
	}
	
	/**
	 * Shows minutes and seconds only, so whole hours are dropped, e.g. 3725000 ms → 3725 s →
	 * "02:05".
	 */
	public static String formatTime(long milliseconds){
		long seconds = milliseconds / 1000;
	    long s = seconds % 60;
	    long m = (seconds / 60) % 60;
	    return String.format("%02d:%02d",m,s);
	}

	/**
	 * e.g. 2 min 5 s → 125 × 1000 = 125000; only the final multiply is long, so minutes*60+seconds
	 * must fit in an int.
	 */
	public static long toMillis(int minutes,int seconds){
		return (minutes*60+seconds)*1000L;
	}
	
	/**
	 * The native side reports the frame size as "width/height" text, and the frame is fetched at
	 * that size; a null answer or 0/0 gives the no-media copy.
	 */
	public static Bitmap getVideoFrame(String fileName,long time){
		String mediaSize=null;
		try{
			mediaSize=getVideoFrameSize(fileName);
		}
		catch(Exception ex){

		}
		if(mediaSize==null)
			return Globals.copyNoMediaBitmap();		
		else{
			String mediaSz[]=mediaSize.split("/");
			long mediaWidth=Integer.parseInt(mediaSz[0]);
			long mediaHeight=Integer.parseInt(mediaSz[1]);
			if(mediaWidth==0&&mediaHeight==0)
				return Globals.copyNoMediaBitmap();
			else{
				return getScaledVideoFrame(fileName, time, (int)mediaWidth, (int)mediaHeight);
			}
		}
	}
	
	/**
	 * The buffer holds 4 bytes per pixel, e.g. 640×360 needs 921600 bytes. A native result of 0
	 * means no frame. Otherwise the pixels are copied in and redrawn into an RGB_565 bitmap of the
	 * same size, which uses half the memory, and the 4-byte bitmap is recycled.
	 */
	public static Bitmap getScaledVideoFrame(String fileName,long time,int width,int height){
		try{
			int size=width*height*4;
			byte[] frameData=new byte[size];
			int success=getScaledVideoFrameAtTime(fileName, time, width, height, frameData);
			if(success==0)
				return Bitmap.createScaledBitmap(Globals.copyNoMediaBitmap(), width, height, true);
			else{
				Bitmap bmp1 =Bitmap.createBitmap(width, height,Globals.frameConfig);
				ByteBuffer buffer=ByteBuffer.wrap(frameData);
				bmp1.copyPixelsFromBuffer(buffer);
				Bitmap bmp2=Bitmap.createBitmap(width, height,Bitmap.Config.RGB_565);
				Canvas c=new Canvas(bmp2);
				Paint p=new Paint();
				c.drawBitmap(bmp1, 0.0f, 0.0f, p);
				bmp1.recycle();
				System.gc();
				return bmp2;				
			}
		}
		catch(Exception ex){
			return Bitmap.createScaledBitmap(Globals.copyNoMediaBitmap(), width, height, true);
		}
	}	
	
	/**
	 * Divides the native duration by 1000 with truncation, e.g. 61999 → 61; any exception gives 0.
	 */
	public static long getMediaDurationSeconds(String fileName){
		long dur=0;
		try{
			dur= getMediaFileDuration(fileName)/1000;
		}
		catch(Exception ex){
		}
		return dur;
	}
	
	private static String getCipherKey(){
		return "CIPHER_KEY_PLACEHOLDER";		
	}	
	
	/**
	 * Both this and decryptString return an empty string when AesCrypto throws, so failure and an
	 * empty result look alike to callers.
	 */
	public static String encryptString(String message){
		String encrypted="";
		try{
			encrypted=AesCrypto.encrypt(getCipherKey(), message);
		}
		catch (Exception e) {		
		}
		return encrypted;
	}
	
	public static String decryptString(String message){
		String decrypted="";
		try{
			decrypted=AesCrypto.decrypt(getCipherKey(), message);
		}
		catch (Exception e) {		
		}
		return decrypted;	
	}
	
	/**
	 * Copies in 1 KB chunks until read reports end of stream; both streams close on exit, and any
	 * error is swallowed, which may leave a partial target file.
	 */
	public static void copyFile(File from, File to){
		try(InputStream in = new FileInputStream(from);
		    OutputStream out = new FileOutputStream(to)){
		    byte[] buf = new byte[1024];
		    int len;
		    while ((len = in.read(buf)) > 0){
		      out.write(buf, 0, len);
		    }
		}
		catch(Exception ex){
		
		}
	}
	
	/**
	 * Takes the text after the last dot, lowercased: "clip.MP4" → "mp4". A name without a dot
	 * comes back whole and lowercased, and a null name gives "".
	 */
	public static String getFileExtension(String fileName){
		String ext="";
		try{
			String[] splitter=fileName.split("\\.");
			ext=splitter[splitter.length-1].toLowerCase();
		}
		catch(Exception ex){
			
		}
		return ext;
	}
	
	/**
	 * Picks the decode divisor from whichever dimension is larger: over 4000 → 8, over 3000 → 4,
	 * over 2000 → 3, over 1400 → 2, else 1; e.g. 3200×1800 → 4.
	 */
	public static int calculateSampleSize(int width,int height){
		int sampleSize=1;
		if(width>4000|height>4000)
			sampleSize=8;
		else if(width>3000|height>3000)
			sampleSize=4;
		else if(width>2000|height>2000)
			sampleSize=3;
		else if(width>1400|height>1400)
			sampleSize=2;
		return sampleSize;
	}
}
