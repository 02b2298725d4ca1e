// Stand-in for the catalog web script (DownloadData.BASE_URL), which can't be had here. It takes the
// app's POST form fields and answers from stubs/catalog.tsv: no field lists the brands, `mark` that
// brand's models, `mark` and `model` that model's years, and all three the wipers that fit.
// Run from the project folder: java stubs/CatalogServer.java [port]; port 0 (the default) takes a
// free one. It listens on 127.0.0.1 and prints its port.

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collectors;

public class CatalogServer {

    public static void main(String[] args) throws IOException {
        List<String[]> rows = Files.readAllLines(Path.of("stubs/catalog.tsv")).stream()
                .filter(line -> !line.startsWith("#") && !line.isBlank())
                .map(line -> line.split("\t", -1))
                .collect(Collectors.toList());
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = parseForm(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer(rows, form).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println(server.getAddress().getPort());
    }

    static String answer(List<String[]> rows, Map<String, String> form) {
        String mark = form.get("mark");
        String model = form.get("model");
        String year = form.get("year");
        if (mark == null) {
            return list("RBMarks", "mark", rows, 0);
        }
        List<String[]> ofMark = select(rows, 0, mark);
        if (model == null) {
            return list("RBModels", "model", ofMark, 2);
        }
        List<String[]> ofModel = select(ofMark, 2, model);
        if (year == null) {
            return list("RBYears", "year", ofModel, 4);
        }
        StringJoiner wipers = new StringJoiner(",", "{\"RBWiper\":[", "]}");
        for (String[] row : select(ofModel, 4, year)) {
            wipers.add("{\"name\":" + quote(row[6]) + ",\"articlenumb\":" + quote(row[7])
                    + ",\"type\":" + quote(row[8]) + "}");
        }
        return wipers.toString();
    }

    /** The rows whose id column holds the given id. */
    static List<String[]> select(List<String[]> rows, int idColumn, String id) {
        return rows.stream().filter(row -> row[idColumn].equals(id)).collect(Collectors.toList());
    }

    /** Each distinct id of the column, in the data's order, with the name in the column after it. */
    static String list(String key, String nameKey, List<String[]> rows, int idColumn) {
        Map<String, String> names = new LinkedHashMap<>();
        for (String[] row : rows) {
            names.putIfAbsent(row[idColumn], row[idColumn + 1]);
        }
        StringJoiner items = new StringJoiner(",", "{\"" + key + "\":[", "]}");
        names.forEach((id, name) -> items.add("{\"" + nameKey + "\":" + quote(name) + ",\"id\":" + quote(id) + "}"));
        return items.toString();
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
