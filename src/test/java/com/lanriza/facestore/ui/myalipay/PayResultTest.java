package com.lanriza.facestore.ui.myalipay;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PayResultTest {

    @Test
    public void payResultReadsStatusAndResultOfTheMap() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "{\"alipay_trade_app_pay_response\":{\"trade_no\":\"1\"}}");
        raw.put("memo", "");

        PayResult payResult = new PayResult(raw);

        assertEquals("9000", payResult.getResultStatus());
        assertEquals("{\"alipay_trade_app_pay_response\":{\"trade_no\":\"1\"}}", payResult.getResult());
        assertNull(new PayResult(new HashMap<String, String>()).getResultStatus());
    }

    @Test
    public void authResultTakesResultCodeOutOfTheResultString() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "success=\"true\"&auth_code=\"d9d1b5\"&result_code=\"200\"&user_id=\"2088\"");

        assertEquals("200", new AuthResult(raw, true).getResultCode());
        assertEquals("\"200\"", new AuthResult(raw, false).getResultCode());
        raw.put("result", "");
        assertNull(new AuthResult(raw, true).getResultCode());
    }
}
