package com.lanmetro.gclub.util.pay;

import java.util.Map;

/**
 * Outcome of an Alipay payment: resultStatus ("9000" paid, "8000" processing, "6001" cancelled,
 * others failed), memo and the signed result text.
 */
public class Result {
    private final String resultStatus;
    private final String memo;
    private final String result;

    public Result(Map<String, String> rawResult) {
        String status = null;
        String memoText = null;
        String resultText = null;
        if (rawResult != null) {
            status = rawResult.get("resultStatus");
            memoText = rawResult.get("memo");
            resultText = rawResult.get("result");
        }
        // PayHelper parses the status as a number, so an absent one counts as failed.
        this.resultStatus = status == null || status.isEmpty() ? "4000" : status;
        this.memo = memoText == null ? "" : memoText;
        this.result = resultText == null ? "" : resultText;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
