package com.engine.counter

/** The noise source of the obfuscated dispatch calls under the name com.engine gives it. */
typealias Counter = com.s.noise.NoiseSource
