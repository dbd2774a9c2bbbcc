package standin;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (test side): what the app's AMap stand-in asks (stubs/amap, AMapStandIn) in place of
 * AMap's own services: the district at a point, the points of an address, a city's weather; and the weather page
 * of the services tab's 天气查询 icon (/h5/weather?adcode=). Computed from the seed lists "districts" (name, adcode,
 * latitude, longitude) and "weather" (per city, a week of days).
 */
final class AmapApi {
    private AmapApi() {
    }

    static void install(StandInServer s) {
        // location=lng,lat: the nearest district
        s.handle("/amap/regeo", r -> {
            String[] ll = r.p("location").split(",");
            if (ll.length != 2) return Json.obj("status", "0", "info", "INVALID_PARAMS");
            double lng = Double.parseDouble(ll[0].trim()), lat = Double.parseDouble(ll[1].trim());
            Map<String, Object> best = null;
            double bestD = Double.MAX_VALUE;
            for (Map<String, Object> d : s.state.seedList("districts")) {
                double dl = num(d.get("latitude")) - lat, dg = (num(d.get("longitude")) - lng) * Math.cos(Math.toRadians(lat));
                if (dl * dl + dg * dg < bestD) {
                    bestD = dl * dl + dg * dg;
                    best = d;
                }
            }
            if (best == null) return Json.obj("status", "0", "info", "NO_DATA");
            String province = str(best.get("province")), city = str(best.get("city")), district = str(best.get("name"));
            return Json.obj("status", "1", "country", "中国", "province", province, "city", city, "citycode", str(best.get("citycode")),
                    "district", district, "adcode", str(best.get("adcode")), "street", "", "number", "",
                    "formatted_address", province + city + district);
        });
        // address=...: every district named in it
        s.handle("/amap/geo", r -> {
            String address = r.p("address");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> d : s.state.seedList("districts")) {
                String name = str(d.get("name"));
                if (!name.isEmpty() && address.contains(name)) {
                    found.add(Json.obj("formatted_address", str(d.get("city")) + name, "latitude", d.get("latitude"),
                            "longitude", d.get("longitude")));
                }
            }
            return Json.obj("status", "1", "geocodes", found);
        });
        // city=...&type=live|forecast: today's entry of the city's week, or today and the next three days
        s.handle("/amap/weather", r -> {
            String city = r.p("city");
            Map<String, Object> entry = null;
            for (Map<String, Object> w : s.state.seedList("weather")) {
                String name = str(w.get("city"));
                if (!city.isEmpty() && (name.contains(city) || city.contains(name))) entry = w;
            }
            if (entry == null) return Json.obj("status", "0", "info", "NO_CITY");
            List<Object> days = Json.asList(entry.get("days"));
            LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
            if ("live".equals(r.p("type"))) {
                // Unlike AMap's observed weather, the live answer is the seed day at day-of-year
                // modulo the list's length, its temperature the mean of the day and night values
                // rounded half up (30 and 21 give 26).
                Map<String, Object> d = Json.asObj(days.get(today.getDayOfYear() % days.size()));
                int high = (int) num(d.get("daytemp")), low = (int) num(d.get("nighttemp"));
                return Json.obj("status", "1", "province", entry.get("province"), "city", entry.get("city"), "adcode", entry.get("adcode"),
                        "weather", d.get("dayweather"), "temperature", String.valueOf((high + low + 1) / 2),
                        "winddirection", d.get("winddirection"), "windpower", d.get("windpower"), "humidity", d.get("humidity"),
                        "reporttime", today + " 08:00:00");
            }
            List<Object> casts = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                LocalDate date = today.plusDays(i);
                Map<String, Object> d = Json.asObj(days.get(date.getDayOfYear() % days.size()));
                casts.add(Json.obj("date", date.toString(), "week", String.valueOf(date.getDayOfWeek().getValue()),
                        "dayweather", d.get("dayweather"), "nightweather", d.get("nightweather"),
                        "daytemp", str(d.get("daytemp")), "nighttemp", str(d.get("nighttemp"))));
            }
            return Json.obj("status", "1", "city", entry.get("city"), "adcode", entry.get("adcode"), "casts", casts);
        });
        // adcode=...: the city's week from today, as a plain page
        s.handle("/h5/weather", r -> {
            for (Map<String, Object> w : s.state.seedList("weather")) {
                if (!r.p("adcode").equals(str(w.get("adcode")))) continue;
                List<Object> days = Json.asList(w.get("days"));
                LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>天气查询</title></head><body><h3>")
                        .append(w.get("city")).append("天气</h3>");
                for (int i = 0; i < days.size(); i++) {
                    LocalDate date = today.plusDays(i);
                    Map<String, Object> d = Json.asObj(days.get(date.getDayOfYear() % days.size()));
                    html.append("<p>").append(date).append(' ').append(d.get("dayweather")).append('/').append(d.get("nightweather")).append(' ')
                            .append(d.get("nighttemp")).append("~").append(d.get("daytemp")).append("℃ ").append(d.get("winddirection"))
                            .append(' ').append(d.get("windpower")).append("级</p>");
                }
                return new StandInServer.Raw(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            }
            return new StandInServer.Raw(404, "text/plain; charset=utf-8", ("no weather for " + r.p("adcode")).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
