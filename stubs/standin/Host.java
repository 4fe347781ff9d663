// Stand-in for the receipt platform that loads the channel: prints what the channel declares, then
// lists and saves an account's receipts for a day through its services.
// Usage: Host <account> <yyyyMMdd> <folder> [login-field=value ...]
package standin;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.ccb.dc.CcbDcMetaDataImpl;
import kd.ebg.receipt.banks.ccb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.ccb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

public class Host {

    public static void main(String[] args) throws Exception {
        CcbDcMetaDataImpl channel = new CcbDcMetaDataImpl();
        channel.baseConfigInit();
        channel.metaDataInit();
        System.out.println(channel);
        Map<String, String> values = new HashMap<>();
        List<BankLoginConfig> configs = channel.getBankLoginExtraConfig();
        configs.addAll(channel.getBankLoginReceiptBaseConfig());
        for (BankLoginConfig config : configs) {
            values.put(config.getKey(), config.getDefaultValue());
            boolean pdf = config.isShown(Collections.singletonMap(CcbDcMetaDataImpl.RECEIPT_FORMAT, "PDF"));
            boolean ofd = config.isShown(Collections.singletonMap(CcbDcMetaDataImpl.RECEIPT_FORMAT, "OFD"));
            System.out.println(config + (pdf && ofd ? "" : pdf ? " (shown for PDF only)" : " (shown for OFD only)"));
        }
        for (Class<? extends IBankService> type : channel.getBizImplClasses()) {
            System.out.println("service " + type.getName() + " " + type.newInstance().getBizCode());
        }
        System.out.println("seq-ID creators " + channel.getBatchSeqIDClasses() + channel.getDetailSeqIDClasses()
                + ", property config " + channel.getPropertyConfig().getClass().getName());

        for (int i = 3; i < args.length; i++) {
            int split = args[i].indexOf('=');
            values.put(args[i].substring(0, split), args[i].substring(split + 1));
        }
        RequestContextUtils.setBankParameters(values);
        File folder = new File(args[2]);
        folder.mkdirs();
        List<String> numbers = new BankReceiptFetchListImpl().fetchList(args[0], args[1]);
        System.out.println("receipts of " + args[0] + " on " + args[1] + ": " + numbers);
        for (String number : numbers) {
            File file = new BankReceiptDownloadImpl().download(args[0], number, folder);
            System.out.println("  " + number + " -> " + (file == null ? "no file" : file + " (" + file.length() + " bytes)"));
        }
    }
}
