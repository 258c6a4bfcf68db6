/*
 * Marks offline authentication as performed and sets bit eight of the status information bitmap.
 * It then requires the CA public key index, the issuer and ICC certificates and their exponents to
 * be present, and a CA public key to have been found. The step proceeds only when all of these
 * hold; otherwise it sets the failed and data-missing results and halts.
 */
package com.lorlatec.oda;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.lorlatec.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;

/**
 * Checks that all certificate data and the CA public key are present.
 */
public final class CertificateDataCheck implements ProbeHandler {
  @Override
  public final void accept(Chain chain, Object terminal) {
    ProbeHandler.DefaultImpls.dispatch(this, chain, (Terminal) terminal);
  }

  @Override
  public final void process(Terminal terminal) {
    com.lorlatec.verification.VerificationResults terminalData = terminal.getProcessingData().getVerificationResults();
    com.lorlatec.status.StatusInformation iadData = terminal.getProcessingData().getStatusInformation();
    // These updates come before the presence check, so they hold whether the step proceeds or
    // halts.
    terminalData.setNotPerformed(false);
    com.lorlatec.bits.Bitmap statusBits = iadData.dispatcher;
    statusBits.setBit(com.lorlatec.bits.Bitmap.BitPosition.EIGHTH, true);

    com.s.ch.OfflineDataAuthenticationData certData = (com.s.ch.OfflineDataAuthenticationData) terminal.getStepData();
    // The && chain stops at the first element whose content is null.
    boolean isAllCertDataPresent = certData.caPkIndex.getContent() != null &&
            certData.issuerPKCertificate.getContent() != null &&
            certData.issuerPKExponent.getContent() != null &&
            certData.iccPKCertificate.getContent() != null &&
            certData.iccPKExponent.getContent() != null;

    if (isAllCertDataPresent) {
      TerminalCAPublicKey caKey = ((com.s.ch.OfflineDataAuthenticationData) terminal.getStepData()).caPublicKey;
      // When all certificate data is present but no CA key was found, control falls through to the
      // same failure path as missing data.
      if (caKey != null) {
        terminal.proceed();
        return;
      }
    }

    com.lorlatec.verification.VerificationResults terminalDataFail = terminal.getProcessingData().getVerificationResults();
    terminalDataFail.setFailed();
    terminalDataFail.setDataMissing();
    terminal.halt();
  }
}
