/*
 * Plain Gson-style holder for a recharge order response, with code, msg and a nested result. The
 * result holds order numbers, a cashier URL, an id, an amount, a currency and a status. It is not
 * Parcelable.
 */
package com.lorneno.talk.ui.wallet.model;

import java.math.BigDecimal;

/**
 * 充值接口
 */
public class CryptoRechargeOrderResponse {

  private String code;
  private String msg;
  private ResultDataEntity resultData;

  public String getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  public ResultDataEntity getResultData() {
    return resultData;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResultData(ResultDataEntity resultData) {
    this.resultData = resultData;
  }

  public static class ResultDataEntity {

    private String bizOrderNo;
    private String cashierUrl;
    /**
     * Boxed Long, so a missing id stays null rather than zero.
     */
    private Long id;
    /**
     * BigDecimal keeps the decimal amount exact, with no floating-point rounding.
     */
    private BigDecimal orderAmount;
    private String orderCurrency;
    private String orderStatus;
    private String requestNo;

    public String getBizOrderNo() {
      return bizOrderNo;
    }

    public String getCashierUrl() {
      return cashierUrl;
    }

    public Long getId() {
      return id;
    }

    public BigDecimal getOrderAmount() {
      return orderAmount;
    }

    public String getOrderCurrency() {
      return orderCurrency;
    }

    public String getOrderStatus() {
      return orderStatus;
    }

    public String getRequestNo() {
      return requestNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
      this.bizOrderNo = bizOrderNo;
    }

    public void setCashierUrl(String cashierUrl) {
      this.cashierUrl = cashierUrl;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
      this.orderAmount = orderAmount;
    }

    public void setOrderCurrency(String orderCurrency) {
      this.orderCurrency = orderCurrency;
    }

    public void setOrderStatus(String orderStatus) {
      this.orderStatus = orderStatus;
    }

    public void setRequestNo(String requestNo) {
      this.requestNo = requestNo;
    }
  }
}
