/*
 * Runs an in-app update flow on a Handler's thread, where each message code either shows a check
 * dialog, shows a toast, shows an update prompt, advances a progress bar or finishes a download.
 * The update prompt parses a Version from msg.obj and stores it in mversion and the static
 * serverApkMD5. Accepting the prompt checks permissions, opens a horizontal progress dialog and
 * downloads either a full APK or a patch through UpdateManager.httpClient into the
 * external-storage Update/Apk folder. The network callback reports progress, success and failure
 * only by posting codes to UpdateManager.uiHandler. On success a patch is applied against the
 * installed APK, the result's MD5 is compared with serverApkMD5, and install starts the package
 * installer. Because of this shared state, showNoticeDownLoadDialog must run before any download
 * or success message.
 */
package com.meltavan.updatelib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.meltavan.updatelib.Utils.AppInfoUtils;
import com.meltavan.updatelib.Utils.JsonUtil;
import com.meltavan.updatelib.entry.Version;
import com.fenvino.bspatch.PatchClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Built with the implicit no-arg Handler constructor, so messages run on the looper of the thread
 * that creates the instance, normally the main thread that the dialogs need.
 */
public class UIhandler extends Handler {
    private final String TAG = "UIhandler";
    /**
     * Output path returned by patch(), set when the patch-success message is handled.
     */
    private String apkPathPath;
    /**
     * Set before a full download starts so the full-success branch knows which file to hash and
     * install.
     */
    private String apkFullPath;
    /**
     * Written on the network thread in onResponse before the patch-success message is posted, then
     * read by patch() on the handler thread.
     */
    private String patchPath;
    private String filePath;
    /**
     * Static, so the value from the most recent prompt is shared by every instance; it is the
     * expected MD5 for both full and patched APKs.
     */
    private static String serverApkMD5;
    private ProgressDialog dialog;
    private Activity mActivity;

    private AlertDialog.Builder mDialog;
    private Version mversion;

    public UIhandler(Activity activity) {
        this.mActivity = activity;
        // One progress dialog is reused for every download, separate from the check dialog kept in
        // the dialog field.
        mProgressDialog = new ProgressDialog(mActivity);
        // Folders are created eagerly; mkdir creates a single level, so Update is made before Apk.
        buildPath();
    }

    private void buildPath() {
        File updateDir = new File(getSDCardPath() + "/" + "Update");
        if (!updateDir.exists()) {
            updateDir.mkdir();
        }
        File apkDir = new File(updateDir.getAbsolutePath() + "/" + "Apk");
        if (!apkDir.exists()) {
            apkDir.mkdir();
        }
        // Root folder for tmp.apk, tmp.patch and the patched APK.
        filePath = apkDir.toString();
        Log.e(TAG, "UiHandler ---- buildPath ----- filePath = " + filePath);
    }

    /**
     * 已是最新版本
     */
    public static final int UPDATE_ARLREADY_NEW = 0X00;
    /**
     * 更新
     */
    public static final int UPDATE_NEED_UPDATE = 0X01;
    /**
     * 显示检查进度
     */
    public static final int UPDATE_CHECK_PROGRESS = 0X02;
    /**
     * 检查版本出错
     */
    public static final int UPDATE_ERROR = 0X03;
    /**
     * 显示更新进度
     */
    public static final int UPDATE_PROGRESS = 0X04;

    /**
     * 下载增量成功
     */
    public static final int UPDATE_DOWN_PATCH_SUCCESS = 0X05;
    /**
     * 下载全量成功
     */
    public static final int UPDATE_DOWN_FULL_SUCCESS = 0X06;
    /**
     * 显示全量更新提示框
     */
    public static final int UPDATE_DOWN_FULL_PATH = 0X07;


    /**
     * Download modes passed as up or updateStype; they share the values 0 and 1 with message codes
     * but are never sent as msg.what.
     */
    public static final int FULL_UPDATE = 0X00;
    public static final int PATCH_UPDATE = 0X01;

