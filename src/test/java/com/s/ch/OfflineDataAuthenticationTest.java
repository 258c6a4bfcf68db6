package com.s.ch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.engine.authentication.AuthenticationRecords;
import com.engine.authentication.OfflineDataAuthenticationHandler;
import com.lorlatec.bits.Bitmap;
import com.lorlatec.oda.CertificateDataCheck;
import com.engine.records.RecordGroup;
import com.s.read.ReadRecordResponse;
import com.lorlatec.response.CardResponse;
import com.lorlatec.response.ResponseTemplate;
import com.s.cc.LicenseVerifier;
import com.s.dt.ByteUtils;
import com.s.ea.ConstantResolver;
import com.s.ea.SessionState;
import com.s.ea.TransactionFlow;
import com.s.processing.OutcomeListener;
import com.s.processing.ProcessingState;
import com.s.readrecord.ReadRecordParameter;
import com.s.ea.Resolver;
import com.sdk.async.Emitter;
import com.sdk.async.Subject;
import com.sdk.authentication.DynamicSignatureCheck;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Offline data authentication over keys the test makes: the CA key (from the host, by the selected
 * AID's RID and the card's CA key index), the issuer key it certifies, the card key the issuer certifies.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDataAuthenticationTest {
    private static final KeyPair CA = rsa();
    private static final KeyPair ISSUER = rsa();
    private static final KeyPair ICC = rsa();

    private static KeyPair rsa() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[128];
        int count = Math.min(raw.length, 128);
        System.arraycopy(raw, raw.length - count, out, 128 - count, count);
        return out;
    }

    private static byte[] modulus(KeyPair key) {
        return unsigned(((RSAPublicKey) key.getPublic()).getModulus());
    }

    private static byte[] exponent(KeyPair key) {
        return ((RSAPublicKey) key.getPublic()).getPublicExponent().toByteArray();
    }

    private static byte[] sign(KeyPair signer, byte[] recovered) {
        return unsigned(new BigInteger(1, recovered).modPow(((RSAPrivateKey) signer.getPrivate()).getPrivateExponent(),
                ((RSAPublicKey) signer.getPublic()).getModulus()));
    }

    /** The signer's certificate of the subject's key (EMV Book 2, 5.3 and 6.3), and the key's remainder. */
    private static byte[][] certificate(KeyPair signer, int format, byte[] identifier, KeyPair subject) {
        byte[] key = modulus(subject);
        int left = 128 - 32 - identifier.length;
        ByteArrayOutputStream recovered = new ByteArrayOutputStream();
        recovered.write(0x6A);
        recovered.write(format);
        recovered.writeBytes(identifier);
        recovered.writeBytes(new byte[]{0x12, 0x49, 0, 0, 1, 1, 1, (byte) key.length, (byte) exponent(subject).length});
        recovered.write(key, 0, left);
        recovered.writeBytes(new byte[20]);
        recovered.write(0xBC);
        return new byte[][]{sign(signer, recovered.toByteArray()), Arrays.copyOfRange(key, left, key.length)};
    }

    private static Tlv tlv(String tag, byte[] content) {
        return new Tlv(tag, content, 0, content.length);
    }

    /** A card read for ODA, selected under an AID of RID A000000004; its PAN is 5413330012345678. */
    private static ProcessingData card(byte[] issuerCertificate) {
        ProcessingData data = new ProcessingData();
        byte[][] issuer = certificate(CA, 2, new byte[]{0x54, 0x13, 0x33, 0x00}, ISSUER);
        byte[][] icc = certificate(ISSUER, 4, new byte[]{0x54, 0x13, 0x33, 0x00, 0x12, 0x34, 0x56, 0x78, -1, -1}, ICC);
        data.cardTlvs.addAll(List.of(tlv("8F", new byte[]{(byte) 0x92}),
                tlv("90", issuerCertificate == null ? issuer[0] : issuerCertificate), tlv("9F32", exponent(ISSUER)),
                tlv("92", issuer[1]), tlv("9F46", icc[0]), tlv("9F47", exponent(ICC)), tlv("9F48", icc[1]),
                tlv("57", new byte[]{0x54, 0x13, 0x33, 0x00, 0x12, 0x34, 0x56, 0x78, (byte) 0xD2, (byte) 0x91, 0x22, 0x01})));
        data.candidateList = new CandidateList(List.of());
        data.candidateList.current = new Candidate("A0000000041010", "A0000000041010", "02", tlv("87", new byte[]{1}), null,
                tlv("9F29", new byte[0]), false, false, false, false, List.of());
        return data;
    }

    /** The flow over the card; the host knows the CA key A000000004 / 92. */
    private static TransactionFlow<Void> flow(ProcessingData data) {
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, data);
        flow.getEvents().setHost(new OutcomeListener() {
            @Override
            public void onOutcome(ProcessingState state, TransactionOutcome outcome) {
            }

            @Override
            public void onUiRequest(ProcessingState state, UiRequest request) {
            }

            @Override
            public void onExtendedLogging(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> function) {
            }

            @Override
            public void onDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> function) {
            }

            @Override
            public TerminalCAPublicKey getCaPublicKey(ProcessingState state, String indexHex, String rid) {
                return rid.equals("A000000004") && indexHex.equals("92")
                        ? new TerminalCAPublicKey("92", ByteUtils.toHex(modulus(CA)), ByteUtils.toHex(exponent(CA)), "") : null;
            }
        });
        return flow;
    }

    private static OfflineDataAuthenticationData resolve(TransactionFlow<Void> flow) {
        return (OfflineDataAuthenticationData) new OfflineDataAuthenticationDataResolver().resolve((com.s.ea.ResolverContext) flow);
    }

    @Test
    public void recoversTheIssuerAndCardKeysFromTheCaKey() {
        OfflineDataAuthenticationData data = resolve(flow(card(null)));
        LicenseVerifier issuer = data.getIssuerKeyVerifier();
        assertTrue(issuer.hasValidLength() && issuer.isSecondaryValid() && issuer.matchesIdentifier() && issuer.isNotExpired());
        data.setOutcome(issuer.getKeyBytes());
        assertArrayEquals(modulus(ISSUER), data.getKey());

        LicenseVerifier icc = data.getIccKeyVerifier();
        assertTrue(icc.hasValidLength() && icc.isSecondaryValid() && icc.isEnabled());
        assertArrayEquals(modulus(ICC), icc.getKeyBytes());
    }

    /** Runs the step on the ODA data that the resolver gives, as a sub-chain of the transaction. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static TransactionFlow<Void> run(ProcessingData card, Resolver<?> resolver, Emitter step) {
        TransactionFlow<Void> flow = flow(card);
        flow.start(new Subject<>());
        flow.run(resolver, new Subject<>().subscribe(step));
        return flow;
    }

    private static TransactionFlow<Void> authenticate(ProcessingData card) {
        return run(card, new OfflineDataAuthenticationDataResolver(), new OfflineDataAuthenticationHandler());
    }

    @Test
    public void theHandlerFailsAWrongLengthOrTagListAndStopsAtTheHiddenDigest() {
        ProcessingData shortCertificate = card(new byte[127]);
        assertEquals(SessionState.FAILURE, authenticate(shortCertificate).getEndState());
        assertTrue(shortCertificate.getVerificationResults().isThirdSet());

        // Signed records, but a static data tag list that names more than the AIP.
        ProcessingData otherTagList = card(null);
        otherTagList.recordGroups = List.of(new RecordGroup(new ReadRecordParameter(0x0C, 1, 1, 1, 1),
                List.of(new RecordGroup.Record(new ReadRecordResponse(new byte[]{0x5A, 1, 0x11})))));
        otherTagList.cardTlvs.add(tlv("9F4A", new byte[]{(byte) 0x82, (byte) 0x9F, 0x36}));
        assertEquals(SessionState.FAILURE, authenticate(otherTagList).getEndState());

        // The length and expiry checks pass; the digest's names come from an empty hidden table.
        ProcessingData good = card(null);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> authenticate(good));
        assertFalse(good.getVerificationResults().isThirdSet());
    }

    @Test
    public void certificateDataNeedsEveryPartAndTheCaKey() {
        ProcessingData complete = card(null);
        assertEquals(0, run(complete, new OfflineDataAuthenticationDataResolver(), new CertificateDataCheck()).getEndState());
        assertTrue(complete.getStatusInformation().dispatcher.isSet(Bitmap.BitPosition.EIGHTH));

        ProcessingData noCardCertificate = card(null);
        noCardCertificate.cardTlvs.removeIf(tlv -> tlv.getTag().equals("9F46"));
        assertEquals(SessionState.FAILURE,
                run(noCardCertificate, new OfflineDataAuthenticationDataResolver(), new CertificateDataCheck()).getEndState());
        assertTrue(noCardCertificate.getVerificationResults().isThirdSet());
    }

    @Test
    public void staticDataIsTheOdaRecordsThenTheProfileWhenTheTagListNamesIt() {
        ProcessingData data = new ProcessingData();
        ReadRecordResponse record = new ReadRecordResponse(new byte[]{0x5A, 1, 0x11});
        data.recordGroups = List.of(
                new RecordGroup(new ReadRecordParameter(0x0C, 1, 2, 1, 1), List.of(new RecordGroup.Record(record))),
                new RecordGroup(new ReadRecordParameter(0x5C, 1, 1, 11, 1), List.of(new RecordGroup.Record(record))));
        data.cardTlvs.addAll(List.of(tlv("9F4A", new byte[]{(byte) 0x82}), tlv("82", new byte[]{0x39, 0})));

        AuthenticationRecords records = new AuthenticationRecords(data);
        // SFI 1 to 10 without the record template, SFI 11 to 30 with it (EMV Book 3, 10.3).
        assertEquals("5A0111" + "70035A0111", ByteUtils.toHex(records.records()));
        assertArrayEquals(new byte[]{0x39, 0}, records.interchangeProfile());
    }

    /** The card's signed dynamic data (CDA): ICC dynamic number 1234, the CID, the cryptogram, two hashes. */
    private static ProcessingData signedResponse(int signedCid, int responseCid) {
        ProcessingData data = card(null);
        byte[] record = new byte[128];
        Arrays.fill(record, (byte) 0xBB);
        byte[] dynamic = new byte[52];
        dynamic[0] = 2;
        dynamic[1] = 0x12;
        dynamic[2] = 0x34;
        dynamic[3] = (byte) signedCid;
        Arrays.fill(dynamic, 4, 12, (byte) 0xAC);
        System.arraycopy(new byte[]{0x6A, 5, 1, 52}, 0, record, 0, 4);
        System.arraycopy(dynamic, 0, record, 4, 52);
        record[127] = (byte) 0xBC;
        data.response = new CardResponse(new ResponseTemplate(List.of(tlv("9F27", new byte[]{(byte) responseCid}),
                tlv("9F4B", sign(ICC, record)))));
        data.getTags().add("9F37", new byte[]{1, 2, 3, 4});
        return data;
    }

    private static TransactionFlow<Void> checkSignature(ProcessingData card) {
        OfflineDataAuthenticationData data = resolve(flow(card));
        data.setExtraData(modulus(ICC));
        return run(card, new ConstantResolver<>(data), new DynamicSignatureCheck());
    }

    @Test
    public void theDynamicSignatureIsRecoveredWithTheCardKeyAndItsCidChecked() {
        ProcessingData otherCid = signedResponse(0x80, 0x40);
        assertEquals(SessionState.FAILURE, checkSignature(otherCid).getEndState());
        assertTrue(otherCid.getVerificationResults().isThirdSet());

        // Format, number length and CID pass; the hash's algorithm name comes from an empty hidden table.
        ProcessingData sameCid = signedResponse(0x80, 0x80);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> checkSignature(sameCid));
        assertFalse(sameCid.getVerificationResults().isThirdSet());
    }
}
