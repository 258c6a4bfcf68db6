package com.melnonex.rpc;

/** What an RPC request carries besides its method (handed in by the caller; only typed here). */
public interface RpcRequestInfo {
}
