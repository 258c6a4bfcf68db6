/*
 * Contract for sending an RPC by method name, request info and extra header bytes, and for setting
 * a caller identity.
 */
package com.melnonex.rpc;

import com.stripe.proto.net.rpc.base.RpcResponse;

public interface RpcClient {
	RpcResponse request(String method,RpcRequestInfo request, byte[] extraHeaderBytes)
		throws RpcClientException;

	void setCallerIdentity(CallerIdentity callerIdentity);

	public interface Placeholder {
	}
}
