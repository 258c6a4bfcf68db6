/*
 * Stand-in for the outside EMV transaction engine (the VAC thin client) that the contactless kernel
 * drives. Not the engine itself: it runs a plain contactless read through the transaction's
 * EmvReader (SELECT PPSE, SELECT of the application of highest priority, GET PROCESSING OPTIONS
 * with the PDOL filled from the terminal data, READ RECORD over the AFL) and sets the transaction's
 * final status, CVM and result TLVs from what the card answers. No cryptogram or CA key is checked.
 */
package com.pelvinex.vac.tc;

import android.content.Context;
import android.util.ArrayMap;

import com.pelvinex.vac.tc.emvconverter.Transaction;
import com.pelvinex.vac.tc.emvconverter.Utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VACThinClient {

    public interface TransactionCallback {
        void onCVM(int status, Transaction transaction);

        void onComplete(int status, Transaction transaction);

        void onFailure(int status, Transaction transaction);

        void onProgress(int status, Transaction transaction);
    }

    private static VACThinClient instance;

    public static synchronized VACThinClient getInstance() {
        if (instance == null) {
            instance = new VACThinClient();
        }
        return instance;
    }

    public void init(Context context, String url, String key, Object extra) {
    }

    /** The stand-in keeps nothing between transactions. */
    public void clearInternalData() {
    }

    public int startTransaction(Context context, Transaction transaction, TransactionCallback callback,
            ArrayMap<Object, Object> terminalData, List<byte[]> caKeys) {
        Map<String, byte[]> card = new HashMap<>();
        try {
            if (!exchange(transaction, select("2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII)), card)
                    || !card.containsKey("4F")
                    || !exchange(transaction, select(card.get("4F")), card)) {
                return finish(transaction, callback, "TRYNEXT");
            }
            byte[] pdol = dolData(card.get("9F38"), terminalData);
            ByteArrayOutputStream gpo = new ByteArrayOutputStream();
            gpo.write(new byte[]{(byte) 0x80, (byte) 0xA8, 0, 0, (byte) (pdol.length + 2), (byte) 0x83,
                    (byte) pdol.length}, 0, 7);
            gpo.write(pdol, 0, pdol.length);
            gpo.write(0);
            if (!exchange(transaction, gpo.toByteArray(), card)) {
                return finish(transaction, callback, "TERMINATED");
            }
            byte[] format1 = card.remove("80");
            if (format1 != null) {
                card.put("82", Arrays.copyOfRange(format1, 0, 2));
                card.put("94", Arrays.copyOfRange(format1, 2, format1.length));
            }
            byte[] afl = card.get("94");
            for (int i = 0; afl != null && i + 3 < afl.length; i += 4) {
                for (int record = afl[i + 1]; record <= afl[i + 2]; record++) {
                    byte[] read = {0, (byte) 0xB2, (byte) record, (byte) ((afl[i] & 0xF8) | 4), 0};
                    if (!exchange(transaction, read, card)) {
                        return finish(transaction, callback, "TERMINATED");
                    }
                }
            }
            for (Map.Entry<String, byte[]> entry : card.entrySet()) {
                transaction.resultTlv.put(entry.getKey(), Utils.toTlv(entry.getKey(), entry.getValue()));
            }
            // Card transaction qualifiers (9F6C): byte 1 bit 8 online PIN, bit 7 signature.
            byte[] ctq = card.get("9F6C");
            transaction.cvm = ctq == null ? "CVMNotRequired"
                    : (ctq[0] & 0x80) != 0 ? "CVMOnlinePIN" : (ctq[0] & 0x40) != 0 ? "CVMSignature" : "CVMNotRequired";
            // Cryptogram information data (9F27): an AAC (bits 8-7 zero) declines.
            byte[] cid = card.get("9F27");
            return finish(transaction, callback, cid != null && (cid[0] & 0xC0) == 0 ? "DECLINED" : "COMPLETED");
        } catch (Exception e) {
            return finish(transaction, callback, "TERMINATED");
        }
    }

    private static int finish(Transaction transaction, TransactionCallback callback, String status) {
        transaction.finalStatus = status;
        if ("TERMINATED".equals(status) || "TRYNEXT".equals(status)) {
            callback.onFailure(-1, transaction);
            return -1;
        }
        callback.onComplete(0, transaction);
        return 0;
    }

    private static byte[] select(byte[] name) {
        byte[] apdu = new byte[name.length + 6];
        apdu[1] = (byte) 0xA4;
        apdu[2] = 4;
        apdu[4] = (byte) name.length;
        System.arraycopy(name, 0, apdu, 5, name.length);
        return apdu;
    }

    /** Sends an APDU; on 90 00 adds the primitive TLVs of the answer to card and returns true. */
    private static boolean exchange(Transaction transaction, byte[] apdu, Map<String, byte[]> card) throws Exception {
        byte[] answer = transaction.emvReader.sendAndReceive(apdu);
        int n = answer == null ? 0 : answer.length;
        if (n < 2 || answer[n - 2] != (byte) 0x90 || answer[n - 1] != 0) {
            return false;
        }
        parse(answer, 0, n - 2, card);
        return true;
    }

    private static void parse(byte[] data, int from, int to, Map<String, byte[]> out) {
        while (from < to) {
            int start = from;
            boolean constructed = (data[from] & 0x20) != 0;
            if ((data[from++] & 0x1F) == 0x1F) {
                while ((data[from++] & 0x80) != 0) {
                }
            }
            String tag = Utils.getHexString(Arrays.copyOfRange(data, start, from));
            int length = data[from++] & 0xFF;
            if (length > 0x80) {
                int size = length & 0x7F;
                length = 0;
                while (size-- > 0) {
                    length = (length << 8) | (data[from++] & 0xFF);
                }
            }
            if ("61".equals(tag)) {
                // A directory entry of the PPSE: the one of highest priority is kept.
                Map<String, byte[]> entry = new HashMap<>();
                parse(data, from, from + length, entry);
                if (!out.containsKey("4F") || priority(entry) < priority(out)) {
                    out.putAll(entry);
                }
            } else if (constructed) {
                parse(data, from, from + length, out);
            } else {
                out.put(tag, Arrays.copyOfRange(data, from, from + length));
            }
            from += length;
        }
    }

    /** Application priority indicator (87): the lower, the higher the priority; without it, last. */
    private static int priority(Map<String, byte[]> entry) {
        byte[] indicator = entry.get("87");
        return indicator == null ? 16 : indicator[0] & 0x0F;
    }

    /** The values a data object list asks for, from the terminal data; a missing or ill-sized one is zeros. */
    private static byte[] dolData(byte[] dol, ArrayMap<Object, Object> terminalData) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; dol != null && i < dol.length; ) {
            int start = i;
            if ((dol[i++] & 0x1F) == 0x1F) {
                while ((dol[i++] & 0x80) != 0) {
                }
            }
            String tag = Utils.getHexString(Arrays.copyOfRange(dol, start, i));
            int length = dol[i++] & 0xFF;
            Object value = terminalData.get(tag);
            byte[] bytes = value instanceof byte[] && ((byte[]) value).length == length ? (byte[]) value : new byte[length];
            out.write(bytes, 0, length);
        }
        return out.toByteArray();
    }
}
