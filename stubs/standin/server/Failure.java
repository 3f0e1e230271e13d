// Stand-in for the plant's backend server and legacy web service; not part of the app.
package standin.server;

/** Thrown by a route: the server answers the failure envelope {"code":500,"msg":message}. */
public class Failure extends RuntimeException {
    public Failure(String message) {
        super(message);
    }
}
