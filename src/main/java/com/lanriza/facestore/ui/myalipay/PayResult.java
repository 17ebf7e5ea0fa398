package com.lanriza.facestore.ui.myalipay;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: "resultStatus" ("9000" when paid), "result" (JSON with
 * alipay_trade_app_pay_response) and "memo". A key that is missing reads as null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
