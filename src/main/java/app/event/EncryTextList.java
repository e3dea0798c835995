/*
 * Wraps a list of EncryTextInfo as one object, and the setter keeps the caller's list reference.
 */
package app.event;

import com.lorneno.talk.bean.EncryTextInfo;

import java.util.List;

public class EncryTextList {
    private List<EncryTextInfo> encryTextInfos;

    public List<EncryTextInfo> getEncryTextInfos() {
        return encryTextInfos;
    }

    public void setEncryTextInfos(List<EncryTextInfo> encryTextInfos) {
        this.encryTextInfos = encryTextInfos;
    }
}
