/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * what a path does.
 */
package stub.server;

/** Handles one path; registered with ChefuServer.route / routePublic. */
public interface Route {
    Reply handle(Req req) throws Exception;
}
