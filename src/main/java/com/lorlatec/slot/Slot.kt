package com.lorlatec.slot

/** The slot part of a KernelConfiguration; no members are read. */
interface Slot
