// Stand-in for the app's backend API server, which can't be had.
package server;

final class CommentRoutes {
    static void register(ApiServer s) {
    }

    static int unread(Store db, com.google.gson.JsonObject u) {
        return 0;
    }
}
