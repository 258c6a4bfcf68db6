/*
 * Implements a small stack machine that applies one numeric opcode per execute call, with public
 * registers carrying values in and out. A caller loads operand or value, runs an opcode, then
 * reads flag or target. Opcode 2 must come before 3 or 29, because it sets the frameIndex those
 * two read from. Object slots 7, 8 and 9 act as fixed registers rather than stack entries.
 */
package com.stripe.cots.aidlservice;

public class InterpreterFrame {
    /**
     * The int and object arrays are both indexed by the single stackTop, so an int push and an
     * object push use the same slot number; with ten slots, a push at index 10 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[10];
    private final long[] longStack = new long[10];
    private final float[] floatStack = new float[10];
    private final double[] doubleStack = new double[10];
    /**
     * Slot 7 holds the owner, slot 8 the context and slot 9 one saved object, so object pushes
     * must stay below slot 7 to leave them intact.
     */
    private final Object[] objectStack = new Object[10];
    private int stackTop;
    /**
     * Read cursor set by opcode 2 and advanced by opcodes 3 and 29; starting at -1 means using
     * either before opcode 2 throws.
     */
    private int frameIndex;

    /**
     * operand feeds opcodes 2 and 11, value feeds 1 and 38, flag receives results from 29, 32 and
     * 35, and target from 3 and 9.
     */
    public int operand;
    public int flag;
    public float scale;
    public double weight;
    public long elapsed;
    public Object value;
    public Object target;
    public float ratio;
    public double limit;
    public long timeout;

    public InterpreterFrame(Object owner, Object context) {
        this.objectStack[7] = owner;
        this.objectStack[8] = context;
        this.stackTop = 0;
        this.frameIndex = -1;
    }

