package calstub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the course server's compiler.jsp and datatest.jsp (the server can't be had):
 * compiles the submitted Code with gcc (C) or javac (Java, TELVETRO classes on the class path:
 * -Dcal.classpath, default target/classes plus this JVM's class path), keeps the program per
 * (ViewedPerson, PID) in a temp dir, and runs it on the problem's TestData inputs against the
 * problem's reference program or Problem.CorrectOutput.
 */
final class Judge {

    private static final Pattern MESSAGE = Pattern.compile("^[^:\\s]+\\.(?:c|java):(\\d+):(?:\\d+:)? (?:fatal )?(error|warning): (.*)$");
    private static final Pattern CLASS = Pattern.compile("public\\s+(?:final\\s+)?class\\s+(\\w+)|^class\\s+(\\w+)", Pattern.MULTILINE);
    private static final String CLASSPATH = Stream.of(System.getProperty("cal.classpath",
            "target" + File.separator + "classes" + File.pathSeparator + System.getProperty("java.class.path")).split(File.pathSeparator))
            .map(path -> new File(path).getAbsolutePath()).collect(Collectors.joining(File.pathSeparator));

    private final Database db;
    private final Path work;

    Judge(Database db) throws IOException {
        this.db = db;
        work = Files.createTempDirectory("calstub");
    }

    /** compiler.jsp: OK, LINE＄MSG＃LINE＄MSG…＠WARN＃WARN, CompilerTimeOut or Parameter Error. */
    String compile(Map<String, String> form) throws Exception {
        if (form.get("Code") == null || form.get("PID") == null || form.get("ViewedPerson") == null) {
            return "Parameter Error";
        }
        return build(dir(form.get("ViewedPerson") + "_" + form.get("PID")), isJava(form), form.get("Code"));
    }

    /**
     * datatest.jsp: Right, TimeOut, fail (nothing compiled) or input＠expected＠actual for the
     * first input that fails. The CPN4 form (no ViewedPerson) runs the sent Code on the learner's
     * selected set (TestDataSetID) in LearnerAnswerOfCPN4 and always answers input＠expected＠output.
     */
    String test(Map<String, String> form) throws Exception {
        String pid = form.get("PID");
        boolean java = isJava(form);
        boolean ownCode = !"true".equals(form.get("ViewingOthersCode"));
        List<String> inputs = new ArrayList<>();
        Path dir;
        if (form.get("ViewedPerson") == null) {
            dir = dir(form.get("LearnerID") + "_" + pid + "_cpn4");
            String built = build(dir, java, form.get("Code").replace("''", "'"));
            if (!built.equals("OK")) {
                return built;
            }
            for (String[] row : db.rows("SELECT TestDataContent FROM LearnerAnswerOfCPN4 WHERE LearnerID = ? AND PID = ? AND TestDataSetID = ?",
                    form.get("LearnerID"), pid, form.get("TestDataSetID"))) {
                inputs.add(row[0]);
            }
        } else {
            if (ownCode) {
                // the course server counts every run of the learner's own code (the panels read NowErrorTimes)
                db.change("UPDATE LatestAnsweringProgress SET NowErrorTimes = NowErrorTimes + 1 WHERE LearnerID = ? AND PID = ? AND WeekNo = ?",
                        form.get("ViewedPerson"), pid, form.get("PhaseID"));
            }
            dir = work.resolve((form.get("ViewedPerson") + "_" + pid).replaceAll("[^\\w.-]", "_"));
            if (!Files.exists(dir.resolve("OK"))) {
                return "fail";
            }
            for (String[] row : db.rows("SELECT InputData FROM TestData WHERE PID = ? ORDER BY TestNo", pid)) {
                inputs.add(row[0]);
            }
        }
        if (inputs.isEmpty()) {
            inputs.add("");
        }
        String expectedOutput = null;
        Path reference = dir("reference_" + pid);
        String referenceProgram = referenceProgram(pid);
        if (referenceProgram == null) {
            expectedOutput = db.rows("SELECT CorrectOutput FROM Problem WHERE PID = ?", pid).get(0)[0];
        } else if (!build(reference, java, referenceProgram).equals("OK")) {
            return "Error";
        }
        for (String input : inputs) {
            String expected = expectedOutput != null ? expectedOutput : run(reference, java, input);
            String actual = run(dir, java, input);
            if (actual == null || expected == null) {
                return "TimeOut";
            }
            if (form.get("ViewedPerson") == null || !normal(expected).equals(normal(actual))) {
                return input + "＠" + expected + "＠" + actual;
            }
        }
        if (ownCode) {
            // the course server records a right run as the learner's grade (CPN5-B never writes it)
            db.change("UPDATE LatestAnsweringProgress SET CorrectOrNot = 'Y' WHERE LearnerID = ? AND PID = ? AND WeekNo = ?",
                    form.get("ViewedPerson"), pid, form.get("PhaseID"));
        }
        return "Right";
    }

    /**
     * The problem's reference program: the read-only parts of Problem.Code with
     * CodePattern.SolutionCode at the editable gap (as ProblemPanel3 builds it); else the
     * SolutionCode as a whole program; null when Problem.CorrectOutput is to be used; else the
     * problem's own Code.
     */
    private String referenceProgram(String pid) throws Exception {
        String[] problem = db.rows("SELECT Code, CorrectOutput FROM Problem WHERE PID = ?", pid).get(0);
        String code = problem[0].replace("@_____@", "\n").replace("\\n", "\n").replace("@@@@@", "\\n");
        String solution = "";
        for (String[] row : db.rows("SELECT SolutionCode FROM CodePattern WHERE PID = ?", pid)) {
            solution = row[0];
        }
        if (code.contains("＄") && !solution.isEmpty()) {
            String[] segments = code.split("＄");
            StringBuilder head = new StringBuilder(), tail = new StringBuilder();
            boolean gap = false;
            for (String segment : segments) {
                String[] parts = segment.split("＃");
                boolean readOnly = (parts[0].startsWith("R") || parts[0].startsWith("r")) && parts.length > 1 && !parts[1].isEmpty();
                if (!readOnly) {
                    gap = true;
                    tail.setLength(0);
                } else {
                    (gap ? tail : head).append(parts[1]).append("\n");
                }
            }
            return head + solution + "\n" + tail;
        }
        return !solution.isEmpty() ? solution : problem[1].isEmpty() ? code : null;
    }

    /** Compiles code in dir; leaves a file OK there when it compiled. */
    private String build(Path dir, boolean java, String code) throws Exception {
        String name = "main";
        if (java) {
            Matcher m = CLASS.matcher(code);
            name = !m.find() ? "Main" : m.group(1) != null ? m.group(1) : m.group(2);
        }
        Files.writeString(dir.resolve(java ? name + ".java" : "main.c"), code);
        ProcessBuilder compiler = java ? new ProcessBuilder("javac", "-encoding", "UTF-8", "-nowarn", "-cp", CLASSPATH, "-d", ".", name + ".java")
                : new ProcessBuilder("gcc", "-o", "prog", "main.c", "-lm");
        compiler.environment().put("LC_ALL", "C");
        Process process = compiler.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("compiler.txt").toFile()).start();
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            return "CompilerTimeOut";
        }
        List<String> errors = new ArrayList<>(), warnings = new ArrayList<>();
        List<String> lines = new String(Files.readAllBytes(dir.resolve("compiler.txt")), StandardCharsets.UTF_8).lines().toList();
        for (String line : lines) {
            Matcher m = MESSAGE.matcher(line);
            if (m.matches()) {
                if (m.group(2).equals("error")) {
                    errors.add(m.group(1) + "＄" + m.group(3));
                } else {
                    warnings.add(m.group(1) + ": " + m.group(3));
                }
            }
        }
        if (process.exitValue() == 0) {
            Files.writeString(dir.resolve("OK"), name);
            return "OK";
        }
        if (errors.isEmpty()) {
            errors.add("0＄" + String.join(" ", lines));
        }
        return String.join("＃", errors) + (warnings.isEmpty() ? "" : "＠" + String.join("＃", warnings));
    }

    /** Runs the program compiled in dir on input; its output, or null after 5 seconds. */
    private String run(Path dir, boolean java, String input) throws Exception {
        Files.writeString(dir.resolve("input.txt"), input);
        Process process = (java ? new ProcessBuilder("java", "-cp", "." + File.pathSeparator + CLASSPATH, Files.readString(dir.resolve("OK")))
                : new ProcessBuilder(dir.resolve("prog").toString())).directory(dir.toFile()).redirectErrorStream(true)
                .redirectInput(dir.resolve("input.txt").toFile()).redirectOutput(dir.resolve("output.txt").toFile()).start();
        if (!process.waitFor(5, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            return null;
        }
        return new String(Files.readAllBytes(dir.resolve("output.txt")), StandardCharsets.UTF_8);
    }

    /** A fresh directory under the work dir for the given key. */
    private Path dir(String key) throws IOException {
        Path dir = work.resolve(key.replaceAll("[^\\w.-]", "_"));
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        return Files.createDirectories(dir);
    }

    private static boolean isJava(Map<String, String> form) {
        return "Java".equalsIgnoreCase(form.get("ChoiceOfLanguage"));
    }

    private static String normal(String output) {
        return output.replace("\r", "").replaceAll("[ \\t]+(?=\\n|$)", "").strip();
    }
}
