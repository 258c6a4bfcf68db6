package com.s.log

/** A logger, delegated to by ControllerProxy. */
interface Logger
