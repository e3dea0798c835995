package task;

/**
 * Receives the outcome of a network task; null when the task got no usable reply.
 */
public interface TaskCallback<T> {
    void onResult(T result);
}
