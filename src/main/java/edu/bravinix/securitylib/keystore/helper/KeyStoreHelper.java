/*
 * Process-wide singleton that loads keys from an XML file named keyStore in the app's private
 * key_dir directory into its inherited key map, and writes a given map back to that file. The
 * constructor parses the file once, through getKey from KeyXmlFileHelper. commit overwrites the
 * whole file and is refused unless that load finished or the file was newly created, so a failed
 * parse never leads to replacing the stored file with whatever keys were read before the error.
 */
package edu.bravinix.securitylib.keystore.helper;

import android.content.Context;

import edu.bravinix.securitylib.keystore.mode.BaseKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class KeyStoreHelper extends KeyXmlFileHelper {
    private static final String DIR_KEY = "key_dir";
    private static final String FILE_NAME = "keyStore";
    private static final String CHARACTER_SET = "UTF-8";
    private static KeyStoreHelper mInstant = null;
    private File mXmlFile;
    private boolean hasGetKey;

    private KeyStoreHelper(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; getDir creates the directory if it does not exist.
        File keyDir = context.getDir(DIR_KEY, 0);
        FileInputStream fileInputStream = null;
        try {
            mXmlFile = new File(keyDir, FILE_NAME);
            if (!mXmlFile.exists()) {
                // No file means no keys yet, so the empty map counts as loaded only if the file
                // can actually be created.
                hasGetKey = mXmlFile.createNewFile();
                return;
            }
            fileInputStream = new FileInputStream(mXmlFile);
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(fileInputStream, CHARACTER_SET);
            getKey(parser);
            // Set only after the whole document parsed without an exception; otherwise it stays
            // false and commit refuses to write.
            hasGetKey = true;
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            closeInput(fileInputStream);
        }
    }

    /**
     * Only the context from the first call is used; every later call returns that same instance.
     */
    public static KeyStoreHelper getInstant(Context context) {
        if (null == mInstant) {
            synchronized (KeyStoreHelper.class) {
                if (null == mInstant) {
                    mInstant = new KeyStoreHelper(context);
                }
            }
        }
        return mInstant;
    }

    public boolean commit(ConcurrentHashMap<String, BaseKey> allKeys) {
        //如果已读到密钥才会继续保存，否则会保存一个空的
        if (null == mXmlFile || !hasGetKey) {
            return false;
        }
        FileOutputStream outPutStream = null;
        try {
            XmlSerializer serializer = android.util.Xml.newSerializer();
            //如果已读取到之前的密钥，这里会覆盖掉，和之前保存的密钥合并
            outPutStream = new FileOutputStream(mXmlFile);
            serializer.setOutput(outPutStream, CHARACTER_SET);
            saveKey(serializer, allKeys, CHARACTER_SET);
            outPutStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeOutput(outPutStream);
        }
        return true;
    }

    private void closeOutput(OutputStream outputStream) {
        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeInput(InputStream inputStream) {
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
