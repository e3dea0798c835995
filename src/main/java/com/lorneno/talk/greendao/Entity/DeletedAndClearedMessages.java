package com.lorneno.talk.greendao.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A chat message deleted (flag "0") or a conversation cleared (flag "1") on this device, kept
 * until sync marks it sent to the server.
 */
@Entity(
        nameInDb = "TABLE_DELETED_AND_CLEARED_MESSAGES"
)
public class DeletedAndClearedMessages {
    @Id(autoincrement = true)
    private Long id;
    private String session_id;
    private String msg_id;
    private long timetag;
    private String flag;
    private boolean sync;

    @Generated(hash = 1386722960)
    public DeletedAndClearedMessages(Long id, String session_id, String msg_id, long timetag, String flag, boolean sync) {
        this.id = id;
        this.session_id = session_id;
        this.msg_id = msg_id;
        this.timetag = timetag;
        this.flag = flag;
        this.sync = sync;
    }

    @Generated(hash = 1548227361)
    public DeletedAndClearedMessages() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getTimetag() {
        return timetag;
    }

    public void setTimetag(long timetag) {
        this.timetag = timetag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean getSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }
}