    public static final int UPDATE_DIALOG_DISMISS = 0X08;
    /**
     * Sent for any download failure: network error, non-2xx response or IOException while writing.
     */
    public static final int UPDATE_UPLOAD_DISMISS = 0X09;

    private String BASIC_CHANEL = "";

    /**
     * Records the last path handed to install.
     */
    public String saveUpdatePath = "";//apk保存地址

    /**
     * 更新消息
     */
    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_ARLREADY_NEW:
                progressdialogDismiss();
                Toast.makeText(mActivity, "已经是最新版本了", Toast.LENGTH_SHORT).show();
                break;
            case UPDATE_NEED_UPDATE:

                progressdialogDismiss();
                // For a patch update msg.obj must be the Version JSON string alone.
                showNoticeDownLoadDialog(msg.obj, PATCH_UPDATE);
                break;
            case UPDATE_CHECK_PROGRESS:
                showCheckProgressDialog();
                break;
            case UPDATE_ERROR:

                progressdialogDismiss();
                Toast.makeText(mActivity, "无法连接到服务器,请检查网络或稍后再试！", Toast.LENGTH_SHORT).show();
                break;
            case UPDATE_UPLOAD_DISMISS:
                // The failure toast appears only while the download dialog is up, so a late
                // failure after dismissal stays silent.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    Toast.makeText(mActivity, "无法连接到服务器,请检查网络或稍后再试！", Toast.LENGTH_SHORT).show();
                }

                break;
            case UPDATE_PROGRESS:
                // arg1 carries a percentage from the download loop, matching setMax(100).
                int downloadProgress = msg.arg1;
                mProgressDialog.setProgress(downloadProgress);
                break;

            case UPDATE_DOWN_FULL_PATH:

                progressdialogDismiss();

                // For a full update msg.obj is "versionJson|relativePath", split in
                // showNoticeDownLoadDialog.
                showNoticeDownLoadDialog(msg.obj, FULL_UPDATE);
                break;

            case UPDATE_DOWN_PATCH_SUCCESS:
                mProgressDialog.dismiss();
                // Merges the installed APK with the downloaded patch; the MD5 check below is what
                // decides whether the merged file is installed.
                apkPathPath = patch();
                String pathAPKMD5 = AppInfoUtils.getSignMd5Str(apkPathPath);
                Log.e(TAG, "UiHandler ---- handle Message ----- apkPathPath = " + apkPathPath);
                Log.e(TAG, "UiHandler ---- handle Message ----- pathAPKMD5 = " + pathAPKMD5);
                Log.e(TAG, "UiHandler ---- handle Message ----- serverApkMD5 = " + serverApkMD5);
                // On a mismatch nothing is installed and only a log line is written; the progress
                // dialog has already been dismissed.
                if (pathAPKMD5.equals(serverApkMD5)) {
                    install(apkPathPath);
                } else {
                    Log.e(TAG, "增量不匹配");
                }
                break;
            case UPDATE_DIALOG_DISMISS:

                progressdialogDismiss();

                break;

            case UPDATE_DOWN_FULL_SUCCESS:
                mProgressDialog.dismiss();

                // The whole downloaded tmp.apk is hashed and must equal the MD5 from the prompt
                // before install.
                String fullAPKMD5 = AppInfoUtils.getSignMd5Str(apkFullPath);
                if (fullAPKMD5.equals(serverApkMD5)) {
                    install(apkFullPath);
                } else {
                    Log.e(TAG, "全量不匹配");
                }

                break;
        }
    }

    /**
     * Uses the running app's sourceDir as the old APK and patchPath as the diff, and writes the
     * new APK into filePath. The output path is returned even when applyPatch throws, so the
     * caller's MD5 comparison is the gate.
     */
    private String patch() {
        getSDCardPath();
        String srcPath = mActivity.getApplicationInfo().sourceDir;
        new File(filePath + "/" + "no_chael.apk");
        Log.e(TAG, "patch:---------> 开始合成了");
        // Example: app name "Demo" and version name "2.1" give filePath + "/Demo2.1.apk".
        final String outPath = filePath + "/" + AppInfoUtils.getappName(mActivity) + mversion.getVersionName() + ".apk";
        try {
            PatchClient.applyPatch(srcPath, outPath, patchPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outPath;
    }

    private String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    private String getCacheDir(Context c){
        return c.getCacheDir().getPath();
    }


    /**
     * 更新提示框
     */
    private void showNoticeDownLoadDialog(Object obj,int up) {
        String downLoadPath;
        if (up ==FULL_UPDATE) {
            // The pipe is escaped because split takes a regex. Example: "{...}|/files/app.apk"
            // gives the JSON in split[0], and split[1] is appended to UpdateManager.url.
            String[] split = ((String) obj).split("\\|");
            mversion = JsonUtil.fromStr2Obj(split[0],Version.class);
            downLoadPath = UpdateManager.url + split[1];
            //全量更新
            Log.e(TAG, "showNoticeDownLoadDialog: ----------->全量更新");

        } else {
            //增量更新
            Log.e(TAG, "showNoticeDownLoadDialog: ----------->增量更新");
            mversion = JsonUtil.fromStr2Obj((String) obj,Version.class);

            // The patch endpoint is fixed; downLoadPathFile sends the version details to it as a
            // POST form.
            downLoadPath = UpdateManager.url + "/uasys/api/update/downloadPatch.htm";
        }

        String versionName = mversion.getVersionName();
        String introduction = mversion.getIntroduction();
        // Stored statically for the later MD5 checks in handleMessage.
        serverApkMD5 = mversion.getmD5();
        Log.e(TAG, "toString: --------------->versionname------------->"+versionName+"size------------->"+mversion.getPatchSize()+"md5----------->"+serverApkMD5);
        Log.e(TAG, "showNoticeDownLoadDialog: ===="+introduction );
        mDialog = new AlertDialog.Builder(mActivity);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        mDialog.setCancelable(false);
        // The size shown is getPatchSize formatted by CacheSize, used in both full and patch
        // modes.
        mDialog.setTitle("发现新版本" + versionName + " ("
                + CacheSize(mversion.getPatchSize())
                + ")");

        mDialog.setMessage(introduction);
        Log.e(TAG, "是否强制更新标识"+String.valueOf(mversion.getIsForce()));
        mDialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // downLoadPath and up are captured by the listener, so the download uses the mode
                // chosen when the prompt was built.
                showDownLoadDialog(downLoadPath,up);
            }
        });
        // With isForce equal to 1 the only alternative to updating is finishing the activity;
        // otherwise the negative button just closes the prompt.
        if (mversion.getIsForce() ==1) {//强制更新
            mDialog.setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mActivity.finish();
                    Log.e(TAG, "----------------------------------------------");
                }
            });
        } else {
            mDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.e(TAG, "++++++++++++++++++++++++++++++++++++");
                }
            });
        }
        mDialog.show();
    }

    private ProgressDialog mProgressDialog;

    /**
     * 显示更新进度
     */
    private void showDownLoadDialog(final String fullPath, final int updateStype) {
        Log.e(TAG, "showDownLoadDialog: fullpath---->"+fullPath );
        int version = Build.VERSION.SDK_INT;
        Log.e(TAG, "showDownLoadDialog: android sdk int---->"+version );
        // Runtime permission checks apply from API 23 onward; below that the download starts
        // directly.
        if (version >= 23) {
            Log.e(TAG, "showDownLoadDialog: permission ---> in" );
            int storagePermission = PermissionChecker.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Log.e(TAG, "showDownLoadDialog: permission --->"+storagePermission );
            // 0 is PERMISSION_GRANTED. Both permissions are requested together, and the method
            // returns without downloading, so the user has to tap update again after granting.
            if (storagePermission != 0) {
                Toast.makeText(mActivity, "请在设置中同意存储权限", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(mActivity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                }, 23333);
                return;
            } else {

                // Phone-state permission is checked because the patch request includes
                // AppInfoUtils.getIMEI.
                int phonePermission = PermissionChecker.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE);
                Log.e(TAG, "showDownLoadDialog: permission imei --->"+phonePermission );
                if (phonePermission != 0) {
                    Toast.makeText(mActivity, "请在设置中同意电话权限，用来读取本机识别码", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(mActivity, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                    }, 23333);
                    return;
                }

            }
        }else {
            Log.e(TAG, "showDownLoadDialog: permission ---> out"  );
        }
        // A maximum of 100 matches the percentage that the download loop computes.
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setTitle("正在下载中");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        downLoadPathFile(fullPath, updateStype);

    }

    /**
     * 下载文件
     */
    private void downLoadPathFile(String fullPath, int updateStype) {
        Request request;
        if (updateStype == PATCH_UPDATE) {
            // The form sends the installed version name and package from AppInfoUtils, plus the
            // target version code and name from mversion.
            FormBody body = new FormBody.Builder()
                    .add("versionName", AppInfoUtils.getVersionName(mActivity))
                    .add("versionCode", String.valueOf(mversion.getVersionCode()))
                    .add("packageName", AppInfoUtils.getPacName(mActivity))
                    .add("newVersionName",mversion.getVersionName())
                    .add("imei",AppInfoUtils.getIMEI(mActivity))
                    .build();

            request = new Request.Builder().url(fullPath).post(body).build();

            Log.e(TAG, "downLoadPathFile: downloadPath Start----->"+"IMEI:  "+AppInfoUtils.getIMEI(mActivity));

        } else {
            // Assigned before the request is made, so the path is ready when the full-success
            // message arrives.
            apkFullPath = filePath+"/"+"tmp.apk";
            request = new Request.Builder().url(fullPath).build();
            Log.e(TAG, "downLoadPathFile: downloadFull Start");
        }
        // enqueue runs the callbacks on OkHttp worker threads, which is why all UI work here goes
        // through handler messages.
        UpdateManager.httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "downLoadPathFile: okhttp3.onFailure "+e.toString() );
                UpdateManager.uiHandler.sendEmptyMessage(UPDATE_UPLOAD_DISMISS);
            }

            @Override
            public void onResponse(Call call, Response response) {

                // Any response outside the 2xx range is treated like a network failure.
                if (response.isSuccessful()){
                    InputStream inputStream = null;
                    FileOutputStream fos = null;
                    int len;
                    byte[] buf = new byte[2048];
                    int pro;
                    long sum = 0;
                    long total;
                    getSDCardPath();
                    try {

                        inputStream = response.body().byteStream();
                        // Denominator for progress. Example: 1024 bytes read of 4096 gives
                        // (1024/4096)*100 = 25.
                        total = response.body().contentLength();
                        File file;
                        if (updateStype ==  FULL_UPDATE) {
                            file = new File(filePath, "tmp.apk");
                        } else {
                            file = new File(filePath, "tmp.patch");
                            // Set here, on the worker thread, before the success message is
                            // posted, so patch() later reads the current file.
                            patchPath = filePath+"/"+"tmp.patch";
                        }

                        Log.e(TAG, "updateStyle = "+updateStype );
                        Log.e(TAG, "patchPath = "+patchPath );
                        Log.e(TAG, "file path "+file.getAbsolutePath());
                        File parentDir = file.getParentFile();
                        // Recreates the folder if it was removed after buildPath ran, and turns a
                        // failure into the IOException path below.
                        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
                            throw new IOException("cannot create dir " + parentDir.getAbsolutePath());
                        }
                        fos = new FileOutputStream(file);
                        // Each chunk of up to 2048 bytes produces one progress message.
                        while ((len = inputStream.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            pro = (int) ((sum * 1.0f / total) * 100);
                            Log.e(TAG, "progress=" + pro);
                            Message msg = UpdateManager.uiHandler.obtainMessage();
                            msg.what = UPDATE_PROGRESS;
                            msg.arg1 = pro;
                            UpdateManager.uiHandler.sendMessage(msg);
                        }
                        fos.flush();

                        // Success is posted only after every byte has been written and flushed;
                        // the full or patch branch then verifies the file.
                        if(updateStype == FULL_UPDATE){
                            //去 安装和验证md5
                            UpdateManager.uiHandler.sendEmptyMessage(UPDATE_DOWN_FULL_SUCCESS);
                        }else {
                            //去 合成
                            UpdateManager.uiHandler.sendEmptyMessage(UPDATE_DOWN_PATCH_SUCCESS);
                        }
                        Log.e(TAG, "文件下载成功");


                    } catch (IOException e) {
                        Log.e(TAG, "文件下载失败"+e.toString());
                        // Write or read errors close the download dialog and show the connection
                        // toast.
                        UpdateManager.uiHandler.sendEmptyMessage(UPDATE_UPLOAD_DISMISS);

                    } finally {
                        // Close errors are swallowed, so cleanup never changes which message was
                        // already sent.
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {

                        }
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                        }
                    }

                }else {
                    Log.e(TAG, "downLoadPathFile: okhttp3.onFailure "  );
                    UpdateManager.uiHandler.sendEmptyMessage(UPDATE_UPLOAD_DISMISS);
                }

            }
        });

    }


    /**
     * 显示检查更新提示框
     */
    private void showCheckProgressDialog() {
        // A new check dialog is made on each call, and progressdialogDismiss closes the latest
        // one.
        dialog = new ProgressDialog(mActivity);
        dialog.setMessage("正在检查版本");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    /**
     * The null check covers update messages that arrive without a prior check-progress message.
     */
    private void progressdialogDismiss() {
        if (dialog!=null&& dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void install(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        saveUpdatePath = path;
        Log.e("UIhandler", "path = " + path);

        // From Android N, file URIs cannot be passed to another app, so a FileProvider content URI
        // with the authority packageName + ".fileProvider" is used; it must match the provider
        // declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0+以上版本
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = null;
            Log.e("UIhandler", "contentUri string = " + AppInfoUtils.getPacName(mActivity) + ".fileProvider");
            contentUri = FileProvider.getUriForFile(mActivity, AppInfoUtils.getPacName(mActivity) + ".fileProvider", new File(path));
            Log.e("UIhandler", "contentUri = " + contentUri.getPath());
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // From Android O, installing needs the unknown-sources grant; without it the user is
            // sent to settings and install returns early, with saveUpdatePath still holding the
            // file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission = mActivity.getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {
                    //请求安装未知应用来源的权限
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mActivity.startActivity(intent);
    }

    private void startInstallPermissionSettingActivity() {
        Toast.makeText(mActivity,"更新版本需要权限，请打开允许来自此来源的安装权限，请在设置中开启此权限",Toast.LENGTH_LONG).show();
        Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // The outcome is delivered to the activity's onActivityResult under
        // UpdateManager.INSTALL_PERMISS_CODE.
        mActivity.startActivityForResult(intent, UpdateManager.INSTALL_PERMISS_CODE);
    }
    /**
     * Divides by 1024 per unit step and formats the first value below 1024 with two decimals,
     * rounding half up. Example: 1536 gives 1.5 KB, shown as "1.50KB"; 500 stays in bytes as
     * "500.0Byte". Going through Double.toString keeps BigDecimal from carrying the double's full
     * binary expansion.
     */
    private String CacheSize(double d) {

        String size = d + "Byte";

        double kiloByte = d / 1024;

        if (kiloByte < 1) {

            return size;

        }

        double megaByte = kiloByte / 1024;

        if (megaByte < 1) {

            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));

            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";

        }

        double gigaByte = megaByte / 1024;

        if (gigaByte < 1) {

            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));

            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";

        }

        double teraBytes = gigaByte / 1024;

        if (teraBytes < 1) {

            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));

            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";

        }

        BigDecimal result4 = new BigDecimal(teraBytes);

        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";

    }


}
