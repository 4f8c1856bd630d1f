package app.quiz;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The style check as ProblemAnswerPanel and CodeViewPanel call it. */
class StyleCheckerTest
{
  static final String OK = "Style of this code fragment looks okay.";

  static String report(String code) throws Exception
  {
    // The first argument is null and the five flags are fixed, so every test below checks the same
    // mode.
    return new StyleChecker().checkStyle(null, code, false, true, false, false, true);
  }

  @Test
  void acceptsCleanC() throws Exception
  {
    assertEquals(OK, report("#include <stdio.h>\n#include <string.h>\n"
      + "typedef struct node { int data; struct node *next; } Node;\n"
      + "int sum(int a[], int n) { int t = 0; while (n-- > 0) t += a[n]; return t; }\n"
      + "int main(void)\n{\n  Node first; char s[20]; int n;\n  scanf(\"%d\", &n);\n"
      + "  printf(\"%d %s %%\\n\", sum(0, n), s);\n  return strlen(s) > 0;\n}\n"));
  }

  @Test
  void rejectsLengthModifierInFormat() throws Exception
  {
    String r = report("#include <stdio.h>\nint main() {\n  long x = 5;\n  printf(\"%ld\\n\", x);\n  return 0;\n}\n");
    assertTrue(r.startsWith("Line : 4 Column : 12") && r.contains("LENGTH"), r);
  }

  @Test
  void rejectsLibraryCallWithoutItsHeader() throws Exception
  {
    String r = report("#include <stdio.h>\nint main() {\n  printf(\"%f\", sqrt(2.0));\n  return 0;\n}\n");
    // sqrt is used with only stdio.h included, and the report must name both the function and
    // math.h.
    assertTrue(r.contains(">>sqrt<<") && r.contains("#include <math.h>"), r);
  }

  @Test
  void rejectsUnsupportedHeader() throws Exception
  {
    String r = report("#include <stdio.h>\n#include <windows.h>\nint main() { return 0; }\n");
    assertTrue(r.contains(">>windows.h<<") && r.contains("does not support this header"), r);
  }

  @Test
  void rejectsArgumentsNotFittingLibraryFunction() throws Exception
  {
    String r = report("#include <string.h>\nint main() {\n  int n = 3;\n  return strlen(n);\n}\n");
    // Passing an int to strlen makes the report say the arguments do not fit.
    assertTrue(r.contains(">>strlen<<") && r.contains("do not fit"), r);
  }

  @Test
  void detectsLanguage() throws Exception
  {
    StyleChecker checker = new StyleChecker();
    // The first flag set to true returns the detected language name instead of a style report.
    assertEquals("C", checker.checkStyle(null, "#include <stdio.h>\nint main() { return 0; }\n", true, true, false, false, true));
    assertEquals("Java", checker.checkStyle(null, "public class Main {\n}\n", true, true, false, false, true));
  }

  @Test
  void checksJavaImportsAndTypes() throws Exception
  {
    assertEquals(OK, report("import java.util.*;\npublic class Main {\n  public static void main(String[] args) {\n"
      + "    Scanner sc = new Scanner(System.in);\n    Vector<Integer> v = new Vector<Integer>();\n  }\n}\n"));
    assertTrue(report("import java.awt.*;\npublic class Main {\n}\n").contains("does not support this import"));
    StyleParseException e = assertThrows(StyleParseException.class, () -> report(
      "public class Main {\n  public static void main(String[] args) {\n    Scanner sc = null;\n  }\n}\n"));
    assertTrue(e.getMessage().startsWith("Line : 3") && e.getMessage().contains(">>Scanner<<"), e.getMessage());
  }

  @Test
  void throwsOnUnparsableCode()
  {
    StyleChecker checker = new StyleChecker();
    assertThrows(StyleTokenException.class, () -> checker.checkStyle(null, "#include <stdio.h>\nint main() { int x = 1\uff1b }\n", false, true, false, false, true));
    assertEquals(2, checker.currentToken.line);
    assertThrows(StyleParseException.class, () -> report("typedef int A;\ntypedef char A;\n"));
  }
}
