// Stand-in for the Alipay SDK's internal terminal id holder (not served; the vendor's class has only an
// obfuscated name): the terminal id and its key a server reply hands out.
package com.alipay.sdk.tid;

public final class Tid {
    private static final Tid INSTANCE = new Tid();
    public String tid;
    public String tidKey;

    private Tid() {
    }

    public static Tid getInstance() {
        return INSTANCE;
    }
}
