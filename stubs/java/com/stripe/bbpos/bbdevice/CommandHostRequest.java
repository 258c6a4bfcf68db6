/*
 * Stand-in for the USB card reader's command layer (reader SDK, not served): commands that a host
 * request sends are kept on the handler in the order sent, in place of the USB link.
 */
package com.stripe.bbpos.bbdevice;

public class CommandHostRequest {

    protected final CommandLayerHandler handler;
    protected final HostRequest request;

    public CommandHostRequest(CommandLayerHandler handler, HostRequest request) {
        this.handler = handler;
        this.request = request;
    }
}
