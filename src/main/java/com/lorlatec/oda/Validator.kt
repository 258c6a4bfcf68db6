package com.lorlatec.oda

/** The recovered-data check under the name the key recovery gives it. */
typealias Validator = RecoveredDataCheck
