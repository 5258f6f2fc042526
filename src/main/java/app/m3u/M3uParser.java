/*
 * Parses an M3U playlist from an input stream into channel entries. Given an Android context, it
 * also hands them to LiveStreamDBHandler after calling that handler's M3U removal methods.
 * importPlaylist reads the whole text through readAll and splits it at each #EXTINF marker. From
 * each piece it takes the attributes, the display name and the stream address, and it sorts the
 * entry as live, movie or series by its URL path. Entries pass through fifteen maps of up to 50000
 * each, then into per-bucket lists for each type, and are inserted type by type, followed by the
 * group-title categories whose ids come from toBase64. findFirstUrl is a separate line scan that
 * returns the first line holding a web address outside a tvg-logo attribute.
 */
package app.m3u;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.zalravik.extratvbox.model.LiveStreamsDBModel;
import com.zalravik.extratvbox.model.M3UCategoriesModel;
import com.zalravik.extratvbox.model.M3UModel;
import com.zalravik.extratvbox.model.database.LiveStreamDBHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each importPlaylist call keeps its maps and lists in local variables, so entries from one call
 * never carry over into the next. Of the fields, the methods here write only dbHandler.
 */
public class M3uParser {
    public HashMap<String, M3UModel> channelMap = new HashMap<>();
    /**
     * Assigned only by importPlaylist when it gets a non-null context. It is null before the first
     * such call and afterwards keeps the handler created by the latest one.
     */
    public LiveStreamDBHandler dbHandler;

    /**
     * The title's UTF-8 bytes are encoded, so the same title always gives the same id.
     * Base64.DEFAULT breaks its output with "\n" characters, and removing them leaves a
     * single-line id: "News" becomes "TmV3cw==". importPlaylist uses this as the category id for a
     * group-title, so equal titles map to one id.
     */
    public final String toBase64(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replace("\n", "");
    }

    /**
     * Reads the whole stream into one string, ending every line with "\n" whatever the original
     * line ending was. It closes the stream, and any exception yields null.
     */
    public String readAll(InputStream source) {
        // Try-with-resources on an existing variable (Java 9 and later) closes source when the
        // block exits, whether normally or through the catch. The caller's stream is therefore
        // spent after this call and cannot be read again.
        try (source) {
            // With no explicit charset the reader decodes with the platform default, which on
            // Android is UTF-8, so playlist bytes are read as UTF-8 text.
            BufferedReader rd = new BufferedReader(new InputStreamReader(source));
            StringBuilder sb = new StringBuilder();


            String str;
            // readLine strips "\n", "\r\n" and "\r" endings alike, and only "\n" is put back, so
            // the result never contains "\r". importPlaylist's name slicing removes only "\n" and
            // depends on this.
            while ((str = rd.readLine()) != null) {
                sb.append(str + "\n");
            }

            // An empty stream yields "" and not null. importPlaylist then carries on, splits ""
            // into one empty element, skips it, stores nothing and still returns true.
            return sb.toString();

        } catch (Exception ex) {
            return null;
        }
    }

    public String findFirstUrl(InputStream source, Context context) {
        try (source) {
            BufferedReader rd = new BufferedReader(new InputStreamReader(source));


            // url doubles as the stop flag: it stays "" until a line matches, and the check after
            // each line ends the loop as soon as it is set.
            String url = "";

            String line;
            while ((line = rd.readLine()) != null) {


                // Both alternatives require tvg-logo to be absent. A line that mentions tvg-logo
                // is therefore rejected even when it also carries another address in a different
                // attribute or after the comma.
                if ((line.contains("http://") && !line.contains("tvg-logo")) ||
                        (line.contains("https://") && !line.contains("tvg-logo"))) {
                    url = line;
                }
                // A matched line contains a scheme and so is never empty. The loop ends on the
                // very line that matched, and the rest of the stream is not read.
                if (!url.equals("")) {
                    break;
                }
            }

            return url;

        } catch (Exception ex) {
            // A read failure gives the same "" as a playlist with no usable address, so callers
            // cannot tell the two apart from the result alone.
            return "";
        }
    }

