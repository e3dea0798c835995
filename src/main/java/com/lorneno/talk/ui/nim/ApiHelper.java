package com.lorneno.talk.ui.nim;

/**
 * The API calls under the name some adapters use: the same calls as NimAccountApi.
 */
public class ApiHelper extends NimAccountApi {
    public interface RequestCallback<T> extends ResultCallback<T> {
    }
}
