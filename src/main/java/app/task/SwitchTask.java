package app.task;

import com.tencent.soter.wrapper.wrap_net.IWrapGetSupportNet;

import task.TaskCallback;

/**
 * A network task that answers one yes/no question (e.g. whether this phone model supports Soter).
 */
public interface SwitchTask extends IWrapGetSupportNet {

    void setRequest(SwitchResult request);

    void onResult(TaskCallback<SwitchRequest> callback);

    void execute();

    /**
     * The question; it carries nothing beyond the device data the task adds itself.
     */
    class SwitchResult {
    }

    /**
     * The answer.
     */
    class SwitchRequest {
        public final boolean value;

        public SwitchRequest(boolean value) {
            this.value = value;
        }
    }
}