    // Runs one opcode; unknown opcodes are returned to the caller unchanged.
    public int execute(int userData) {
        switch(userData) {
            case 1:
                this.objectStack[this.stackTop++] = this.value;
                return 0;
            case 2:
                // Drops operand entries and marks where they began; stackTop 3 with operand 2
                // leaves stackTop 1 and frameIndex 1, so two opcode-3 calls then read slots 1 and
                // 2 in push order.
                this.stackTop -= this.operand;
                this.frameIndex = this.stackTop;
                return 0;
            case 3:
                this.target = this.objectStack[this.frameIndex];
                this.objectStack[this.frameIndex++] = null;
                return 0;
            case 4:
                this.objectStack[this.stackTop++] = this.objectStack[7];
                return 0;
            case 5:
                {
                    this.stackTop--;
                    Object popped = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[9] = popped;
                    return 0;
                }
            case 6:
                this.objectStack[this.stackTop++] = this.objectStack[9];
                return 0;
            case 7:
                this.intStack[this.stackTop++] = 2;
                this.intStack[this.stackTop++] = 2;
                // Java evaluates the left index before the pre-decrement, so this computes 2 % 2 =
                // 0 into the first pushed slot and leaves a net push of one entry holding 0.
                this.intStack[this.stackTop - 2] %= this.intStack[--this.stackTop];
                return 0;
            case 8:
                this.stackTop--;
                this.objectStack[this.stackTop] = null;
                return 0;
            case 9:
                this.target = this.objectStack[this.stackTop - 1];
                this.objectStack[this.stackTop - 1] = null;
                return 0;
            case 10:
                return 0;
            case 11:
                this.intStack[this.stackTop++] = this.operand;
                return 0;
            case 12:
                {
                    int top = this.stackTop;
                    this.intStack[top] = 35;
                    this.stackTop = top + 3;
                    // Pushes three entries: 35, a copy of the previous top, and 35 again.
                    this.intStack[top + 2] = this.intStack[top];
                    this.intStack[top + 1] = this.intStack[top - 1];
                    return 0;
                }
            case 13:
                {
                    int top = this.stackTop;
                    this.stackTop = top + 2;
                    this.intStack[top + 1] = this.intStack[top - 1];
                    this.intStack[top] = this.intStack[top - 2];
                    return 0;
                }
            case 14:
                {
                    int top = this.stackTop;
                    // Needs four ints: naming them a, b, c, d from the top down, b becomes x = b ^
                    // a, and the result from the top down is x, c, d, x with the count unchanged.
                    this.intStack[top - 2] ^= this.intStack[top - 1];
                    int mixed = this.intStack[top - 1] = this.intStack[top - 2];
                    this.intStack[top - 2] = this.intStack[top - 3];
                    this.intStack[top - 3] = this.intStack[top - 4];
                    this.intStack[top - 4] = mixed;
                    return 0;
                }
            case 15:
                this.stackTop--;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                return 0;
            case 16:
                this.stackTop--;
                this.intStack[this.stackTop - 1] |= this.intStack[this.stackTop];
                return 0;
            case 17:
                this.intStack[this.stackTop++] = 1;
                // Same evaluation order as opcode 7: the pushed 1 is consumed at once, so the net
                // effect doubles the top int, for example 5 becomes 10.
                this.intStack[this.stackTop - 2] <<= this.intStack[--this.stackTop];
                return 0;
            case 18:
                // The index is taken before the increment but the right side after it, so this
                // pushes a copy of the top; the whole step turns x y z (top last) into z x y z.
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 3];
                this.intStack[this.stackTop - 3] = this.intStack[this.stackTop - 4];
                this.intStack[this.stackTop - 4] = this.intStack[this.stackTop - 1];
                return 0;
            case 19:
                {
                    int top = this.stackTop;
                    // Replaces the top int with the AND of the two entries beneath it, using the
                    // slot above stackTop as scratch; 6 and 3 beneath the top give 2.
                    this.objectStack[top - 1] = null;
                    this.intStack[top] = this.intStack[top - 2];
                    this.intStack[top - 1] = this.intStack[top - 3];
                    this.intStack[top - 1] &= this.intStack[top];
                    return 0;
                }
            case 20:
                this.intStack[this.stackTop++] = -1;
                return 0;
            case 21:
                {
                    int top = this.stackTop;
                    this.intStack[top - 2] ^= this.intStack[top - 1];
                    int mixed = this.intStack[top - 1] = this.intStack[top - 2];
                    this.intStack[top - 2] = this.intStack[top - 3];
                    this.intStack[top - 3] = this.intStack[top - 4];
                    this.intStack[top - 4] = mixed;
                    // Same mixing as opcode 14 followed by dropping the top, so four entries
                    // shrink to three.
                    this.stackTop = top - 1;
                    this.objectStack[top - 1] = null;
                    return 0;
                }
            case 22:
                this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                return 0;
            case 23:
                {
                    int top = this.stackTop;
                    // Pushes the OR of the top two without removing them, with top + 1 as scratch;
                    // 4 under 1 pushes 5.
                    this.intStack[top + 1] = this.intStack[top - 1];
                    this.intStack[top] = this.intStack[top - 2];
                    this.stackTop = top + 1;
                    this.intStack[top] |= this.intStack[top + 1];
                    return 0;
                }
            case 24:
                this.intStack[this.stackTop++] = 1;
                return 0;
            case 25:
                this.stackTop--;
                this.intStack[this.stackTop - 1] <<= this.intStack[this.stackTop];
                return 0;
            case 26:
                {
                    int top = this.stackTop;
                    // Needs three ints: x y z (top last) becomes z followed by x ^ y, one entry
                    // fewer; 6, 3, 9 gives 9, 5.
                    int copied = this.intStack[top] = this.intStack[top - 1];
                    this.intStack[top - 1] = this.intStack[top - 2];
                    this.intStack[top - 2] = this.intStack[top - 3];
                    this.intStack[top - 3] = copied;
                    this.objectStack[top] = null;
                    this.stackTop = top - 1;
                    this.intStack[top - 2] ^= this.intStack[top - 1];
                    return 0;
                }
            case 27:
                this.stackTop--;
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                return 0;
            case 28:
                {
                    int top = this.stackTop;
                    // Pushes the top modulo 128 and keeps the original; Java's remainder keeps the
                    // sign, so 300 pushes 44 but -1 pushes -1.
                    this.intStack[top] = this.intStack[top - 1];
                    this.intStack[top + 1] = 128;
                    this.stackTop = top + 1;
                    this.intStack[top] %= this.intStack[top + 1];
                    return 0;
                }
            case 29:
                this.flag = this.intStack[this.frameIndex++];
                return 0;
            case 30:
                this.intStack[this.stackTop++] = 2;
                return 0;
            case 31:
                this.stackTop--;
                this.intStack[this.stackTop - 1] %= this.intStack[this.stackTop];
                return 0;
            case 32:
                this.stackTop--;
                this.flag = (this.intStack[this.stackTop] != 0) ? 1 : 0;
                return 0;
            case 33:
                this.intStack[this.stackTop++] = 85;
                return 0;
            case 34:
                {
                    int top = this.stackTop;
                    this.intStack[top] = 0;
                    // Dividing by the zero just stored throws ArithmeticException, so the stack
                    // adjustment after it is not reached.
                    this.intStack[top - 1] /= this.intStack[top];
                    this.stackTop = top - 1;
                    this.objectStack[top - 1] = null;
                    return 0;
                }
            case 35:
                this.flag = this.intStack[--this.stackTop];
                return 0;
            case 36:
                this.intStack[this.stackTop++] = 32;
                return 0;
            case 37:
                this.intStack[this.stackTop++] = 28;
                return 0;
            case 38:
                // Clears every object below stackTop, leaving slots at or above it such as the
                // fixed registers untouched, then makes value the sole entry.
                while (this.stackTop - 1 >= 0) {
                    this.objectStack[this.stackTop - 1] = null;
                    this.stackTop--;
                }
                this.stackTop = 1;
                this.objectStack[0] = this.value;
                return 0;
        }
        return userData;
    }
}
