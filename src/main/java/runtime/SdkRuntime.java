package runtime;

import android.content.Context;

import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;
import com.fenretix.sdk.wepay.network.BaseWbxRewriteBody;
import com.fenretix.sdk.wepay.network.WbxDnsResolver;
import com.fenretix.volley.oio.OIO;

/**
 * The payment SDK's runtime: the application context it was installed with and the network
 * client for the server of the current environment, built anew after the environment changed.
 */
public final class SdkRuntime {
    private static final SdkRuntime INSTANCE = new SdkRuntime();

    private WbxSdkConstants.Environment environment;
    private OIO oio;

    private SdkRuntime() {
    }

    public static SdkRuntime getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return WbxInstaller.getApplicationContext();
    }

    public synchronized OIO getOIO() {
        WbxSdkConstants.Environment current = WbxSdkConstants.INSTANCE.getEnvironment();
        if (oio == null || current != environment) {
            BaseWbxRewriteBody body = new BaseWbxRewriteBody(getContext());
            oio = new OIO(current.getBaseUrl(), (int) WbxSdkConstants.Http.getTimeoutSeconds(),
                    WbxDnsResolver.DEFAULT, body, body);
            environment = current;
        }
        return oio;
    }
}
