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

  /**
   * Records that the check was performed and sets the eighth status bit before checking anything,
   * so both stay set whether it passes or fails.
   */
  @Override
  public final void process(Terminal terminal) {
    Object[] initialParams = new Object[2];
    com.lorlatec.verification.VerificationResults terminalData = terminal.getProcessingData().getVerificationResults();
    initialParams[0] = terminalData;
    com.lorlatec.status.StatusInformation iadData = terminal.getProcessingData().getStatusInformation();
    terminalData.setNotPerformed(false);
    com.lorlatec.bits.Bitmap statusBits = iadData.dispatcher;
    initialParams[1] = iadData;
    statusBits.setBit(com.lorlatec.bits.Bitmap.BitPosition.EIGHTH, true);

    com.s.ch.OfflineDataAuthenticationData certData = (com.s.ch.OfflineDataAuthenticationData) terminal.getStepData();
    // All five items must be non-null; an empty but non-null array still counts as present.
    boolean isAllCertDataPresent = certData.caPkIndex.getContent() != null &&
            certData.issuerPKCertificate.getContent() != null &&
            certData.issuerPKExponent.getContent() != null &&
            certData.iccPKCertificate.getContent() != null &&
            certData.iccPKExponent.getContent() != null;

    Object[] checkParams = new Object[1];
    checkParams[0] = certData.caPkIndex.getContent();
    Object[] issuerParams = new Object[1];
    issuerParams[0] = certData.issuerPKCertificate.getContent();
    Object[] issuerExponentParams = new Object[1];
    issuerExponentParams[0] = certData.issuerPKExponent.getContent();
    Object[] iccParams = new Object[1];
    iccParams[0] = certData.iccPKCertificate.getContent();
    Object[] iccExponentParams = new Object[1];
    iccExponentParams[0] = certData.iccPKExponent.getContent();

    // Proceeds only when the data is complete and a CA public key was found for this RID and
    // index.
    if (isAllCertDataPresent) {
      TerminalCAPublicKey caKey = ((com.s.ch.OfflineDataAuthenticationData) terminal.getStepData()).caPublicKey;
      if (caKey != null) {
        Object[] keyParams = new Object[1];
        keyParams[0] = ((com.s.ch.OfflineDataAuthenticationData) terminal.getStepData()).rid;
        Object[] indexParams = new Object[1];
        indexParams[0] = ((com.s.ch.OfflineDataAuthenticationData) terminal.getStepData()).caPkIndex.getContent();
        Object[] modulusParams = new Object[1];
        modulusParams[0] = caKey.getPublicKeyModulus();
        Object[] exponentParams = new Object[1];
        exponentParams[0] = caKey.getExponent();
        terminal.proceed();
        return;
      }
      // Complete data without a CA key falls through to the same failure path as missing data.
      Object[] missingKeyParams = new Object[2];
      missingKeyParams[0] = ((com.s.ch.OfflineDataAuthenticationData) terminal.getStepData()).rid;
      missingKeyParams[1] = ((com.s.ch.OfflineDataAuthenticationData) terminal.getStepData()).caPkIndex.getContent();
    }

    Object[] failParams = new Object[1];
    com.lorlatec.verification.VerificationResults terminalDataFail = terminal.getProcessingData().getVerificationResults();
    failParams[0] = terminalDataFail;
    // Both failed and data-missing are set whichever of the two causes applied.
    terminalDataFail.setFailed();
    terminalDataFail.setDataMissing();
    terminal.halt();
  }
}
