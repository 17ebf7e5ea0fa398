package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Synchronous result string of the Alipay SDK, parsed to read the trade numbers.
 */
public class AlipayChildBean implements Serializable {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    /**
     * Trade numbers of one app payment.
     */
    public static class AlipayTradeAppPayResponseBean implements Serializable {

        private String trade_no;
        private String out_trade_no;

        public String getTrade_no() {
            return trade_no;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
