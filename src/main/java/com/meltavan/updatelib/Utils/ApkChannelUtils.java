/*
 * Stores a channel string in an APK by appending a tail after the ZIP data: a 4-byte marker, the
 * channel bytes, and the tail's total length in the last two bytes. Those two bytes are where the
 * ZIP end record keeps its comment length, so the tail becomes the archive comment. writeChanel
 * builds the tail, isHaveChannel and read detect and parse it, and delete copies the file without
 * it.
 */
package com.meltavan.updatelib.Utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class ApkChannelUtils {

    private final static String TAG = "ApkChannelUtils";

    /**
     * 功 能: 读取APK中的渠道信息
     * 参 数: apkPath apk文件路径
     * 返 回: 读取到的渠道信息
     */
    public static String read(String apkPath) throws IOException
    {
        File apkFile = new File(apkPath);
        RandomAccessFile randomAccessFile = new RandomAccessFile(apkFile, "r");

        // 首先读取2字节，其数据内容为 渠道信息 + ExtraInfo结构的长度，跳表到倒数第二个字节
        randomAccessFile.seek(randomAccessFile.length() - 2);

        // 先读倒数两个字节数据，获取ExtraInfo结构的长度
        int channelLen = randomAccessFile.read();
        channelLen = (short) channelLen;

        // 读取渠道信息 + ExtraInfo结构总长度字节数据，跳到此处
        randomAccessFile.seek(randomAccessFile.length() - channelLen);
        int extraInfoID = 0x52560B0B;
        int magic = randomAccessFile.readInt();
        Log.e(TAG, "read: -----magic" + String.valueOf(magic));
        // readInt is big-endian, matching the bytes 0x52 0x56 0x0B 0x0B that writeChanel writes;
        // any other value gives null.
        if (magic != extraInfoID) {
            Log.e(TAG, "read: ddddddddddddddddddddddd");
            return null;
        }
        channelLen -= 2;

        // Subtracting the 2 length bytes and 4 marker bytes leaves the channel itself: 9 - 2 - 4 =
        // 3 bytes for "abc".
        byte[] channelInfo = new byte[channelLen - 4];
        randomAccessFile.read(channelInfo);
        // Decoded with the platform default charset, the same one writeChanel encodes with.
        return new String(channelInfo);
    }


    public static String delete(File file,File filenew) throws IOException {
        if (!filenew.exists()) {
            filenew.createNewFile();
        }
        RandomAccessFile randomAccessFile = new RandomAccessFile(file,"r");
        // 首先读取2字节，其数据内容为 渠道信息 + ExtraInfo结构的长度，跳表到倒数第二个字节
        randomAccessFile.seek(randomAccessFile.length() - 2);
        // 先读倒数两个字节数据，获取ExtraInfo结构的长度
        short channelLen = (short) randomAccessFile.read();

        FileChannel fileInChannel = null;
        FileChannel fileOutChannel = null;
        try {
            fileInChannel = new FileInputStream(file).getChannel();
            fileOutChannel = new FileOutputStream(filenew).getChannel();
            // Copies all but the tail; with channel "abc", the last 9 bytes are left out, so the
            // copy ends with the length field.
            fileOutChannel.transferFrom(fileInChannel,0,fileInChannel.size()-channelLen);
        }finally {
            if (fileInChannel != null) {
                fileInChannel.close();
            }
            if (fileOutChannel != null) {
                fileOutChannel.close();
            }
        }
        String path = filenew.toString();
        // Zeroes that field, leaving an archive comment length of 0.
        clear(path);
        return filenew.toString();
    }

    private static void clear(String path) {
        byte[] clear = new byte[2];
        clear[0] = 0;
        clear[1] = 0;
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(path, "rw");
            randomAccessFile.seek(randomAccessFile.length() - 2);
            randomAccessFile.write(clear);
            randomAccessFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String writeChanel(String originPath, String finalPath, String channel) throws IOException {
        File originFile = new File(originPath);
        FileInputStream in = new FileInputStream(originFile);
        //1.APK文件流转化为字节数组
        byte[] buffer = new byte[0x100];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int read;
        // The whole APK is loaded into memory in 256-byte reads.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        byte[] originBytes = out.toByteArray();
        //2.构建自定义内容的字节数组
        byte[] extraInfoId = new byte[]{0x52, 0x56, 0xB, 0xB};
        byte[] channelBytes = channel.getBytes();
        short channelLen = (short) channelBytes.length;

        short idLength = (short) extraInfoId.length;

        // Tail length = channel + 4 marker bytes + 2 length bytes, e.g. 3 + 4 + 2 = 9 for "abc".
        short extraInfoLen = (short) (channelLen + idLength + 2);
        for (int i = 0; i < 2; i++) {
            // Writes the length little-endian over the original comment-length bytes, so the
            // appended tail is covered by it.
            originBytes[originBytes.length - 2 + i] = (byte) (extraInfoLen & 0xFF);
            extraInfoLen >>= 8;
        }
        //3.写入原内容和自定义内容的字节数组
        File finalApkFile = new File(finalPath);
        FileOutputStream outputStream = new FileOutputStream(finalApkFile);
        outputStream.write(originBytes);
        outputStream.write(extraInfoId);
        outputStream.write(channelBytes);
        //4.写入额外信息的长度

        for (int i = 0; i < 2; i++) {
            // Repeats the length at the very end, where read, isHaveChannel and delete look for
            // it.
            outputStream.write(originBytes[originBytes.length - 2 + i]);
        }
        outputStream.flush();
        outputStream.close();
        return finalPath;
    }

    public static boolean isHaveChannel(File apkFile) {
        short channelLen = 0;
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(apkFile, "r");
            randomAccessFile.seek(randomAccessFile.length() - 2);
            // Any nonzero low byte counts, so a ZIP comment of another kind also returns true; the
            // marker is checked only by read. An IOException leaves the value 0 and gives false.
            channelLen = (short) randomAccessFile.read();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (channelLen > 0) {
            return true;
        }
        return false;
    }
}
