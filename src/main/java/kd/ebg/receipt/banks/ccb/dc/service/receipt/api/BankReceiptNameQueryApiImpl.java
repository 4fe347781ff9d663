/*
 * Builds and reads the XML exchange that asks the bank for the file name of one receipt. pack
 * takes the account number and the "inner_no" request parameter, and getFileRequestXml fills a TX
 * document with credentials from the request context and a transaction code chosen from the
 * receipt-format and history-interface settings, then serializes it as GB18030. parse hands the
 * bank's reply to parseFileRequest, which decodes it as GBK. It returns a success carrying
 * FILE_NAME only when both the return code and the file flag report success; otherwise it logs the
 * error and returns a failure.
 */
package kd.ebg.receipt.banks.ccb.dc.service.receipt.api;

import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.JDomExtUtils;

import org.jdom2.Document;
import org.jdom2.Element;

public class BankReceiptNameQueryApiImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptNameQueryApiImpl.class);


    @Override
    public String pack(BankReceiptRequest request) {
        String accNo = request.getAccNo();//银行账号
        Map<String, Object> paramMap = request.getParamsMap();
        // The value is cast without a check, so a missing key yields null, which is passed on as
        // the download number.
        String innerNo = (String)paramMap.get("inner_no");
        return getFileRequestXml(accNo, innerNo);
    }


    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest request, String response) {
        return parseFileRequest(response);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "CCB_DC_RECEIPT_NAME_QUERY";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("中国建设银行外联版获取回单文件名请求。","BankReceiptNameQueryApiImpl_2",
                "ebg-receipt-banks-ccb-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
    }

    private String getFileRequestXml(String accNo, String innerNo) {
        // The request serial number comes from a fresh 16-digit sequence, turned into a string by
        // concatenation.
        String REQUEST_SN = Sequence.gen16NumSequence() + "";//交易请求序列号
        String CUST_ID = RequestContextUtils.getBankParameterValue("CUST_ID");//客户号
        String USER_ID = RequestContextUtils.getBankParameterValue("USER_ID");//柜员号
        String PASSWORD = RequestContextUtils.getBankParameterValue("PASSWORD");
        String TX_CODE = "NWHD02";
        // 获取回单格式，历史接口选择
        String receiptFormat = RequestContextUtils.getBankParameterValue("receiptFileType");//回单格式
        String receiptCodeChoose = RequestContextUtils.getBankParameterValue("history_interface_choose");
        // 如果为回单格式是OFD，则必用新接口
        boolean isOfd =  Objects.equals(receiptFormat, "OFD");
        // OFD forces NWHD06 whatever the history setting says; otherwise NWHD06 is used only when
        // the setting is exactly "NWHD06". For example, PDF format with the setting "NWHD02" keeps
        // NWHD02, while OFD with the same setting sends NWHD06.
        if (isOfd) {
            TX_CODE = "NWHD06";
        }else if (Objects.equals("NWHD06",receiptCodeChoose)) {
            TX_CODE = "NWHD06";
        }

        String LANGUAGE = "CN";

        Element root = JDomExtUtils.createRoot("TX");
        JDomUtils.addChild(root, "REQUEST_SN", REQUEST_SN);
        JDomUtils.addChild(root, "CUST_ID", CUST_ID);
        JDomUtils.addChild(root, "USER_ID", USER_ID);
        JDomUtils.addChild(root, "PASSWORD", PASSWORD);
        JDomUtils.addChild(root, "TX_CODE", TX_CODE);
        JDomUtils.addChild(root, "LANGUAGE", LANGUAGE);
        Element body = JDomUtils.addChild(root, "TX_INFO");
        JDomUtils.addChild(body, "ACC_NO", accNo);
        JDomUtils.addChild(body, "DOWNLOAD_NOS", innerNo);  //回单序号

        // Only NWHD06 requests carry these extension fields; NWHD02 bodies hold just the account
        // and download number.
        if (Objects.equals(TX_CODE, "NWHD06")){// 新接口需增加扩展字段
            JDomUtils.addChild(body, "OP_TYPE_CD", "1");//值1
            if (isOfd){
                // Data_Fmt follows the format, not the code, so a PDF account that opted into
                // NWHD06 sends 1 here.
                JDomUtils.addChild(body, "Data_Fmt", "2");//值为1:PDF  值为2:OFD
            }else {
                JDomUtils.addChild(body, "Data_Fmt", "1");
            }
            JDomUtils.addChild(body, "Mrg_Dwld_Ind", "2");
        }
        return JDomExtUtils.doc2StrGB18030(new Document(root));
    }


    /**
     * 解析文件请求的响应
     */
    private BankReceiptResponseEB parseFileRequest(String response) {
        // Replies are decoded as GBK, while requests are encoded as GB18030.
        Element root = JDomExtUtils.str2DocGBK(response).getRootElement();
        Element tx_info = JDomExtUtils.getChildElement(root, "TX_INFO");
        String returnCode = JDomUtils.getChildElement(root, "RETURN_CODE").getTextTrim();
        String returnMsg = JDomExtUtils.getChildElement(root, "RETURN_MSG").getTextTrim();
        // Only "000000" counts as success; any other code logs the code and message and fails
        // before the file fields are read.
        if (!"000000".equals(returnCode)) {
            logger.error(String.format(ResManager.loadKDString("查询回单文件名接口接收到银行返回的错误报文，返回码[%1$s]：%2$s。","BankReceiptNameQueryApiImpl_6",
                    "ebg-receipt-banks-ccb-dc", new Object[0]), returnCode, returnMsg));

            return BankReceiptResponseEB.fail();
        }
        // A zero return code is not enough, because the file flag must also be "0". When it is
        // not, the whole raw reply is logged.
        String FILE_SUCCESS = JDomUtils.getChildElement(tx_info, "FILE_SUCCESS").getTextTrim();//文件成功标识:0:成功
        if (!"0".equalsIgnoreCase(FILE_SUCCESS)) {//如果请求结果不是成功，那么就返回失败
            logger.error(String.format(ResManager.loadKDString("查询回单文件失败：%s。","BankReceiptNameQueryApiImpl_7",
                    "ebg-receipt-banks-ccb-dc", new Object[0]), response));
            return BankReceiptResponseEB.fail();
        }
        // The trimmed file name is the only payload of a successful result.
        String fileName = JDomUtils.getChildElement(tx_info, "FILE_NAME").getTextTrim();
        return BankReceiptResponseEB.success(fileName);
    }


}
