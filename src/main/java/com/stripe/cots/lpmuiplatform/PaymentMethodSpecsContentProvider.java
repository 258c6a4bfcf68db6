/*
 * Supplies the file behind a content provider: getFile builds a file name at call time with
 * decodeString and returns it as a File in the app's files directory, and onCreate returns the
 * superclass result. decodeString maps each entry of encodedChars to a long through two methods
 * fetched by id from MethodCache and invoked reflectively, then narrows the longs to chars. The
 * arguments of decodeString and of the MethodCache.resolve fallbacks are assembled from signs and
 * shifts of platform timing and configuration values. All methods share four static counters that
 * each step advances modulo 128, and the parity of the new value picks the branch taken.
 */
package com.stripe.cots.lpmuiplatform;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.ei.CodeHolder;
import com.ixtafen.invoke.MethodCache;
import com.stripe.core.contentprovider.AbstractProtoContentProvider;

import java.io.File;
import java.lang.reflect.Method;

public final class PaymentMethodSpecsContentProvider extends AbstractProtoContentProvider
{

    // Rolling counters that select the branches taken in the methods below
    private static int decodeCounter;
    private static int decodeCounterShadow = 1;
    private static int flowCounter = 1;
    private static int flowCounterShadow;
    /**
     * Source table for decodeString, indexed from offset by the current position.
     */
    private static char encodedChars[] = {
        
    };
    /**
     * Passed unchanged as the third argument of the per-character transform, after the mapped
     * value and the position and before keyChar.
     */
    private static long decodeKey = 4387746216932187958L;

    public PaymentMethodSpecsContentProvider()
    {
    }

    @Override
    public final File getFile(Context context)
    {
        File filesDir = context.getFilesDir();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // Each (x < 0 ? -1 : x == 0 ? 0 : 1) term is the sign of x. elapsedRealtimeNanos is
        // positive once the device has booted, which gives 1 and a name length of 18.
        int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // keyChar and offset come from the same sign pattern, applied to scroll friction and to
        // the maximum AudioTrack volume, each minus one.
        char keyChar = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
        float maxVolume = AudioTrack.getMaxVolume();
        int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1;
        Object[] result = new Object[1];
        // Results come back through the one-element array, and any failure inside decodeString
        // propagates out of getFile unchecked.
        decodeString(length, keyChar, offset, result);
        // Interning makes equal names across calls share one String instance.
        String fileName = ((String) result[0]).intern();
        File file = new File(filesDir, fileName);
        // Stores flowCounter + 31 modulo 128 into the shadow counter; with the initial flowCounter
        // of 1 that is 32, which is even, so the block below is skipped.
        int counter = flowCounter + 31;
        flowCounterShadow = counter % 128;
        if (counter % 2 != 0)
        {
            int unused = 86 / 0;
        }
        return file;
    }

