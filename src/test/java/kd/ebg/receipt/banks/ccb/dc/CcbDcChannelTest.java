/*
 * Checks what the channel declares on a CcbDcMetaDataImpl: identity, login fields, receipt options
 * and services. It then drives the name query, list and download services against a StandInBank.
 * The login values live in one global map in RequestContextUtils, so every test that calls a
 * service must call login first. login also creates the StandInBank on first use and keeps it in a
 * static field for the rest of the run.
 */
package kd.ebg.receipt.banks.ccb.dc;

import static org.junit.Assert.*;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.io.Files;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.ccb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.ccb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.ccb.dc.service.receipt.api.BankReceiptNameQueryApiImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.JDomExtUtils;

import org.jdom2.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInBank;

// one test a job, through the channel's own classes, then the error paths they rest on
public class CcbDcChannelTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh channel; only
     * the static bank outlives a test.
     */
    private final CcbDcMetaDataImpl channel = new CcbDcMetaDataImpl();

    @Test
    public void initHooksSetIdentityAndTransport() {
        // Both hooks run, in this order, before toString. The expected text lists name, version
        // ID, short name, version name, description and search keys, then protocol, timeout and
        // charset.
        channel.baseConfigInit();
        channel.metaDataInit();
        assertEquals("建设银行 | CCB_DC | CCB | 中国建设银行外联版 | 中国建设银行外联版 | [建设银行, 中国建设银行, 建行, 外联版] | TCP 3 GB18030",
                channel.toString());
    }

    @Test
    public void loginFieldsMarkPortAndSecret() {
        List<BankLoginConfig> fields = channel.getBankLoginExtraConfig();
        // Expects 12 login fields, with exchangePort the only one marked as a port and PASSWORD
        // the only secret. Each bracketed list is printed in field order.
        assertEquals("12 [exchangePort][PASSWORD]", fields.size() + " " + keys(fields, BankLoginConfig::isIntegerPort) + keys(fields, BankLoginConfig::isSecret));
    }

    @Test
    public void receiptOptionsShowByFormat() {
        List<BankLoginConfig> options = channel.getBankLoginReceiptBaseConfig();
        // Each option is filtered by isShown for one format. Under PDF the history-interface
        // choice shows, under OFD the signature check, and receiptFileType shows under both.
        assertEquals("[receiptFileType, history_interface_choose]", keys(options, o -> o.isShown(ImmutableMap.of("receiptFileType", "PDF"))));
        assertEquals("[receiptFileType, isCheckOFDSign]", keys(options, o -> o.isShown(ImmutableMap.of("receiptFileType", "OFD"))));
    }

    @Test
    public void servicesAndPropertyConfig() {
        // List equality compares element by element, so the services must be declared in exactly
        // this order.
        assertEquals(Lists.newArrayList(FileReceiptImpl.class, BankReceiptDownloadImpl.class, BankReceiptFetchListImpl.class),
                channel.getBizImplClasses());
        assertTrue(channel.getBatchSeqIDClasses().isEmpty() && channel.getDetailSeqIDClasses().isEmpty());
        assertTrue(channel.getPropertyConfig() instanceof BankBusinessConfig);
    }

    /**
     * Joins the keys of the configs that pass filter in list form. For example, one match gives
     * [exchangePort] and no match gives [].
     */
    private static String keys(List<BankLoginConfig> configs, Predicate<BankLoginConfig> filter) {
        return configs.stream().filter(filter).map(BankLoginConfig::getKey).collect(Collectors.toList()).toString();
    }

    // the name query, list and download, against the stand-in bank on loopback ports
    private static final String ACC_NO = "6222000000000001";
    /**
     * Static so that one StandInBank serves every test in the run, instead of a new one per test
     * instance.
     */
    private static StandInBank bank;

    /**
     * A new folder for each test, removed afterwards; the download tests read or count its files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // the login fields' defaults, pointed at the stand-in bank
    private void login(String... extra) throws Exception {
        bank = bank == null ? new StandInBank(new File("stubs/receipts"), 0, 0) : bank;
        Map<String, String> values = new HashMap<>();
        // Every login field starts at its default, so a test states only what differs.
        channel.getBankLoginExtraConfig().forEach(field -> values.put(field.getKey(), field.getDefaultValue()));
        values.put("ip", "127.0.0.1");
        values.put("exchangePort", "" + bank.frontMachine.getLocalPort());
        values.put("front_proxy_port", "" + bank.fileProxy.getAddress().getPort());
        // extra is read as key, value pairs applied last, so they override the defaults and the
        // addresses above. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extra.length; i += 2) {
            values.put(extra[i], extra[i + 1]);
        }
        // The whole map is replaced, so no setting from an earlier login carries over.
        RequestContextUtils.setBankParameters(values);
    }

    @Test
    public void nameQueryPacksCodeBySettings() throws Exception {
        // PDF with NWHD03 packs NWHD02 with neither OP_TYPE_CD nor Data_Fmt, since getChildText
        // gives null for a missing child. OFD with NWHD01 still packs NWHD06 with Data_Fmt 2. PDF
        // with NWHD06 packs NWHD06 with Data_Fmt 1.
        assertEquals("NWHD02 null null", packed("receiptFileType", "PDF", "history_interface_choose", "NWHD03"));
        assertEquals("NWHD06 1 2", packed("receiptFileType", "OFD", "history_interface_choose", "NWHD01"));
        assertEquals("NWHD06 1 1", packed("receiptFileType", "PDF", "history_interface_choose", "NWHD06"));
    }

    private String packed(String... settings) throws Exception {
        login(settings);
        // pack only builds the request text, so nothing is sent. login is still needed, because
        // the packed code changes with the settings.
        Element tx = JDomExtUtils.str2DocGBK(new BankReceiptNameQueryApiImpl().pack(new BankReceiptRequest(ACC_NO, ImmutableMap.of("inner_no", "1001")))).getRootElement();
        Element info = tx.getChild("TX_INFO");
        return tx.getChildText("TX_CODE") + " " + info.getChildText("OP_TYPE_CD") + " " + info.getChildText("Data_Fmt");
    }

    @Test
    public void nameQueryFailsOnReturnCodeOrFileFlag() {
        BankReceiptNameQueryApiImpl api = new BankReceiptNameQueryApiImpl();
        // parse reads only the reply
        String reply = "<TX><RETURN_CODE>000000</RETURN_CODE><RETURN_MSG/><TX_INFO><FILE_SUCCESS>0</FILE_SUCCESS><FILE_NAME>a.pdf</FILE_NAME></TX_INFO></TX>";
        // Return code 000000 and FILE_SUCCESS 0 give the file name. Changing either one makes
        // isSuccess false.
        assertEquals("a.pdf", api.parse(null, reply).getFileName());
        assertFalse(api.parse(null, reply.replace("000000", "E00001")).isSuccess());
        assertFalse(api.parse(null, reply.replace(">0<", ">1<")).isSuccess());
    }

    @Test
    public void listsReceiptsOfTheDayOrTestDate() throws Exception {
        login();
        // The StandInBank holds receipts 1001 and 1002 for this account on 20261201. With
        // TEST_DATE set, asking for 20200101 lists that same day.
        assertEquals("[1001, 1002]", new BankReceiptFetchListImpl().fetchList(ACC_NO, "20261201").toString());
        login("TEST_DATE", "20261201");
        assertEquals("[1001, 1002]", new BankReceiptFetchListImpl().fetchList(ACC_NO, "20200101").toString());
    }

    @Test
    public void downloadSavesTheReceiptFile() throws Exception {
        login("receiptFileType", "OFD");
        // The saved file must match the stored OFD receipt for 1001 byte for byte.
        File saved = new BankReceiptDownloadImpl().download(ACC_NO, "1001", folder.getRoot());
        assertTrue(Files.equal(new File("stubs/receipts/" + ACC_NO + "/20261201/1001.ofd"), saved));
    }

    @Test
    public void unknownAccountOrNumberGivesNothing() throws Exception {
        login();
        // An unknown account lists nothing. A failed name query and an unknown download number
        // both give null, and the folder stays empty, so no partial file is left behind.
        assertEquals(0, new BankReceiptFetchListImpl().fetchList("999", "20261201").size());
        assertNull(new BankReceiptDownloadImpl().download("999", "1001", folder.getRoot()));
        assertNull(new BankReceiptDownloadImpl().download(ACC_NO, "9999", folder.getRoot()));
        assertEquals(0, folder.getRoot().list().length);
    }
}
