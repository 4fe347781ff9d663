// Platform stand-in: a file name, or a failure.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptResponseEB {

    private final String fileName;

    private BankReceiptResponseEB(String fileName) {
        this.fileName = fileName;
    }

    public static BankReceiptResponseEB success(String fileName) { return new BankReceiptResponseEB(fileName); }

    public static BankReceiptResponseEB fail() { return new BankReceiptResponseEB(null); }

    public boolean isSuccess() { return fileName != null; }

    public String getFileName() { return fileName; }
}
