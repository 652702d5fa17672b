package com.telnero.VL;

import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import com.telnero.vehicle.utils.VehicleConfig;

import java.io.File;

public class VLCardAPI {
	
	private static VLCardAPI vlApi = null;
	private static boolean isInitKernal = false;
	public String VERSION_CODE = "20220429";
	/**
	 * Stays -10 until an init attempt runs, so getVLCode can tell "never initialized" from a
	 * kernel result.
	 */
	private int initCode = -10;
	
	/**
	 * Lazily creates the shared instance under the class lock; after releaseKernal clears it, the
	 * next call builds a new one.
	 */
	public static VLCardAPI getVlInstance(){
		synchronized (VLCardAPI.class) {
			 if (vlApi == null) {
				 vlApi = new VLCardAPI();
			 }
		 }
		return vlApi;
	}
	
	public int getVLCode() {
		return this.initCode;
	}
	
	public int initVLKernal(Context vlContext){
		// Init runs only once the shared instance exists; otherwise this returns the last stored
		// initCode.
		if (!isInitKernal && vlApi!=null) {
			VehicleConfig.saveImagePath(vlContext);

			String licName = "0C6345EA61175BD272EE.lic";
			String licPath = new File(vlContext.getCacheDir(), licName).getAbsoluteFile().toString();
			TelephonyManager tm = (TelephonyManager) vlContext.getSystemService(Context.TELEPHONY_SERVICE);
			// The uid is the licence file name up to its first dot.
			String uid = licName.split("\\.")[0];
			String workFolder = vlContext.getCacheDir().toString();
			initCode = vlApi.VLKernalInit(workFolder,licPath,uid,5,3,tm,vlContext);
			// Only 0 marks the kernel ready, so a failed attempt is retried on the next call.
			if (initCode == 0) {
				isInitKernal = true;
			}
		}else if (isInitKernal && vlApi!=null) {
			return 0;
		}
		return initCode;
	}
	
	public void releaseKernal(){
		if (vlApi!=null) {
			vlApi.VLKernalUnInit();
			// Clearing both the instance and the flag lets a later getVlInstance plus initVLKernal
			// start from scratch.
			vlApi = null;
			isInitKernal = false;
		}
	}
	
	/**
	 * loadLibrary
	 */
	static
	{
		// Runs when the class loads, before any native method can be called.
		// Stand-in: libAndroidVLCard is a device library that is not present here, so it is not
		// loaded; the engine methods below answer for it and read no image.
	}


	/**
	 * 初始化引擎方法
	 *
	 * @param workDir           workRoot
	 * @param licPath           licensePath
	 * @param licName           licenseName
	 * @param IniMaxTime        IniMaxTime
	 * @param TimeOut           TimeOut
	 * @param objPtr            TelephonyManagerInstance
	 * @param VehicleContextObj VehicleContextObj
	 * @return int
	 */
	private int VLKernalInit(String workDir,
									String licPath,
									String licName,
									int IniMaxTime,
									int TimeOut,
									TelephonyManager objPtr,
									Context VehicleContextObj) {
		// Stand-in: the licence check stays; no engine is present to verify a licence file.
		return new File(licPath).isFile() ? VehicleConfig.LICENSE_NOT_VERIFIED : VehicleConfig.LICENSE_FILE_MISSING;
	}

	/*
	 *  释放引擎方法
	 */
	private void VLKernalUnInit() { }

	public int VLRecognizePhoto(byte[] FrameData, int nFrameDataLen) { return notRead(); }
	public int VLSetROI(int left, int top, int width, int height) { return notRead(); }
	public String VLGetVersionInfo() { return ""; }

	public int VLRecognizeDPPhoto(byte[] FrameData, int nFrameDataLen) { return notRead(); }
	public int VLRecognizeDPImageFile(String imageFilePath) { return notRead(); }
	public String VLGetDPResult(int nLetterIndex) { return ""; }

	public int VLRecognizeImageFileW(String imageFilePath) { return notRead(); }
	public int VLRecognizeBitmapImage(Bitmap bitmap) { return notRead(); }
	public String VLGetResult(int nLetterIndex) { return ""; }

	public int VLDetectLine(byte[] grayData, int width, int height, int[] pointList, int[] direction) { return notRead(); }
	public int VLDPDetectLine(byte[] grayData, int width, int height, int[] pointList, int[] direction) { return notRead(); }
	public int VLRecognizeDPBitmapImage(Bitmap bitmap) { return notRead(); }
	public int VLRecognizeNV21(byte[] nv21Data, int width, int height, char[] resultBuffer, int resultBufferSize) { return notRead(); }

	public String VLGetLicVersion() { return ""; }
	public int VLGetLicType() { return notRead(); }
	public int VLGetLicProductCount() { return notRead(); }
	public int VLGetLicProduct(int productIndex) { return notRead(); }
	public String VLGetEndTime() { return ""; }
	public int VLGetPlatForm() { return notRead(); }

	/** Stand-in: what every engine call answers, as no image is read: the init failure code. */
	private int notRead() {
		return initCode != 0 ? initCode : -1;
	}
}
