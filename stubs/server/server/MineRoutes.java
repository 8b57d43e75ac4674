/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "mine".
 */
package server;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(Server server) {
    }
}
