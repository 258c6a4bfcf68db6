/*
 * Runs the pre-processing stage of a transaction: handle passes the context the prepare process
 * together with a chain of nine steps, added in a fixed order. When the chain completes, the
 * resulting PreProcessingData is stored on the context's processing data before control moves on.
 * The prepare process is the only state and is fixed at construction. The public no-argument
 * constructor always supplies a PreparationProcess, so the private constructor is the only way to
 * use a different process.
 */
package com.melnonex.transaction

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.sdk.engine.ChainBuilder
import com.s.ea.ProbeHandler
import com.sdk.engine.TaskContext
import com.sdk.engine.TaskProcess
import com.galvevik.preprocessing.QualifierFlagsUpdate
import com.galvevik.preprocessing.TransactionLimitCheck
import com.galvevik.preprocessing.CombinationInitializer
import com.galvevik.preprocessing.ZeroAmountHandler
import com.galvevik.preprocessing.OfflineRequirementStep
import com.galvevik.preprocessing.QualifierResetter
import com.galvevik.preprocessing.CvmLimitCheck
import com.galvevik.preprocessing.FloorLimitCheck
import com.galvevik.preprocessing.StatusCheckHandler

/**
 * @description 通过构造器传入prepareProcess，并用固定的task链运行它。
 *
 **/

class TransactionFlow private constructor(private val prepareProcess: TaskProcess<PreProcessingData>) :
    ProbeHandler {

    constructor() : this(
        prepareProcess = PreparationProcess()
    )

    /**
     * A new ChainBuilder and new step instances are created on every call, so no step state
     * carries over from one handle call to the next.
     */
    override fun handle(terminal: TaskContext) {
        terminal.runProcess(
            prepareProcess, ChainBuilder<TaskContext>().add(CombinationInitializer())
                .add(QualifierResetter())
                .add(StatusCheckHandler())
                .add(ZeroAmountHandler())
                .add(TransactionLimitCheck())
                .add(FloorLimitCheck())
                .add(
                    CvmLimitCheck()
                )
                .add(QualifierFlagsUpdate())
                .add(OfflineRequirementStep())
                .onComplete { result ->
                    terminal.processingData.preparation =
                        result.input<PreProcessingData>()
                    // next() is called only after the preparation field has been written, so
                    // whatever runs after this chain already sees the new PreProcessingData.
                    result.next()
                }
                .build()
        )
    }
}
