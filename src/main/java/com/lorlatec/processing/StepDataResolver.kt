package com.lorlatec.processing

/** Hands a chain the step data it is given, such as the running flow's own. */
class StepDataResolver<D>(stepData: D) : com.s.ea.ConstantResolver<D>(stepData)
