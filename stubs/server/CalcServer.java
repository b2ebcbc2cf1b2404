/*
 * Stand-in for the app's calculation server, which can't be had here. It answers every endpoint that
 * APIService names: a form-encoded POST in, JSON out whose keys are MSG's @SerializedName values, each
 * a string with two decimals. A missing or non-numeric field, or a result that is not finite, answers
 * 400 Bad Request. Lengths in mm (rim diameter d in inches), angles in degrees, g = 9.81.
 *
 * By hand: java stubs/server/CalcServer.java 8080
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public class CalcServer {

    static final double g = 9.81;

    /** Starts the server on 127.0.0.1 at the given port (0 for a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        endpoint(server, "grade_A", new String[]{"WT", "Asp", "d", "ig", "ic", "io", "Tp", "M", "Eta", "mew"}, f -> {
            double D = tyreDiameter(f.get("WT"), f.get("Asp"), f.get("d"));
            double Ft = f.get("Tp") * f.get("ig") * f.get("ic") * f.get("io") * f.get("mew") / (D / 2000);
            double G = 100 * (Ft / (f.get("M") * g) - f.get("Eta"));
            return answer("D", D, "Cr", Math.PI * D, "Ft", Ft, "G", G, "GA", Math.toDegrees(Math.atan(G / 100)));
        });
        endpoint(server, "diameter_A", new String[]{"W", "Asp", "d"},
                f -> answer("D", tyreDiameter(f.get("W"), f.get("Asp"), f.get("d"))));
        endpoint(server, "approach_A", new String[]{"GC", "F", "R"},
                f -> answer("theta", rampLineAngle(f.get("GC"), f.get("F"), f.get("R"))));
        endpoint(server, "depart_A", new String[]{"Gde", "Fde", "Rde"},
                f -> answer("Angle", rampLineAngle(f.get("Gde"), f.get("Fde"), f.get("Rde"))));
        endpoint(server, "axle_A", new String[]{"G", "I", "S", "I1", "I2"}, f -> answer(
                "F1", f.get("G") * (f.get("I2") - f.get("S")) / f.get("I"),
                "F2", f.get("G") * (f.get("S") - f.get("I1")) / f.get("I")));
        endpoint(server, "ramp_A", new String[]{"GD", "WB"},
                f -> answer("BrAngle", Math.toDegrees(2 * Math.atan(2 * f.get("GD") / f.get("WB")))));
        endpoint(server, "output_A", new String[]{"Tp", "Nm"},
                f -> answer("power", f.get("Tp") * f.get("Nm") * 2 * Math.PI / 60000));
        endpoint(server, "drive_A", new String[]{"Nm", "Asp", "d", "W", "ig", "io", "ic"}, f -> {
            double D = tyreDiameter(f.get("W"), f.get("Asp"), f.get("d"));
            double Cr = Math.PI * D;
            return answer("D", D, "Cr", Cr,
                    "v", 0.06 * f.get("Nm") * (Cr / 1000) / (f.get("ig") * f.get("io") * f.get("ic")));
        });
        endpoint(server, "cool_A", new String[]{"P", "DT1", "DT2"}, f -> {
            double pt = f.get("DT1") - f.get("DT2");
            return answer("pt", pt, "Q", f.get("P") / (1.2 * 1.005 * pt));
        });
        endpoint(server, "turn_A", new String[]{"a1", "a2", "b", "c", "theta", "theta2"}, f -> {
            double inside = Math.toRadians(f.get("theta"));
            double outside = Math.toRadians(f.get("theta2"));
            double b = f.get("b");
            double front = (f.get("a1") - f.get("c")) / 2;
            double rear = (f.get("a2") - f.get("c")) / 2;
            return answer("Rof", b / Math.sin(outside) + front, "Rif", b / Math.sin(inside) - front,
                    "Ror", b / Math.tan(outside) + rear, "Rir", b / Math.tan(inside) - rear);
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Calculation server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Tyre diameter in mm: the rim (inches) plus two sidewalls of width W at aspect ratio Asp (%). */
    static double tyreDiameter(double W, double Asp, double d) {
        return 25.4 * d + 2 * W * Asp / 100;
    }

    /** The angle of the ramp line touching a wheel of radius R and the lowest point at clearance GC, F ahead. */
    static double rampLineAngle(double GC, double F, double R) {
        return Math.toDegrees(2 * Math.atan(GC / (F + Math.sqrt(F * F + GC * GC - 2 * R * GC))));
    }

    /** Pairs of key and value, in order. */
    static Map<String, Double> answer(Object... pairs) {
        Map<String, Double> answer = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            answer.put((String) pairs[i], (Double) pairs[i + 1]);
        }
        return answer;
    }

    static void endpoint(HttpServer server, String name, String[] fields,
                         Function<Map<String, Double>, Map<String, Double>> formula) {
        server.createContext("/" + name, exchange -> {
            try (exchange) {
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Map<String, Double> values = new HashMap<>();
                StringBuilder json = new StringBuilder("{");
                try {
                    for (String field : fields) {
                        values.put(field, Double.parseDouble(form.get(field)));
                    }
                    for (Map.Entry<String, Double> result : formula.apply(values).entrySet()) {
                        if (!Double.isFinite(result.getValue())) {
                            throw new NumberFormatException(result.getKey() + " is not finite");
                        }
                        json.append(json.length() > 1 ? "," : "").append('"').append(result.getKey()).append("\":\"")
                                .append(String.format(Locale.ROOT, "%.2f", result.getValue())).append('"');
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    exchange.sendResponseHeaders(HttpURLConnection.HTTP_BAD_REQUEST, -1);
                    return;
                }
                byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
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
}
