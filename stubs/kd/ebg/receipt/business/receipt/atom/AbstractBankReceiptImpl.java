// Platform stand-in: one exchange; packs, sends over TCP, reads the reply, parses it.
package kd.ebg.receipt.business.receipt.atom;

import java.io.IOException;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {

    public abstract String pack(BankReceiptRequest request);

    public abstract BankReceiptResponseEB parse(BankReceiptRequest request, String response);

    // the connection that the login fields set
    public void configFactory(ConnectionFactory factory) {
        factory.setIp(RequestContextUtils.getBankParameterValue("ip"));
        factory.setPort(Integer.parseInt(RequestContextUtils.getBankParameterValue("exchangePort")));
        factory.setCharset(RequestContextUtils.getBankParameterValue("charset"));
        factory.setTimeoutSeconds(Integer.parseInt(RequestContextUtils.getBankParameterValue("timeout")));
    }

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) throws IOException {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(pack(request)));
    }
}
