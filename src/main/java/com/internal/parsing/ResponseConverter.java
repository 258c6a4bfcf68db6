package com.internal.parsing;

/** Turns a card reply into a command's content, or into its error (from null when no reply came). */
public interface ResponseConverter<C, E> {
    C toContent(byte[] bytes);

    E toError(byte[] bytes);
}
