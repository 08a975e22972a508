/*
 * Reads the whole response into memory in 8 KB chunks and decodes it as UTF-8. The stream is
 * closed and the connection disconnected even when reading throws.
 */
package com.jalnomex.CursValutar.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the rates server: an HTTP GET of the url, returning the response body as text. Failures
 * are thrown to the caller.
 */
public class ServerUtil {

    public String url;

    public ServerUtil(String url){
        this.url=url;
    }

    public String ServerRequest() throws IOException {

        // For an error status such as 404 or 500, getInputStream throws an IOException, so callers
        // see the failure instead of an error page.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Ignores any charset the server sends and always decodes as UTF-8.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
