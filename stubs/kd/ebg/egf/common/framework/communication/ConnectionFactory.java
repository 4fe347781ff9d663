// Platform stand-in: connection to a front machine, one request per TCP connection.
package kd.ebg.egf.common.framework.communication;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ConnectionFactory {

    private String ip, charset;
    private int port, timeoutSeconds;

    public void setIp(String ip) { this.ip = ip; }

    public void setPort(int port) { this.port = port; }

    public void setCharset(String charset) { this.charset = charset; }

    public void setTimeoutSeconds(int timeoutSeconds) { this.timeoutSeconds = timeoutSeconds; }

    // sends the request, then reads the reply until the bank closes the connection
    public String send(String request) throws IOException {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), timeoutSeconds * 1000);
            socket.setSoTimeout(timeoutSeconds * 1000);
            socket.getOutputStream().write(request.getBytes(charset));
            socket.shutdownOutput();
            return new String(ByteStreams.toByteArray(socket.getInputStream()), charset);
        }
    }
}
