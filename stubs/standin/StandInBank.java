// Stand-in for the bank's front machine (XML over TCP) and file proxy (6W0111 over HTTP) on 127.0.0.1.
// Usage: StandInBank <folder> <exchangePort> <front_proxy_port>; serves <folder>/<ACC_NO>/<yyyyMMdd>/<no>.pdf|.ofd
package standin;

import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.TreeSet;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class StandInBank {

    private final File folder;
    public final ServerSocket frontMachine;
    public final HttpServer fileProxy;

    public StandInBank(File folder, int exchangePort, int proxyPort) throws IOException {
        this.folder = folder;
        frontMachine = new ServerSocket(exchangePort, 50, InetAddress.getLoopbackAddress());
        fileProxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), proxyPort), 0);
        fileProxy.createContext("/6W0111", this::serveFile);
        fileProxy.start();
        new Thread(this::serveExchanges).start();
    }

    public static void main(String[] args) throws Exception {
        new StandInBank(new File(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("stand-in bank: front machine 127.0.0.1:" + args[1] + ", file proxy 127.0.0.1:" + args[2]);
    }

    // one request per connection, read to its end and answered in GBK
    private void serveExchanges() {
        while (true) {
            try (Socket socket = frontMachine.accept()) {
                Element reply = answer(new SAXBuilder().build(new ByteArrayInputStream(ByteStreams.toByteArray(socket.getInputStream()))).getRootElement());
                String text = new XMLOutputter(Format.getCompactFormat().setEncoding("GBK")).outputString(new Document(reply));
                socket.getOutputStream().write(text.getBytes("GBK"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Element answer(Element tx) {
        String txCode = tx.getChildTextTrim("TX_CODE");
        Element info = tx.getChild("TX_INFO");
        File account = new File(folder, info.getChildTextTrim("ACC_NO"));
        Element reply = new Element("TX_INFO");
        String returnMsg = "ok";
        if (!account.isDirectory()) {
            returnMsg = "no such account";
        } else if (txCode.equals("NWHD01") || txCode.equals("6WY101")) {
            TreeSet<String> numbers = new TreeSet<>();
            File[] files = new File(account, info.getChildTextTrim("TRAN_DATE")).listFiles();
            for (File file : files == null ? new File[0] : files) {
                numbers.add(file.getName().replaceFirst("\\.[^.]*$", ""));
            }
            numbers.forEach(number -> reply.addContent(new Element("DOWNLOAD_NO").setText(number)));
        } else if (txCode.equals("NWHD02") || txCode.equals("NWHD06")) {
            String wanted = info.getChildTextTrim("DOWNLOAD_NOS") + ("2".equals(info.getChildTextTrim("Data_Fmt")) ? ".ofd" : ".pdf");
            String fileName = "";
            for (File day : account.listFiles()) {
                fileName = new File(day, wanted).isFile() ? account.getName() + "/" + day.getName() + "/" + wanted : fileName;
            }
            reply.addContent(new Element("FILE_SUCCESS").setText(fileName.isEmpty() ? "1" : "0"));
            reply.addContent(new Element("FILE_NAME").setText(fileName));
        } else {
            returnMsg = "unknown TX_CODE " + txCode;
        }
        return new Element("TX").addContent(new Element("RETURN_CODE").setText(returnMsg.equals("ok") ? "000000" : "E00001"))
                .addContent(new Element("RETURN_MSG").setText(returnMsg)).addContent(reply);
    }

    // GET /6W0111?fileName=<path under the folder>: the file's bytes, or 404
    private void serveFile(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        File file = new File(folder, URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8"));
        byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
