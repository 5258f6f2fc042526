/*
 * Stand-in for the Cast receiver framework (Play services are not served here, and the receiver is
 * a device): holds the current session. There is none until
 * startSession is called, as a test does to connect a receiver.
 */
package com.google.android.gms.cast.framework;

public class SessionManager {
    private CastSession currentSession;

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    /** Connects the session's receiver; the one connected before, if any, is disconnected. */
    public void startSession(CastSession session) {
        if (currentSession != null) currentSession.connected = false;
        currentSession = session;
        if (session != null) session.connected = true;
    }
}
