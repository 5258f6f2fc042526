package app.session;

import android.content.Context;

/**
 * The network session of a screen; the series screen only creates it.
 */
public class SessionManager {
    /**
     * Holds only the context; nothing here sends requests.
     */
    public final Context context;

    public SessionManager(Context context) {
        this.context = context;
    }
}
