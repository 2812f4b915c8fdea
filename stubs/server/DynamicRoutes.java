// Stand-in for the app's backend API server, which can't be had.
package server;

final class DynamicRoutes {
    static void register(ApiServer s) {
    }
}
