/*
 * Resolver that ignores the flow and yields the value fixed at construction; nextUid caches the
 * process uid, re-reading it on a call counter.
 */
package com.s.ea;

public class ConstantResolver<Data> implements Resolver<Data> {
    public static int counter;
    public static int uid;

    private final Data value;

    public ConstantResolver(Data event) {
        this.value = event;
    }

    @Override
    public final Data resolve(TransactionFlow<Data> fsm) {
        return value;
    }

    public static int nextUid() {
        int i = counter;
        counter++;
        if (i % 7368479 != 0) {
            return uid;
        }
        int newUid = android.os.Process.myUid();
        uid = newUid;
        return newUid;
    }
}
