package com.gardatia.command;

import com.galvevik.device.DeviceInfo;
import com.gardatia.gpo.GpoResponse;
import com.gardatia.response.Response;

/** The processing stage's data: the card it sends its command to. */
public final class CommandData {
    private static final Factory FACTORY = new Factory();

    public final DeviceInfo card;

    public CommandData(DeviceInfo card) {
        this.card = card;
    }

    public static Factory factory() {
        return FACTORY;
    }

    /** GET PROCESSING OPTIONS with the command's P1 and data; the card's answer. */
    public GpoResponse send(Response command) {
        return card.transceive(command.type, command.data);
    }

    public static final class Factory {
        public Response create(int type, byte[] data) {
            return new Response(type, data);
        }
    }
}
