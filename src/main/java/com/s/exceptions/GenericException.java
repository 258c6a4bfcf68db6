/*
 * A checked exception that carries no message or extra state.
 */
package com.s.exceptions;

public final class GenericException extends Exception {
}
