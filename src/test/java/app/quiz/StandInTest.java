/*
 * Runs the client's DB and CompilerClient against the seeded server, with the DB state set once
 * for PLB01 and phase index 1. A failing query must surface as an exception carrying the server's
 * message. Compiling C code with a missing semicolon must return 1 and put a note on the error's
 * line.
 */
package app.quiz;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The client's own DB and CompilerClient against the course-server stand-in. */
class StandInTest {

    @BeforeAll
    static void startServer() throws Exception {
        StandInServer.start();
        DB.setLearnerId("PLB01");
        DB.setPassword("x");
        ParseOptions phase = new ParseOptions();
        phase.index = 1;
        DB.setPhase(phase);
    }

    @Test
    void failedQueryThrowsWithTheServerMessage() {
        Exception e = assertThrows(Exception.class, () -> DB.executeQuery("SELECT * FROM NoSuchTable"));
        // The server reports the table name upper-cased.
        assertTrue(e.getMessage().contains("NOSUCHTABLE"), e.getMessage());
    }

    @Test
    void compileErrorsComeBackByLine() {
        Vector notes = new Vector(), warnings = new Vector();
        int result = new CompilerClient(DB.getServerUrl()).compileCode("STANDIN", 300003, "#include <stdio.h>\nint main(void) {\n  int x\n}\n",
                "C", false, "STANDIN", -999, notes, warnings);
        assertEquals(1, result);
        assertTrue(notes.get(0).toString().startsWith("4："), notes.toString());
    }
}
