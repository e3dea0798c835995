/*
 * Serializable holder for a group's server-side extension that wraps one nested TribeBean, whose
 * only datum is an int mode; each class pins its own serialVersionUID so stored or transferred
 * forms stay compatible.
 */
package com.lorneno.talk.bean;

import java.io.Serializable;

public class TeamExtServerBean implements Serializable {
    private static final long  serialVersionUID = 18964601593L;

    private TribeBean tribe;

    public TribeBean getTribe() {
        return tribe;
    }

    public void setTribe(TribeBean tribe) {
        this.tribe = tribe;
    }

    public static class TribeBean implements Serializable {
        private static final long serialVersionUID = 12969358593L;

        private int mode;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
