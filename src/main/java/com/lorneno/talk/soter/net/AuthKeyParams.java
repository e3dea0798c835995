package com.lorneno.talk.soter.net;

import com.tencent.soter.wrapper.wrap_net.IWrapUploadKeyNet;

/**
 * The app secure key's upload for fingerprint payment. The server keeps no app secure key: only
 * the pay auth key (RemoteUploadPayAuthKey) is uploaded, so this sends nothing.
 */
public class AuthKeyParams implements IWrapUploadKeyNet {
}
