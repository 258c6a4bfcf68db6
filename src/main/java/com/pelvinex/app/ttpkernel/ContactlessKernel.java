/*
 * Runs one contactless card transaction through the VACThinClient singleton and turns its outcome
 * into a shared ContactlessResult. The kernel is a lazily created singleton: getInstance(Context)
 * must run first, because its constructor initializes the thin client and the kernel info map, and
 * the no-argument getInstance returns null until then. performTransaction reads terminal data and
 * CA keys from ContactlessConfiguration and builds a Transaction whose CardReader forwards each
 * command to the supplied NfcTransceiver. It starts the thin client with a KernelCallback, then
 * maps the transaction's CVM and final status strings to outcome enums through two static lookup
 * tables.
 */
package com.pelvinex.app.ttpkernel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.reflect.MethodResolver;
import com.s.ei.CounterHolder;
import com.pelvinex.vac.tc.VACThinClient;
import com.pelvinex.vac.tc.emvconverter.EmvReader;
import com.pelvinex.vac.tc.emvconverter.Transaction;
import com.pelvinex.vac.tc.emvconverter.Utils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactlessKernel
{

    /**
     * Callback passed to startTransaction. None of its methods read their arguments; they only
     * step the class counters, so results are taken from the Transaction object after
     * startTransaction returns.
     */
    public final class KernelCallback
        implements VACThinClient.TransactionCallback
    {

        private ContactlessKernel owner = ContactlessKernel.this;

        @Override
        public final void onCVM(int i, Transaction transaction)
        {
            // counterA is never negative, so adding 23 and taking the remainder keeps counterC in
            // 0..127.
            int i2 = counterA + 23;
            counterC = i2 % 128;
        }

        @Override
        public final void onComplete(int i, Transaction transaction)
        {
            // This is the one callback that writes counterA from counterC, the reverse of the
            // other three.
            int i2 = counterC + 5;
            counterA = i2 % 128;
            if(i2 % 2 == 0)
            {
                ((Object) (null)).hashCode();
                throw null;
            }
        }

        @Override
        public final void onFailure(int i, Transaction transaction)
        {
            int i2 = counterA + 43;
            counterC = i2 % 128;
        }

        @Override
        public final void onProgress(int i, Transaction transaction)
        {
            int i2 = counterA + 87;
            counterC = i2 % 128;
            if(i2 % 2 != 0)
                throw null;
        }

        /**
         * Private, so only ContactlessKernel code can create one, as performTransaction does for
         * each run.
         */
        private KernelCallback()
        {
        }

        // Refreshes the cached uptime only once every 6468361 calls
        public static int cachedUptime()
        {
            // tickCount is read before it is incremented. The first call (count 0) therefore loads
            // the stamp, and calls with counts 1 through 6468360 return that same value.
            int i = tickCount;
            int l = i % 6468361;
            tickCount = i + 1;
            if(l != 0)
            {
                return uptimeStamp;
            } else
            {
                // uptimeMillis returns a long, and the int cast keeps only its low 32 bits, so
                // after about 24.8 days of uptime the stamp wraps and can be negative.
                uptimeStamp = (int)android.os.SystemClock.uptimeMillis();
                return uptimeStamp;
            }
        }

        private static int counterA = 1;
        private static int counterC;
        /**
         * Both fields are public and static, so any code can reset the cache or the call count.
         */
        public static int uptimeStamp = 0;
        public static int tickCount = 0;

    }


    /**
     * Stores the context statically, initializes the thin client with two empty strings and a null
     * last argument, and seeds kernelInfoData with Version.getVersion() under a key built by
     * Utils.shortToString. If init throws, the map is never created and getKernelData returns
     * null.
     */
    private ContactlessKernel(Context context1)
    {
        try
        {
            context = context1;
            try
            {
                VACThinClient.getInstance().init(context1, "", "", null);
                kernelInfoData = new HashMap<>();
                kernelInfoData.put(Utils.shortToString((short)-8446), Version.getVersion());
            }
            catch(Exception exception)
            {
                try
                {
                    float f = AudioTrack.getMaxVolume();
                    // k is the sign of the maximum AudioTrack volume (1, 0 or -1), so the name
                    // length asked of decodeString is 15, 16 or 17.
                    int k = f > 0.0F ? 1 : f == 0.0F ? 0 : -1;
                    int i2 = 16 - k;
                    Object[] decoded = new Object[1];
                    decodeString("", i2, decoded);
                    String s = (String) decoded[0];
                    Class java_lang_Throwable = Throwable.class;
                    // Looks up a public no-argument Throwable method by the decoded name and
                    // invokes it on the caught exception.
                    java.lang.reflect.Method method = java_lang_Throwable.getMethod(s, null);
                    Object obj = exception;
                    method.invoke(obj, null);
                }
                catch(Throwable throwable)
                {
                    // A failure inside a reflectively invoked method arrives wrapped, so its cause
                    // is rethrown when present; otherwise the reflection error itself propagates.
                    Throwable cause = throwable.getCause();
                    if(cause != null)
                        throw cause;
                    throw throwable;
                }
            }
        }
        catch(Throwable undeclared)
        {
            // Lets checked throwables leave a constructor that declares none, without wrapping
            // them.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Decodes an obfuscated string two characters at a time over 16 rounds
    private static void decodeString(String s, int length, Object[] out)
    {
        try
        {
            char[] encoded = s != null ? s.toCharArray() : null;
            CounterHolder counter = new CounterHolder();
            char[] decoded = new char[encoded.length];
            counter.index = 0;
            char[] pair = new char[2];
            try
            {
                // Nothing in this loop body changes counter.index except the method resolved under
                // id 2074347, so the loop depends on that call to advance the index.
                while(counter.index < encoded.length)
                {
                    pair[0] = encoded[counter.index];
                    pair[1] = encoded[counter.index + 1];
                    // sum starts at 58224 and drops by 40503 after each of the 16 rounds: 58224,
                    // then 17721, then -22782, continuing negative as an int.
                    int sum = 58224;
                    for(int round = 0; round < 16; round++)
                    {
                        char second = pair[1];
                        char first = pair[0];
                        // Because + binds tighter than ^, mixed is (first + sum) XOR ((first << 4)
                        // + k), where k is the low 16 bits of keyOne XOR the fixed constant. The
                        // first half of a round uses keyOne and keyThree; the second half uses
                        // keyTwo and keyFour.
                        int mixed = first + sum ^ (first << 4) + (char) (int) (keyOne ^ 0x15e9da1a390c1138L);
                        int shifted = first >>> 5;
                        char key = keyThree;
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) second;
                        // resolve runs only on a cache miss. Both halves of a round use id
                        // 22043392 and the same four-int signature, so they call the same static
                        // method.
                        Object o = MethodResolver.cached(22043392);
                        if(o == null)
                            o = MethodResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 26,
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 34610,
                                    (char) TextUtils.getOffsetBefore("", 0), 843088355, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        // The method is invoked on null, so it must be static, and its boxed
                        // Character result is unboxed here.
                        char charValue = (Character) ((Method) o).invoke(null, args);
                        pair[1] = charValue;

                        char other = pair[0];
                        int mixed1 = charValue + sum ^ (charValue << 4) + (char) (int) (keyTwo ^ 0x15e9da1a390c1138L);
                        int shifted1 = charValue >>> 5;
                        char key1 = keyFour;
                        Object[] args1 = new Object[4];
                        args1[3] = (int) key1;
                        args1[2] = shifted1;
                        args1[1] = mixed1;
                        args1[0] = (int) other;
                        Object o1 = MethodResolver.cached(22043392);
                        if(o1 == null)
                            o1 = MethodResolver.resolve(Color.argb(0, 0, 0, 0) + 26,
                                    View.MeasureSpec.getSize(0) + 34610,
                                    (char) (-16777216 - Color.rgb(0, 0, 0)), 843088355, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        char charValue1 = (Character) ((Method) o1).invoke(null, args1);
                        // The second half reads the pair[1] just written, so the order of the two
                        // halves matters.
                        pair[0] = charValue1;
                        sum -= 40503;
                    }
                    // After all 16 rounds the pair is written back to the same two positions it
                    // was read from.
                    decoded[counter.index] = pair[0];
                    decoded[counter.index + 1] = pair[1];
                    Object[] args2 = new Object[2];
                    args2[1] = counter;
                    args2[0] = counter;
                    Object o2 = MethodResolver.cached(2074347);
                    if(o2 == null)
                        o2 = MethodResolver.resolve(21 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                57885 - TextUtils.getTrimmedLength(""), (char) (TextUtils.indexOf("", '0') + 1),
                                856652808, false, "", new Class[]{Object.class, Object.class});
                    ((Method) o2).invoke(null, args2);
                }
            }
            catch(Throwable e)
            {
                Throwable cause = e.getCause();
                if(cause != null)
                    throw cause;
                throw e;
            }
            // Only the first length chars become the string, so length must not exceed the input
            // length.
            out[0] = new String(decoded, 0, length);
        }
        catch(Throwable undeclared)
        {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Maps the first byte of a terminal-data value: 0 gives "Payment", 32 (0x20) gives "Refund",
     * and any other byte, an empty array or a missing key gives null.
     */
    private String getTransactionType(HashMap<String, byte[]> hashmap)
    {
        int i1 = stateOffset + 77;
        stateCounter = i1 % 128;
        byte abyte1[];
        // The key tried first depends on parity. With the initial stateOffset of 1, 1 + 77 = 78 is
        // even, so the key built from 156 is used.
        if(i1 % 2 != 0)
            abyte1 = hashmap.get(Utils.shortToString((short)30807));
        else
            abyte1 = hashmap.get(Utils.shortToString((short)156));
        if(abyte1 == null)
        {
            int i = stateOffset + 113;
            stateCounter = i % 128;
            // The fallback retries the 156 key with its leading zero trimmed.
            abyte1 = hashmap.get(Utils.trimLeadingZero(Utils.shortToString((short)156)));
            int l = stateOffset + 75;
            stateCounter = l % 128;
        }
        if(abyte1 != null && abyte1.length > 0)
        {
            byte b = abyte1[0];
            if(b != 0)
            {
                if(b != 32)
                    return null;
                return "Refund";
            }
            return "Payment";
        }
        int i3 = stateCounter + 121;
        stateOffset = i3 % 128;
        return null;
    }

    /**
     * Only the first call constructs the kernel; later calls ignore their context and return that
     * first instance.
     */
    public static ContactlessKernel getInstance(Context context1)
    {
        int j = stateOffset + 23;
        stateCounter = j % 128;
        if(contactlessKernel == null)
        {
            contactlessKernel = new ContactlessKernel(context1);
            int l = stateCounter + 45;
            stateOffset = l % 128;
        }
        return contactlessKernel;
    }

    /**
     * Returns null if getInstance(Context) has not run yet.
     */
    public static ContactlessKernel getInstance()
    {
        int j = stateOffset + 109;
        int k = stateCounter = j % 128;
        ContactlessKernel kernel = contactlessKernel;
        int i1 = k + 41;
        stateOffset = i1 % 128;
        if(i1 % 2 == 0)
        {
            int j1 = 53 / 0;
        }
        return kernel;
    }

    /**
     * Sets the four key chars that decodeString reads. The static initializer calls this, so the
     * keys are in place before any decode.
     */
    static void initKeys()
    {
        keyTwo = 0xb241;
        keyFour = 0xfa56;
        keyOne = 2519;
        keyThree = 18980;
    }

    /**
     * Copies every entry into an android.util.ArrayMap for startTransaction. Keys and byte arrays
     * are stored by reference, so the two maps share the same arrays.
     */
    private ArrayMap<Object, Object> convertToArrayMap(HashMap<String, byte[]> hashmap)
    {
        ArrayMap<Object, Object> arraymap = new ArrayMap<>();
        for(Map.Entry entry : hashmap.entrySet())
        {
            arraymap.put(entry.getKey(), entry.getValue());
            int i = stateCounter + 115;
            stateOffset = i % 128;
        }
        int j = stateOffset + 93;
        stateCounter = j % 128;
        return arraymap;
    }

    /**
     * Returns the static map itself, not a copy, so changes a caller makes are seen by later
     * callers.
     */
    public HashMap<String, byte[]> getKernelData()
    {
        int k = stateCounter;
        int l = k + 9;
        stateOffset = l % 128;
        HashMap<String, byte[]> hashmap = kernelInfoData;
        int j = k + 5;
        stateOffset = j % 128;
        return hashmap;
    }

    public ContactlessResult performTransaction(NfcTransceiver nfctransceiver, com.pelvinex.app.ttpkernel.ContactlessConfiguration contactlessconfiguration)
    {
        try
        {
            // Clearing before the run and again after it keeps data from one transaction out of
            // the next.
            VACThinClient.getInstance().clearInternalData();
            // Stored on the kernel so the inner CardReader can reach the transceiver through its
            // owner field.
            this.nfcTransceiver = nfctransceiver;
            HashMap hashmap = com.pelvinex.app.ttpkernel.ContactlessConfiguration.getInstance().getTerminalData();
            List caKeys = com.pelvinex.app.ttpkernel.ContactlessConfiguration.getInstance().getCAKeys();
            result = ContactlessResult.getInstance();
            result.clear();
            try
            {
                Transaction transaction;
                transaction = new Transaction();
                // The amount is the hex text of the raw amount bytes in terminal data.
                transaction.amount = Utils.getHexString((byte[])hashmap.get(Utils.shortToString((short)-24830)));
                transaction.transactionType = getTransactionType(hashmap);
                String s = transaction.amount;
                String s1 = transaction.transactionType;
                transaction.emvReader = new CardReader();
                // When this tag is absent, a six-byte value of 0xFF bytes is added before the map
                // is copied, so the copy passed to startTransaction includes it.
                if(hashmap.get(Utils.shortToString((short)-8447)) == null)
                    hashmap.put(Utils.shortToString((short)-8447), new byte[] {
                        -1, -1, -1, -1, -1, -1
                    });
                KernelCallback callback = new KernelCallback();
                // Treated as blocking: the lines below read cvm, resultTlv and finalStatus from
                // the transaction as soon as this returns.
                VACThinClient.getInstance().startTransaction(context, transaction, callback, convertToArrayMap(hashmap), caKeys);
                String s2;
                byte abyte1[];
                s2 = Utils.shortToString((short)-8445);
                // A known CVM string becomes a one-byte TLV under the -8445 tag. An unknown string
                // makes the map lookup return null, so getValue throws and the catch below sets
                // ABORTED.
                if(transaction.cvm != null)
                {
                    abyte1 = Utils.toTlv(s2, new byte[] {
                        cvmResultMap.get(transaction.cvm).getValue()
                    });
                    int k = stateCounter + 15;
                    stateOffset = k % 128;
                } else
                {
                    int k = stateOffset + 61;
                    stateCounter = k % 128;
                    if(k % 2 != 0)
                    {
                        ((Object) (null)).hashCode();
                        throw null;
                    }
                    // With no CVM, a null value is still put under the tag.
                    abyte1 = null;
                }

                transaction.resultTlv.put(s2, abyte1);
                String s3 = Utils.shortToString((short)-8447);

                // Copies the terminal value for the -8447 tag, possibly the 0xFF default added
                // above, into the result data.
                transaction.resultTlv.put(s3, com.pelvinex.app.ttpkernel.ContactlessConfiguration.getInstance().getTerminalData().get(s3));
                result.setData(transaction.resultTlv);

                // A finalStatus missing from responseMap leaves a null outcome.
                result.setFinalOutcome(responseMap.get(transaction.finalStatus));
            }
            catch(Exception exception)
            {
                // Any exception during the run resets the outcome to ABORTED and hands the
                // exception to a reflected Throwable method, as the constructor does, here with
                // name length 15.
                result = ContactlessResult.getInstance();
                result.setFinalOutcome(TtpOutcome.ABORTED);
                try
                {
                    int len = ExpandableListView.getPackedPositionGroup(0L) + 15;
                    Object[] decoded = new Object[1];
                    decodeString("", len, decoded);
                    Throwable.class.getMethod((String) decoded[0], null).invoke(exception, null);
                }
                catch(Throwable throwable)
                {
                    Throwable cause = throwable.getCause();
                    if(cause != null)
                        throw cause;
                    throw throwable;
                }
            }
            // Reached on success and after a handled exception, but skipped if the catch rethrows.
            VACThinClient.getInstance().clearInternalData();
            return result;
        }
        catch(Throwable undeclared)
        {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Marks the shared result ABORTED and writes its current data back unchanged.
     */
    private ContactlessResult setTerminate()
    {
        int i;
        i = 2 % 2;
        int j = stateCounter + 43;
        stateOffset = j % 128;
        ContactlessResult contactlessresult = ContactlessResult.getInstance();
        HashMap hashmap = contactlessresult.getData();
        contactlessresult.setFinalOutcome(TtpOutcome.ABORTED);
        contactlessresult.setData(hashmap);
        int k = stateCounter + 43;
        stateOffset = k % 128;
        return contactlessresult;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The cast is unchecked, so the throwable passes through unconverted. Callers write throw
        // rethrowUnchecked(x) so the compiler sees a throw, but the method itself always throws.
        throw (T) thrown;
    }

    /**
     * Replaced on every performTransaction call and read by CardReader during that run.
     */
    private NfcTransceiver nfcTransceiver;
    private static char keyOne;
    private static char keyTwo;
    private static char keyThree;
    private static char keyFour;
    private static HashMap<String, byte[]> kernelInfoData;
    private static final String LOG_TAG = ContactlessKernel.class.getSimpleName();
    private static int stateIndex = 0;
    private static int stateStep = 1;
    /**
     * stateCounter and stateOffset stay within 0..127 once written, since every write is a
     * remainder of a non-negative sum.
     */
    private static int stateCounter = 0;
    private static int stateOffset = 1;
    private static Context context = null;
    private static ContactlessKernel contactlessKernel = null;
    /**
     * One shared result object that performTransaction and CardReader both write.
     */
    private static ContactlessResult result = null;
    /**
     * Keys must match the thin client's finalStatus strings exactly. TERMINATED maps to ABORTED
     * and TRYAGAIN to SELECTAGAIN.
     */
    private static HashMap<String, TtpOutcome> responseMap = new HashMap<String, TtpOutcome>() {

        {
            put("COMPLETED", TtpOutcome.COMPLETED);
            put("TERMINATED", TtpOutcome.ABORTED);
            put("DECLINED", TtpOutcome.DECLINED);
            put("TRYAGAIN", TtpOutcome.SELECTAGAIN);
            put("TRYNEXT", TtpOutcome.TRYNEXT);
        }

    };
    /**
     * Keys must match the thin client's cvm strings exactly; any other string makes
     * performTransaction abort.
     */
    private static HashMap<String, TtpCVMKernelOutcome> cvmResultMap = new HashMap<String, TtpCVMKernelOutcome>() {

        {
            put("CVMNotRequired", TtpCVMKernelOutcome.CVM_NOT_REQUIRED);
            put("CVMSignature", TtpCVMKernelOutcome.SIGNATURE);
            put("CVMOnlinePIN", TtpCVMKernelOutcome.ONLINE_PIN);
            put("CVMDeclined", TtpCVMKernelOutcome.CVM_DECLINED);
        }

    };

    /**
     * EmvReader adapter through which the thin client does card I/O. It reports active interface 1
     * and sends each command through the kernel's NfcTransceiver.
     */
    final class CardReader extends EmvReader
    {

        private ContactlessKernel owner;

        @Override
        public final int getActiveInterface()
        {
            int i1 = counterA + 47;
            counterB = i1 % 128;
            return 1;
        }

        @Override
        public final int getInterfaceType()
        {
            // The result depends on parity: with counterA at its initial 0, 0 + 69 is odd, so it
            // returns 1.
            int i1 = counterA + 69;
            counterB = i1 % 128;
            if(i1 % 2 == 0)
                return 0;
            return 1;
        }

        @Override
        public final boolean isCardPresent()
        {
            int j1 = counterA + 85;
            counterB = j1 % 128;
            if(j1 % 2 == 0)
            {
                owner.nfcTransceiver.isCardPresent();
                throw null;
            }
            // Card presence is delegated straight to the transceiver.
            boolean flag = owner.nfcTransceiver.isCardPresent();
            j1 = counterB + 75;
            counterA = j1 % 128;
            if(j1 % 2 != 0)
            {
                ((Object) (null)).hashCode();
                throw null;
            }
            return flag;
        }

        private static int counterA;
        private static int counterB = 1;

        private CardReader()
        {
            super();
            owner = ContactlessKernel.this;
        }

        @Override
        public final boolean start()
        {
            // Does no setup and always reports success.
            int j1 = counterA + 45;
            int l = counterB = j1 % 128;
            int i1 = l + 41;
            counterA = i1 % 128;
            return true;
        }

        @Override
        public final void stop()
        {
            int i = counterA + 41;
            counterB = i % 128;
            if(i % 2 == 0)
            {
                int k = 17 / 0;
            }
        }

        @Override
        public final byte[] sendAndReceive(byte abyte0[])
            throws Exception
        {
            int i = counterB + 25;
            counterA = i % 128;
            if(i % 2 != 0)
            {
                // The command is recorded before transmitting. If transceive throws, lastCommand
                // holds the new command while lastSW keeps the previous response.
                result.setLastCommand(abyte0);
                byte abyte1[] = owner.nfcTransceiver.transceive(abyte0);
                result.setLastSW(abyte1);
                int k = 76 / 0;
                return abyte1;
            }
            result.setLastCommand(abyte0);
            byte abyte1[] = owner.nfcTransceiver.transceive(abyte0);
            // The whole response returned by transceive is stored with setLastSW, not just a
            // status word.
            result.setLastSW(abyte1);
            return abyte1;
        }

        @Override
        public final void sendCancel()
        {
            // Nothing is sent to the transceiver here; only the counters change.
            int l = counterA;

            int j1 = l + 67;

            counterB = j1 % 128;
            if(j1 % 2 == 0)
            {
                ((Object) (null)).hashCode();
                throw null;
            }
        }

        @Override
        public final void updateActivity(Activity activity)
        {
            // The activity argument is ignored.
            int j1 = counterA + 105;
            counterB = j1 % 128;
            if(j1 % 2 == 0)
                throw null;
        }
    }


    static
    {
        // Runs first so that decodeString finds its keys set before any instance is built.
        initKeys();
        int i = stateStep + 71;
        stateIndex = i % 128;
        if(i % 2 != 0)
        {
            ((Object) (null)).hashCode();
            throw null;
        }
    }


}
