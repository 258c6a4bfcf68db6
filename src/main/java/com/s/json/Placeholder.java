/*
 * An empty class with no state; JsonRecorder keeps one as its extras.
 */
package com.s.json;

public final class Placeholder {
}
