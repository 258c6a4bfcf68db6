/*
 * A marker interface with no methods; JsonRecorder keeps a list of them.
 */
package com.s.json;

public interface Sink {
}
