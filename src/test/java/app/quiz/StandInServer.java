package app.quiz;

/**
 * Starts the course-server stand-in (calstub.CourseServer) once in this JVM on a free loopback
 * port and points the client at it through the system property cal.server.
 */
public final class StandInServer {

    private static String url;

    private StandInServer() {
    }

    /** Starts the stand-in if not yet started; returns its base URL (http://127.0.0.1:PORT/cal/). */
    public static synchronized String start() throws Exception {
        if (url == null) {
            url = "http://127.0.0.1:" + calstub.CourseServer.start(0) + "/cal/";
        }
        System.setProperty("cal.server", url);
        return url;
    }
}
