/*
 * Issues a FORCE_DISCONNECT command through the request it wraps. It resets the request's state,
 * stores a command with zero parameter bytes and empty data on it, and sends that command.
 */
package com.stripe.bbpos.bbdevice;

public class BB01_CommandLayerHandlerCommandHostRequestWindowsJavaUsbForceDisconnect extends CommandHostRequest {
    BB01_CommandLayerHandlerCommandHostRequestWindowsJavaUsbForceDisconnect(CommandLayerHandler handler, HostRequest hostRequest) {
        super(handler, hostRequest);
    }

    void sendForceDisconnect() {
        request.state = 0;
        request.command = new Command(CommandType.FORCE_DISCONNECT, (byte)0, (byte)0, new byte[0]);
        request.send(request.command);
    }
}
