/*
 * Checks M3uParser.importPlaylist against the app database. Playlists come from test resources or
 * in-memory strings, and rows reads the m3u tables back with raw SQL. An import sorts entries into
 * m3u_streams by move_to (live, movie, series) and records groups in m3u_all_categories and, with
 * their type, in m3u_categories. Later tests cover replacement by a second import, a null context,
 * a stream that fails to read, a large playlist, and the readAll, findFirstUrl and toBase64
 * helpers.
 */
package app.m3u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class M3uParserTest {

    static InputStream playlist(String name) {
        return M3uParserTest.class.getResourceAsStream("/playlists/" + name);
    }

    /**
     * Joins each row's columns with |. A SQL NULL comes back from getString as null and
     * StringBuilder appends it as the text null, which is why Plain Channel reads null|null.
     */
    private static List<String> rows(String sql, String... args) {
        List<String> out = new ArrayList<>();
        try (Cursor c = new LiveStreamDBHandler(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) row.append(i == 0 ? "" : "|").append(c.getString(i));
                out.add(row.toString());
            }
        }
        return out;
    }

    @Test
    public void importStoresNamedEntriesByTypeWithTheirGroups() {
        assertTrue(new M3uParser().importPlaylist(playlist("mixed.m3u"), RuntimeEnvironment.getApplication()));

        // News One and Sport Two share a category_id because both belong to the News group; Plain
        // Channel has no logo, EPG id or group.
        assertEquals(List.of(
                "News One|http://img.example/news.png|news.uk|http://stream.example:8080/live/u/p/101.ts|TmV3cw==",
                "Plain Channel|null|null|http://stream.example:8080/live/u/p/103.ts|null",
                "Sport Two|http://img.example/sport.png|sport.uk|http://stream.example:8080/live/u/p/102.ts|TmV3cw=="),
                rows("SELECT name, stream_icon, epg_channel_id, url, category_id FROM m3u_streams WHERE move_to = 'live' ORDER BY name"));
        assertEquals(List.of("Big Film|RmlsbXM=", "Old Film|RmlsbXM="),
                rows("SELECT name, category_id FROM m3u_streams WHERE move_to = 'movie' ORDER BY name"));
        assertEquals(List.of("Show S01E01|U2hvd3M="),
                rows("SELECT name, category_id FROM m3u_streams WHERE move_to = 'series'"));

        assertEquals(List.of("Films", "News", "Shows"), rows("SELECT category_name FROM m3u_all_categories ORDER BY 1"));
        assertEquals(List.of("Films|movie", "News|live", "Shows|series"),
                rows("SELECT category_name, type FROM m3u_categories ORDER BY 1"));
    }

    @Test
    public void secondImportReplacesTheFirstAndNoContextStoresNothing() {
        M3uParser parser = new M3uParser();
        parser.importPlaylist(playlist("mixed.m3u"), RuntimeEnvironment.getApplication());
        // The second import leaves only the single channel from other.m3u and its Kids category,
        // so an import replaces earlier rows rather than adding to them.
        parser.importPlaylist(playlist("other.m3u"), RuntimeEnvironment.getApplication());
        assertEquals(List.of("Kids Channel|live|http://other.example/live/k/k/1.ts"),
                rows("SELECT name, move_to, url FROM m3u_streams"));
        assertEquals(List.of("Kids|live"), rows("SELECT category_name, type FROM m3u_categories"));

        // With a null context the call still returns true but writes nothing, leaving the one row
        // from other.m3u.
        assertTrue(parser.importPlaylist(playlist("mixed.m3u"), null));
        assertEquals(1, rows("SELECT name FROM m3u_streams").size());
    }

    private static InputStream text(String playlist) {
        return new ByteArrayInputStream(playlist.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aSecureStreamUrlIsKeptAfterAPlainLogoUrl() {
        // The entry carries an http logo URL before an https stream URL; the stored url is the
        // https one.
        new M3uParser().importPlaylist(text("#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://img.example/s.png\" group-title=\"News\",Secure One\n"
                + "https://secure.example/live/u/p/9.ts\n"), RuntimeEnvironment.getApplication());
        assertEquals(List.of("Secure One|https://secure.example/live/u/p/9.ts"), rows("SELECT name, url FROM m3u_streams"));
    }

    @Test
    public void aStreamThatFailsToReadKeepsThePreviousImport() {
        M3uParser parser = new M3uParser();
        parser.importPlaylist(playlist("other.m3u"), RuntimeEnvironment.getApplication());
        // Fails on the first read, so the import returns false and the earlier Kids Channel row
        // stays.
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        assertFalse(parser.importPlaylist(failing, RuntimeEnvironment.getApplication()));
        assertEquals(List.of("Kids Channel"), rows("SELECT name FROM m3u_streams"));
    }

    @Test
    public void aTypeFirstSeenAfterTheFirst50000EntriesIsStored() {
        StringBuilder playlist = new StringBuilder("#EXTM3U\n");
        // 50000 movie entries come first, so the live and series entries are the first of their
        // types only after that many lines.
        for (int i = 0; i < 50000; i++) playlist.append("#EXTINF:-1,Film ").append(i).append("\nhttp://h.example/movie/").append(i).append(".mp4\n");
        playlist.append("#EXTINF:-1,Late Live\nhttp://h.example/live/1.ts\n#EXTINF:-1,Late Show\nhttp://h.example/series/1.mkv\n");
        new M3uParser().importPlaylist(text(playlist.toString()), RuntimeEnvironment.getApplication());
        assertEquals(List.of("Late Live"), rows("SELECT name FROM m3u_streams WHERE move_to = 'live'"));
        assertEquals(List.of("Late Show"), rows("SELECT name FROM m3u_streams WHERE move_to = 'series'"));
        assertEquals(50000, rows("SELECT name FROM m3u_streams WHERE move_to = 'movie'").size());
    }

    @Test
    public void readAllEndsLinesWithNewlineAndFindFirstUrlSkipsLogoLines() {
        M3uParser parser = new M3uParser();
        // readAll ends every line, the last included, with a newline. findFirstUrl skips the
        // tvg-logo URL inside the EXTINF line and returns the stream URL.
        assertEquals("#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://img.example/kids.png\" group-title=\"Kids\",Kids Channel\n"
                + "http://other.example/live/k/k/1.ts\n", parser.readAll(playlist("other.m3u")));
        assertEquals("http://other.example/live/k/k/1.ts", parser.findFirstUrl(playlist("other.m3u"), null));
        // The same value is the category_id stored for the News rows above.
        assertEquals("TmV3cw==", parser.toBase64("News"));
    }
}
