package com.fenvino.bspatch;

import java.io.IOException;

public class PatchClient {
	
	static {
		// The native library must load before any call to applyPatchToOldApk; if it cannot be
		// found, class initialization fails.
		System.loadLibrary("Bspatch");
    }
	
	private native static int applyPatchToOldApk(String oldApkPath, String newApkPath,String patchPath);

	/**
	 * Argument order is old file, output file, then patch file. A native result other than 0
	 * becomes an IOException.
	 */
	public static void applyPatch(String oldApkPath, String newApkPath,String patchPath) throws IOException{
		int result = applyPatchToOldApk(oldApkPath, newApkPath,patchPath);
		if (result != 0) {
			throw new IOException("applyPatchToOldApk failed with code " + result);
		}
	}

}
