/*
 * Builds a five-step nested pipeline, run in order from signed data verification through PIN check
 * and both ICC PIN encipherment steps to card signature proof, under a new SignedDataScope. The
 * outer step moves on only through that pipeline's completion callback.
 */
package com.gardatia.offline

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.gardatia.encipher.EncipherIccPinMasterCardStep
import com.gardatia.fido.EncipherIccPinFidoStep
import com.gardatia.pincheck.CheckPinStep
import com.gardatia.pipeline.PipelineBuilder
import com.s.ea.ProbeHandler
import com.gardatia.pipeline.StepContext
import com.gardatia.scope.SignedDataScope
import com.gardatia.signature.ProofCardSignature
import com.gardatia.signature.SignedDataStep

/**
 * Runs the signed data verification steps when the card returned Signed Dynamic Application Data,
 * otherwise continues directly.
 */
internal class SignedDataCheck : ProbeHandler {

    override fun <I> StepContext<I>.runStep() {
        // The lookup is by raw tag value; a null result means the card sent no such data and
        // selects the direct path.
        val signedAuthData = processingData.findTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag)
        val content = signedAuthData?.content
        arrayOfNulls<Any>(1)[0] = content

        if (signedAuthData != null) {
            val pipeline = PipelineBuilder()
                .add(SignedDataStep())
                .add(CheckPinStep())
                .add(EncipherIccPinFidoStep())
                .add(EncipherIccPinMasterCardStep())
                .add(ProofCardSignature())
                .onComplete { it.proceed() }
                .build()
            runNested(SignedDataScope(), pipeline)
            // Returning here stops the outer step from proceeding twice, since the nested
            // pipeline's onComplete already calls proceed.
            return
        }
        proceed()
    }
}
