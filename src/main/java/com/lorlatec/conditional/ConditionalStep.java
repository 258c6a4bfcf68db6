/*
 * Runs a predicate on each context that passes through a chain and branches on the result. On true
 * it runs one side effect and hands the context to the next link. On false it runs the other side
 * effect and stops the chain.
 */
package com.lorlatec.conditional;

import com.sdk.async.Emitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalStep<K> implements Emitter<K> {
  private final Function1<K, Boolean> predicate;
  private final Function1<K, Unit> onTrue;
  private final Function1<K, Unit> onFalse;

  public ConditionalStep(Function1<? super K, Boolean> predicate,
               Function1<? super K, Unit> onTrue,
               Function1<? super K, Unit> onFalse) {
    // These unchecked casts let callbacks typed on a supertype of K be stored as K-typed
    // functions, which is sound because each one is only ever invoked with a K.
    this.predicate = (Function1<K, Boolean>) predicate;
    this.onTrue = (Function1<K, Unit>) onTrue;
    this.onFalse = (Function1<K, Unit>) onFalse;
  }

  @Override
  public final void accept(com.lorlatec.chain.Chain<? super K> callback, K context) {
    if (this.predicate.invoke(context)) {
      // The side effect runs before next, so onTrue sees the context before any later step does.
      onTrue.invoke(context);
      callback.next(context);
    } else {
      onFalse.invoke(context);
      callback.stop();
    }
  }
}
