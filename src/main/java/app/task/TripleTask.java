package app.task;

import com.tencent.soter.wrapper.wrap_net.IWrapUploadSignature;

import task.TaskCallback;

/**
 * A network task that sends a signed payload (the signed json as title, its signature as subtitle)
 * and answers whether the server accepted it.
 */
public interface TripleTask extends IWrapUploadSignature {

    void setRequest(TripleResult request);

    void onResult(TaskCallback<TripleRequest> callback);

    void execute();

    class TripleResult {
        public final String title;
        public final String subtitle;

        public TripleResult(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    class TripleRequest {
        public final boolean value;

        public TripleRequest(boolean value) {
            this.value = value;
        }
    }
}
