/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "proctor".
 */
package server;

final class ProctorRoutes {

    private ProctorRoutes() {
    }

    static void register(Server server) {
    }
}
