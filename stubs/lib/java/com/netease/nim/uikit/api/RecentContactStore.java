// Part of the stand-in for the NetEase IM UIKit; the library has no such class.
// The recorded P2P sessions, most recent first, each with its unread count.
package com.netease.nim.uikit.api;

import java.util.ArrayList;
import java.util.List;

public final class RecentContactStore {

    public static final class Session {
        private final String mAccount;
        private int mUnreadCount;

        private Session(String account) {
            mAccount = account;
        }

        public String getAccount() {
            return mAccount;
        }

        public int getUnreadCount() {
            return mUnreadCount;
        }
    }

    private static final List<Session> sSessions = new ArrayList<>();

    private RecentContactStore() {
    }

    /**
     * A copy of the sessions, most recent first.
     */
    public static List<Session> getSessions() {
        return new ArrayList<>(sSessions);
    }

    /**
     * A message from the account arrives: its session moves to the front, one more unread.
     */
    public static void receiveMessage(String account) {
        moveToFront(account).mUnreadCount++;
    }

    public static int getUnreadCount() {
        int count = 0;
        for (Session session : sSessions) {
            count += session.mUnreadCount;
        }
        return count;
    }

    /**
     * Opening a session moves it to the front and reads its messages.
     */
    static void startSession(String account) {
        moveToFront(account).mUnreadCount = 0;
    }

    static void clear() {
        sSessions.clear();
    }

    private static Session moveToFront(String account) {
        Session found = null;
        for (Session session : sSessions) {
            if (session.mAccount.equals(account)) {
                found = session;
                break;
            }
        }
        if (found == null) {
            found = new Session(account);
        } else {
            sSessions.remove(found);
        }
        sSessions.add(0, found);
        return found;
    }
}
