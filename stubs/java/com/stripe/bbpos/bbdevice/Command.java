/*
 * Stand-in for the USB card reader's command layer (reader SDK, not served): commands that a host
 * request sends are kept on the handler in the order sent, in place of the USB link.
 */
package com.stripe.bbpos.bbdevice;

public final class Command {

    public final CommandType type;
    public final byte parameter1;
    public final byte parameter2;
    public final byte[] data;

    public Command(CommandType type, byte parameter1, byte parameter2, byte[] data) {
        this.type = type;
        this.parameter1 = parameter1;
        this.parameter2 = parameter2;
        this.data = data;
    }
}
