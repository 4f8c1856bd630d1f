package calstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the course server (the JSP pages under /cal/), which can't be had. It listens on
 * 127.0.0.1, port from -Dcal.port (default 1538), runs the client's SQL on an in-memory H2
 * database loaded from src/main/resources/db/schema.sql and seed.sql (see {@link Database}),
 * and compiles and runs learner programs with gcc / javac (see {@link Judge}).
 *
 * passwordcheck.jsp / passwordchange.jsp: the client RSA-encrypts LearnerID and the passwords
 * with the real server's public key; the stand-in has no private key, so it can't read them and
 * answers "Correct password" / "Password changed" whenever the fields are present.
 *
 * Start (from the project directory):
 *   mvn -q test-compile exec:java -Dexec.mainClass=calstub.CourseServer -Dexec.classpathScope=test -Dcal.port=1538
 * or, after mvn test-compile:
 *   java -Dcal.port=1538 -cp target/test-classes:target/classes:$HOME/.m2/repository/com/h2database/h2/2.3.232/h2-2.3.232.jar calstub.CourseServer
 * Then start the client with -Dcal.server=http://127.0.0.1:1538/cal/
 */
public final class CourseServer {

    public static void main(String[] args) throws Exception {
        int port = start(Integer.getInteger("cal.port", 1538));
        System.out.println("Course-server stand-in on http://127.0.0.1:" + port + "/cal/");
    }

    /** Starts a server on the given port (0 = any free port) and returns its port. */
    public static int start(int port) throws Exception {
        Database db = new Database();
        Judge judge = new Judge(db);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/cal/", exchange -> handle(exchange, db, judge));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange, Database db, Judge judge) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/cal/".length());
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "Big5"), URLDecoder.decode(pair.substring(eq + 1), "Big5"));
            }
        }
        String reply;
        try {
            switch (page) {
                case "executequery.jsp": reply = db.query(form.get("Query")); break;
                case "executeupdate.jsp": reply = db.update(form.get("Query")); break;
                case "compiler.jsp": reply = judge.compile(form); break;
                case "datatest.jsp": reply = judge.test(form); break;
                case "passwordcheck.jsp":
                    reply = form.containsKey("LearnerID") && form.containsKey("Password") ? "Correct password" : "No such ID"; break;
                case "passwordchange.jsp":
                    reply = form.containsKey("LearnerID") && form.containsKey("NewPassword") ? "Password changed" : "fail"; break;
                default: reply = "fail";
            }
        } catch (Exception e) {
            reply = "Exception occurred : " + e;
        }
        if (reply.startsWith("Exception occurred")) {
            System.err.println(page + " " + form.get("Query") + "\n  " + reply);
        }
        byte[] body = (reply + "\n").getBytes("Big5");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=Big5");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
