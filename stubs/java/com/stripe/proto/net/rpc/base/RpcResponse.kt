// Stand-in for the terminal SDK's base RPC response message (only typed here).
package com.stripe.proto.net.rpc.base

class RpcResponse