    /**
     * Returns false only when readAll fails; every other path returns true. With a null context
     * the playlist is still read and parsed, but the results are dropped, nothing reaches the
     * database and dbHandler keeps its earlier value. In both cases the stream is consumed and
     * closed by readAll.
     */
    public boolean importPlaylist(InputStream source, Context context) {


        // Maps each non-empty group-title to the category model of the first stored entry that
        // carried it, so it ends with one category per distinct title. It is written to the
        // database only after all channel rows.
        Map<String, M3UCategoriesModel> categoriesModelHashMap = new HashMap<>();

        // Fifteen buckets, keyed by the chunk index x as a string. Because x is unique per chunk,
        // no entry overwrites another. The bucket an entry lands in depends only on how many
        // entries were stored before it, not on its type.
        Map<String, M3UModel> channelMap0 = new HashMap<>();
        Map<String, M3UModel> channelMap1 = new HashMap<>();
        Map<String, M3UModel> channelMap2 = new HashMap<>();
        Map<String, M3UModel> channelMap3 = new HashMap<>();
        Map<String, M3UModel> channelMap4 = new HashMap<>();

        Map<String, M3UModel> channelMap5 = new HashMap<>();
        Map<String, M3UModel> channelMap6 = new HashMap<>();
        Map<String, M3UModel> channelMap7 = new HashMap<>();
        Map<String, M3UModel> channelMap8 = new HashMap<>();
        Map<String, M3UModel> channelMap9 = new HashMap<>();

        Map<String, M3UModel> channelMap10 = new HashMap<>();
        Map<String, M3UModel> channelMap11 = new HashMap<>();
        Map<String, M3UModel> channelMap12 = new HashMap<>();
        Map<String, M3UModel> channelMap13 = new HashMap<>();
        Map<String, M3UModel> channelMap14 = new HashMap<>();

        int m3uCount;


        // A stream that fails to read comes back as null: the import stops with false and the
        // stored M3U rows and categories stay.
        String playlist = readAll(source);
        if (playlist == null) return false;
        // Progress markers are logged at error level under one tag. These two carry no data and
        // only show that the read and the split were reached.
        Log.e("honey", "honey1");

        String[] playlistArray = playlist.split("#EXTINF");

        Log.e("honey", "honey2");


        m3uCount = 0;
        // Each iteration builds a fresh M3UModel and M3UCategoriesModel, so values read from a
        // rejected chunk never leak into the next one.
        for (int x = 0; x < playlistArray.length; x++) {
            // Incremented before any test, so the header and every skipped chunk still advance it,
            // and it always equals x + 1 from here on. Stored numbers therefore show a chunk's
            // position in the split, with gaps where chunks were dropped; after an "#EXTM3U"
            // header the first entry gets 2.
            m3uCount++;
            String currentLine = playlistArray[x];

            M3UModel m3UModel = new M3UModel();
            M3UCategoriesModel m3UCategoriesModel = new M3UCategoriesModel();

            // Any exception thrown while handling a chunk is caught by the matching catch at the
            // end of the loop body. That catch drops only this chunk, and the loop moves on to the
            // next.
            try {

                // Skips the header element. It also skips any chunk containing "#EXTM3U" anywhere
                // in its text, an empty element such as the one before a leading #EXTINF, and an
                // element holding only "#".
                if (!currentLine.contains("#EXTM3U")) {
                    if (!currentLine.equals("")) {
                        if (!currentLine.equals("#")) {


                            // groupTitle stays "" unless a group-title attribute is read.
                            // channelName and url stay "" when the chunk has no address of either
                            // scheme, and an empty channelName drops the chunk further down.
                            String groupTitle = "";
                            String channelName = "";
                            String url = "";


                            // Attribute values follow their key inside double quotes:
                            // tvg-id / tvg-ID -> EPG channel id, tvg-name -> name,
                            // tvg-logo -> icon, group-title -> category
                            if (currentLine.contains("tvg-logo") || currentLine.contains("group-title") || currentLine.contains("tvg-name")) {
                                String[] attributeParts = currentLine.split("\"");
                                // Every part is tested, values included, and the tests run in the
                                // order id, name, logo, group. A part holding the text of more
                                // than one key matches only the first in that order. A value whose
                                // text contains a key, such as a logo address containing
                                // "tvg-name", is read as that key too.
                                for (int y = 0; y < attributeParts.length; y++) {
                                    // Both spellings tvg-id and tvg-ID are accepted; any other
                                    // casing falls through to the later tests.
                                    if (attributeParts[y].contains("tvg-id") || attributeParts[y].contains("tvg-ID")) {
                                        if ((y + 1) < attributeParts.length) {
                                            m3UModel.setEpgChannelId(attributeParts[y + 1]);
                                        } else {
                                            // When a key has nothing after it in the split, as
                                            // when its value would have been a trailing empty
                                            // part, the field gets "" instead of being left unset.
                                            m3UModel.setEpgChannelId("");
                                        }
                                    } else {
                                        if (attributeParts[y].contains("tvg-name")) {
                                            if ((y + 1) < attributeParts.length) {
                                                m3UModel.setName(attributeParts[y + 1]);
                                            } else {
                                                m3UModel.setName("");
                                            }
                                        } else {
                                            if (attributeParts[y].contains("tvg-logo")) {
                                                if ((y + 1) < attributeParts.length) {
                                                    // The logo value is itself an http or https address
                                                    // inside the attributes. For that reason the name
                                                    // and URL slicing below search for the last address
                                                    // in the chunk and not the first.
                                                    m3UModel.setStreamIcon(attributeParts[y + 1]);
                                                } else {
                                                    m3UModel.setStreamIcon("");
                                                }
                                            } else {
                                                if (attributeParts[y].contains("group-title")) {
                                                    if ((y + 1) < attributeParts.length) {

                                                        // The entry's category name is set even when the
                                                        // value is "". The category model gets an id and a
                                                        // name only for a non-empty title.
                                                        m3UModel.setCategoryName(attributeParts[y + 1]);
                                                        if (!attributeParts[y + 1].equals("")) {
                                                            // Every entry titled "News" gets the id "TmV3cw==",
                                                            // so equal titles from different chunks share one
                                                            // category.
                                                            m3UCategoriesModel.setCategoryId(toBase64(attributeParts[y + 1]));

                                                            m3UCategoriesModel.setCategoryName(attributeParts[y + 1]);
                                                        }

                                                        // If a chunk carries group-title more than once, the
                                                        // last value read here is the one used for the
                                                        // category below.
                                                        groupTitle = attributeParts[y + 1];

                                                    } else {
                                                        m3UModel.setCategoryName("");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                            //Channel Name
                            try {


                                if (currentLine.contains("tvg-logo") || currentLine.contains("group-title") || currentLine.contains("tvg-name")) {
                                    if (currentLine.lastIndexOf("http://") > currentLine.lastIndexOf("https://")) {
                                        try {
                                            channelName = currentLine.substring(currentLine.indexOf("\",") + 2, currentLine.lastIndexOf("http://")).replace("\n", "");
                                        } catch (Exception e) {
                                            channelName = currentLine.substring(currentLine.indexOf("\",") + 2, currentLine.lastIndexOf("\n")).replace("\n", "");
                                        }
                                    } else {
                                        if (currentLine.contains("https://")) {
                                            try {
                                                channelName = currentLine.substring(currentLine.indexOf("\",") + 2, currentLine.lastIndexOf("https://")).replace("\n", "");
                                            } catch (Exception e) {
                                                channelName = currentLine.substring(currentLine.indexOf("\",") + 2, currentLine.lastIndexOf("\n")).replace("\n", "");
                                            }
                                        }
                                    }
                                } else {
                                    // Without tvg-logo, group-title or tvg-name there is normally
                                    // no quote-and-comma pair, so indexOf gives -1 and the start
                                    // is -1 + 5 = 4. That lands just past a four-character prefix
                                    // such as ":-1,".
                                    if (currentLine.contains("http://")) {
                                        try {
                                            channelName = currentLine.substring(currentLine.indexOf("\",") + 5, currentLine.lastIndexOf("http://")).replace("\n", "");
                                        } catch (Exception ignored) {

                                        }
                                    } else {
                                        if (currentLine.contains("https://")) {
                                            try {
                                                channelName = currentLine.substring(currentLine.indexOf("\",") + 5, currentLine.lastIndexOf("https://")).replace("\n", "");
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    }
                                }
                            } catch (Exception ignored) {

                            }


                            //Url: the last URL of either scheme, so a logo URL in the attributes is passed over
                            if (currentLine.lastIndexOf("http://") > currentLine.lastIndexOf("https://")) {
                                url = currentLine.substring(currentLine.lastIndexOf("http://")).replace("\n", "").replace("\r", "");


                            } else {
                                if (currentLine.contains("https://")) {
                                    url = currentLine.substring(currentLine.lastIndexOf("https://")).replace("\n", "").replace("\r", "");


                                }
                            }


                            try {

                                // A non-empty display name is the only condition for storing.
                                // Since a name is sliced only when the chunk has an address, every
                                // stored entry has both a name and a URL.
                                if (!channelName.equals("")) {

                                    m3UModel.setName(channelName);
                                    // Num is the chunk position x + 1, not a running count of
                                    // stored entries. The bucket choice below uses the stored
                                    // count instead.
                                    m3UModel.setNum(m3uCount);
                                    if (!groupTitle.equals("")) {
                                        // The first entry with a given title registers its
                                        // category model. This check stops later entries with that
                                        // title from replacing it.
                                        if (!categoriesModelHashMap.containsKey(groupTitle)) {
                                            categoriesModelHashMap.put(groupTitle, m3UCategoriesModel);
                                        }
                                        if (categoriesModelHashMap.containsKey(groupTitle)) {
                                            // After the put above the title is always present, so
                                            // the id comes from the registered model, which is the
                                            // Base64 of the title. An entry without a group-title
                                            // never reaches this point and keeps its category id
                                            // unset.
                                            m3UModel.setCategoryId(String.valueOf(categoriesModelHashMap.get(groupTitle).getCategoryId()));
                                        } else {
                                            m3UModel.setCategoryId(toBase64(groupTitle));
                                        }
                                    }
                                    m3UModel.setUrl(url);

                                    if (url.contains("/movie/") || url.contains("/movies/")) {
                                        m3UModel.setMoveTo("movie");
                                    } else if (url.contains("/series/")) {
                                        m3UModel.setMoveTo("series");
                                    } else {
                                        m3UModel.setMoveTo("live");
                                    }


                                    // Entries are spread over buckets of up to 50000; the last bucket takes the rest
                                    if (channelMap0.size() < 50000) {
                                        // With 120000 stored entries, the first 50000 go here, the
                                        // next 50000 to channelMap1 and the last 20000 to
                                        // channelMap2; the other buckets stay empty.
                                        channelMap0.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap1.size() < 50000) {
                                        channelMap1.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap2.size() < 50000) {
                                        channelMap2.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap3.size() < 50000) {
                                        channelMap3.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap4.size() < 50000) {
                                        channelMap4.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap5.size() < 50000) {
                                        channelMap5.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap6.size() < 50000) {
                                        channelMap6.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap7.size() < 50000) {
                                        channelMap7.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap8.size() < 50000) {
                                        channelMap8.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap9.size() < 50000) {
                                        channelMap9.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap10.size() < 50000) {
                                        channelMap10.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap11.size() < 50000) {
                                        channelMap11.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap12.size() < 50000) {
                                        channelMap12.put(String.valueOf(x), m3UModel);
                                    } else if (channelMap13.size() < 50000) {
                                        channelMap13.put(String.valueOf(x), m3UModel);
                                    } else {
                                        // Every entry past the 700000th stored one lands here,
                                        // since this bucket has no size check.
                                        channelMap14.put(String.valueOf(x), m3UModel);
                                    }


                                }
                            } catch (Exception ignored) {

                            }

                        }
                    }
                }


            } catch (Exception ignored) {

            }

        }


        // Without a context the whole block is skipped. The parsed maps are then dropped when the
        // method returns, and the database is not touched.
        if (context != null) {

            Log.e("honey", "honey3");
            // Bucket sizes are logged in fill order. With 60000 stored entries the values read
            // 50000, 10000 and then zeros.
            Log.e("honey", "honey4:" + channelMap0.size());

            Log.e("honey", "honey5:" + channelMap1.size());
            Log.e("honey", "honey6:" + channelMap2.size());
            Log.e("honey", "honey7:" + channelMap3.size());
            Log.e("honey", "honey8:" + channelMap4.size());
            Log.e("honey", "honey9:" + channelMap5.size());
            Log.e("honey", "honey10:" + channelMap6.size());
            Log.e("honey", "honey11:" + channelMap7.size());
            Log.e("honey", "honey12:" + channelMap8.size());
            Log.e("honey", "honey13:" + channelMap9.size());
            Log.e("honey", "honey14:" + channelMap10.size());
            Log.e("honey", "honey15:" + channelMap11.size());
            Log.e("honey", "honey16:" + channelMap12.size());
            Log.e("honey", "honey17:" + channelMap13.size());
            Log.e("honey", "honey18:" + channelMap14.size());


            // A new handler is created for every import that has a context, and it stays in
            // dbHandler after the method returns.
            dbHandler = new LiveStreamDBHandler(context);
            // The removal calls run only after the read succeeded and the parse finished, and
            // before any insert. Each passes the argument "0": once for the channel rows, then
            // once each for the live, movie and series categories.
            dbHandler.removeAvailableChannelM3U("0");

            dbHandler.removeLiveCategoriesM3U("0");
            dbHandler.removeMovieCategoriesM3U("0");
            dbHandler.removeSeriesCategoriesM3U("0");


            // Forty-five lists, one per bucket and type. The lists without a number take bucket 0,
            // and each numbered list takes the channelMap with the same number. Keeping them apart
            // lets the chains below insert one bucket at a time.
            ArrayList<LiveStreamsDBModel> liveModel = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel1 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel1 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel1 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel2 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel2 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel2 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel3 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel3 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel3 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel4 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel4 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel4 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel5 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel5 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel5 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel6 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel6 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel6 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel7 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel7 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel7 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel8 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel8 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel8 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel9 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel9 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel9 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel10 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel10 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel10 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel11 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel11 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel11 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel12 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel12 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel12 = new ArrayList<>();

            ArrayList<LiveStreamsDBModel> liveModel13 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel13 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel13 = new ArrayList<>();

            // The bucket 14 lists are the only ones not capped at 50000 entries, because
            // channelMap14 has no size limit.
            ArrayList<LiveStreamsDBModel> liveModel14 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> movieModel14 = new ArrayList<>();
            ArrayList<LiveStreamsDBModel> seriesModel14 = new ArrayList<>();

            // Bucket 0 holds the first 50000 stored entries, of all three types mixed. HashMap
            // iteration order is unspecified, so rows are not produced in playlist order; the Num
            // copied into each row keeps the position.
            if (channelMap0.size() > 0) {
                for (M3UModel m3UModel : channelMap0.values()) {

                    // Stored entries always carry "series", "movie" or "live", so each one matches
                    // exactly one case and lands in exactly one list.
                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            // All cases of a switch share one scope, which is why the three locals
                            // need distinct names.
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                // getNum() was set from m3uCount for every stored entry, so 2
                                // becomes "2". If it were null, toString would throw, and the
                                // catch stores "" instead.
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            // Stream type, stream id and live are copied as the M3UModel holds
                            // them. importPlaylist never sets these three, so they carry whatever
                            // the model had when it was constructed.
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            // Fields with no source in an M3U entry are set to "" explicitly
                            // instead of being left unset.
                            liveStreamsDBModel.setAdded("");
                            // The category id is the Base64 of the group-title, or unset for an
                            // entry without one. The category name is the raw title, or "".
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // The row carries no type taken from the URL. The type reaches the
                            // database as the second argument of the insert that takes this list.
                            seriesModel.add(liveStreamsDBModel);
                            // The break stops fall-through. Without it, a series entry would run
                            // on into the movie case and then the live case, and be copied into
                            // all three lists.
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows from bucket 0 go into movieModel, the first list the
                            // movie chain below tries to insert.
                            movieModel.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows from bucket 0 go into liveModel. The live chain inserts
                            // this list first, and a failed insert here stops every later live
                            // bucket.
                            liveModel.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 1 fills only once bucket 0 holds 50000, so it has the 50001st to 100000th
            // stored entries. Smaller playlists skip this block entirely.
            if (channelMap1.size() > 0) {
                for (M3UModel m3UModel : channelMap1.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                // The row's number is given as text, so the int-based Num is
                                // converted here. A null Num would land in the catch and give "".
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows from bucket 1 form the second term of the series chain.
                            // They are tried only if bucket 0's series insert succeeded or had
                            // nothing to insert.
                            seriesModel1.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // A URL containing "/movies/" lands in this list as well, since either
                            // path marks a movie.
                            movieModel1.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows from bucket 1 go into liveModel1, which the live chain
                            // inserts right after liveModel.
                            liveModel1.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 2 has the 100001st to 150000th stored entries. It is non-empty only when more
            // than 100000 chunks produced a display name.
            if (channelMap2.size() > 0) {
                for (M3UModel m3UModel : channelMap2.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            // The icon is the tvg-logo value. It is "" when the key has no value
                            // part, and unset when the chunk has no tvg-logo key at all.
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows of bucket 2 reach the database only if the series
                            // inserts for buckets 0 and 1 succeeded or were empty.
                            seriesModel2.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 2 go into movieModel2, the third term of the
                            // movie chain.
                            movieModel2.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // A URL with neither "/movie/", "/movies/" nor "/series/" in its path
                            // lands in this live list, whatever its extension.
                            liveModel2.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 3 has the 150001st to 200000th stored entries. Its three lists are each the
            // fourth term of their type's chain.
            if (channelMap3.size() > 0) {
                for (M3UModel m3UModel : channelMap3.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            // The EPG id is the quoted value after tvg-id or tvg-ID. It is unset
                            // when the chunk has neither key.
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            seriesModel3.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 3 are inserted only if every earlier movie
                            // bucket succeeded or was empty.
                            movieModel3.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 3 follow the same rule within the live chain,
                            // independent of the movie and series chains.
                            liveModel3.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 4 has the 200001st to 250000th stored entries.
            if (channelMap4.size() > 0) {
                for (M3UModel m3UModel : channelMap4.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            // The name is the display text sliced from the chunk, with "\n"
                            // removed. It is never empty for a stored entry, since an empty name
                            // drops the chunk.
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            seriesModel4.add(liveStreamsDBModel);
                            // As in every case here, this break keeps a series entry from also
                            // being copied into the movie and live lists.
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 4 go into movieModel4, the fifth term of the
                            // movie chain.
                            movieModel4.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 4 go into liveModel4, the fifth term of the live
                            // chain.
                            liveModel4.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 5 has the 250001st to 300000th stored entries.
            if (channelMap5.size() > 0) {
                for (M3UModel m3UModel : channelMap5.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            // Entries sharing a group-title share this id. Rows of one category
                            // can therefore sit in different buckets and lists and still point at
                            // the same category.
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows of bucket 5 form the sixth term of the series chain.
                            seriesModel5.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 5 go into movieModel5, inserted only after
                            // buckets 0 to 4 of the movie chain succeeded or were empty.
                            movieModel5.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 5 go into liveModel5, the sixth term of the live
                            // chain.
                            liveModel5.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 6 has the 300001st to 350000th stored entries.
            if (channelMap6.size() > 0) {
                for (M3UModel m3UModel : channelMap6.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            // The archive, direct source and type name fields have no counterpart
                            // in an M3U entry and are left as "".
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows of bucket 6 go into seriesModel6, the seventh term of
                            // the series chain.
                            seriesModel6.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 6 go into movieModel6, the seventh term of the
                            // movie chain.
                            movieModel6.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 6 go into liveModel6, the seventh term of the
                            // live chain.
                            liveModel6.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 7 has the 350001st to 400000th stored entries.
            if (channelMap7.size() > 0) {
                for (M3UModel m3UModel : channelMap7.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            // A fresh row object is made for every entry, so no row is shared
                            // between lists or buckets.
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            // setLive copies the model's value unchanged. Whether an entry counts
                            // as live is shown only by the list it enters and the type string
                            // passed to its insert.
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            seriesModel7.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 7 go into movieModel7, the eighth term of the
                            // movie chain.
                            movieModel7.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 7 go into liveModel7, the eighth term of the
                            // live chain.
                            liveModel7.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 8 has the 400001st to 450000th stored entries.
            if (channelMap8.size() > 0) {
                for (M3UModel m3UModel : channelMap8.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            // The stream id is copied as the M3UModel holds it; importPlaylist
                            // never assigns one from the playlist text.
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows of bucket 8 form the ninth term of the series chain.
                            seriesModel8.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 8 go into movieModel8, the ninth term of the
                            // movie chain.
                            movieModel8.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 8 go into liveModel8, the ninth term of the live
                            // chain.
                            liveModel8.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 9 has the 450001st to 500000th stored entries.
            if (channelMap9.size() > 0) {
                for (M3UModel m3UModel : channelMap9.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            // This value is unset for entries without a group-title. Such rows
                            // still go in with the rest of their list.
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows of bucket 9 form the tenth term of the series chain.
                            seriesModel9.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 9 go into movieModel9, the tenth term of the
                            // movie chain.
                            movieModel9.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 9 go into liveModel9, the tenth term of the live
                            // chain.
                            liveModel9.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 10 has the 500001st to 550000th stored entries.
            if (channelMap10.size() > 0) {
                for (M3UModel m3UModel : channelMap10.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            // The added field is "" for every row, since the playlist text
                            // provides no such value.
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows of bucket 10 form the eleventh term of the series chain.
                            seriesModel10.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 10 go into movieModel10, the eleventh term of
                            // the movie chain.
                            movieModel10.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 10 go into liveModel10, the eleventh term of the
                            // live chain.
                            liveModel10.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 11 has the 550001st to 600000th stored entries.
            if (channelMap11.size() > 0) {
                for (M3UModel m3UModel : channelMap11.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            // The icon here may be "" or unset, depending on whether the chunk had
                            // a tvg-logo key and a value for it.
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows of bucket 11 form the twelfth term of the series chain.
                            seriesModel11.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 11 go into movieModel11, the twelfth term of
                            // the movie chain.
                            movieModel11.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 11 go into liveModel11, the twelfth term of the
                            // live chain.
                            liveModel11.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Bucket 12 has the 600001st to 650000th stored entries.
            if (channelMap12.size() > 0) {
                for (M3UModel m3UModel : channelMap12.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            // The type name stays "" for every row, while the actual type is
                            // passed alongside the list when it is inserted.
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows of bucket 12 form the thirteenth term of the series
                            // chain.
                            seriesModel12.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 12 go into movieModel12, the thirteenth term of
                            // the movie chain.
                            movieModel12.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 12 go into liveModel12, the thirteenth term of
                            // the live chain.
                            liveModel12.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }


            // Bucket 13 has the 650001st to 700000th stored entries, the last bucket capped at
            // 50000.
            if (channelMap13.size() > 0) {
                for (M3UModel m3UModel : channelMap13.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            // As in the other buckets, the category id comes from the group-title,
                            // so categories are not tied to a bucket.
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows of bucket 13 are the last series list checked with a
                            // size test that lets an empty list pass.
                            seriesModel13.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 13 go into movieModel13, the fourteenth term of
                            // the movie chain.
                            movieModel13.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 13 go into liveModel13, the fourteenth term of
                            // the live chain.
                            liveModel13.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }


            // Bucket 14 holds every stored entry from the 700001st on, with no upper bound. It is
            // reached only by very large playlists.
            if (channelMap14.size() > 0) {
                for (M3UModel m3UModel : channelMap14.values()) {

                    switch (m3UModel.getMoveTo()) {
                        case "series":
                            LiveStreamsDBModel liveStreamsDBModel = new LiveStreamsDBModel();

                            try {
                                liveStreamsDBModel.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel.setNum("");
                            }
                            liveStreamsDBModel.setName(m3UModel.getName());
                            liveStreamsDBModel.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel.setAdded("");
                            liveStreamsDBModel.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel.setCustomSid("");
                            liveStreamsDBModel.setTvArchive("");
                            liveStreamsDBModel.setDirectSource("");
                            liveStreamsDBModel.setTvArchiveDuration("");
                            liveStreamsDBModel.setTypeName("");
                            liveStreamsDBModel.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel.setSeriesNo("");
                            liveStreamsDBModel.setLive(m3UModel.getLive());
                            liveStreamsDBModel.setContaiinerExtension("");
                            liveStreamsDBModel.setUrl(m3UModel.getUrl());
                            // Series rows of bucket 14 are inserted in the body of the series
                            // chain's if, not as one of its tested terms.
                            seriesModel14.add(liveStreamsDBModel);
                            break;
                        case "movie":
                            LiveStreamsDBModel liveStreamsDBModel2 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel2.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel2.setNum("");
                            }
                            liveStreamsDBModel2.setName(m3UModel.getName());
                            liveStreamsDBModel2.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel2.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel2.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel2.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel2.setAdded("");
                            liveStreamsDBModel2.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel2.setCustomSid("");
                            liveStreamsDBModel2.setTvArchive("");
                            liveStreamsDBModel2.setDirectSource("");
                            liveStreamsDBModel2.setTvArchiveDuration("");
                            liveStreamsDBModel2.setTypeName("");
                            liveStreamsDBModel2.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel2.setSeriesNo("");
                            liveStreamsDBModel2.setLive(m3UModel.getLive());
                            liveStreamsDBModel2.setContaiinerExtension("");
                            liveStreamsDBModel2.setUrl(m3UModel.getUrl());
                            // Movie rows of bucket 14 are likewise inserted in the body of the
                            // movie chain's if.
                            movieModel14.add(liveStreamsDBModel2);
                            break;
                        case "live":
                            LiveStreamsDBModel liveStreamsDBModel3 = new LiveStreamsDBModel();
                            try {
                                liveStreamsDBModel3.setNum(m3UModel.getNum().toString());
                            } catch (Exception e) {
                                liveStreamsDBModel3.setNum("");
                            }
                            liveStreamsDBModel3.setName(m3UModel.getName());
                            liveStreamsDBModel3.setStreamType(m3UModel.getStreamType());
                            liveStreamsDBModel3.setStreamId(m3UModel.getStreamId());
                            liveStreamsDBModel3.setStreamIcon(m3UModel.getStreamIcon());
                            liveStreamsDBModel3.setEpgChannelId(m3UModel.getEpgChannelId());
                            liveStreamsDBModel3.setAdded("");
                            liveStreamsDBModel3.setCategoryId(m3UModel.getCategoryId());
                            liveStreamsDBModel3.setCustomSid("");
                            liveStreamsDBModel3.setTvArchive("");
                            liveStreamsDBModel3.setDirectSource("");
                            liveStreamsDBModel3.setTvArchiveDuration("");
                            liveStreamsDBModel3.setTypeName("");
                            liveStreamsDBModel3.setCategoryName(m3UModel.getCategoryName());
                            liveStreamsDBModel3.setSeriesNo("");
                            liveStreamsDBModel3.setLive(m3UModel.getLive());
                            liveStreamsDBModel3.setContaiinerExtension("");
                            liveStreamsDBModel3.setUrl(m3UModel.getUrl());
                            // Live rows of bucket 14 go into liveModel14. The chain's last term
                            // requires this list to be non-empty before it is inserted.
                            liveModel14.add(liveStreamsDBModel3);
                            break;
                    }

                }
            }

            // Each bucket is imported only if the previous import succeeded; an empty one is skipped
            Log.e("honey", "honey19");
            // Buckets are filled in order across all types, so a type may have no entries in one
            // bucket and some in a later one: a type's empty bucket is skipped, not the end of
            // its chain. Evaluation is short-circuit, so a false return from one insert skips
            // every later bucket of the same type.
            if ((liveModel.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel, "live"))
                    && (liveModel1.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel1, "live"))
                    && (liveModel2.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel2, "live"))
                    && (liveModel3.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel3, "live"))
                    && (liveModel4.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel4, "live"))
                    && (liveModel5.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel5, "live"))
                    && (liveModel6.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel6, "live"))
                    && (liveModel7.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel7, "live"))
                    && (liveModel8.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel8, "live"))
                    && (liveModel9.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel9, "live"))
                    && (liveModel10.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel10, "live"))
                    && (liveModel11.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel11, "live"))
                    && (liveModel12.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel12, "live"))
                    && (liveModel13.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(liveModel13, "live"))
                    && liveModel14.size() > 0) {
                // With 60000 live rows in buckets 0 and 1 and none later, liveModel and liveModel1
                // are inserted, and each later term passes through its size test. The final term,
                // liveModel14.size() > 0, is then false, so this insert is not reached, and its
                // result is not checked when it is.
                dbHandler.addAllAvailableChannelM3U_import(liveModel14, "live");
            }

            // Marks the end of the live chain; it carries no data.
            Log.e("honey", "honey20");
            // The movie chain is evaluated on its own, so it runs even when the live chain stopped
            // on a failed insert. Each type stops only on its own failures, by the same rules as
            // the live chain.
            if ((movieModel.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel, "movie"))
                    && (movieModel1.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel1, "movie"))
                    && (movieModel2.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel2, "movie"))
                    && (movieModel3.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel3, "movie"))
                    && (movieModel4.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel4, "movie"))
                    && (movieModel5.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel5, "movie"))
                    && (movieModel6.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel6, "movie"))
                    && (movieModel7.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel7, "movie"))
                    && (movieModel8.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel8, "movie"))
                    && (movieModel9.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel9, "movie"))
                    && (movieModel10.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel10, "movie"))
                    && (movieModel11.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel11, "movie"))
                    && (movieModel12.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel12, "movie"))
                    && (movieModel13.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(movieModel13, "movie"))
                    && movieModel14.size() > 0) {
                // As for live, the last movie bucket is inserted in the body of the if, and its
                // result is not checked.
                dbHandler.addAllAvailableChannelM3U_import(movieModel14, "movie");
            }

            Log.e("honey", "honey21");
            // With 30000 series rows in bucket 0 and 20000 in bucket 1, seriesModel and
            // seriesModel1 are inserted in that order. Every other series list is passed over by
            // its size test.
            if ((seriesModel.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel, "series"))
                    && (seriesModel1.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel1, "series"))
                    && (seriesModel2.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel2, "series"))
                    && (seriesModel3.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel3, "series"))
                    && (seriesModel4.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel4, "series"))
                    && (seriesModel5.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel5, "series"))
                    && (seriesModel6.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel6, "series"))
                    && (seriesModel7.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel7, "series"))
                    && (seriesModel8.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel8, "series"))
                    && (seriesModel9.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel9, "series"))
                    && (seriesModel10.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel10, "series"))
                    && (seriesModel11.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel11, "series"))
                    && (seriesModel12.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel12, "series"))
                    && (seriesModel13.size() == 0 || dbHandler.addAllAvailableChannelM3U_import(seriesModel13, "series"))
                    && seriesModel14.size() > 0) {
                // Reached only when series rows exist past the 700000th stored entry and every
                // earlier series insert succeeded or was skipped.
                dbHandler.addAllAvailableChannelM3U_import(seriesModel14, "series");
            }

            Log.e("honey", "honey22");

            // Categories go in after all channel chains, whatever their outcome. The map holds one
            // model per distinct non-empty title, each with its Base64 id and the title as its
            // name.
            dbHandler.addALLM3UCategories(categoriesModelHashMap);

            Log.e("honey", "honey23");

            // The live categories are fetched after the insert above. Only a non-null, non-empty
            // list is handed to addCategoriesM3U with the "live" type; otherwise this step is
            // skipped.
            ArrayList<M3UCategoriesModel> liveCategories_categoryTypes = dbHandler.getAllm3uCategoriesWithType("live");
            if (liveCategories_categoryTypes != null && liveCategories_categoryTypes.size() > 0) {
                dbHandler.addCategoriesM3U(liveCategories_categoryTypes, "live");
            }

            Log.e("honey", "honey24");


            // Same read and guard for movies. The three types are handled one after another and
            // independently, so an empty movie result does not stop the series step.
            ArrayList<M3UCategoriesModel> movieCategories_categoryTypes = dbHandler.getAllm3uCategoriesWithType("movie");
            if (movieCategories_categoryTypes != null && movieCategories_categoryTypes.size() > 0) {
                dbHandler.addCategoriesM3U(movieCategories_categoryTypes, "movie");
            }

            Log.e("honey", "honey25");
            // Series come last, with the same null and empty guard as live and movie.
            ArrayList<M3UCategoriesModel> seriesCategories_categoryTypes = dbHandler.getAllm3uCategoriesWithType("series");
            if (seriesCategories_categoryTypes != null && seriesCategories_categoryTypes.size() > 0) {
                dbHandler.addCategoriesM3U(seriesCategories_categoryTypes, "series");
            }

            // The last two markers are logged back to back and carry no data; after them the
            // method falls through to return true.
            Log.e("honey", "honey26");


            Log.e("honey", "honey27");
        }


        // Once the playlist is read, the result is true whether or not any entry was parsed or
        // stored.
        return true;
    }
}
