package com.s.config

/** One implementation of a configuration entry (ConfigurationEntry.implementations). */
class Implementation
