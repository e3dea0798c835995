/*
 * Holds one code string, set in the constructor and changeable through setCode.
 */
package app.event;

public class VerifyCodeHolder {
    private String code;

    public VerifyCodeHolder(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
