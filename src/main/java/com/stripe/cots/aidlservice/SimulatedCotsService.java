/*
 * Supplies a message handler by running a small opcode program on an InterpreterFrame.
 * createMessageHandler decodes names and data from the static byte table with decodeString,
 * obtains an array of parts through reflective calls and converts each part to an int opcode.
 * Opcodes the frame handles return 0 and advance the program counter; the negative values it hands
 * back select jumps, calls on the Dagger builder and component, module construction, a throw, or
 * the final return of the top object. The static initializer fills encodedTable and sets tableKey
 * before any decode can run.
 */
package com.stripe.cots.aidlservice;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.shield.access.MemberCache;
import com.stripe.cots.simulator.DaggerSimulatedCotsComponent;
import com.stripe.cots.simulator.SimulatedCotsComponent;

import java.lang.reflect.Constructor;

import kotlin.coroutines.Continuation;

public final class SimulatedCotsService extends AbstractCotsService {
  /**
   * Base for several derived decode keys; every decode sees the value 9 that initTable stores.
   */
  private static int tableKey;
  /**
   * Written only by the opcode -12 handler, with the int it reads from the frame.
   */
  private static int resultFlag;
  /**
   * Pushed onto the int stack by the opcode -11 handler.
   */
  private static int initialOperand;
  private static byte[] encodedTable;

  // Decodes a run of the encoded table into a string, stored in out[0].
  private static void decodeString(byte valueKey, short indexKey, int lengthKey, Object[] out) {
    // Each key is subtracted from a fixed base, so the caller's keys select the start value, the
    // start index into encodedTable and the output length; length must be at least 1 or the first
    // store fails.
    int value = 118 - valueKey;
    int index = 207 - indexKey;
    int length = 163 - lengthKey;
    byte[] table = encodedTable;
    byte[] decoded = new byte[length];
    int pos;
    if (table == null) {
      value = value + -index + 2;
      index++;
      pos = 0;
    } else {
      pos = 0;
    }
    while (true) {
      int next = pos + 1;
      decoded[pos] = (byte) value;
      if (next == length) {
        // The hibyte form of the String constructor with 0 maps each byte to the char holding the
        // same low eight bits, in the range 0 to 255.
        out[0] = new String(decoded, 0);
        return;
      }
      // Each character is the previous one minus the next table byte plus 2; a start of 100
      // followed by a table byte of 5 yields 100 then 97.
      value = value + -table[index] + 2;
      index++;
      pos = next;
    }
  }

  static void initTable() {
    encodedTable = new byte[]{67, -86, 47, 32, -2, 7, 1, -3, 8, -6, 10, 1, -4, 9, 1, -5, 10, 1, -6, 11, 1, -7, 12, -7, 11, -8,
        12, 1, -8, 13, 1, -9, 14, -9, 13, -10, 14, 1, -10, 15, -3, 3, 6, 1, -2, 3, 6, 1, -2, 2, 7, -3, 1, 8, -3,
        0, 9, -3, -1, 10, -10, 14, -3, -2, 11, -3, -3, 12, -3, -4, 13, -3, -5, 14, -3, -6, 15, -4, 4, 6, -4, 3,
        7, -3, -3, 12, -3, -2, 11, -4, 2, 8, -4, 1, 9, -4, 0, 10, -4, -1, 11, -4, -2, 12, -4, -3, 13, -4, -4,
        14, 1, -2, 1, 8, -5, 5, 6, -5, 4, 7, 1, -2, 0, 9, 1, -2, -1, 10, 1, -2, -2, 11, 1, -2, -3, 12, -3, 3, 6,
        -5, 2, 9, -5, 1, 10, 1, -2, 3, 6, 1, -2, -4, 13, -5, -1, 12, 1, -2, -5, 14, -5, -2, 13, 1, -2, -5, 11,
        -19, 23, 53, -60, 13, -11, 9, 59, -35, -31, 4, 11, -3, 9, 5, 6, 5, -9, 11, -19, 23, 53, -60, 13, -11, 9,
        59, -25, -35, -4, 17, 0, 4, -11, 23, -9, -7, 18, 24, -21, -3, -4, 32, -9, -9, -7, 18};
    tableKey = 9;
  }

