// Stand-in for the face-verify SDK's risk information (the SDK is not served); no risk data is
// produced here.
package com.tencent.cloud.huiyansdkface.facelight.net.model.result;

import java.io.Serializable;

public class RiskInfo implements Serializable {
}
