package app.assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ixtafen.reflect.MethodRegistry;
import com.ixtafen.state.DecodeState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class AssetLoader {

    private static WeakReference<AssetManager> assetManagerRef;

    public static void initialize(Context context) {
        assetManagerRef = new WeakReference<>(context.getAssets());

        ContextSetup.registerContext(context);

        enableNative();
    }

    private static int findNearestIndexedAsset(String fileName, int index, int direction) {
        try {
            String resPath = fileName.substring(0, fileName.lastIndexOf('/'));
            String prefix = fileName.substring(fileName.lastIndexOf('/') + 1);
            String[] list = assetManagerRef.get().list(""+resPath);
            int prefixLen = prefix.length();
            int prevIndex = 0;
            int nextIndex = 0;
            for (int i = 0; i < list.length; i++) {
                if (list[i].startsWith(prefix)) {
                    try {
                        int numPart = Integer.parseInt(list[i].substring(prefixLen));
                        if (numPart == index) {
                            return index;
                        } else {
                            if (numPart < index) {
                                if (numPart > prevIndex) {
                                    prevIndex = numPart;
                                }
                            }
                            if (numPart > index) {
                                if (nextIndex == 0 || numPart < nextIndex) {
                                    nextIndex = numPart;
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }
            // Bit 1 allows a lower index, bit 2 allows a higher one
            if ( (direction & 1) == 0 ) {
                prevIndex = 0;
            }
            if ( (direction & 2) == 0 ) {
                nextIndex = 0;
            }

            if (prevIndex != 0) {
                if (nextIndex == 0) {
                    return prevIndex;
                } else if (index - prevIndex > nextIndex - index) {
                    return nextIndex;
                } else {
                    return prevIndex;
                }
            } else if (nextIndex != 0) {
                return nextIndex;
            }
        } catch (IOException e) {
        }
        return 0;
    }

    // Builds a string from the char table using offset, length, shift and rotation taken from params
    private static void decode(String mask, boolean reverse, int[] params, Object[] out) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            DecodeState state = new DecodeState();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            Throwable e;
            decoding: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char c = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = MethodRegistry.getCached(-751419514);
                            if (method == null) {
                                method = MethodRegistry.resolve(ImageFormat.getBitsPerPixel(0) + 27,
                                        34610 - TextUtils.indexOf("", "", 0, 0),
                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0), -534321819, false, "",
                                        new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decoding;
                        }
                        mapped[i] = charValue;
                    }
                    table = mapped;
                }
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] masked = new char[length];
                    state.index = 0;
                    char previous = '\0';
                    while (state.index < length) {
                        if (maskBytes[state.index] == 1) {
                            int position = state.index;
                            char current = chars[state.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodRegistry.getCached(-735167193);
                                if (method == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = MethodRegistry.resolve((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 73,
                                            (ViewConfiguration.getTapTimeout() >> 16) + 6936,
                                            (char) (TextUtils.indexOf("", "") + 14727), -415307836, false, "",
                                            new Class[]{int.class, int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decoding;
                            }
                            masked[position] = charValue;
                        } else {
                            int position = state.index;
                            char current = chars[state.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodRegistry.getCached(438490576);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int first = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 30;
                                    int second = 42045 - android.os.Process.getGidForName("");
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    method = MethodRegistry.resolve(first, second,
                                            (char) (31680 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            691146547, false, "", new Class[]{int.class, int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decoding;
                            }
                            masked[position] = charValue;
                        }
                        previous = masked[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodRegistry.getCached(-750213354);
                            if (method == null) {
                                int first = 23 - View.resolveSizeAndState(0, 0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int second = 2098 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                char third = (char) (42478 - TextUtils.indexOf("", '0'));
                                byte keyOffset = (byte) (keyShift - 5);
                                byte keyOffsetCopy = keyOffset;
                                method = MethodRegistry.resolve(first, second, third, -531071499, false,
                                        decodeName(keyOffset, keyOffsetCopy, keyOffsetCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decoding;
                        }
                    }
                    chars = masked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (state.index < length) {
                        reversed[state.index] = chars[length - state.index - 1];
                        state.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    state.index = 0;
                    while (state.index < length) {
                        chars[state.index] = (char) (chars[state.index] - params[2]);
                        state.index++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static byte[] readAsset(String fileName) {
        try {
            try (InputStream in = assetManagerRef.get().open(fileName, AssetManager.ACCESS_BUFFER)) {
                byte[] buffer = new byte[65536];
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                while (true) {
                    int readLen;
                    try {
                        Object[] args = new Object[3];
                        args[2] = 65536;
                        args[1] = 0;
                        args[0] = buffer;
                        int[] params = {};
                        Object[] name = new Object[1];
                        decode(null, true, params, name);
                        readLen = (Integer) InputStream.class
                                .getMethod((String) name[0], byte[].class, int.class, int.class).invoke(in, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (readLen <= 0) {
                        return out.toByteArray();
                    }
                    out.write(buffer, 0, readLen);
                }
            } catch (IOException e) {
                return null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static int queryAsset(String fileName) {
        try {
            InputStream in = null;
            ioFailed: {
                Throwable e;
                failed: {
                    try {
                        in = assetManagerRef.get().open(fileName, AssetManager.ACCESS_BUFFER);
                    } catch (IOException e1) {
                        break ioFailed;
                    } catch (Throwable e1) {
                        e = e1;
                        break failed;
                    }
                    int result;
                    try {
                        int[] params = {};
                        Object[] name = new Object[1];
                        decode("", true, params, name);
                        result = (Integer) InputStream.class.getMethod((String) name[0], null).invoke(in, null);
                    } catch (Throwable e1) {
                        try {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        } catch (IOException e2) {
                            break ioFailed;
                        } catch (Throwable e2) {
                            e = e2;
                            break failed;
                        }
                    }
                    if (in != null) {
                        try {
                            int[] params = {};
                            Object[] name = new Object[1];
                            decode("", true, params, name);
                            InputStream.class.getMethod((String) name[0], null).invoke(in, null);
                            return result;
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (IOException e2) {
                                return result;
                            }
                        }
                    }
                    return result;
                }
                if (in != null) {
                    try {
                        int[] params = {};
                        Object[] name = new Object[1];
                        decode("", true, params, name);
                        InputStream.class.getMethod((String) name[0], null).invoke(in, null);
                    } catch (Throwable e1) {
                        try {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        } catch (IOException e2) {
                        }
                    }
                }
                throw e;
            }
            if (in != null) {
                try {
                    int[] params = {};
                    Object[] name = new Object[1];
                    decode("", true, params, name);
                    InputStream.class.getMethod((String) name[0], null).invoke(in, null);
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (IOException e1) {
                    }
                }
            }
            return 0;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static byte[] scrambleKey = null;
    private static int  keyShift = 0;
    private static char[] charTable;

    private static String decodeName(byte keySize, int length, short x) {
        int t = 103 - length * 4;

        int end = x * 4;
        int ki = 4 - keySize * 3;

        byte[] key = scrambleKey;
        byte[] bytes = new byte[end + 1];
        int index;

        if (key == null) {
            int next = ki;
            next++;
            t = -ki + t;
            ki = next;
            index = 0;
        } else {
            index = 0;
        }
        for (;;) {
            bytes[index] = (byte) t;
            int i = index + 1;
            if (index == end) {
                return new String(bytes, 0);
            }
            byte k = key[ki];
            ki++;
            t = -k + t;
            index = i;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

    private static native void enableNative();

    static void initStatics() {
    scrambleKey = new byte[]{};
    keyShift = 5;
	}
    static {
		initStatics();

charTable = new char[]{};
    }
}
