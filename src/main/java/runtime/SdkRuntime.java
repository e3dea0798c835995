package runtime;

import android.content.Context;

import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;
import com.fenretix.sdk.wepay.network.BaseWbxRewriteBody;
import com.fenretix.sdk.wepay.network.WbxDnsResolver;
import com.fenretix.volley.oio.OIO;

/**
 * The payment SDK's runtime: the application context it was installed with and the network
 * client for the server of the current environment, built anew after the server address changed.
 */
public final class SdkRuntime {
    private static final SdkRuntime INSTANCE = new SdkRuntime();

    private String baseUrl;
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
        if (oio == null || !current.getBaseUrl().equals(baseUrl)) {
            BaseWbxRewriteBody body = new BaseWbxRewriteBody(getContext());
            oio = new OIO(current.getBaseUrl(), (int) WbxSdkConstants.Http.getTimeoutSeconds(),
                    WbxDnsResolver.DEFAULT, body, body);
            baseUrl = current.getBaseUrl();
        }
        return oio;
    }
}
