/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "live".
 */
package server;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(Server server) {
    }
}
