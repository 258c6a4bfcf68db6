/*
 * Holds the seven immutable flags that the online-decision checks read. The constructor's
 * parameter order differs from the field order, with offlineAuthRequired second and readyToSend
 * sixth. ProcessingDataMapper passes the values positionally, so any reordering must be made in
 * both places.
 */
package com.gardatia.onlinedecision;

public final class OnlineDecisionData {
    public final boolean onlineCryptogramRequired;
    public final boolean readyToSend;
    public final boolean offlineAuthRequired;
    public final boolean offlineDataAuthenticationNotPerformed;
    public final boolean entryPointFlag;
    public final boolean isArqc;
    public final boolean cdaFailed;

    public OnlineDecisionData(boolean onlineCryptogramRequired, boolean offlineAuthRequired, boolean isArqc, boolean entryPointFlag, boolean cdaFailed, boolean readyToSend, boolean offlineDataAuthenticationNotPerformed) {
        this.onlineCryptogramRequired = onlineCryptogramRequired;
        this.offlineAuthRequired = offlineAuthRequired;
        this.isArqc = isArqc;
        this.entryPointFlag = entryPointFlag;
        this.cdaFailed = cdaFailed;
        this.readyToSend = readyToSend;
        this.offlineDataAuthenticationNotPerformed = offlineDataAuthenticationNotPerformed;
    }
}
