/*
 * Mutable holder for one code string, set and read through accessors.
 */
package app.event;

public class AuthCodeHolder {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
