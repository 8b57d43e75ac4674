/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "home".
 */
package server;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Server server) {
    }
}
