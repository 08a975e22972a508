package ratesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's rates server (mapi-curs/index.php), which cannot be had here. It answers
 * methods valute_list and valute_evolutie from a data file of rates by date, one
 * "date,symbol,name,rate" line each (yyyy-MM-dd dates), read again on every request.
 *
 * Run: java stubs/server/ratesserver/RatesServer.java [data file] [port]
 * (defaults: stubs/server/rates.csv, 8080); then start the app with
 * -Dmapi.url=http://127.0.0.1:PORT/mapi-curs/index.php?
 */
public class RatesServer {

    private final HttpServer server;
    private final Path data;

    public RatesServer(Path data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mapi-curs/index.php", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String method = query.getOrDefault("method", "");
        String body;
        int status = 200;
        if (method.equals("valute_list")) {
            body = valuteList();
        } else if (method.equals("valute_evolutie")) {
            body = valuteEvolutie(query.getOrDefault("cur", ""), query.getOrDefault("perioada", ""));
        } else {
            status = 400;
            body = "{\"error\":\"unknown method\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The data file's rows, each {date, symbol, name, rate}, by currency in file order, oldest first. */
    private Map<String, List<String[]>> readRates() throws IOException {
        Map<String, List<String[]>> bySymbol = new LinkedHashMap<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                String[] row = line.trim().split(",");
                bySymbol.computeIfAbsent(row[1], k -> new ArrayList<>()).add(row);
            }
        }
        bySymbol.values().forEach(rows -> rows.sort((a, b) -> a[0].compareTo(b[0])));
        return bySymbol;
    }

    private static String latestDate(Map<String, List<String[]>> rates) {
        String latest = "";
        for (List<String[]> rows : rates.values()) {
            String last = rows.get(rows.size() - 1)[0];
            if (last.compareTo(latest) > 0) {
                latest = last;
            }
        }
        return latest;
    }

    /** [{"info": latest date}, then each currency quoted on that date with its change since its previous date]. */
    private String valuteList() throws IOException {
        Map<String, List<String[]>> rates = readRates();
        String latest = latestDate(rates);
        StringBuilder json = new StringBuilder("[{\"info\":\"" + latest + "\"}");
        for (List<String[]> rows : rates.values()) {
            String[] last = rows.get(rows.size() - 1);
            if (last[0].equals(latest)) {
                BigDecimal change = rows.size() > 1
                        ? new BigDecimal(last[3]).subtract(new BigDecimal(rows.get(rows.size() - 2)[3]))
                        : BigDecimal.ZERO;
                json.append(",{\"valoare\":\"").append(last[3])
                        .append("\",\"diferenta\":").append(change.toPlainString())
                        .append(",\"nume_valuta\":\"").append(escape(last[2]))
                        .append("\",\"simbol_valuta\":\"").append(escape(last[1])).append("\"}");
            }
        }
        return json.append(']').toString();
    }

    /** [header, then {"data", "valoare"} of cur over the last month, three months (trim) or twelve (an), oldest first]. */
    private String valuteEvolutie(String cur, String perioada) throws IOException {
        Map<String, List<String[]>> rates = readRates();
        String latest = latestDate(rates);
        int months = perioada.equals("an") ? 12 : perioada.equals("trim") ? 3 : 1;
        String from = LocalDate.parse(latest).minusMonths(months).toString();
        StringBuilder json = new StringBuilder("[{\"simbol_valuta\":\"" + escape(cur) + "\",\"perioada\":\"" + escape(perioada) + "\"}");
        for (String[] row : rates.getOrDefault(cur, List.of())) {
            if (row[0].compareTo(from) >= 0) {
                json.append(",{\"data\":\"").append(row[0]).append("\",\"valoare\":\"").append(row[3]).append("\"}");
            }
        }
        return json.append(']').toString();
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/server/rates.csv");
        RatesServer server = new RatesServer(data, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        server.start();
        System.out.println("Rates server on http://127.0.0.1:" + server.getPort() + "/mapi-curs/index.php? from " + data);
    }
}
