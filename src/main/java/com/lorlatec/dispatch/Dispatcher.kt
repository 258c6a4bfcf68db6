package com.lorlatec.dispatch

/** The dispatcher part of a KernelConfiguration; no members are read. */
interface Dispatcher
