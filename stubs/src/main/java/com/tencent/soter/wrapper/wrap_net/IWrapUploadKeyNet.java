// Stand-in for Tencent Soter (not served): a network task of the app that uploads a prepared key to the app's server. The stand-in never
// reaches the network step (there is no TEE to prepare keys in), so it calls none of it.
package com.tencent.soter.wrapper.wrap_net;

public interface IWrapUploadKeyNet {
}