    // Decodes a string from encodedChars through reflectively resolved helper methods
    private static void decodeString(int length, char keyChar, int offset, Object[] result)
    {
        try
        {
            // holder.index is the position shared with the reflective calls. This method only
            // resets it to 0 and never increments it, so each loop moves on only when the call
            // under id 1928788749 changes it.
            CodeHolder holder = new CodeHolder();
            // The first pass fills one transformed long per position, and the second pass below
            // narrows them to chars.
            long[] decoded = new long[length];
            holder.index = 0;
            Throwable error;
            while (true)
            {
                // Once every position is filled, switches to the second pass, resetting
                // holder.index before it starts.
                if (holder.index >= length)
                {
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true)
                    {
                        if (holder.index >= length)
                        {
                            // With length 0 both passes end at once, and result receives a string
                            // of no characters.
                            result[0] = new String(chars);
                            return;
                        }
                        // Advances the shadow counter for every converted character, but no branch
                        // in this pass reads it.
                        int counter = decodeCounter + 47;
                        decodeCounterShadow = counter % 128;
                        // The cast keeps only the low 16 bits of each decoded long.
                        chars[holder.index] = (char) (int) decoded[holder.index];
                        try
                        {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            // Uses the cached method for this id and, when the lookup returns
                            // null, resolves it from computed platform values. The method is then
                            // invoked statically with holder as both arguments.
                            Object method = MethodCache.lookup(1928788749);
                            if (method == null)
                            {
                                int size = (ViewConfiguration.getWindowTouchSlop() >> 8) + 18;
                                int position = (ViewConfiguration.getTapTimeout() >> 16) + 16657;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = MethodCache.resolve(size, position,
                                        (char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) + 40142), 1105601006, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        }
                        catch (Throwable caught)
                        {
                            // Any failure, including an InvocationTargetException from invoke,
                            // leaves both loops and is unwrapped after them.
                            error = caught;
                            break;
                        }
                    }
                    // Reaching this break instead of the return above means an error was recorded,
                    // so the outer loop stops too.
                    break;
                }
                // decodeCounterShadow is not written during the first pass, so every position in
                // one call takes the same branch. With its initial value of 1 the sum is 20, which
                // is even, so the first call takes the else branch throughout.
                int counter = decodeCounterShadow + 19;
                decodeCounter = counter % 128;
                if (counter % 2 != 0)
                {
                    int index = holder.index;
                    // This branch reads at offset shifted right by the position instead of at
                    // offset plus the position.
                    char encoded = encodedChars[offset >> index];
                    long mapped;
                    try
                    {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.lookup(1222047751);
                        if (method == null)
                        {
                            int size = TextUtils.getOffsetAfter("", 0) + 35;
                            int position = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 66609;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = MethodCache.resolve(size, position,
                                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1), 2076582628, false, "", new Class[]{int.class});
                        }
                        mapped = (Long) ((Method) method).invoke(null, args);
                    }
                    catch (Throwable caught)
                    {
                        error = caught;
                        break;
                    }
                    long indexValue = index;
                    long key = decodeKey;
                    long transformed;
                    try
                    {
                        // The slots are filled last to first, but the order follows the resolved
                        // signature (long, long, long, int): mapped value, position, decodeKey,
                        // keyChar.
                        Object[] args = new Object[4];
                        args[3] = (int) keyChar;
                        args[2] = key;
                        args[1] = indexValue;
                        args[0] = mapped;
                        Object method = MethodCache.lookup(1129725496);
                        if (method == null)
                        {
                            int size = 38 - Color.blue(0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = MethodCache.resolve(size,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 41333,
                                    (char) (ViewConfiguration.getTouchSlop() >> 8), 1883694299, false, "",
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        transformed = (Long) ((Method) method).invoke(null, args);
                    }
                    catch (Throwable caught)
                    {
                        error = caught;
                        break;
                    }
                    // Stores the value at the current position before the holder call, which must
                    // advance holder.index for the loop to progress.
                    decoded[index] = transformed;
                    try
                    {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Object method = MethodCache.lookup(1928788749);
                        if (method == null)
                        {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            float minVolume = AudioTrack.getMinVolume();
                            method = MethodCache.resolve(19 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 16656,
                                    (char) (40143 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), 1105601006,
                                    false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // continue restarts the outer loop only on success; a failure falls
                        // through to the break after the branches.
                        continue;
                    }
                    catch (Throwable caught)
                    {
                        error = caught;
                    }
                }
                else
                {
                    int index = holder.index;
                    // Apart from reading at offset plus the position, this branch repeats the
                    // steps above but resolves the same method ids from different platform values.
                    char encoded = encodedChars[offset + index];
                    long mapped;
                    try
                    {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.lookup(1222047751);
                        if (method == null)
                        {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = MethodCache.resolve(36 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 66609,
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 2076582628, false, "",
                                    new Class[]{int.class});
                        }
                        mapped = (Long) ((Method) method).invoke(null, args);
                    }
                    catch (Throwable caught)
                    {
                        error = caught;
                        break;
                    }
                    long indexValue = index;
                    long key = decodeKey;
                    long transformed;
                    try
                    {
                        Object[] args = new Object[4];
                        args[3] = (int) keyChar;
                        args[2] = key;
                        args[1] = indexValue;
                        args[0] = mapped;
                        Object method = MethodCache.lookup(1129725496);
                        if (method == null)
                        {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = MethodCache.resolve(39 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    41333 - ExpandableListView.getPackedPositionType(0L), (char) Color.blue(0),
                                    1883694299, false, "", new Class[]{long.class, long.class, long.class, int.class});
                        }
                        transformed = (Long) ((Method) method).invoke(null, args);
                    }
                    catch (Throwable caught)
                    {
                        error = caught;
                        break;
                    }
                    decoded[index] = transformed;
                    try
                    {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Object method = MethodCache.lookup(1928788749);
                        if (method == null)
                        {
                            method = MethodCache.resolve(18 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    TextUtils.indexOf("", '0', 0, 0) + 16658,
                                    (char) (40143 - (ViewConfiguration.getEdgeSlop() >> 16)), 1105601006, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    }
                    catch (Throwable caught)
                    {
                        error = caught;
                    }
                }
                // Reached only after an error was caught, since each successful step continues and
                // the finished case returns.
                break;
            }
            // Reflective invoke wraps a target's exception in InvocationTargetException. The cause
            // is therefore thrown when present, and otherwise the caught throwable itself.
            Throwable cause = error.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw error;
        }
        catch (Throwable thrown)
        {
            // This catch also receives the throws just above, and rethrow passes every throwable
            // out unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean onCreate()
    {
        // With the initial flowCounterShadow of 0 the sum is 125, which is odd, so the first call
        // skips the block below.
        int counter = flowCounterShadow + 125;
        flowCounter = counter % 128;
        if (counter % 2 == 0)
        {
            super.onCreate();
            ((Object) null).hashCode();
            throw null;
        }
        // Returns the superclass's result after moving flowCounter + 113 modulo 128 into the
        // shadow counter.
        boolean created = super.onCreate();
        int next = flowCounter + 113;
        flowCounterShadow = next % 128;
        return created;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown as is. The RuntimeException return type only lets callers write throw
        // rethrow(...) so that the statement ends the branch.
        throw (T) thrown;
    }

}
