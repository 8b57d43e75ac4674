/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "start".
 */
package server;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(Server server) {
    }
}
