/*
 * Plain bean for an SMS reply: code, error message, phone and status, all strings. The no-argument
 * constructor and getter/setter pairs let a caller or serializer fill it field by field, and each
 * field stays null until set.
 */
package app.event;

public class SmsResponse {
    private String code;
    private String errMsg;
    private String phone;
    private String status;

    public SmsResponse() {
    }

    public String getCode() {
        return this.code;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