  @Override // com.stripe.cots.aidlservice.AbstractCotsService
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
  }

  @Override // com.stripe.cots.aidlservice.AbstractCotsService
  public Object createMessageHandler(Continuation<? super Object> continuation) {
    try {
      // The frame receives this service as owner in object slot 7 and the continuation as context
      // in slot 8.
      InterpreterFrame frame = new InterpreterFrame(this, continuation);
      int key = tableKey;
      // With tableKey 9, key | 0x40 is 73 and firstKey | 0x82 is 203, so this decode starts at
      // value 45 and table index 4.
      byte firstKey = (byte) (key | 0x40);
      byte[] table = encodedTable;
      short firstLengthKey = (short) table[55];
      Object[] decodedReceiver = new Object[1];
      decodeString(firstKey, (short) (firstKey | 0x82), firstLengthKey, decodedReceiver);
      String receiverText = (String) decodedReceiver[0];
      Object[] decodedArgument = new Object[1];
      decodeString((byte) 74, (short) (key | 0x20), (short) 162, decodedArgument);
      String argumentText = (String) decodedArgument[0];
      Throwable failure;
      decode: {
        short classLengthKey;
        Object[] parts;
        try {
          Object[] invokeArgs = {argumentText};
          byte classKey = (byte) table[22];
          classLengthKey = (short) 147;
          Object[] decodedClass = new Object[1];
          decodeString(classKey, (short) (key | 0x20), classLengthKey, decodedClass);
          Class<?> receiverClass = Class.forName((String) decodedClass[0]);
          byte methodKey = (byte) table[41];
          short methodIndexKey = (short) 26;
          Object[] decodedMethod = new Object[1];
          decodeString(methodKey, methodIndexKey, (short) (methodIndexKey | 0x84), decodedMethod);
          String methodName = (String) decodedMethod[0];
          Class[] parameterTypes = new Class[1];
          byte parameterKey = (byte) table[22];
          Object[] decodedParameter = new Object[1];
          decodeString(parameterKey, (short) (key | 0x20), classLengthKey, decodedParameter);
          parameterTypes[0] = Class.forName((String) decodedParameter[0]);
          // Looks up a public method by decoded class and method names with one parameter of a
          // decoded type, calls it on receiverText with argumentText, and takes the result as the
          // array of program parts.
          parts = (Object[]) receiverClass.getMethod(methodName, parameterTypes).invoke(receiverText, invokeArgs);
        } catch (Throwable caught) {
          // Any failure here leaves the block with failure set, which the code after the block
          // unwraps and rethrows.
          failure = caught;
          break decode;
        }
        // Each decoded part is converted to an opcode for the interpreter frame.
        int[] opcodes = new int[parts.length];
        int partIndex = 0;
        while (true) {
          if (partIndex < parts.length) {
            Object part = parts[partIndex];
            int intValue;
            try {
              Object[] convertArgs = {part};
              byte[] bytes = encodedTable;
              byte converterClassKey = (byte) bytes[22];
              short converterIndexKey = (short) (bytes[168] - 1);
              short converterLengthKey = (short) 146;
              Object[] decodedConverterClass = new Object[1];
              decodeString(converterClassKey, converterIndexKey, converterLengthKey, decodedConverterClass);
              Class<?> converterClass = Class.forName((String) decodedConverterClass[0]);
              byte converterMethodKey = (byte) bytes[55];
              short converterMethodIndexKey = (short) bytes[42];
              Object[] decodedConverterMethod = new Object[1];
              decodeString(converterMethodKey, converterMethodIndexKey, (short) 156, decodedConverterMethod);
              String converterMethodName = (String) decodedConverterMethod[0];
              Class[] converterParameterTypes = new Class[1];
              byte converterParameterKey = (byte) bytes[22];
              short converterParameterIndexKey = (short) (tableKey | 0x20);
              Object[] decodedConverterParameter = new Object[1];
              decodeString(converterParameterKey, converterParameterIndexKey, classLengthKey, decodedConverterParameter);
              converterParameterTypes[0] = Class.forName((String) decodedConverterParameter[0]);
              // A static method converts each part, and a no-argument method on the converted
              // object then yields the Integer that is unboxed into the opcode.
              Object converted = converterClass.getMethod(converterMethodName, converterParameterTypes).invoke(null, convertArgs);
              byte resultClassKey = (byte) bytes[22];
              short resultClassIndexKey = (short) (bytes[168] - 1);
              Object[] decodedResultClass = new Object[1];
              decodeString(resultClassKey, resultClassIndexKey, converterLengthKey, decodedResultClass);
              Class<?> resultClass = Class.forName((String) decodedResultClass[0]);
              byte resultMethodKey = (byte) bytes[29];
              short resultMethodIndexKey = (short) bytes[55];
              Object[] decodedResultMethod = new Object[1];
              decodeString(resultMethodKey, resultMethodIndexKey, (short) (resultMethodIndexKey | 0x9b), decodedResultMethod);
              intValue = (Integer) resultClass.getMethod((String) decodedResultMethod[0], null).invoke(converted, null);
            } catch (Throwable caught) {
              failure = caught;
              // This break leaves the part loop and the decode block, so a single bad part aborts
              // building the whole program.
              break;
            }
            opcodes[partIndex] = intValue;
            partIndex++;
            continue;
          }
          // The program runs until an opcode -10 return or an uncaught throw; this loop has no
          // other exit.
          int pc = 0;
          while (true) {
            int nextPc = pc + 1;
            try {
              // Known opcodes return 0 and reach the default branch; negative values come back
              // unchanged and are handled below.
              switch (frame.execute(opcodes[pc])) {
                case -18:
                  pc = 48;
                  continue;
                case -17:
                  {
                    // Pops the top int into flag; 28 jumps to 44, any other value to 14.
                    frame.execute(35);
                    if (frame.flag != 28) {
                      pc = 14;
                      continue;
                    }
                    pc = 44;
                    continue;
                  }
                case -16:
                  {
                    frame.execute(9);
                    // Throws the top object; the catch below handles it only when it came from an
                    // opcode at pc 44 to 47.
                    throw (Throwable) frame.target;
                  }
                case -15:
                  pc = 49;
                  continue;
                case -14:
                  pc = 51;
                  continue;
                case -13:
                  {
                    // Pops an int; zero jumps to 42, and nonzero falls through to the next opcode.
                    frame.execute(32);
                    if (frame.flag == 0) {
                      pc = 42;
                      continue;
                    }
                    break;
                  }
                case -12:
                  {
                    // Drops one int, marks it with opcode 2 and reads it into flag with opcode 29,
                    // then stores it in resultFlag.
                    frame.operand = 1;
                    frame.execute(2);
                    frame.execute(29);
                    resultFlag = frame.flag;
                    break;
                  }
                case -11:
                  {
                    frame.operand = initialOperand;
                    frame.execute(11);
                    break;
                  }
                case -10:
                  {
                    frame.execute(9);
                    // Returns the top object as this method's result; the frame clears its slot
                    // first.
                    return frame.target;
                  }
                case -9:
                  pc = 1;
                  continue;
                case -8:
                  pc = 16;
                  continue;
                case -7:
                  {
                    // Call handlers share one pattern: operand is set to the argument count,
                    // opcode 2 drops those entries, each opcode 3 hands the next one to target in
                    // push order, and opcode 1 pushes value as the call's result.
                    frame.operand = 1;
                    frame.execute(2);
                    frame.execute(3);
                    frame.value = ((SimulatedCotsComponent) frame.target).messageHandler();
                    frame.execute(1);
                    break;
                  }
                case -6:
                  {
                    frame.operand = 1;
                    frame.execute(2);
                    frame.execute(3);
                    frame.value = ((DaggerSimulatedCotsComponent.Builder) frame.target).build();
                    frame.execute(1);
                    break;
                  }
                case -5:
                  {
                    // Takes two entries: the earlier-pushed one is the builder, the later one the
                    // module passed to it.
                    frame.operand = 2;
                    frame.execute(2);
                    frame.execute(3);
                    DaggerSimulatedCotsComponent.Builder builder = (DaggerSimulatedCotsComponent.Builder) frame.target;
                    frame.execute(3);
                    frame.value = builder.module(frame.target);
                    frame.execute(1);
                    break;
                  }
                case -4:
                  {
                    frame.operand = 1;
                    frame.execute(2);
                    frame.execute(3);
                    Application application = (Application) frame.target;
                    Throwable createFailure;
                    create: {
                      Object module;
                      try {
                        Object[] constructorArgs = {application};
                        // A cached constructor is used when present; otherwise one taking a single
                        // Application parameter is resolved, and either way it is invoked with the
                        // application.
                        Object constructor = MemberCache.get(-666536977);
                        if (constructor == null) {
                          int sizeArg;
                          int pidArg;
                          char clockChar;
                          Class[] constructorTypes;
                          try {
                            sizeArg = View.resolveSize(0, 0) + 18;
                            pidArg = 16657 - (android.os.Process.myPid() >> 22);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            clockChar = (char) ((elapsedRealtime < 0L ? -1
                                : elapsedRealtime == 0L ? 0 : 1) + 40142);
                            constructorTypes = new Class[1];
                          } catch (Throwable caught) {
                            createFailure = caught;
                            break create;
                          }
                          constructorTypes[0] = Application.class;
                          constructor = MemberCache.resolve(sizeArg, pidArg, clockChar, -346707700, false, null, constructorTypes);
                        }
                        module = ((Constructor) constructor).newInstance(constructorArgs);
                      } catch (Throwable caught) {
                        createFailure = caught;
                        break create;
                      }
                      frame.value = module;
                      frame.execute(1);
                      break;
                    }
                    // A failed constructor call surfaces its cause when it has one, so the caller
                    // sees the underlying exception rather than the reflective wrapper.
                    Throwable cause = createFailure.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw createFailure;
                  }
                case -3:
                  {
                    frame.operand = 1;
                    frame.execute(2);
                    frame.execute(3);
                    frame.value = ((SimulatedCotsService) frame.target).getApplication();
                    frame.execute(1);
                    break;
                  }
                case -2:
                  {
                    frame.value = DaggerSimulatedCotsComponent.builder();
                    frame.execute(1);
                    break;
                  }
                case -1:
                  pc = 11;
                  continue;
                default:
                  break;
              }
              pc = nextPc;
            } catch (Throwable caught) {
              // Only failures raised while running the opcode at pc 44 to 47 are handled by the
              // program: the exception becomes the sole object entry via opcode 38 and execution
              // resumes at 43, while all others propagate.
              if (nextPc < 45 || nextPc > 48) {
                throw caught;
              }
              frame.value = caught;
              frame.execute(38);
              pc = 43;
            }
          }
        }
      }
      // When the failure has a cause, such as the wrapper a reflective invoke throws, the cause is
      // rethrown instead.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  /**
   * Erasure makes the cast unchecked, so any throwable, checked or not, leaves unchanged while the
   * caller declares nothing; the return type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  @Override // com.stripe.cots.aidlservice.AbstractCotsService
  public void onCreate() {
    super.onCreate();
  }

  static {
    tableKey = 0;
    // This must follow the tableKey assignment, because initTable overwrites it with 9; reversing
    // the two would leave tableKey at 0 and shift every derived decode key.
    initTable();
    resultFlag = 0;
    initialOperand = 1;
  }
}
