/*
 * Declares how a logger is created for a given class, typed to ApplicationTrace and
 * ApplicationTraceResult.
 */
package com.stripe.logging.terminal.log

import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import kotlin.reflect.KClass

interface LoggerFactory {
    fun create(clazz: KClass<*>): SimpleLogger<ApplicationTrace, ApplicationTraceResult>
}
