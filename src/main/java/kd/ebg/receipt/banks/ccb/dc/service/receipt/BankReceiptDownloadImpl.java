/*
 * Downloads one receipt: the name query gives its file name, the file proxy's 6W0111 the file.
 */
package kd.ebg.receipt.banks.ccb.dc.service.receipt;

import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.banks.ccb.dc.CcbDcMetaDataImpl;
import kd.ebg.receipt.banks.ccb.dc.service.receipt.api.BankReceiptNameQueryApiImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

/**
 * Fetches one receipt in two steps. First it asks the bank over the front-machine connection for
 * the receipt's file name. Then it requests that file by HTTP from the front proxy, built from the
 * protocol, ip, port and timeout login fields, and copies it into the given folder. The name query
 * must come first, because the proxy URL carries the returned file name and nothing else.
 */
public class BankReceiptDownloadImpl implements IBankService {

    // the saved file, or null when the bank has none for the download number
    public File download(String accNo, String downloadNo, File dir) throws IOException {
        // The download number reaches the name query only as the inner_no entry of the request's
        // parameter map, together with the account.
        BankReceiptResponseEB nameResponse = new BankReceiptNameQueryApiImpl()
                .doBiz(new BankReceiptRequest(accNo, ImmutableMap.<String, Object>of("inner_no", downloadNo)));
        // A failed name query ends the download here, before any HTTP request, so nothing is
        // written to dir.
        if (!nameResponse.isSuccess()) {
            return null;
        }
        String fileName = nameResponse.getFileName();
        // no proxy-IP field is offered: the proxy runs on the front machine
        URL url = new URL(RequestContextUtils.getBankParameterValue(CcbDcMetaDataImpl.frontProxy_protocol) + "://"
                + RequestContextUtils.getBankParameterValue("ip") + ":"
                + RequestContextUtils.getBankParameterValue(CcbDcMetaDataImpl.frontProxy_port)
                + "/6W0111?fileName=" + URLEncoder.encode(fileName, "UTF-8"));
        // The login field is in seconds and scaled to milliseconds, so 30 gives 30000 for both the
        // connect and the read timeout. A missing or non-numeric value throws
        // NumberFormatException before any connection is opened.
        int timeout = Integer.parseInt(RequestContextUtils.getBankParameterValue(CcbDcMetaDataImpl.frontProxy_timeOut)) * 1000;
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        // a 404 from the proxy throws here
        File file = new File(dir, new File(fileName).getName());
        // Opening the stream sends the request. The target file only comes into being through the
        // copy, so a request that fails here leaves dir untouched.
        try (InputStream in = connection.getInputStream()) {
            // REPLACE_EXISTING overwrites a file saved earlier under the same name. Without it, a
            // second download of one receipt would fail with FileAlreadyExistsException.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "CCB_DC_RECEIPT_DOWNLOAD";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("中国建设银行外联版下载回单文件请求。", "BankReceiptDownloadImpl_0",
                "ebg-receipt-banks-ccb-dc", new Object[0]);
    }
}
