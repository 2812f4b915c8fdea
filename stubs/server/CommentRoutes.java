// Stand-in for the app's backend API server, which can't be had.
package server;

final class CommentRoutes {
    static void register(ApiServer s) {
    }
}
