package com.melnonex.rpc;

/** Who makes the RPC requests (handed in by the caller; only typed here). */
public interface CallerIdentity {
}
