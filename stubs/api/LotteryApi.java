// Stand-in for the lottery API server, which can't be had here: answers every request the app
// makes from a plain data file of draws, read anew on each request. JDK only:
//   java stubs/api/LotteryApi.java <port> <data file>
// Takes a request both as a plain path and in the absolute form that an HTTP proxy receives.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LotteryApi {
    static final String PREFIX = "/loto_usa_api/Api/";
    // The keys of getLastKentucky.php, in the order they are sent.
    static final String[] GAMES = {"mega_millions", "power_ball", "lucky_for_life", "kentucky_pick_3_midday",
            "kentucky_pick_3_evening", "kentucky_pick_4_midday", "kentucky_pick_4_evening", "kentucky_cash"};
    static final Map<String, String> ALL = Map.of(
            "getAllMega_millions", "mega_millions",
            "getAllPower_ball", "power_ball",
            "getAllLucky_for_life", "lucky_for_life",
            "getAllKentucky_cash_ball", "kentucky_cash",
            "getAllKentucky_pick_3_midday", "kentucky_pick_3_midday",
            "getAllKentucky_pick_3_evening", "kentucky_pick_3_evening",
            "getAllKentucky_pick_4_midday", "kentucky_pick_4_midday",
            "getAllKentucky_pick_4_evening", "kentucky_pick_4_evening");
    // Games not named here are drawn every day.
    static final Map<String, Set<DayOfWeek>> DRAW_DAYS = Map.of(
            "mega_millions", EnumSet.of(DayOfWeek.TUESDAY, DayOfWeek.FRIDAY),
            "power_ball", EnumSet.of(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY));

    record Draw(String game, LocalDate date, String[] numbers, String jackpot) {
    }

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String body;
            try {
                if (path.equals(PREFIX + "getLastKentucky.php")) {
                    body = latest(read(data));
                } else if (path.startsWith(PREFIX) && ALL.containsKey(path.substring(PREFIX.length()))) {
                    body = all(read(data), ALL.get(path.substring(PREFIX.length())));
                } else {
                    status = 404;
                    body = "{\"error\":\"not found\"}";
                }
            } catch (RuntimeException | IOException e) {
                status = 500;
                body = "{\"error\":" + quote(String.valueOf(e.getMessage())) + "}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("Lottery API stand-in on 127.0.0.1:" + server.getAddress().getPort() + ", draws from " + data);
    }

    /** One line a draw: game;yyyy-mm-dd;numbers separated by spaces[;jackpot]. '#' starts a comment. */
    static List<Draw> read(Path data) throws IOException {
        List<Draw> draws = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(";");
            draws.add(new Draw(f[0].trim(), LocalDate.parse(f[1].trim()), f[2].trim().split("\\s+"),
                    f.length > 3 ? f[3].trim() : null));
        }
        // Newest first.
        draws.sort(Comparator.comparing(Draw::date).reversed());
        return draws;
    }

    static String latest(List<Draw> draws) {
        StringBuilder json = new StringBuilder("[{");
        for (String game : GAMES) {
            json.append(json.length() > 2 ? "," : "").append(quote(game)).append(":[");
            for (Draw draw : draws) {
                if (draw.game().equals(game)) {
                    json.append(fields(draw, true));
                    break;
                }
            }
            json.append("]");
        }
        return json.append("}]").toString();
    }

    static String all(List<Draw> draws, String game) {
        StringBuilder json = new StringBuilder("[");
        for (Draw draw : draws) {
            if (draw.game().equals(game)) {
                json.append(json.length() > 1 ? "," : "").append(fields(draw, false));
            }
        }
        return json.append("]").toString();
    }

    static String fields(Draw draw, boolean latest) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < draw.numbers().length; i++) {
            json.append(quote("n" + (i + 1))).append(":").append(quote(draw.numbers()[i])).append(",");
        }
        json.append("\"tirage_du\":").append(quote(draw.date().toString()));
        if (latest) {
            json.append(",\"prochain_tirage\":").append(quote(nextDraw(draw).toString()));
            if (draw.jackpot() != null) {
                json.append(",\"jackpot\":").append(quote(draw.jackpot()));
            }
        }
        return json.append("}").toString();
    }

    /** The first day after the draw that is one of the game's draw days. */
    static LocalDate nextDraw(Draw draw) {
        Set<DayOfWeek> days = DRAW_DAYS.getOrDefault(draw.game(), EnumSet.allOf(DayOfWeek.class));
        LocalDate next = draw.date().plusDays(1);
        while (!days.contains(next.getDayOfWeek())) {
            next = next.plusDays(1);
        }
        return next;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
