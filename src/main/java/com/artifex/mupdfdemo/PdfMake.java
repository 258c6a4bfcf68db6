/*
 * Downloads a PDF from the stored link into the app's private "pdf" folder, or reuses a file
 * already saved for that link, then opens it with MuPDFCore and turns every page into a Base64
 * JPEG string through PdfToPhoto. makepdf drives the flow: download returns a JSON object whose
 * "type" tells success and whose "result" holds either the saved path or a readable message, and
 * makepdf passes failures on in the same shape. On success the returned object has "type" true and
 * "result" as an array with one image string per page, in page order. The download needs the
 * context given to the two-argument constructor.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进行pdf转图片
 */
public class PdfMake {

    private String url;

    /**
     * Set by makepdf from the downloaded path, so failure branches can delete the saved PDF and
     * the next call downloads it again.
     */
    private File file = null;

    private Context context;

    /**
     * Holds the document opened by openFile or openBuffer, and makepdf reads it to render the
     * pages.
     */
    private MuPDFCore core;

    public PdfMake(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public PdfMake() {
    }

    public void setUrl(String path) {
        this.url = path;
    }

    /**
     * 先要进行url解析下载后判断是否有pdf
     * 然后将pdf每页转成base64图片返回
     */
    public JSONObject makepdf() {
        JSONObject map = new JSONObject();
        JSONObject result = download(url);
        if (result != null) {
            try {
                String path = result.getString("result");
                file = new File(path);
                // A false "type" means "result" holds a message rather than a path, and it is
                // returned to the caller unchanged.
                boolean type = result.getBoolean("type");
                if (!type) {
                    return getJson(false, path);
                }
            } catch (JSONException e) {
                // Reached when the download object lacks one of its keys.
                if (file.exists()) {
                    file.delete();
                }
                return getJson(false, "下载pdf失败请重新下载");
            }
            try {
                core = openFile(result.getString("result"));
            } catch (Exception e) {
                return null;
            }
            // A file that MuPDF cannot open is deleted so it is not reused from the cache next
            // time.
            if (core == null) {
                if (file.exists()) {
                    file.delete();
                }
                return getJson(false, "下载pdf失败请重新下载");
            }
            // An opened document with no pages is treated the same as one that failed to open.
            if (core != null && core.countPages() == 0) {
                if (file.exists()) {
                    file.delete();
                }
                return getJson(false, "下载pdf失败请重新下载");
            }

            String[] images = new String[core.countPages()];
            // A new PdfToPhoto is made for each page because it creates its bitmap only once,
            // sized to the first page it draws. The third argument is the page index followed by
            // "0", for example "30" for index 3.
            for (int i = 0; i < core.countPages(); i++) {
                String st = new PdfToPhoto(core).setPage(i,
                        core.getPageSize(i), i + "0");
                images[i] = st;
            }
            try {
                map.put("type", true);
                // The strings keep page order, so index 0 of the array is the first page.
                map.put("result", new JSONArray(Arrays.asList(images)));
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        // Reached only when download returned null, which happens when it cannot write its own
        // result object.
        if (file.exists()) {
            file.delete();
        }
        return getJson(false, "下载pdf失败请重新下载");
    }

    private MuPDFCore openFile(String path) {
        int lastSlashPos = path.lastIndexOf('/');
        String displayName = new String(lastSlashPos == -1 ? path
                : path.substring(lastSlashPos));
        try {
            // Also stored in the core field; a constructor exception gives null so makepdf can
            // report a failed download.
            core = new MuPDFCore(path);
        } catch (Exception e) {
            return null;
        }
        return core;
    }

    private MuPDFCore openBuffer(byte buffer[]) {
        try {
            core = new MuPDFCore(buffer);
        } catch (Exception e) {
            return null;
        }
        return core;
    }

    /**
     * 下载pdf到应用目录，返回type（是否成功）和result（pdf路径或错误信息）
     */
    private JSONObject download(String path) {
        JSONObject map = new JSONObject();
        // Message returned when the link is empty or the response is neither a PDF nor an HTML
        // page with a title.
        String result = "pdf链接无效";
        if (path != null && !path.equals("")) {
            String tempPath = "";
            // 设置文件位置，先判断文件是否存在，不存在就建立文件目录
            String dirPath = context.getApplicationContext().getFilesDir()
                    .getPath()
                    + "/pdf";
            // Mode 0 makes sure the folder exists, replacing a plain file of that name with a
            // directory.
            isFileExist(dirPath, 0);
            String[] reArr = path.split("/");
            // 组装pdf全路径
            String pdfPath = dirPath + "/" + Integer.toHexString(path.hashCode()) + "_" + reArr[reArr.length - 1];
            boolean type;
            // A cached file of the same link is reused without any network access.
            if (isFileExist(pdfPath, 2)) {
                result = pdfPath;
                type = true;
            } else {
                // Without an active network the call fails at once with a message instead of
                // trying to connect.
                if (!isNetworkConnected()) {
                    return getJson(false, "请查看手机网络");
                }
                HttpURLConnection conn = null;
                try {
                    URL urlpath = new URL(path);
                    // Start time for the 10-second limit checked when the server gives no input
                    // stream.
                    long starTime = System.currentTimeMillis();
                    type = true;
                    // The loop repeats only when the response has no input stream; every other
                    // path ends with a break.
                    while (true) {
                        conn = (HttpURLConnection) urlpath.openConnection();
                        conn.setUseCaches(false);
                        conn.setConnectTimeout(5 * 1000);
                        conn.connect();
                        // A non-200 status becomes the message, for example "Server returned HTTP
                        // 404 Not Found", and the code below marks the result as failed.
                        if (conn.getResponseCode() != 200) {
                            result = "Server returned HTTP " //
                                    + conn.getResponseCode() //
                                    + " " //
                                    + conn.getResponseMessage();
                        } else {
                            InputStream is = conn.getInputStream();
                            if (is == null) {
                                if (is != null) {
                                    is.close();
                                }
                                if (conn != null) {
                                    conn.disconnect();
                                }
                                long endTime = System.currentTimeMillis();
                                if (endTime - starTime > 10 * 1000) {
                                    dirPath = "连接超时";
                                    type = false;
                                }
                                continue;
                            }
                            // A one-byte buffer means each read call copies a single byte into the
                            // in-memory stream.
                            byte[] arr = new byte[1];
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(
                                    byteArrayOutputStream);
                            // Any content type mentioning "pdf", such as "application/pdf", is
                            // saved as the document.
                            if (conn.getContentType().contains("pdf")) {
                                while (is.read(arr) > 0) {
                                    bos.write(arr);
                                }
                                bos.close();
                                // 先存到临时文件，再改名为pdf全路径
                                tempPath = dirPath + "/"
                                        + System.currentTimeMillis() + ".pdf";
                                // Mode 1 creates the empty temporary file if it does not exist
                                // yet.
                                isFileExist(tempPath, 1);
                                File f = new File(tempPath);
                                FileOutputStream fos = new FileOutputStream(f);
                                fos.write(byteArrayOutputStream.toByteArray());
                                fos.close();
                                // The data reaches the final name only by this rename, so the
                                // cache check above sees complete downloads only.
                                f.renameTo(new File(pdfPath));
                                result = pdfPath;
                                break;
                            }
                            // For an HTML response the page title becomes the message, for example
                            // "<title>Not Found</title>" gives "Not Found".
                            if (conn.getContentType().contains("text/html")) {
                                StringBuffer temp = new StringBuffer();
                                byte[] sx = new byte[1024];
                                while (is.read(sx) > 0) {
                                    temp.append(new String(sx));
                                }
                                result = getTitle(temp);
                            }
                        }
                        // Reached for non-200 responses and for content that is not a PDF, so
                        // "result" holds a message.
                        type = false;
                        break;
                    }
                } catch (Exception e) {
                    // Mode 3 deletes the partly written temporary file if one exists.
                    isFileExist(tempPath, 3);
                    type = false;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
            try {
                map.put("type", type);
                map.put("result", result);
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        // Reached for a null or empty link.
        try {
            map.put("type", false);
            map.put("result", "pdf链接无效");
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * The mode picks the action: 0 ensures a directory, 1 ensures a file, 2 only tests for an
     * existing path, and 3 deletes it. Only mode 2 with an existing path returns true; every other
     * case returns false.
     */
    private boolean isFileExist(String path, int type) {
        File file = new File(path);
        try {
            boolean exist = file.exists();
            if (exist) {
                switch (type) {
                    case 0:
                        if (!file.isDirectory()) {
                            file.delete();
                            file.mkdir();
                        }
                        break;
                    case 1:

                        break;
                    case 2:

                        return true;
                    case 3:
                        file.delete();
                        break;

                    default:
                        break;
                }
            } else {
                switch (type) {
                    case 0:
                        file.mkdir();
                        break;
                    case 1:
                        break;

                    default:
                        return false;
                }

                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private JSONObject getJson(boolean type, String message) {
        JSONObject map = new JSONObject();
        try {
            // A null message leaves the object empty, with neither key set.
            if (message != null) {
                map.put("type", type);
                map.putOpt("result", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }

    public String getTitle(StringBuffer pageData) {
        // The first title element is matched without regard to case, then its tags are stripped.
        // Since "." does not match line breaks, a title spread over several lines is not found and
        // the default message is returned.
        Pattern titlePattern = Pattern.compile("<TITLE>.*?</TITLE>",
                Pattern.CASE_INSENSITIVE);
        String pageText = pageData.toString();
        Matcher titleMatcher = titlePattern.matcher(pageText);
        if (titleMatcher.find()) {
            String match = titleMatcher.group();
            match = match.replaceAll("<.*?>", "");
            return match;
        } else {
            return "pdf链接无效";
        }
    }

    private boolean isNetworkConnected() {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Any active network counts as connected; without a context the answer is false.
            if (mNetworkInfo != null) {
                return true;
            }
        }
        return false;
    }


}
