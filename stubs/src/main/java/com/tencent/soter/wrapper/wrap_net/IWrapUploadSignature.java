// Stand-in for Tencent Soter (not served): a network task of the app that uploads the signature of an authentication. The stand-in never
// reaches the network step (there is no TEE to prepare keys in), so it calls none of it.
package com.tencent.soter.wrapper.wrap_net;

public interface IWrapUploadSignature {
}
