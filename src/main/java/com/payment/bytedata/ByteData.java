package com.payment.bytedata;

import com.payment.byteinfo.ByteInfo;

import java.util.ArrayList;
import java.util.List;

/** A field of bit bytes read from the card's bytes, padded with empty bytes up to its size. */
public class ByteData extends com.s.bytes.ByteInfoHolder<ByteInfo> {
    public ByteData(byte[] bytes, int size) {
        super(toInfos(bytes), size);
    }

    private static List<ByteInfo> toInfos(byte[] bytes) {
        List<ByteInfo> infos = new ArrayList<>();
        if (bytes != null) {
            for (byte b : bytes) {
                infos.add(new ByteInfo(b));
            }
        }
        return infos;
    }

    @Override
    protected ByteInfo newByte() {
        return new ByteInfo();
    }
}
