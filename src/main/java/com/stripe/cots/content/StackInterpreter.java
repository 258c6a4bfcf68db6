/*
 * Runs single opcodes passed to run() against five parallel typed arrays that share one
 * stackPointer. An int push followed by a long push therefore lands at consecutive indexes of
 * different arrays, and the caller must pop each value with the matching type. Callers load the
 * public operand fields before a push opcode and read the result fields after a read opcode.
 * Opcode 3 rewinds the stack by intOperand and aims readPointer at the first rewound slot, after
 * which opcodes 4, 11 and 14 read forward from there. Object slots 9 and 13 and long slots 10 and
 * 15 act as fixed registers above the working area.
 */
package com.stripe.cots.content;

// Small stack machine: run() executes one opcode against the typed stacks and
// returns 0, or returns the opcode unchanged when it is not recognised.
// Slots 9 to 14 of the object stack hold the constructor arguments.
public class StackInterpreter {
    /**
     * Every array has 17 slots, indexes 0 to 16, and the working stack grows from 0. Once
     * stackPointer reaches 9, an object push overwrites the first constructor argument, and a push
     * at index 17 throws ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[17];
    private final long[] longStack = new long[17];
    private final float[] floatStack = new float[17];
    private final double[] doubleStack = new double[17];
    private final Object[] objectStack = new Object[17];
    /**
     * Next free index shared by all five arrays, so the top value always sits at stackPointer - 1.
     */
    private int stackPointer;
    /**
     * Starts at -1, so opcode 3 must run before opcodes 4, 11 or 14, or they index -1 and throw.
     */
    private int readPointer;
    /**
     * Inputs for the push opcodes: 1 pushes objectOperand, 5 longOperand, 15 intOperand and 38
     * floatOperand, while opcode 3 uses intOperand as the number of slots to rewind.
     */
    public int intOperand;
    public long longOperand;
    public float floatOperand;
    public double doubleOperand;
    public Object objectOperand;
    /**
     * Outputs: opcodes 14, 24 and 27 write intResult, 11 writes longResult, and 4 and 32 write
     * objectResult.
     */
    public int intResult;
    public long longResult;
    public float spareFloat;
    public double spareDouble;
    public Object objectResult;
    /**
     * Returns 0 after any of opcodes 1 to 44 and returns n itself otherwise, so run(0) also
     * returns 0 and cannot be told apart from a handled opcode.
     */
    public int run(int n) {
        switch (n) {
            case 1: {
                objectStack[stackPointer ++] = objectOperand;
                return 0;
            }
            case 2: {
                // Pops the top object into register slot 13 and nulls its old stack slot, so the
                // array holds no second reference to it.
                Object value = objectStack[-- stackPointer];
                objectStack[stackPointer] = null;
                objectStack[13] = value;
                return 0;
            }
            case 3: {
                // For example, with stackPointer 5 and intOperand 3, both pointers become 2, and
                // two opcode 4 calls then read slots 2 and 3.
                stackPointer -= intOperand;
                readPointer = stackPointer;
                return 0;
            }
            case 4: {
                objectResult = objectStack[readPointer ++];
                // Uses readPointer - 1 because the read above has already advanced it, and clears
                // that slot once it is read.
                objectStack[readPointer - 1] = null;
                return 0;
            }
            case 5: {
                longStack[stackPointer ++] = longOperand;
                return 0;
            }
            case 6: {
                objectStack[stackPointer ++] = objectStack[13];
                return 0;
            }
            case 7: {
                // Long register slots work in pairs: opcodes 7 and 10 save and restore slot 15,
                // and opcode 12 saves slot 10 for opcode 17 to restore.
                longStack[15] = longStack[-- stackPointer];
                return 0;
            }
            case 8: {
                objectStack[stackPointer ++] = objectStack[9];
                return 0;
            }
            case 9: {
                // Opcodes 9 and 17 to 20 all begin by dropping and nulling the top object, and 17
                // to 20 then push a long or int into the freed index.
                objectStack[-- stackPointer] = null;
                return 0;
            }
            case 10: {
                longStack[stackPointer ++] = longStack[15];
                return 0;
            }
            case 11: {
                longResult = longStack[readPointer ++];
                return 0;
            }
            case 12: {
                longStack[10] = longStack[-- stackPointer];
                return 0;
            }
            case 13: {
                intStack[stackPointer ++] = 48;
                return 0;
            }
            case 14: {
                intResult = intStack[readPointer ++];
                return 0;
            }
            case 15: {
                intStack[stackPointer ++] = intOperand;
                return 0;
            }
            case 16: {
                intStack[stackPointer ++] = 0;
                return 0;
            }
            case 17: {
                objectStack[-- stackPointer] = null;
                longStack[stackPointer ++] = longStack[10];
                return 0;
            }
            case 18: {
                // Pushes two ints in place of one object, so the stack ends one slot higher than
                // before.
                objectStack[-- stackPointer] = null;
                intStack[stackPointer ++] = 0;
                intStack[stackPointer ++] = 0;
                return 0;
            }
            case 19: {
                objectStack[-- stackPointer] = null;
                longStack[stackPointer ++] = 0;
                return 0;
            }
            case 20: {
                objectStack[-- stackPointer] = null;
                intStack[stackPointer ++] = 1;
                return 0;
            }
            case 21: {
                intStack[stackPointer ++] = 2;
                return 0;
            }
            case 22: {
                intStack[stackPointer ++] = 2;
                // Pushes 2 and folds it in as divisor of the int below, so a top of 7 becomes 7 %
                // 2 = 1 and the stack height is unchanged.
                -- stackPointer;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            }
            case 23: {
                return 0;
            }
            case 24: {
                // Copies the top int without popping it, unlike opcode 27.
                intResult = intStack[stackPointer - 1];
                return 0;
            }
            case 25: {
                // Adds 113 to the top int and pushes a copy of the sum, so a top of 20 leaves 133,
                // 133 with the stack one slot higher.
                intStack[stackPointer ++] = 113;
                -- stackPointer;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                // The left index is evaluated first, so stackPointer is already incremented when
                // the right side reads stackPointer - 2, which is the sum just stored.
                intStack[stackPointer ++] = intStack[stackPointer - 2];
                return 0;
            }
            case 26: {
                intStack[stackPointer ++] = 128;
                -- stackPointer;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            }
            case 27: {
                // Pops the top int into a flag: 0 stays 0, and any other value, negative ones
                // included, becomes 1.
                intResult = intStack[-- stackPointer] == 0 ? 0 : 1;
                return 0;
            }
            case 28: {
                -- stackPointer;
                // Java's % keeps the dividend's sign, so -7 % 2 gives -1, and a zero divisor
                // throws ArithmeticException.
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            }
            case 29: {
                intStack[stackPointer ++] = 77;
                return 0;
            }
            case 30: {
                -- stackPointer;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                return 0;
            }
            case 31: {
                // Pushes the top int modulo 128 and keeps the original beneath it, so 300 leaves
                // 300 then 44. It computes in the free slots above the pointer, using stackPointer
                // + 1 as scratch for the divisor.
                intStack[stackPointer] = intStack[stackPointer - 1];
                intStack[stackPointer + 1] = 128;
                intStack[stackPointer] = intStack[stackPointer] % intStack[stackPointer + 1];
                stackPointer ++;
                return 0;
            }
            case 32: {
                // Moves the top object into objectResult and nulls the slot but leaves
                // stackPointer unchanged, so a later pop of that index finds null.
                objectResult = objectStack[stackPointer - 1];
                objectStack[stackPointer - 1] = null;
                return 0;
            }
            case 33: {
                // Pushes 2 % 2, always 0, using the same scratch-slot pattern as opcode 31.
                intStack[stackPointer] = 2;
                intStack[stackPointer + 1] = 2;
                intStack[stackPointer] = intStack[stackPointer] % intStack[stackPointer + 1];
                stackPointer ++;
                return 0;
            }
            case 34: {
                -- stackPointer;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                // The second decrement also drops the index that holds the remainder and nulls its
                // object slot, so opcode 34 consumes two ints in net. Opcode 44 does the same with
                // a fixed divisor of 2.
                objectStack[-- stackPointer] = null;
                return 0;
            }
            case 35: {
                intStack[stackPointer ++] = 2;
                intStack[stackPointer ++] = 2;
                return 0;
            }
            case 36: {
                intStack[stackPointer ++] = 8;
                return 0;
            }
            case 37: {
                longStack[stackPointer ++] = 0;
                return 0;
            }
            case 38: {
                floatStack[stackPointer ++] = floatOperand;
                return 0;
            }
            case 39: {
                intStack[stackPointer ++] = 30;
                return 0;
            }
            case 40: {
                floatStack[stackPointer ++] = 0.0f;
                return 0;
            }
            case 41: {
                -- stackPointer;
                // The compare replaces the two floats with 1, 0 or -1 at the same index, and that
                // value is then added to the int beneath. A NaN on either side fails both tests
                // and yields -1. For example, int 5 under floats 2.0 and 1.0 becomes 6.
                float left = floatStack[stackPointer - 1];
                float right = floatStack[stackPointer];
                intStack[stackPointer - 1] = left == right ? 0 : (left > right ? 1 : -1);
                -- stackPointer;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                return 0;
            }
            case 42: {
                intStack[stackPointer ++] = 104;
                return 0;
            }
            case 43: {
                -- stackPointer;
                // Subtracts the top int from the one below, so 10 then 3 gives 7.
                intStack[stackPointer - 1] = intStack[stackPointer - 1] - intStack[stackPointer];
                return 0;
            }
            case 44: {
                intStack[stackPointer ++] = 2;
                -- stackPointer;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                objectStack[-- stackPointer] = null;
                return 0;
            }
        }
        return n;
    }
    /**
     * Each constructor fills object slots from 9 in argument order and leaves the rest null. With
     * fewer than five arguments, slot 13 starts null, so opcode 6 pushes null until opcode 2
     * stores something there.
     */
    public StackInterpreter(Object object, Object object2, Object object3) {
        objectStack[9] = object;
        objectStack[10] = object2;
        objectStack[11] = object3;
        stackPointer = 0;
        readPointer = -1;
    }
    public StackInterpreter(Object object, Object object2, Object object3, Object object4) {
        objectStack[9] = object;
        objectStack[10] = object2;
        objectStack[11] = object3;
        objectStack[12] = object4;
        stackPointer = 0;
        readPointer = -1;
    }
    public StackInterpreter(Object object, Object object2, Object object3, Object object4, Object object5) {
        objectStack[9] = object;
        objectStack[10] = object2;
        objectStack[11] = object3;
        objectStack[12] = object4;
        objectStack[13] = object5;
        stackPointer = 0;
        readPointer = -1;
    }
    public StackInterpreter(Object object, Object object2, Object object3, Object object4, Object object5, Object object6) {
        objectStack[9] = object;
        objectStack[10] = object2;
        objectStack[11] = object3;
        objectStack[12] = object4;
        objectStack[13] = object5;
        objectStack[14] = object6;
        stackPointer = 0;
        readPointer = -1;
    }
    public StackInterpreter(Object object, Object object2) {
        objectStack[9] = object;
        objectStack[10] = object2;
        stackPointer = 0;
        readPointer = -1;
    }
    public StackInterpreter(Object object) {
        objectStack[9] = object;
        stackPointer = 0;
        readPointer = -1;
    }
}
