// Stand-in for the plant's backend server and legacy web service; not part of the app.
package standin.server;

/** One route of the stand-in server: for HTTP routes the result becomes the envelope's data. */
public interface Handler {
    Object handle(Request r) throws Exception;
}
