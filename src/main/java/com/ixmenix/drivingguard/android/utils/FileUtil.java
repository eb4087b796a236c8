/*
 * Builds and creates the app's storage folders on external storage, and reads, writes, renames and
 * deletes files by path. The path fields join either the storage root or its DCIM/Camera folder
 * with fixed subpaths when the class loads. initFileAccess and the get*PathName methods create
 * those folders on demand, while getAppDir and getRunoDownloadDir build a separate runo/tachograph
 * tree. Other helpers parse timestamps from yyyyMMddHHmmss names, pull digits and suffixes out of
 * names, and map a name to a two-level image folder. They also save bitmaps and copy a photo into
 * the camera folder for the media scanner.
 */
package com.ixmenix.drivingguard.android.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class FileUtil {

	/**
	 * The paths are fixed once, when the class loads; if storage is not mounted then,
	 * getExternalStorePath returns null and string concatenation makes the prefix the text "null".
	 */
	public static final String APPS_ROOT_DIR = FileUtil.getExternalStorePath()+"/tachograph";
	/**
	 * The video, image and download folders sit under DCIM/Camera, while the other folders sit
	 * directly under the storage root.
	 */
	public static final String IMESSAGE_VIDEO = FileUtil.getCameraStorePath()+"/tachograph/video";
	public static final String IMESSAGE_IMAGE = FileUtil.getCameraStorePath()+"/tachograph/image";
	public static final String IMESSAGE_PROTECT = FileUtil.getExternalStorePath()+"/tachograph/protect";
	public static final String IMESSAGE_AVATAR = FileUtil.getExternalStorePath()+"/tachograph/avatar";
	public static final String IMESSAGE_FILE = FileUtil.getExternalStorePath()+"/tachograph/file";
	public static final String FIRMWARE_FILE = FileUtil.getExternalStorePath()+"/tachograph/firmware";
	public static final String IMESSAGE_DOWNLOAD = FileUtil.getCameraStorePath()+"/tachograph/download";


	/**
	 * Takes the timestamp from the file name only, ignoring its folders. The 14 leading characters
	 * are read in the device's default time zone. A name that is too short or not numeric gives
	 * -1.
	 */
	public static long getRemoteFileTime(File remoteFile){
		try
		{
			String remotePath = remoteFile.getName();
			int dotIndex = remotePath.lastIndexOf(".");
			// Only a dot after the first character counts as an extension, so a name starting with
			// a dot keeps its whole text.
			if(dotIndex > 0)
			{
				remotePath = remotePath.substring(0, dotIndex);
			}
			Calendar rightNow = Calendar.getInstance();
			// The name must start with yyyyMMddHHmmss. The month is reduced by one because
			// Calendar months start at 0. The millisecond field is set to 0.
			rightNow.set(Integer.parseInt(remotePath.substring(0, 4)), (Integer.parseInt(remotePath.substring(4, 6)) -1), Integer.parseInt(remotePath.substring(6, 8)),
					Integer.parseInt(remotePath.substring(8, 10)), Integer.parseInt(remotePath.substring(10, 12)), Integer.parseInt(remotePath.substring(12, 14)));
			rightNow.set(Calendar.MILLISECOND, 0);
			return rightNow.getTimeInMillis();
		}catch (Exception e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Same parse as the File overload, but the string is used as given, so it must itself begin
	 * with the timestamp; a path starting with "/" fails at the year and returns -1.
	 */
	public static long getRemoteFileTime(String remotePath){
		try
		{
			int dotIndex = remotePath.lastIndexOf(".");
			if(dotIndex > 0)
			{
				remotePath = remotePath.substring(0, dotIndex);
			}
			Calendar rightNow = Calendar.getInstance();
			rightNow.set(Integer.parseInt(remotePath.substring(0, 4)), (Integer.parseInt(remotePath.substring(4, 6)) -1), Integer.parseInt(remotePath.substring(6, 8)),
					Integer.parseInt(remotePath.substring(8, 10)), Integer.parseInt(remotePath.substring(10, 12)), Integer.parseInt(remotePath.substring(12, 14)));
			rightNow.set(Calendar.MILLISECOND, 0);
			return rightNow.getTimeInMillis();
		}catch (Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Creates the tachograph folders and removes any .nomedia marker from video, image and
	 * protect, so the Android media scanner indexes their files.
	 */
	public static void initFileAccess()
	{
		File rootDir = new File(APPS_ROOT_DIR);
		if (!rootDir.exists()) {
			// mkdir creates only the last level, so the root must come before protect; video and
			// image are made with their parents.
			rootDir.mkdir();
		}

		File videoDir = new File(IMESSAGE_VIDEO);
		if (!videoDir.exists()) {
			videoDir.mkdirs();
		}
		File videoNomedia = new File(videoDir, ".nomedia");
		if (videoNomedia.exists()) {
			try {
				videoNomedia.delete();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		File imageDir = new File(IMESSAGE_IMAGE);
		if (!imageDir.exists()) {
			imageDir.mkdirs();
		}
		File imageNomedia = new File(imageDir, ".nomedia");
		if (imageNomedia.exists()) {
			try {
				imageNomedia.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		File protectDir = new File(IMESSAGE_PROTECT);
		if (!protectDir.exists()) {
			protectDir.mkdir();
		}
		File protectNomedia = new File(protectDir, ".nomedia");
		if (protectNomedia.exists()) {
			try {
				protectNomedia.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Firmware is created with its parents and gets no .nomedia step.
		File firmwareDir = new File(FIRMWARE_FILE);
		if (!firmwareDir.exists()) {
			firmwareDir.mkdirs();
		}
		
	}
	
	/**
	 * Trims each line and joins the lines with no separator, so lines "a " and " b" give "ab".
	 * Returns null if the file is missing or reading fails, and "" for an empty file.
	 */
	public static String readContentByFile(String path)
	{
		File file = new File(path);
		if(!file.exists())
		{
			return null;
		}
		
		BufferedReader bReader = null;
		StringBuilder builder = new StringBuilder();
		try {
			bReader = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = bReader.readLine()) != null) {
				builder.append(line.trim());
			}
			return builder.toString().trim();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if(bReader != null)
			{
				try {
					bReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Returns the video folder, creating it with its parents if needed. Returns null when storage
	 * is not mounted or creation fails. The avatar, file and image getters below follow the same
	 * steps for their own folders.
	 */
	public static File getVideoPathName() {
		if (!FileUtil.isExistExternalStore()) {
			return null;
		}

		File videoFile = new File(IMESSAGE_VIDEO);
		if (videoFile.exists()) {
			return videoFile;
		} else {
			if (videoFile.mkdirs()) {
				return videoFile;
			} else {
				return null;
			}
		}
	}

	public static File getAvatarPathName() {
		if (!FileUtil.isExistExternalStore()) {
			return null;
		}

		// The avatar folder lies under the storage root, not under DCIM/Camera.
		File imageFile = new File(IMESSAGE_AVATAR);
		if (imageFile.exists()) {
			return imageFile;
		} else {
			if (imageFile.mkdirs()) {
				return imageFile;
			} else {
				return null;
			}
		}
	}

	public static File getFilePathName() {
		if (!FileUtil.isExistExternalStore()) {
			return null;
		}

		File imageFile = new File(IMESSAGE_FILE);
		if (imageFile.exists()) {
			return imageFile;
		} else {
			if (imageFile.mkdirs()) {
				return imageFile;
			} else {
				return null;
			}
		}
	}

	public static File getImagePathName() {
		if (!FileUtil.isExistExternalStore()) {
			return null;
		}

		// The image folder is also the base that getFileUrlByFileName builds on.
		File imageFile = new File(IMESSAGE_IMAGE);
		if (imageFile.exists()) {
			return imageFile;
		} else {
			if (imageFile.mkdirs()) {
				return imageFile;
			} else {
				return null;
			}
		}
	}

	/**
	 * Returns the text after the last slash: "a/b/c.mp4" gives "c.mp4", a string without slashes
	 * comes back whole, and one ending in "/" gives "".
	 */
	public static String getFileName(String url) {
		int start = url.lastIndexOf("/");
		if (start != -1) {
			return url.substring(start + 1, url.length());
		} else {
			return url;
		}

	}

	/**
	 * 获取SD卡根目录路径
	 */
	public static String getExternalStorePath() {
		// Returns null unless isExistExternalStore reports the storage as mounted.
		if (!isExistExternalStore()) {
			return null;
		}

		return Environment.getExternalStorageDirectory().getPath();
	}

	public static String getCameraStorePath() {
		if (!isExistExternalStore()) {
			return null;
		}

		// Applies the same mount check, then appends the DCIM/Camera folder used for videos,
		// images, downloads and copied photos.
		return Environment.getExternalStorageDirectory().getPath()
				+ "/DCIM/Camera";
	}
	
	/**
	 * Builds root/runo/tachograph one level at a time with mkdir, which makes only the last level,
	 * so the order matters. This tree is separate from APPS_ROOT_DIR, and the folder is returned
	 * even if a mkdir failed.
	 */
	public static File getAppDir(){
		File dir = new File(getExternalStorePath());
		if (!dir.exists()) {
			dir.mkdir();
		}
		
		dir = new File(dir.getPath() + File.separator + "runo");
		if (!dir.exists()) {
			dir.mkdir();
		}
		
		dir = new File(dir.getPath() + File.separator + "tachograph");
		if (!dir.exists()) {
			dir.mkdir();
		}
		
		return dir;
	}
	
	public static File getRunoDownloadDir() {
		// getAppDir runs first, so the parent folders exist before download is made with mkdir.
		File dir = new File(getAppDir().getPath() + File.separator + "download");
		if (!dir.exists()) {
			dir.mkdir();
		}
		
		return dir;
	}

	/**
	 * fileName is a full path, and the bitmap is written as PNG, where the quality of 100 has no
	 * effect because PNG is lossless. Returns compress's result, or false for a null bitmap or any
	 * exception.
	 */
	public static boolean saveTakePhoto(Bitmap bitmap, String fileName) {
		if (bitmap == null) {
			return false;
		}
		
		FileOutputStream outputStream = null;

		try {
			outputStream = new FileOutputStream(fileName);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}

	public static boolean isExistExternalStore() {
		boolean exist = false;

		// Only MEDIA_MOUNTED counts, so storage mounted read-only reports false.
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			exist = true;
		}

		return exist;
	}

	/**
	 * 广播更新相册
	 */
	public static boolean copyPhoto2Camera(Context context, String path_old, String fileName) {
		// Decodes the image and re-encodes it as JPEG at quality 80 into DCIM/Camera/fileName,
		// under whatever name is passed. Returns false for an empty or missing path and on any
		// failure. That includes an undecodable file, where decodeStream returns null and compress
		// then throws.
		if (TextUtils.isEmpty(path_old)) {
			return false;
		}

		File localFile = new File(path_old);
		if (!localFile.exists()) {
			return false;
		}

		InputStream inputStream = null;
		BufferedOutputStream bos = null;
		try {
			inputStream = new FileInputStream(localFile);

			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

			File photoFile = new File(FileUtil.getCameraStorePath() + File.separator + fileName);
			// Creates DCIM/Camera and its parents if they are absent.
			photoFile.getParentFile().mkdirs();

			bos = new BufferedOutputStream(new FileOutputStream(photoFile));

			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();

			// 发送广播，通知图库更新
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(photoFile);
			intent.setData(uri);
			context.sendBroadcast(intent);

			inputStream.close();

			return true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes both streams also when decoding or compressing failed.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Uses the name's first four characters as two folder levels: "abcdef.jpg" gives
	 * IMESSAGE_IMAGE/ab/cd/abcdef.jpg. A name shorter than four characters puts the text "null" in
	 * the middle.
	 */
	public static String getFileUrlByFileName(String fileName) {

		return IMESSAGE_IMAGE + File.separator +
				getSecondLevelDirectory(fileName) + File.separator +
				fileName;
	}


	/**
	 * 根据绝对路径批量删除文件
	 */
	public static void delFiles(ArrayList<String> paths) {
		// Empty entries are skipped, and each delFile result is ignored.
		for (String filePath : paths) {
			if (TextUtils.isEmpty(filePath)) {
				continue;
			}
			delFile(filePath);
		}
	}

	/**
	 * 根据绝对路径删除文件
	 */
	public static boolean delFile(String path) {
		// A missing file counts as deleted and gives true; otherwise the result of File.delete is
		// returned.
		File file = new File(path);
		if (!file.exists()) {
			return true;
		} else {
			return file.delete();
		}
	}

	/**
	 * 获得文件对应的二级目录
	 */
	public static String getSecondLevelDirectory(String fileUUID) {
		// "abcdef" gives "ab/cd"; null, empty or shorter names give null.
		if (!TextUtils.isEmpty(fileUUID) && fileUUID.length() >= 4) {
			String firstDir = fileUUID.substring(0, 2);
			String secondDir = fileUUID.substring(2, 4);
			return firstDir + File.separator + secondDir;
		} else {
			return null;
		}
	}

	public static void renameTo(String dir, String currentName, String sourceName){
		// Any empty argument makes the call do nothing.
		if(TextUtils.isEmpty(dir) || TextUtils.isEmpty(currentName) || TextUtils.isEmpty(sourceName)){
			return;
		}

		// dir is concatenated directly, so it needs a trailing separator, as in "/x/" plus
		// "a.mp4". The file named currentName gets the name sourceName, and the rename result is
		// ignored.
		File currentFile = new File(dir + currentName);
		File sourceFile = new File(dir + sourceName);
		if(currentFile.exists()){
			currentFile.renameTo(sourceFile);
		}
	}

	public static File getTackPicFilePath() {
		File file = new File(
				getExternalStorePath()
						+ "/ECSDK_Demo/.tempchat", "temp.jpg");
		// The same fixed temp.jpg path is returned each time; the file itself is not created.
		// Returns null only when its folder is missing and cannot be made.
		if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
			Log.e("hhe", "SD卡不存在");
			return null;
		}
		return file;
	}

	/**
	 * 根据文件名拿到里面包含的数字,不拿小数点
	 */
	public static String drawNumFromFileName(String fileName){
		// Splits off the last extension, keeps only the digits 0 to 9 of the rest and puts the
		// extension back: "ab12c3.mp4" gives "123.mp4". A name that is only an extension, like
		// ".mp4", gives "" and loses the suffix.
		String fileSuffix = "";
		if(fileName.contains(".")){
			fileSuffix = fileName.substring(fileName.lastIndexOf("."));
			fileName = fileName.substring(0, fileName.lastIndexOf("."));
		}

		if(TextUtils.isEmpty(fileName)){
			return "";
		}

		String resultStr = "";
		for (int i=0; i<fileName.length(); i++){
			if(fileName.charAt(i)>='0' && fileName.charAt(i)<='9'){
				resultStr += fileName.charAt(i);
			}
		}

		return resultStr + fileSuffix;
	}

	/**
	 * 获得文件的后缀，例如1981.am，传入结果返回.am
	 */
	public static String getFileSuffix(String fileName){
		// Returns the text from the last dot on: "a.b.am" gives ".am". Empty input or a name
		// without a dot gives "".
		if(TextUtils.isEmpty(fileName)){
			return "";
		}
		if(fileName.contains(".")){
			return fileName.substring(fileName.lastIndexOf("."));
		} else{
			return "";
		}
	}
}
