package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in server (test side): the packages outside the app's own folders. The update package named by the
 * seed's {@code version.file_url} ({base}files/NAME.apk): a small archive made from the version on offer
 * (no real package is built or fetched); the app downloads it (app.update.UpdateManager, APKDownloadService).
 */
final class OutsideApi {
    private OutsideApi() {
    }

    static void install(StandInServer s) {
        s.handlePrefix("/files/", r -> {
            String name = r.path.substring("/files/".length());
            if (!name.endsWith(".apk")) return new StandInServer.Raw(404, "text/plain; charset=utf-8", ("no package " + name).getBytes(StandardCharsets.UTF_8));
            Map<String, Object> version = Json.asObj(s.state.seed.get("version"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((name + " " + version.get("ver_name") + " " + version.get("ver_code")).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new StandInServer.Raw(200, CoreApi.typeOf(name), out.toByteArray());
        });
    }
}
