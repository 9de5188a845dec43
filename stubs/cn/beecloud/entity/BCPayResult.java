// Stand-in for the BeeCloud billing SDK (cn.beecloud), written from this app's calls; makes no payments.
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

/** 支付结果：result 为 "SUCCESS" / "CANCEL" / "FAIL" / "UNKNOWN"。 */
public class BCPayResult implements BCResult {
    private final String result;
    private final Integer errCode;
    private final String errMsg;
    private final String detailInfo;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
