/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "consultation".
 */
package server;

final class ConsultationRoutes {

    private ConsultationRoutes() {
    }

    static void register(Server server) {
    }
}
