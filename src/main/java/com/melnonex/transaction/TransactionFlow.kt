package com.melnonex.transaction

import com.talrolio.mpos.sdk.transaction.processing.Connect
import com.sdk.engine.ChainBuilder
import com.s.ea.ProbeHandler
import com.sdk.engine.TaskContext
import com.sdk.engine.TaskProcess
import com.sdk.preprocessing.EighthPreProcessingStep
import com.sdk.preprocessing.FifthPreProcessingStep
import com.sdk.preprocessing.FirstPreProcessingStep
import com.sdk.preprocessing.FourthPreProcessingStep
import com.galvevik.preprocessing.OfflineRequirementStep
import com.galvevik.preprocessing.QualifierResetter
import com.sdk.preprocessing.SeventhPreProcessingStep
import com.sdk.preprocessing.SixthPreProcessingStep
import com.galvevik.preprocessing.StatusCheckHandler

/**
 * @description 通过构造器传入prepareProcess，并用固定的task链运行它。
 *
 **/

class TransactionFlow private constructor(private val prepareProcess: TaskProcess<Connect>) :
    ProbeHandler {

    /**
     * Production entry point; the private constructor lets the preparation process be supplied,
     * and this one always uses PreparationProcess.
     */
    constructor() : this(
        prepareProcess = PreparationProcess()
    )

    override fun handle(terminal: TaskContext) {
        // Runs prepareProcess through the steps in the order they are added, so reordering the add
        // calls changes the order the steps run.
        terminal.runProcess(
            prepareProcess, ChainBuilder<TaskContext>().add(FirstPreProcessingStep())
                .add(QualifierResetter())
                .add(StatusCheckHandler())
                .add(FourthPreProcessingStep())
                .add(FifthPreProcessingStep())
                .add(SixthPreProcessingStep())
                .add(
                    SeventhPreProcessingStep()
                )
                .add(EighthPreProcessingStep())
                .add(OfflineRequirementStep())
                .onComplete { result ->
                    terminal.processingData.preparation =
                        result.input<Connect>()
                    // Continues the outer flow only after the preparation result has been stored
                    // in processingData.
                    result.next()
                }
                .build()
        )
    }
}
