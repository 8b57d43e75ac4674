/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "shotvideo".
 */
package server;

final class ShotVideoRoutes {

    private ShotVideoRoutes() {
    }

    static void register(Server server) {
    }
}
