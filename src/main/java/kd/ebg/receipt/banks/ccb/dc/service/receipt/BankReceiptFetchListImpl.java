/*
 * Lists an account's receipts for one day: the download number of each, or none on a bank error.
 */
package kd.ebg.receipt.banks.ccb.dc.service.receipt;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.ccb.dc.CcbDcMetaDataImpl;
import kd.ebg.receipt.banks.ccb.dc.service.receipt.api.BankReceiptNameQueryApiImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.JDomExtUtils;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Builds an XML list request from the login fields and sends it over a connection set up by the
 * name-query service's configFactory. It then turns the reply into download numbers, in the order
 * the bank gives them. fetchList runs getListRequestXml, the send and parseListResponse in that
 * order. Their only shared state is the login values read through RequestContextUtils and the
 * static logger. The transaction code is chosen from the receipt-format and history-interface
 * settings.
 */
public class BankReceiptFetchListImpl implements IBankService {

    /**
     * The logger is static and shared by all instances; it is used only to report a bank error
     * code.
     */
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    // tranDate is yyyyMMdd; the login field TEST_DATE replaces it when set
    public List<String> fetchList(String accNo, String tranDate) throws IOException {
        // the same front-machine connection as the name query
        ConnectionFactory factory = new ConnectionFactory();
        new BankReceiptNameQueryApiImpl().configFactory(factory);
        // An IOException from the send reaches the caller. Only a well-formed reply carrying a
        // non-success return code becomes an empty list.
        return parseListResponse(factory.send(getListRequestXml(accNo, tranDate)));
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "CCB_DC_RECEIPT_FETCH_LIST";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("中国建设银行外联版获取回单列表请求。", "BankReceiptFetchListImpl_0",
                "ebg-receipt-banks-ccb-dc", new Object[0]);
    }

    /**
     * All login values are read at call time, so a setting changed between calls applies to the
     * next request.
     */
    private String getListRequestXml(String accNo, String tranDate) {
        // A non-empty TEST_DATE replaces the requested date for every account. For example,
        // TEST_DATE 20261201 with tranDate 20200101 sends 20261201. A null or empty TEST_DATE
        // sends tranDate unchanged.
        String testDate = RequestContextUtils.getBankParameterValue(CcbDcMetaDataImpl.TEST_DATE);
        // OFD and the NWHD03/NWHD06 choices list through 6WY101
        boolean newInterface = Objects.equals(RequestContextUtils.getBankParameterValue(CcbDcMetaDataImpl.RECEIPT_FORMAT), "OFD")
                || Lists.newArrayList("NWHD03", "NWHD06").contains(RequestContextUtils.getBankParameterValue(CcbDcMetaDataImpl.HISTORY_INTERFACE_CHOOSE));

        // The element order below is fixed: serial number, the three identity fields, transaction
        // code, language, then the TX_INFO body.
        Element root = JDomExtUtils.createRoot("TX");
        JDomUtils.addChild(root, "REQUEST_SN", Sequence.gen16NumSequence() + "");
        // Each identity element is named by the key constant's own value, so those constants
        // double as the bank's tag names.
        for (String key : Lists.newArrayList(CcbDcMetaDataImpl.CUST_ID, CcbDcMetaDataImpl.USER_ID, CcbDcMetaDataImpl.PASSWORD)) {
            JDomUtils.addChild(root, key, RequestContextUtils.getBankParameterValue(key));
        }
        // OFD selects 6WY101 whatever history choice is set, and so do NWHD03 and NWHD06 under
        // PDF. PDF with NWHD01, or with no choice, sends NWHD01. A missing receipt format counts
        // as not OFD, because Objects.equals accepts null.
        JDomUtils.addChild(root, "TX_CODE", newInterface ? "6WY101" : "NWHD01");
        JDomUtils.addChild(root, "LANGUAGE", "CN");
        Element body = JDomUtils.addChild(root, "TX_INFO");
        JDomUtils.addChild(body, "ACC_NO", accNo);
        JDomUtils.addChild(body, "TRAN_DATE", Strings.isNullOrEmpty(testDate) ? tranDate : testDate);
        return JDomExtUtils.doc2StrGB18030(new Document(root));
    }

    /**
     * Always returns a new mutable list. It is empty for any return code other than 000000;
     * otherwise it holds one trimmed DOWNLOAD_NO text per element.
     */
    private List<String> parseListResponse(String response) {
        List<String> downloadNos = Lists.newArrayList();
        Element root = JDomExtUtils.str2DocGBK(response).getRootElement();
        String returnCode = JDomUtils.getChildElement(root, "RETURN_CODE").getTextTrim();
        // Only 000000 counts as success. A code such as E00001 is logged with its RETURN_MSG and
        // gives an empty list, which callers cannot tell apart from a day without receipts.
        if (!"000000".equals(returnCode)) {
            logger.error(String.format(ResManager.loadKDString("查询回单列表接口接收到银行返回的错误报文，返回码[%1$s]：%2$s。", "BankReceiptFetchListImpl_1",
                    "ebg-receipt-banks-ccb-dc", new Object[0]), returnCode, root.getChildTextTrim("RETURN_MSG")));
            return downloadNos;
        }
        // Only direct DOWNLOAD_NO children of TX_INFO are read, in document order. A success reply
        // without any of them gives an empty list.
        for (Element downloadNo : JDomExtUtils.getChildElement(root, "TX_INFO").getChildren("DOWNLOAD_NO")) {
            downloadNos.add(downloadNo.getTextTrim());
        }
        return downloadNos;
    }
}
