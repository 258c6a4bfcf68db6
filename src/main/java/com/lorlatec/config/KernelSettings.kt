package com.lorlatec.config

/** The kernel's settings part of a KernelConfiguration; no members are read. */
interface KernelSettings
