// Platform stand-in: a receipt request.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.util.Map;

public class BankReceiptRequest {

    private final String accNo;
    private final Map<String, Object> paramsMap;

    public BankReceiptRequest(String accNo, Map<String, Object> paramsMap) {
        this.accNo = accNo;
        this.paramsMap = paramsMap;
    }

    public String getAccNo() { return accNo; }

    public Map<String, Object> getParamsMap() { return paramsMap; }
}
