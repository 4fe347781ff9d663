/*
 * Describes a CCB receipt channel to the receipt framework, through hooks from FBEMetaDataTemplate
 * and BankMetaDataCollector. It sets transport defaults and localized identity, defines the login
 * fields an administrator fills in, adds receipt options whose visibility depends on the chosen
 * file format, and names the service classes that list and download receipts. The string constants
 * at the top are the config keys shared between the field definitions and the visibility rules.
 */
package kd.ebg.receipt.banks.ccb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.constant.PropertiesOptions;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.ccb.dc.constants.CcbDcConstants;
import kd.ebg.receipt.banks.ccb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.ccb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class CcbDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * These values are the storage keys of login fields, not labels.
     */
    public static final String CUST_ID = "CUST_ID";
    public static final String USER_ID = "USER_ID";
    public static final String PASSWORD = "PASSWORD";
    public static final String frontProxy_protocol = "front_proxy_protocol";
    public static final String frontProxy_ip = "front_proxy_ip";//IP
    public static final String frontProxy_port = "front_proxy_port";
    public static final String frontProxy_timeOut = "front_proxy_timeOut";//默认5
    public static final String TEST_DATE = "TEST_DATE";
    public static final String HISTORY_INTERFACE_CHOOSE = "history_interface_choose"; //历史回单下载接口选择
    /**
     * Serves as the format option's key and as the controlling field in both visibility rules, so
     * changing its value keeps all three in step.
     */
    public static final String RECEIPT_FORMAT = "receiptFileType";

    /**
     * These transport defaults (TCP, 3, GB18030) match the defaults offered by the
     * exchangeProtocol, timeout and charset fields at the end of getBankLoginExtraConfig, so
     * change them together to keep the two in agreement.
     */
    @Override
    public void baseConfigInit() {
        this.setExchangeProtocol("TCP");
        this.setTimeOut(3);
        this.setCharSet("GB18030");
    }

    /**
     * All display text is loaded through ResManager by resource key, and the version name and
     * description reuse key CcbDcMetaDataImpl_1, so they always show the same localized text.
     */
    @Override
    public void metaDataInit() {
        this.setBankName(ResManager.loadKDString("建设银行", "CcbDcMetaDataImpl_0", "ebg-receipt-banks-ccb-dc", new Object[0]));
        this.setBankVersionID("CCB_DC");
        this.setBankShortName("CCB");
        this.setBankVersionName(ResManager.loadKDString("中国建设银行外联版", "CcbDcMetaDataImpl_1", "ebg-receipt-banks-ccb-dc", new Object[0]));
        //描述信息
        this.setDescription(ResManager.loadKDString("中国建设银行外联版", "CcbDcMetaDataImpl_1", "ebg-receipt-banks-ccb-dc", new Object[0]));
        // Four localized terms are registered as key names for this bank version.
        this.setKeyNames(Lists.newArrayList(ResManager.loadKDString("建设银行", "CcbDcMetaDataImpl_0", "ebg-receipt-banks-ccb-dc", new Object[0])
                , ResManager.loadKDString("中国建设银行", "CcbDcMetaDataImpl_2", "ebg-receipt-banks-ccb-dc", new Object[0])
                , ResManager.loadKDString("建行", "CcbDcMetaDataImpl_3", "ebg-receipt-banks-ccb-dc", new Object[0])
                , ResManager.loadKDString("外联版", "CcbDcMetaDataImpl_4", "ebg-receipt-banks-ccb-dc", new Object[0])));
    }


    /**
     * Builds twelve login fields in a fixed order; each call passes the key, a localized label and
     * a default value, followed by boolean flags whose meaning is defined by BankLoginConfigUtil.
     */
    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {

        // The port entry is converted with set2IntegerPort, and the password entry uses an
        // overload with a third trailing flag; the other entries take two flags, and several have
        // an empty default.
        return Lists.newArrayList(
                BankLoginConfigUtil.getBankLoginConfig("ip",
                        ResManager.loadKDString("建行外联版本前置机IP", "CcbDcMetaDataImpl_5", "ebg-receipt-banks-ccb-dc", new Object[0]), "", false, false),
                BankLoginConfigUtil.getBankLoginConfig("exchangePort",
                        ResManager.loadKDString("建行外联版本端口", "CcbDcMetaDataImpl_6", "ebg-receipt-banks-ccb-dc", new Object[0]), "", false, false).set2IntegerPort(),
                BankLoginConfigUtil.getBankLoginConfig(CUST_ID,
                        ResManager.loadKDString("建行外联版本的'网银客户号'(银行提供)", "CcbDcMetaDataImpl_7", "ebg-receipt-banks-ccb-dc", new Object[0]), "", false, false),
                BankLoginConfigUtil.getBankLoginConfig(USER_ID,
                        ResManager.loadKDString("建行外联版本的'操作员号'(银行提供)", "CcbDcMetaDataImpl_8", "ebg-receipt-banks-ccb-dc", new Object[0]), "", false, false),
                BankLoginConfigUtil.getBankLoginConfig(PASSWORD,
                        ResManager.loadKDString("建行外联版本的'操作员密码'(银行提供)）", "CcbDcMetaDataImpl_9", "ebg-receipt-banks-ccb-dc", new Object[0]), "", false, true, true),
                //前置机
                BankLoginConfigUtil.getBankLoginConfig(frontProxy_port, ResManager.loadKDString("金蝶代理服务器端口号(批量代发6W2102,6w0111接口需要搭建)", "CcbDcMetaDataImpl_10", "ebg-receipt-banks-ccb-dc", new Object[0]), "2302", false, false),
                BankLoginConfigUtil.getBankLoginConfig(frontProxy_protocol, ResManager.loadKDString("金蝶代理服务器通讯协议", "CcbDcMetaDataImpl_11", "ebg-receipt-banks-ccb-dc", new Object[0]), "http", true, true),
                BankLoginConfigUtil.getBankLoginConfig(frontProxy_timeOut, ResManager.loadKDString("金蝶代理服务器超时设置", "CcbDcMetaDataImpl_12", "ebg-receipt-banks-ccb-dc", new Object[0]), "5", false, true),
                BankLoginConfigUtil.getBankLoginConfig(TEST_DATE, ResManager.loadKDString("银行测试服务器时间，格式yyyyMMdd", "CcbDcMetaDataImpl_13", "ebg-receipt-banks-ccb-dc", new Object[0]), "", false, true),

                BankLoginConfigUtil.getBankLoginConfig("exchangeProtocol", ResManager.loadKDString("通讯协议", "CcbDcMetaDataImpl_14", "ebg-receipt-banks-ccb-dc", new Object[0]), "tcp", true, false),
                BankLoginConfigUtil.getBankLoginConfig("timeout", ResManager.loadKDString("超时设置", "CcbDcMetaDataImpl_15", "ebg-receipt-banks-ccb-dc", new Object[0]), "3", false, false),
                BankLoginConfigUtil.getBankLoginConfig("charset", ResManager.loadKDString("字符集", "CcbDcMetaDataImpl_16", "ebg-receipt-banks-ccb-dc", new Object[0]), "GB18030", true, false)
        );
    }

    /**
     * Returns three receipt options whose visibility depends on the chosen file format.
     */
    @Override
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        // Display labels and stored values are both PDF and OFD, matched by position, with PDF as
        // the default, so an unset format behaves as PDF.
        BankLoginConfig receiptFormat = BankLoginConfigUtil.getMlBankLoginConfig(RECEIPT_FORMAT
                , new MultiLangEnumBridge("回单文件格式",
                        "CcbDcMetaDataImpl_21", "ebg-receipt-banks-ccb-dc")
                , new MultiLangEnumBridge("支持PDF和OFD两种回单文件格式，默认是PDF格式。",
                        "CcbDcMetaDataImpl_22", "ebg-receipt-banks-ccb-dc")
                , Lists.newArrayList(new MultiLangEnumBridge("PDF", "", "")
                        , new MultiLangEnumBridge("OFD", "", ""))
                , Lists.newArrayList("PDF", "OFD")
                , "PDF"
                , false, false, false);

        // Stores the answer as the string "true" or "false", paired by position with the yes/no
        // labels, and defaults to "false".
        BankLoginConfig ofdConfig = BankLoginConfigUtil.getMlBankLoginConfig("isCheckOFDSign"
                , new MultiLangEnumBridge("是否对OFD回单及对账单文件验签",
                        "CcbDcMetaDataImpl_23", "ebg-receipt-banks-ccb-dc")
                , new MultiLangEnumBridge("默认需要验签，选择否时关闭验签功能。",
                        "CcbDcMetaDataImpl_24", "ebg-receipt-banks-ccb-dc")
                , Lists.newArrayList(PropertiesOptions.YES_NAME
                        , PropertiesOptions.NO_NAME)
                , Lists.newArrayList("true", "false")
                , "false"
                , false, false, false);
        // Visible only when the format field equals "OFD"; with the PDF rule on the history
        // option, each of the two format values shows exactly one of the two dependent options.
        ofdConfig.setShowByFieldAndVal(new ShowByFieldAndVal(RECEIPT_FORMAT, "OFD"));

        // The three stored interface codes pair by position with the CcbDcConstants names, so
        // reordering one list without the other would show the wrong name for a stored code. The
        // first description line is a heading and the other three describe the choices in the same
        // order.
        BankLoginConfig historyInterfaceChoose = BankLoginConfigUtil.getMlBankLoginConfig(HISTORY_INTERFACE_CHOOSE,
                new MultiLangEnumBridge("历史回单下载接口选择", "CcbDcMetaDataImpl_17", "ebg-receipt-banks-ccb-dc"),
                Lists.newArrayList(
                        new MultiLangEnumBridge("历史回单下载接口选择；", "CcbDcMetaDataImpl_18", "ebg-receipt-banks-ccb-dc"),
                        new MultiLangEnumBridge("1）NWHD01+NWHD02+6W0111，默认选项", "CcbDcMetaDataImpl_19", "ebg-receipt-banks-ccb-dc"),
                        new MultiLangEnumBridge("2）6WY101+NWHD03+6W0111；", "CcbDcMetaDataImpl_20", "ebg-receipt-banks-ccb-dc"),
                        new MultiLangEnumBridge("3）6WY101+NWHD06+6W0111；", "CcbDcMetaDataImpl_25", "ebg-receipt-banks-ccb-dc")
                ),
                Lists.newArrayList("NWHD01", "NWHD03", "NWHD06"), //接口
                Lists.newArrayList(CcbDcConstants.NWHD01_NAME, CcbDcConstants.NWHD03_NAME, CcbDcConstants.NWHD06_NAME), //接口名称
                "NWHD01",
                false, false, false
        );
        //仅在回单文件格式为PDF时呈现历史回单下载接口选择
        historyInterfaceChoose.setShowByFieldAndVal(new ShowByFieldAndVal(RECEIPT_FORMAT, "PDF"));
        // All three options are returned whatever format is chosen; hiding is left to the
        // ShowByFieldAndVal rules set above.
        return Lists.newArrayList(receiptFormat, historyInterfaceChoose, ofdConfig);
    }

    /**
     * These three classes are the services this channel supplies for receipt queries, download and
     * list fetching.
     */
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        return Lists.newArrayList(FileReceiptImpl.class,
                BankReceiptDownloadImpl.class,
                BankReceiptFetchListImpl.class
        );
    }

    /**
     * Returns an empty list, so this channel supplies no batch sequence-ID creator.
     */
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    /**
     * Returns an empty list, so this channel supplies no detail sequence-ID creator either.
     */
    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Returns a new BankBusinessConfig instance on every call rather than one shared instance.
        return new BankBusinessConfig();
    }

}
