/*
 * Uploads the project's rendered video off the main thread: doInBackground posts the decrypted
 * account as a form and keeps the reply's Auth token, then streams one multipart body made of a
 * metadata head, the file bytes and a closing boundary. Whole percents go from the copy loop
 * through publishProgress to onProgressUpdate, and the result reaches onPostExecute; both run on
 * the main thread and touch only the window. Credentials, title and file path are read once, in
 * the constructor.
 */
package com.norvania.andromedia;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Signs in to YouTube (ClientLogin) with the stored account, then sends the rendered file as a
 * direct upload of the YouTube Data API: one multipart/related request whose first part is an
 * Atom entry with the project's title and whose second part is the video. The result is 0 when
 * the video was taken, 1 when the sign-in was refused, 2 when the upload failed.
 */
final class UploadTask extends AsyncTask<Void, Integer, Integer> {
	/**
	 * Used only when the settings give no upload service address; a non-empty setting replaces
	 * this host and UPLOAD_ADDRESS alike, so both requests then go to the same server.
	 */
	static final String SIGN_IN_ADDRESS = "https://www.google.com";
	static final String UPLOAD_ADDRESS = "http://uploads.gdata.youtube.com";
	static final String DEVELOPER_KEY = "YOUR_YOUTUBE_DEVELOPER_KEY";
	final NE_Upload window;
	private final String userName;
	private final String password;
	private final String title;
	private final File file;
	
	UploadTask(NE_Upload window) {
		this.window = window;
		userName = Globals.decryptString(Globals.settings.youtubeUserName);
		password = Globals.decryptString(Globals.settings.youtubePass);
		title = window.project.projectName;
		// Only the path is fixed here; sendFile opens the file later, and a missing file throws
		// there and ends as result 2.
		file = new File(window.project.getProjectOutputPathFileName());
	}
	
	/**
	 * The real service's address, or the one set in the settings, followed by path.
	 */
	private static String getServiceAddress(String realAddress, String path) {
		String address = Globals.settings.uploadServiceAddress;
		// Null and empty both fall back, so an empty setting with path /accounts/ClientLogin gives
		// SIGN_IN_ADDRESS followed by that path; since every path passed starts with a slash, a
		// setting ending in one doubles it.
		if (address == null || address.equals(""))
			address = realAddress;
		return address + path;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		// Any exception from either request or from reading the file becomes 2, so 1 only ever
		// means the sign-in answered without a token.
		try {
			String auth = signIn();
			if (auth == null)
				return 1;
			return sendFile(auth) ? 0 : 2;
		} catch (Exception ex) {
			Log.d(Globals.logTag, "upload error : " + ex.getMessage());
			return 2;
		}
	}
	
	/**
	 * The Auth token, or null when the service refuses the account.
	 */
	private String signIn() throws IOException {
		HttpURLConnection connection = (HttpURLConnection)new URL(getServiceAddress(SIGN_IN_ADDRESS, "/accounts/ClientLogin")).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(("Email=" + URLEncoder.encode(userName, "UTF-8") + "&Passwd=" + URLEncoder.encode(password, "UTF-8")
				+ "&service=youtube&source=" + Globals.appName).getBytes("UTF-8"));
		out.close();
		String auth = null;
		// Any code but 200 leaves auth null without reading the body, and doInBackground reports
		// that as 1.
		if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String line;
			// When several lines start with Auth= the last one wins, and substring(5) drops that
			// five-character prefix.
			while ((line = reader.readLine()) != null)
				if (line.startsWith("Auth="))
					auth = line.substring(5);
			reader.close();
		}
		connection.disconnect();
		return auth;
	}
	
	private boolean sendFile(String auth) throws IOException {
		InputStream in = new FileInputStream(file);
		String boundary = "boundary" + Long.toHexString(System.currentTimeMillis());
		// The ampersand is replaced first; done later, it would also rewrite the & of the &lt; and
		// &gt; entities just added.
		String xmlTitle = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		byte[] head = ("--" + boundary + "\r\n"
				+ "Content-Type: application/atom+xml; charset=UTF-8\r\n\r\n"
				+ "<?xml version=\"1.0\"?>\n<entry xmlns=\"http://www.w3.org/2005/Atom\" xmlns:media=\"http://search.yahoo.com/mrss/\">"
				+ "<media:group><media:title type=\"plain\">" + xmlTitle + "</media:title>"
				+ "<media:category scheme=\"http://gdata.youtube.com/schemas/2007/categories.cat\">People</media:category>"
				+ "</media:group></entry>\r\n"
				+ "--" + boundary + "\r\n"
				+ "Content-Type: application/octet-stream\r\nContent-Transfer-Encoding: binary\r\n\r\n").getBytes("UTF-8");
		byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
		long total = file.length();
		HttpURLConnection connection = (HttpURLConnection)new URL(getServiceAddress(UPLOAD_ADDRESS, "/feeds/api/users/default/uploads")).openConnection();
		connection.setDoOutput(true);
		// The declared length must equal every byte written: a 600-byte head, a 1,000,000-byte
		// file and a 30-byte tail give 1,000,630, and a file whose size changes after length() was
		// read breaks the request.
		connection.setFixedLengthStreamingMode(head.length + total + tail.length);
		connection.setRequestProperty("Authorization", "GoogleLogin auth=" + auth);
		connection.setRequestProperty("GData-Version", "2");
		connection.setRequestProperty("X-GData-Key", "key=" + DEVELOPER_KEY);
		connection.setRequestProperty("Slug", file.getName());
		connection.setRequestProperty("Content-Type", "multipart/related; boundary=\"" + boundary + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(head);
		byte[] buffer = new byte[8192];
		long sent = 0;
		// Starting at -1 makes the first chunk report 0%: with a 1,000,000-byte file, 8192 bytes
		// give 819200 / 1000000 = 0, which differs from -1.
		int percent = -1;
		int len;
		// An empty file never enters the loop, so the division by a zero total is never reached.
		while ((len = in.read(buffer)) > 0) {
			out.write(buffer, 0, len);
			sent += len;
			// one report for each whole percent
			if ((int)(sent * 100 / total) != percent) {
				percent = (int)(sent * 100 / total);
				publishProgress(percent);
			}
		}
		in.close();
		out.write(tail);
		out.close();
		int code = connection.getResponseCode();
		connection.disconnect();
		// Only 201 Created counts; any other code, 200 included, gives false and so result 2.
		return code == HttpURLConnection.HTTP_CREATED;
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		window.progressBar.setProgress(values[0]);
		window.statusText.setText("Uploading " + values[0] + "%");
	}
	
	/**
	 * Marks the project uploaded and shows the marker in the project grid, or tells what failed.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		if (result == 0) {
			// The mark is saved with the settings, and the grid is refreshed only when the main
			// screen and its adapter still exist.
			window.project.uploaded = 1;
			Globals.saveSettings();
			if (Globals.mainActivity != null && Globals.mainActivity.projectAdapter != null)
				Globals.mainActivity.projectAdapter.notifyDataSetChanged();
			window.showMessage("Your video has been uploaded to YouTube.");
		} else if (result == 1) {
			window.showMessage("YouTube sign in failed. Please check your account in the settings.");
		} else {
			window.showMessage("Upload failed. Please try again later.");
		}
	}
}
