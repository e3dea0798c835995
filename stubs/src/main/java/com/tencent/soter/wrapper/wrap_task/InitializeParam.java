// Stand-in for Tencent Soter (not served): what Soter is initialised with.
package com.tencent.soter.wrapper.wrap_task;

import com.tencent.soter.wrapper.wrap_net.IWrapGetSupportNet;

public final class InitializeParam {
    public final IWrapGetSupportNet getSupportNetWrapper;
    public final int[] scenes;

    private InitializeParam(IWrapGetSupportNet net, int[] scenes) {
        getSupportNetWrapper = net;
        this.scenes = scenes;
    }

    public static final class InitializeParamBuilder {
        private IWrapGetSupportNet net;
        private int[] scenes = new int[0];

        public InitializeParamBuilder setGetSupportNetWrapper(IWrapGetSupportNet net) {
            this.net = net;
            return this;
        }

        public InitializeParamBuilder setScenes(int... scenes) {
            this.scenes = scenes;
            return this;
        }

        public InitializeParam build() {
            return new InitializeParam(net, scenes);
        }
    }
}
