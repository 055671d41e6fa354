/*
 * Stand-in for Google's geocoding and places web services (no internet here): a small working
 * server answering, in their JSON shape, from the places in stubs/maps-service/places.tsv.
 *   GET /maps/api/geocode/json?latlng=LAT,LNG        nearest locality within 30 km
 *   GET /maps/api/place/nearbysearch/json?location=LAT,LNG&radius=METRES&type=TYPE
 * Run from the repo root: java stubs/maps-service/mapsservice/MapsService.java [port] (8765).
 * Written to Java 8 so it also compiles with the app's sources.
 */
package mapsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapsService {
    static final double LOCALITY_RANGE_M = 30000;

    /** One line of places.tsv: for a locality, detail is its country; for a place, its vicinity. */
    static class Place {
        final String name, detail, type;
        final double lat, lng;
        Place(String[] f) {
            name = f[0]; detail = f[1]; lat = Double.parseDouble(f[2]); lng = Double.parseDouble(f[3]); type = f[4];
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = start(port);
        System.out.println("Maps service stand-in on http://localhost:" + server.getAddress().getPort() + "/maps/api/");
    }

    /** Starts the server on the port (0 picks a free one), ready to serve. */
    public static HttpServer start(int port) throws IOException {
        List<Place> places = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/maps-service/places.tsv"), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) places.add(new Place(line.split("\t")));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        // Unlike the Geocoding API, which gives several results of widening scope with formatted
        // addresses, this answers with at most one result: the nearest locality within 30 km, with
        // only locality and country components and its location; an API key or any other parameter
        // is ignored.
        server.createContext("/maps/api/geocode/json", ex -> answer(ex, query(ex), q -> {
            double[] at = latLng(q.get("latlng"));
            Place best = nearest(places, at, "locality", LOCALITY_RANGE_M).stream().findFirst().orElse(null);
            if (best == null) return Collections.emptyList();
            return Collections.singletonList("{\"address_components\":[" + component(best.name, "locality")
                    + "," + component(best.detail, "country") + "]," + geometry(best) + "}");
        }));
        server.createContext("/maps/api/place/nearbysearch/json", ex -> answer(ex, query(ex), q -> {
            // The Places API rejects a nearby search with neither radius nor rankby; here a
            // missing radius becomes 5000 metres and a missing type becomes mosque, and results
            // come nearest first rather than by prominence, all at once with no page token.
            double radius = Double.parseDouble(q.getOrDefault("radius", "5000"));
            List<String> results = new ArrayList<>();
            for (Place p : nearest(places, latLng(q.get("location")), q.getOrDefault("type", "mosque"), radius)) {
                results.add("{\"name\":" + str(p.name) + ",\"vicinity\":" + str(p.detail) + "," + geometry(p) + "}");
            }
            return results;
        }));
        server.start();
        return server;
    }

    interface Search { List<String> run(Map<String, String> query); }

    /** Writes {"status":..,"results":[..]}: OK, ZERO_RESULTS, or INVALID_REQUEST for a bad query. */
    static void answer(HttpExchange ex, Map<String, String> q, Search search) throws IOException {
        String body;
        try {
            List<String> results = search.run(q);
            body = "{\"status\":\"" + (results.isEmpty() ? "ZERO_RESULTS" : "OK") + "\",\"results\":["
                    + String.join(",", results) + "]}";
        } catch (RuntimeException e) {
            body = "{\"status\":\"INVALID_REQUEST\",\"results\":[]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static double[] latLng(String value) {
        String[] parts = value.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Places of the type within range metres of the point, nearest first. */
    static List<Place> nearest(List<Place> places, double[] at, String type, double range) {
        List<Place> found = new ArrayList<>();
        for (Place p : places) {
            if (p.type.equals(type) && metres(at, p) <= range) found.add(p);
        }
        found.sort(Comparator.comparingDouble(p -> metres(at, p)));
        return found;
    }

    /** Haversine distance on a sphere of radius 6371 km. */
    static double metres(double[] at, Place p) {
        double dLat = Math.toRadians(p.lat - at[0]), dLng = Math.toRadians(p.lng - at[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(at[0])) * Math.cos(Math.toRadians(p.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static String component(String name, String type) {
        return "{\"long_name\":" + str(name) + ",\"short_name\":" + str(name)
                + ",\"types\":[\"" + type + "\",\"political\"]}";
    }

    static String geometry(Place p) {
        return "\"geometry\":{\"location\":{\"lat\":" + p.lat + ",\"lng\":" + p.lng + "}}";
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
