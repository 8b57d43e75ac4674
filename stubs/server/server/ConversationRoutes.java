/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "conversation".
 */
package server;

final class ConversationRoutes {

    private ConversationRoutes() {
    }

    static void register(Server server) {
    }
}
