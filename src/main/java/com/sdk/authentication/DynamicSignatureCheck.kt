/*
 * Runs the offline dynamic signature checks for one probe context. It takes the
 * DynamicSignatureData stored in the context's authentication data and passes it through a
 * Pipeline of CheckSteps in a fixed order: signature length against the modulus, key acceptance,
 * the allowed dynamic value, the check value, the recovered hash and the records hash. Any failing
 * step marks authentication as failed in the verification results and fails the context. If every
 * step passes, SuccessHandler copies the recovered status and card dynamic number into the context
 * and lets it proceed.
 */
package com.sdk.authentication

import android.os.Process
import com.sdk.check.CheckStep
import com.s.ch.OfflineDataAuthenticationData
import com.sdk.data.RecoveredRecord
import com.sdk.pipeline.Chain
import com.sdk.async.Emitter
import com.sdk.pipeline.Pipeline
import com.sdk.probe.ProbeContext
import com.s.ea.ProbeHandler
import java.util.Arrays

internal class DynamicSignatureCheck : ProbeHandler {

    override fun handle(context: ProbeContext) {
        // Both casts throw ClassCastException if the context holds another kind of authentication
        // data or signature value.
        val signatureData = (context.getAuthenticationData() as OfflineDataAuthenticationData).signatureData.value as DynamicSignatureData

        // This handler ignores its argument, so every failing step has the same effect on the
        // context.
        val errorEmitter: (DynamicSignatureData) -> Unit = {
            context.getProcessingData().getVerificationResults().setAuthenticationFailed()
            context.fail()
        }

        Pipeline<DynamicSignatureData>()
                .subscribe(CheckStep({ it.signature.isNotEmpty() && it.signature.size == it.modulus.size }, {}, errorEmitter))
                .subscribe(object : Emitter<DynamicSignatureData> {
                    // This step forwards the value unchanged to the next step.
                    override fun accept(chain: Chain, value: DynamicSignatureData) {
                        chain.proceed(value)
                    }
                })
                .subscribe(CheckStep({ it.keyProvider.accepts(it.getRecoveredSignature() as RecoveredRecord) }, {}, errorEmitter))
                .subscribe(CheckStep({ it.getRecoveredSignature().dynamicData.allowedValues.contains(it.getRecoveredSignature().dynamicData.value) }, {}, errorEmitter))
                .subscribe(CheckStep({ Arrays.equals(it.getDynamicData().checkValue, it.expectedCheckValue) }, {}, errorEmitter))
                .subscribe(CheckStep({ Arrays.equals(it.computedHash.value, it.getRecoveredSignature().hashResult) }, {}, FailureForwarder(errorEmitter)))
                .subscribe(CheckStep({ Arrays.equals(it.computedRecordsHash.value, it.getRecoveredSignature().dynamicData.recordsHash) }, {}, errorEmitter))
                .onComplete(SuccessHandler(context))
                .asSink()
                .process(signatureData)
    }

    /**
     * Wraps a failure function and calls it with the same data.
     */
    class FailureForwarder(private val function: (DynamicSignatureData) -> Unit) : (DynamicSignatureData) -> Unit {

        override fun invoke(data: DynamicSignatureData) {
            function(data)
        }

        companion object {
            @JvmField
            var cachedUid: Int = 0
            @JvmField
            var uidCallCount: Int = 0

            // Reads the process uid again only once every 5786972 calls
            @JvmStatic
            fun getUid(): Int {
                val calls = uidCallCount
                uidCallCount = calls + 1
                // Worked example: call 0 reads the uid, calls 1 to 5786971 return the cached
                // value, and call 5786972 reads it again. Once the Int counter wraps negative, the
                // remainder is only zero at exact multiples, so the pattern still holds.
                if (calls % 5786972 != 0) {
                    return cachedUid
                }
                cachedUid = Process.myUid()
                return cachedUid
            }
        }
    }

    /**
     * The pipeline runs this only after all steps have passed.
     */
    class SuccessHandler(private val context: ProbeContext) : (DynamicSignatureData) -> Unit {

        override fun invoke(data: DynamicSignatureData) {
            context.getProcessingData().dynamicStatus = data.getRecoveredSignature().dynamicData.status
            (context.getAuthenticationData() as OfflineDataAuthenticationData).cardDynamicNumber = data.getDynamicData().dynamicNumber
            // Both values are stored before proceeding so that later probe handlers can see them.
            context.proceed()
        }

        companion object {
            @JvmField
            var cachedStartTime: Int = 0
            @JvmField
            var startTimeCallCount: Int = 0

            // Reads the process start time again only once every 9888001 calls
            @JvmStatic
            fun getStartTime(): Int {
                val calls = startTimeCallCount
                startTimeCallCount = calls + 1
                if (calls % 9888001 != 0) {
                    return cachedStartTime
                }
                // The Long elapsed time is narrowed to Int by keeping its low 32 bits.
                cachedStartTime = Process.getStartElapsedRealtime().toInt()
                return cachedStartTime
            }
        }
    }
}
