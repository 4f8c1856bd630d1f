package app.quiz;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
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
    void codedAndRawQueriesReadTheSeed() {
        QueryResult coded = DB.executeQuery("SELECT-*-FROM-Problem-WHERE-08/*/*/*/PID/*/*/*/110001");
        assertTrue(coded.next());
        assertEquals("11", coded.getString("ComponentID"));
        QueryResult raw = DB.executeQuery("SELECT TOP 1 * FROM VersionOfCAL");
        assertTrue(raw.next());
        assertEquals(DB.getVersion(), raw.getString("Version"));
    }

    @Test
    void slashDatesAndDoubledQuotesReachTheDatabase() throws Exception {
        DB.executeUpdate("INSERT INTO LearnerLoginRecord (LearnerID, LogoutDateTime, IsOnLine) VALUES ('O''Brien', '2024/03/05 9:07', 1)");
        QueryResult rs = DB.executeQuery("SELECT * FROM LearnerLoginRecord WHERE LearnerID = 'O''Brien'");
        assertTrue(rs.next());
        assertEquals("2024-03-05", rs.getDate("LogoutDateTime").toString());
        assertEquals("09:07:00", rs.getTime("LogoutDateTime").toString());
        DB.executeUpdate("UPDATE-LearnerLoginRecord-01/*/*/*/LearnerID/*/*/*/O''Brien");
        rs = DB.executeQuery("SELECT * FROM LearnerLoginRecord WHERE LearnerID = 'O''Brien'");
        assertTrue(rs.next());
        assertFalse(rs.getBoolean("IsOnLine"));
    }

    @Test
    void failedQueryThrowsWithTheServerMessage() {
        Exception e = assertThrows(Exception.class, () -> DB.executeQuery("SELECT * FROM NoSuchTable"));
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

    @Test
    void datatestJudgesTheCompiledProgram() {
        CompilerClient client = new CompilerClient(DB.getServerUrl());
        String program = "#include <stdio.h>\nint main(void) { int a, b; scanf(\"%d %d\", &a, &b); printf(\"%d\\n\", a OP b); return 0; }\n";
        assertEquals(0, client.compileCode("STANDIN", 300002, program.replace("OP", "+"), "C", false, "STANDIN", -999, new Vector(), new Vector()));
        assertEquals("Right", client.fetchTestData("STANDIN", "300002", "C", false, "STANDIN", -999));
        assertEquals(0, client.compileCode("STANDIN", 300002, program.replace("OP", "*"), "C", false, "STANDIN", -999, new Vector(), new Vector()));
        assertEquals("1 2＠3\n＠2", client.fetchTestData("STANDIN", "300002", "C", false, "STANDIN", -999));
    }

    @Test
    void testDataCheckRunsTheProblemOnTheLearnersInput() {
        DB.executeUpdate("INSERT INTO LearnerAnswerOfCPN4(LearnerID, PID, TestDataSetID, TestDataContent, TestDataReason) VALUES ('STANDIN', 500001, 1, '150', 'big')");
        List<String> form = new ArrayList<>(List.of("LearnerID", "STANDIN", "PID", "500001", "Code",
                "#include <stdio.h>\nint main(void) { int a; scanf(\"%d\", &a); if (a > 100) a = 100; printf(\"%d\", a * 2); return 0; }"));
        assertEquals("150＠300＠200", HttpHelper.fetchContent(DB.getServerUrl() + "datatest.jsp", new ArrayList<>(form)).trim());
    }
}
