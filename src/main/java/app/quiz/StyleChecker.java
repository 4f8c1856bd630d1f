package app.quiz;

import java.util.Vector;

/**
 * Checks the style of a learner's C code (or Java code in Java mode) before it is run. The code is
 * cut into tokens with line and column; the #include lines (or imports) are taken through the
 * TypeRegistry, where unsupported ones are reported; user typedefs, structs, functions and
 * variables are recorded in the registry's tables; every call is matched against the user's
 * functions and the library functions of the included headers, and the format strings of
 * [s[n]]printf() go through FormatStringChecker. Style problems are collected into a report;
 * code that can't be parsed throws StyleParseException or StyleTokenException.
 */
final class StyleChecker
{
  /**
   * The position that errors and report entries point at; take() moves it to each token read, and
   * error, tokenError and the header loop set it directly.
   */
  Position currentToken = new Position();
  /** 103 while the learner's own code is being checked, 0 otherwise. */
  int state = 0;
  /**
   * Selects the modifier and primitive word lists, the declaration forms and whether calls are
   * queued; it is fixed once per run.
   */
  boolean javaMode = false;
  TypeRegistry environment = null;

  private StringBuffer report = null;
  private Vector tokens = null;        // Positions of the code, without comments and directives
  private Vector headers = null;       // Positions of the #include'd headers or imported names
  private Vector macros = null;        // names from #define
  private Vector scopes = null;        // NamedLists of the open blocks; the first one holds the globals
  private Vector userFunctions = null; // ParamLists of the user's functions, sorted
  private Vector calls = null;         // Object[] {Position of the name, Vector of argument types}
  /**
   * Index of the next token that take() and peek() read; declaration() rolls it back to its start
   * when nothing is declared there.
   */
  private int pos = 0;
  private boolean checkCalls = true;
  private boolean checkFormats = true;

  // The library the checker allows: the C headers, each as a pseudo-type "-name-h" whose data
  // members and member functions are its variables and functions (static-marker type name, and
  // static-marker return-type name count type+name+...).
  private static final String[] HEADERS = {"ctype", "math", "stdio", "stdlib", "string"};
  /**
   * Each entry is a run of three-word triples "marker type name", so "- FILE* stdin - FILE*
   * stdout" splits into 6 words, which gives 2 data members.
   */
  private static final String[] HEADER_DATA = {"", "", "- FILE* stdin - FILE* stdout", "", ""};
  /**
   * Each function takes five words: marker, return type, name, parameter count and a '+'-joined
   * parameter list. A function with no parameters uses "-" as its list to keep five words, so the
   * ctype entry has 45 words, which gives 9 functions.
   */
  private static final String[] HEADER_FUNCTIONS = {
    "- int isalpha 1 int+c - int isdigit 1 int+c - int isalnum 1 int+c - int isspace 1 int+c"
      + " - int isupper 1 int+c - int islower 1 int+c - int ispunct 1 int+c - int toupper 1 int+c - int tolower 1 int+c",
    "- double sqrt 1 double+x - double pow 2 double+x+double+y - double fabs 1 double+x - double sin 1 double+x"
      + " - double cos 1 double+x - double tan 1 double+x - double atan 1 double+x - double exp 1 double+x"
      + " - double log 1 double+x - double log10 1 double+x - double floor 1 double+x - double ceil 1 double+x"
      + " - double fmod 2 double+x+double+y",
    "- int printf 2 char*+format+...+args - int scanf 2 char*+format+...+args"
      + " - int sprintf 3 char*+s+char*+format+...+args - int snprintf 4 char*+s+size_t+n+char*+format+...+args"
      + " - int sscanf 3 char*+s+char*+format+...+args - int getchar 0 - - int putchar 1 int+c - char* gets 1 char*+s"
      + " - int puts 1 char*+s - char* fgets 3 char*+s+int+n+FILE*+stream - int fflush 1 FILE*+stream",
    "- int atoi 1 char*+s - double atof 1 char*+s - long atol 1 char*+s - int abs 1 int+n - long labs 1 long+n"
      + " - int rand 0 - - void srand 1 int+seed - void* malloc 1 size_t+size - void* calloc 2 size_t+n+size_t+size"
      + " - void* realloc 2 -T-*+p+size_t+size - void free 1 -T-*+p - void exit 1 int+status"
      + " - div_t div 2 int+num+int+denom - ldiv_t ldiv 2 long+num+long+denom",
    "- size_t strlen 1 char*+s - char* strcpy 2 char*+dest+char*+src - char* strncpy 3 char*+dest+char*+src+size_t+n"
      + " - char* strcat 2 char*+dest+char*+src - char* strncat 3 char*+dest+char*+src+size_t+n"
      + " - int strcmp 2 char*+s1+char*+s2 - int strncmp 3 char*+s1+char*+s2+size_t+n - char* strchr 2 char*+s+int+c"
      + " - char* strrchr 2 char*+s+int+c - char* strstr 2 char*+s1+char*+s2 - void* memset 3 -T-*+s+int+c+size_t+n"
      + " - void* memcpy 3 -T-*+dest+-T-*+src+size_t+n"};
  // The other type names the registry imports for the headers and Java imports it supports.
  private static final String[] LIBRARY_TYPES = {"void", "char", "int", "long", "float", "double", "byte", "short",
    "bool", "boolean", "...", "joker", "-T-", "-E-", "-T-[]", "-T-*", "char[]", "char*", "double*", "float*", "int*",
    "void*", "joker*", "div_t", "ldiv_t", "exception", "-exception-H", "-stdexcept-H", "-iostream-H", "-ostream-H",
    "-iomanip-H", "istream", "ostream", "stringstream", "string", "domain_error", "invalid_argument", "length_error",
    "logic_error", "out_of_range", "overflow_error", "range_error", "runtime_error", "underflow_error",
    "iterator<-T->", "iterator<char>", "vector<-T->", "stack<-T->", "queue<-T->", "deque<-T->", "list<-T->",
    "map<-T-,-E->", "pair<-T-,-E->", "iterator<pair<-T-,-E->>", "ArrayIndexOutOfBoundsException", "Boolean",
    "Character", "Double", "Exception", "Float", "IndexOutOfBoundsException", "Integer", "Long",
    "NullPointerException", "NumberFormatException", "Object", "String", "StringBuffer", "StringBuilder", "System",
    "Throwable", "InputStream", "PrintStream", "BufferedInputStream", "BufferedReader", "DataInputStream",
    "IOException", "InputStreamReader", "BooleanObj", "CharObj", "DoubleObj", "FloatObj", "ICEInputStream", "IntObj",
    "LongObj", "StringObj", "NoSuchElementException", "Scanner", "Vector<-T->", "Iterator<-T->", "ListIterator<-T->",
    "List<-T->", "Stack<-T->", "ArrayList<-T->", "Set<-T->", "LinkedList<-T->", "LinkedHashMap<-T-,-E->",
    "Map.Entry<-T-,-E->"};
  /**
   * Tried in order, and the first match wins, so all the longer operators come before the shorter
   * ones: "<<=" is taken whole rather than as "<<" and "=".
   */
  private static final String[] OPERATORS = {">>>=", "<<=", ">>=", ">>>", "...", "->", "++", "--", "<<", ">>", "<=",
    ">=", "==", "!=", "&&", "||", "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "::"};

  /**
   * With languageOnly set, returns "C" or "Java"; otherwise returns the style report, which is
   * "Style of this code fragment looks okay." when nothing was found. givenHeaders (may be null)
   * are imported besides the code's own; checkFormats checks the [s[n]]printf() format strings;
   * printTables prints the allowed types to stdout; forceJava checks the code as Java whatever it
   * looks like; checkCalls matches the C calls against the functions.
   */
  final String checkStyle(Vector givenHeaders, String code, boolean languageOnly, boolean checkFormats,
                          boolean printTables, boolean forceJava, boolean checkCalls) throws Exception
  {
    // The language is decided before anything else, because languageOnly calls return right after
    // it.
    javaMode = forceJava || language(code).equals("Java");
    if (languageOnly)
      return javaMode ? "Java" : "C";

    // Every field that one check uses is reset here, so the same instance can run any number of
    // checks.
    this.checkFormats = checkFormats;
    this.checkCalls = checkCalls;
    state = 0;
    currentToken = new Position();
    report = new StringBuffer();
    tokens = new Vector();
    // headers must be emptied before tokenize, because tokenize records the #include lines into it
    // through directive().
    headers = new Vector();
    macros = new Vector();
    scopes = new Vector();
    userFunctions = new Vector();
    calls = new Vector();
    pos = 0;
    tokenize(code);
    // Headers passed in by the caller get position 0,0 and are imported after the code's own
    // includes.
    if (givenHeaders != null)
      for (int i = 0; i < givenHeaders.size(); i++)
        headers.add(position(0, 0, (String)givenHeaders.get(i)));

    environment = new TypeRegistry();
    // The library types and the "-name-h" pseudo-types are registered first; importHeaders and
    // resolveCalls both look up names in them.
    loadLibrary();
    importHeaders();

    // Set only after the library and headers are loaded, so the registry sees 103 only while the
    // learner's declarations are processed.
    state = 103;
    try
    {
      checkCode();
      // Runs after the whole pass, so a call to a function that is defined further down the code
      // still finds it in userFunctions.
      resolveCalls();
    }
    catch (Exception e)
    {
      // the registry reports what it refuses in the learner's declarations with plain Exceptions
      if (e.getClass() != Exception.class)
        throw e;
      // The plain message gets the position of the last token read, for example "Line : 7 Column :
      // 3 >>node<< : ".
      throw error(currentToken, e.getMessage());
    }
    if (printTables)
      environment.typeTable.printEntries(environment.allowedTypeNames);
    // An empty report means nothing was recorded; thrown errors never reach this point.
    return report.length() == 0 ? "Style of this code fragment looks okay." : report.toString();
  }

  /**
   * Messages are appended with no separator, so callers add the where() prefix and the dashed
   * trailer themselves.
   */
  final void recordString(String message)
  {
    report.append(message);
  }

  final void reportError(String message)
  {
    throw new StyleParseException(message);
  }

  static void throwParseError(String message)
  {
    throw new StyleParseException(message);
  }

  // #include makes it C, a class or an import Java; C when neither is found
  private static String language(String code)
  {
    // The first #include line decides "C" at once, even after a class line; a "#  include" with
    // spaces after the '#' counts too. The word class inside a string or comment also marks the
    // code as Java.
    String[] lines = code.split("\n");
    boolean java = false;
    for (int i = 0; i < lines.length; i++)
    {
      String line = lines[i].trim();
      if (line.startsWith("#") && line.substring(1).trim().startsWith("include"))
        return "C";
      if (line.startsWith("import ") || line.matches(".*\\bclass\\b.*"))
        java = true;
    }
    return java ? "Java" : "C";
  }

  private static Position position(int line, int column, String text)
  {
    Position p = new Position();
    p.line = line;
    p.column = column;
    p.text = text;
    return p;
  }

  private static String where(Position at)
  {
    // Builds a prefix such as "Line : 3 Column : 5 >>foo<< : " followed by a newline, which every
    // report entry and error starts with.
    return "Line : " + at.line + " Column : " + at.column + " >>" + at.text + "<< : \n";
  }

  /**
   * Returns the exception instead of throwing it, so callers write "throw error(...)"; it also
   * moves currentToken to the given position.
   */
  private StyleParseException error(Position at, String message)
  {
    currentToken = at;
    return new StyleParseException(where(at) + message + "\n-----\n");
  }

  private static boolean isWordChar(char c)
  {
    // Only ASCII letters, digits, '_' and '$' count, so a non-ASCII letter ends up in the operator
    // branch and is rejected there.
    return c < 128 && (Character.isLetterOrDigit(c) || c == '_' || c == '$');
  }

  private static boolean isIdentifier(String t)
  {
    return t.length() > 0 && isWordChar(t.charAt(0)) && !Character.isDigit(t.charAt(0));
  }

  //cuts the code into tokens; directives are read here, comments dropped
  private void tokenize(String code)
  {
    // Lines and columns are 1-based; the column is the distance from the start of the current
    // line, so the third character of a line is column 3.
    int line = 1;
    int lineBegin = 0;
    int n = code.length();
    // True until the first token of a line; whitespace leaves it set, so an indented '#' is still
    // read as a directive.
    boolean lineStart = true;
    int i = 0;
    while (i < n)
    {
      char c = code.charAt(i);
      int column = i - lineBegin + 1;
      int end = i + 1;
      if (c == '\n')
      {
        line++;
        lineBegin = end;
        lineStart = true;
      }
      else if (c == ' ' || c == '\t' || c == '\r' || c == '\f')
        ;
      else if (code.startsWith("//", i))
      {
        while (end < n && code.charAt(end) != '\n') end++;
      }
      else if (code.startsWith("/*", i))
      {
        if ((end = code.indexOf("*/", i + 2)) < 0)
          throw tokenError(line, column, "/*", "This comment has no end '*/'。");
        for (int k = i; k < end; k++)
          if (code.charAt(k) == '\n')
          {
            line++;
            lineBegin = k + 1;
          }
        end += 2;
      }
      else if (c == '#' && lineStart)
      {
        while (end < n && code.charAt(end) != '\n') end++;
        // The directive goes to directive() without its '#', and none of its words become tokens.
        directive(code.substring(i + 1, end).trim(), line, column);
      }
      else
      {
        lineStart = false;
        if (isWordChar(c) && !Character.isDigit(c))
          while (end < n && isWordChar(code.charAt(end))) end++;
        else if (Character.isDigit(c) && c < 128 || c == '.' && end < n && Character.isDigit(code.charAt(end)))
        {
          // The hex flag stops a sign from joining the number after an 'e' digit, so "1.5e-3"
          // stays one token, while "0x1e+2" gives "0x1e", "+" and "2".
          boolean hex = code.startsWith("0x", i) || code.startsWith("0X", i);
          while (end < n && (isWordChar(code.charAt(end)) || code.charAt(end) == '.'
                 || (code.charAt(end) == '+' || code.charAt(end) == '-') && !hex
                    && (code.charAt(end - 1) == 'e' || code.charAt(end - 1) == 'E')))
            end++;
        }
        else if (c == '"' || c == '\'')
        {
          // A backslash skips the next character, so an escaped quote doesn't close the literal; a
          // literal can't span lines.
          while (end < n && code.charAt(end) != c && code.charAt(end) != '\n')
            end += code.charAt(end) == '\\' ? 2 : 1;
          if (end >= n || code.charAt(end) != c)
            throw tokenError(line, column, String.valueOf(c), "This literal has no closing " + c + " on its line。");
          end++;
        }
        else
        {
          // Operators are matched first; any other single character must be punctuation from the
          // list, so a character such as a backtick throws.
          end = -1;
          for (int k = 0; k < OPERATORS.length && end < 0; k++)
            if (code.startsWith(OPERATORS[k], i))
              end = i + OPERATORS[k].length();
          if (end < 0 && "{}[]();,.<>+-*/%=!&|^~?:@".indexOf(c) < 0)
            throw tokenError(line, column, String.valueOf(c), "CAL does not accept this character outside string literals and comments。");
          if (end < 0)
            end = i + 1;
        }
        tokens.add(position(line, column, code.substring(i, end)));
      }
      // For a whitespace character or a newline end is i + 1, so exactly one character is
      // consumed.
      i = end;
    }
  }

  private StyleTokenException tokenError(int line, int column, String text, String message)
  {
    currentToken = position(line, column, text);
    return new StyleTokenException(where(currentToken) + message + "\n-----\n");
  }

  private void directive(String text, int line, int column)
  {
    if (text.startsWith("include"))
    {
      // For example "include <stdio.h>" gives "stdio.h". A name without a closing bracket keeps
      // everything after the opener, and a name with no bracket at all is kept whole.
      String name = text.substring(7).trim();
      if (name.length() > 0 && (name.charAt(0) == '<' || name.charAt(0) == '"'))
      {
        int close = name.indexOf(name.charAt(0) == '<' ? '>' : '"', 1);
        name = close > 0 ? name.substring(1, close).trim() : name.substring(1);
      }
      headers.add(position(line, column, name));
    }
    else if (text.startsWith("define"))
    {
      // Only the macro name is kept, so "define MAX(a,b) ((a)>(b)?(a):(b))" adds "MAX";
      // resolveCalls later accepts calls to it without checking them.
      String rest = text.substring(6).trim();
      int k = 0;
      while (k < rest.length() && isWordChar(rest.charAt(k))) k++;
      macros.add(rest.substring(0, k));
    }
  }

  //fills the registry's library list: the types, the typedefs and the headers' pseudo-types
  private void loadLibrary()
  {
    for (int i = 0; i < LIBRARY_TYPES.length; i++)
      environment.lookupOrAddType(LIBRARY_TYPES[i]);
    // These names alias int in the library; the true flag marks them as library typedefs, unlike
    // the learner's own typedefs.
    environment.addTypedef(this, "size_t", "int", true);
    environment.addTypedef(this, "size_type", "int", true);
    environment.addTypedef(this, "streamsize", "int", true);
    environment.addTypedef(this, "fmtflags", "int", true);
    environment.addTypeMembers(environment.lookupOrAddType("div_t").target, 2, "- int quot - int rem", 0, "");
    environment.addTypeMembers(environment.lookupOrAddType("ldiv_t").target, 2, "- long quot - long rem", 0, "");
    // The counts come from the word counts of the tables above, so a new entry only has to keep
    // the triple or five-word layout.
    for (int i = 0; i < HEADERS.length; i++)
      environment.addTypeMembers(environment.lookupOrAddType("-" + HEADERS[i] + "-h").target,
        HEADER_DATA[i].length() == 0 ? 0 : HEADER_DATA[i].split(" ").length / 3, HEADER_DATA[i],
        HEADER_FUNCTIONS[i].split(" ").length / 5, HEADER_FUNCTIONS[i]);
  }

  //imports the base types and the headers (C) or the imports (Java); unsupported ones are reported
  private void importHeaders()
  {
    if (javaMode)
    {
      // In Java mode the imports are read from the token stream, which still holds them; the
      // tokens up to ';' are joined, so "import java.util.Vector;" becomes "java.util.Vector".
      environment.addDefaultTypes(new Vector());
      for (int i = 0; i < tokens.size() - 1; i++)
        if (text(i).equals("import"))
        {
          Position first = (Position)tokens.get(i + 1);
          String name = "";
          for (i++; i < tokens.size() && !text(i).equals(";"); i++)
            name += text(i);
          headers.add(position(first.line, first.column, name));
        }
    }
    else
      environment.addHeaderTypes(this, new Vector());

    // Imports already handled. A repeated import brings no new type the second time, and without
    // this list it would be reported as unsupported.
    Vector seen = new Vector();
    for (int i = 0; i < headers.size(); i++)
    {
      Position header = (Position)headers.get(i);
      // Pointing currentToken at the header makes any exception from the registry name the
      // header's position.
      currentToken = header;
      if (javaMode)
      {
        int before = environment.userTypeNames.size();
        environment.importHeaderClass(header.text);
        // an import that brings no type, and names none already there, is one the registry lacks
        if (environment.userTypeNames.size() == before && !header.text.startsWith("java.lang.")
            && !seen.contains(header.text) && !isTypeName(header.text.substring(header.text.lastIndexOf('.') + 1)))
          recordString(where(header) + "CAL does not support this import。\n-----\n");
        seen.add(header.text);
        continue;
      }
      // Each C header is imported on its own, so one unsupported header is recorded and the
      // headers after it are still imported.
      Vector one = new Vector();
      one.add(header.text);
      try
      {
        environment.addHeaderTypes(this, one);
      }
      catch (Exception e)
      {
        // Only "Unsupported header" refusals turn into report entries; any other failure, or one
        // with no message, leaves the method.
        if (e.getMessage() == null || !e.getMessage().startsWith("Unsupported header"))
          throw e;
        recordString(where(header) + "CAL does not support this header。\n-----\n");
      }
    }
  }

  private String text(int i)
  {
    return ((Position)tokens.get(i)).text;
  }

  private String peek(int k)
  {
    // Past the end this returns "", which matches no keyword, modifier or bracket, so lookahead
    // never throws; only take() fails at the end.
    return pos + k < tokens.size() ? text(pos + k) : "";
  }

  private String take()
  {
    if (pos >= tokens.size())
      throw error(currentToken, "The code ends here unexpectedly。");
    currentToken = (Position)tokens.get(pos++);
    return currentToken.text;
  }

  private NamedList top()
  {
    return (NamedList)scopes.get(scopes.size() - 1);
  }

  private boolean isTypeName(String t)
  {
    // A binary search, so it relies on userTypeNames being kept sorted.
    return environment.typeTable.binarySearchContains(t, environment.userTypeNames, 0, environment.userTypeNames.size() - 1);
  }

  // a library type (or generic) name: used without its import, the registry refuses it
  private boolean isLibraryType(String t)
  {
    Vector lib = environment.libTypeNames;
    // The plain name and its one- and two-parameter generic forms are tried, so "ArrayList"
    // matches "ArrayList<-T->" and "Map" matches a "Map<-T-,-E->" entry.
    return environment.typeTable.binarySearchEntry(t, lib, 0, lib.size() - 1) != null
      || environment.typeTable.binarySearchEntry(t + "<-T->", lib, 0, lib.size() - 1) != null
      || environment.typeTable.binarySearchEntry(t + "<-T-,-E->", lib, 0, lib.size() - 1) != null;
  }

  // functions and globals are declared at file level in C, directly in a class body in Java
  private boolean memberLevel()
  {
    return javaMode ? top().name.startsWith("class ") : scopes.size() == 1;
  }

  private boolean isModifier(String t)
  {
    // The word is searched with spaces around it, so only whole words match; an empty token
    // becomes two spaces, which no list contains.
    return (javaMode ? " public private protected static final abstract synchronized native transient volatile strictfp "
      : " static extern register volatile auto inline const ").indexOf(" " + t + " ") >= 0;
  }

  private boolean isPrimitive(String t)
  {
    // In C, unsigned, signed and const count as type words too, so that typeName can read
    // "unsigned long" as a single type.
    return (javaMode ? " void char int long float double byte short boolean "
      : " void char int long float double short bool unsigned signed const ").indexOf(" " + t + " ") >= 0;
  }

  private static boolean isKeyword(String t)
  {
    // Names that are followed by '(' but are not calls; noteCall skips them.
    return " if while for switch return sizeof catch synchronized super this ".indexOf(" " + t + " ") >= 0;
  }

  //the pass over the learner's code: declarations are recorded, calls noted
  private void checkCode() throws Exception
  {
    // The first scope holds the globals and has the empty name. In Java, class and interface names
    // are resolved in a first scan, before any declaration is read.
    scopes.add(new NamedList("", 0));
    if (javaMode)
      for (int i = 0; i < tokens.size() - 1; i++)
        if ((text(i).equals("class") || text(i).equals("interface")) && isIdentifier(text(i + 1)))
        {
          currentToken = (Position)tokens.get(i + 1);
          environment.resolveUserType(currentToken.text);
        }
    // Declarations are tried only at statement starts: after ';', '{' or '}', or after the '(' of
    // for or catch, so "for (int i = 0; ...)" declares i.
    boolean atStart = true;
    while (pos < tokens.size())
    {
      if (atStart && declaration())
        continue;
      String before = pos > 0 ? text(pos - 1) : "";
      String t = take();
      atStart = t.equals(";") || t.equals("{") || t.equals("}") || t.equals("(") && (before.equals("for") || before.equals("catch"));
      if (t.equals("{"))
        scopes.add(new NamedList(top().name.startsWith("class ") ? top().name.substring(6) : top().name, scopes.size()));
      else if (t.equals("}"))
      {
        if (scopes.size() == 1)
          throw error(currentToken, "This '}' has no matching '{'。");
        scopes.remove(scopes.size() - 1);
      }
      else if (isIdentifier(t) && peek(0).equals("("))
        noteCall(pos - 1);
    }
    if (scopes.size() > 1)
      throw error(currentToken, "A '}' is missing at the end of the code。");
  }

  //reads a declaration at the current token; false (and nothing read) when there is none
  private boolean declaration() throws Exception
  {
    // Kept so that every false return leaves pos unchanged, because checkCode then takes the same
    // tokens one by one.
    int start = pos;
    // In Java an '@' is taken inside the condition and its name in the body, so "@Override" is
    // consumed as two tokens.
    while (isModifier(peek(0)) || javaMode && peek(0).equals("@") && take() != null)
      take();
    boolean typedef = !javaMode && peek(0).equals("typedef") && take() != null;
    // The class header, including any extends or implements part, is skipped up to '{', and a
    // scope named "class Name" is opened; the '{' itself is consumed here.
    if (javaMode && (peek(0).equals("class") || peek(0).equals("interface") || peek(0).equals("enum")))
    {
      take();
      String name = take();
      while (!take().equals("{"))
        ;
      scopes.add(new NamedList("class " + name, scopes.size()));
      return true;
    }
    String type = typeName(typedef);
    if (type == null)
    {
      pos = start;
      return false;
    }
    // One pass per declarator, so "int *p, n[3];" records p as "int*" and n as "int[]"; each
    // declarator starts again from the base type.
    do
    {
      String t = type;
      while (!javaMode && (peek(0).equals("*") || peek(0).equals("const")))
        if (take().equals("*"))
          t += "*";
      if (!isIdentifier(peek(0)))
      {
        // A bare "struct s {...};" with no declarator and no star is complete; the ';' is taken
        // after the loop.
        if (peek(0).equals(";") && t.equals(type))
          break;
        pos = start;
        return false;
      }
      String name = take();
      while (peek(0).equals("["))
      {
        skipBrackets();
        t += "[]";
      }
      // A function is read only at member level and outside a typedef; function() reads the rest
      // of it, including its body scope.
      if (peek(0).equals("(") && memberLevel() && !typedef)
        return function(t, name);
      if (typedef)
      {
        // "typedef int len;" maps len to int. "typedef struct node node;" is skipped, because the
        // name equals the struct name.
        if (!name.equals(t))
          environment.addTypedef(this, name, t, false);
      }
      else
      {
        // The type is checked against the allowed types first; then the variable is added to the
        // innermost scope.
        environment.lookupAllowedType(t);
        environment.addLocalDataMembers(top(), 1, "- " + t + " " + name);
      }
      if (peek(0).equals("="))
        initializer();
    }
    while (peek(0).equals(",") && take() != null);
    if (peek(0).equals(";"))
      take();
    return true;
  }

  //reads a type at the current token and returns its name for the registry, or null
  private String typeName(boolean typedef) throws Exception
  {
    String t = peek(0);
    if (!javaMode && (t.equals("struct") || t.equals("union")))
    {
      take();
      return struct(typedef);
    }
    if (!javaMode && t.equals("enum"))
    {
      take();
      if (isIdentifier(peek(0)))
        take();
      if (peek(0).equals("{"))
        skipBrackets();
      return "int";
    }
    String type = null;
    // C words fold into one name: the type starts at int, and each word other than unsigned,
    // signed, const or int replaces it, except long after double. So "unsigned long" gives long,
    // "long double" gives double and "unsigned" alone gives int.
    if (isPrimitive(t))
    {
      type = javaMode ? take() : "int";
      while (!javaMode && isPrimitive(peek(0)))
      {
        String word = take();
        if (!word.equals("unsigned") && !word.equals("signed") && !word.equals("const") && !word.equals("int")
            && !(type.equals("double") && word.equals("long")))
          type = word;
      }
    }
    else if (isIdentifier(t) && (isTypeName(t) || javaMode && isLibraryType(t)) && (isIdentifier(peek(1)) || (javaMode ? peek(1).equals("<")
             || peek(1).equals("[") && peek(2).equals("]") : peek(1).equals("*"))))
    {
      type = take();
      int open = 0;
      while (javaMode && (open > 0 || peek(0).equals("<")))
      {
        String g = take();
        // Adds the token's '<' count and subtracts its '>' count, so in
        // "Map<String,List<Integer>>" the single ">>" token closes both levels and the type
        // becomes "Map<String,List<Integer>>".
        open += g.length() - g.replace("<", "").length() - (g.length() - g.replace(">", "").length());
        type += g;
      }
    }
    while (type != null && javaMode && peek(0).equals("[") && peek(1).equals("]"))
    {
      take();
      take();
      type += "[]";
    }
    return type;
  }

  //reads "struct [name] [{ members }]" after the keyword; members are added to the registry
  private String struct(boolean typedef) throws Exception
  {
    // The struct or union keyword, taken just before this call; anonymous names and errors use its
    // position.
    Position at = currentToken;
    String name = isIdentifier(peek(0)) ? take() : null;
    // With no body this is only a reference, such as "struct node *next".
    if (!peek(0).equals("{"))
    {
      if (name == null)
        throw error(at, "A struct needs a name or a body。");
      return name;
    }
    if (name == null)
      name = typedef ? nameAfterBody() : "-struct-" + at.line + "-" + at.column;
    // The struct is registered before its members are added, so they are recorded against an
    // existing type.
    environment.resolveUserType(name);
    take();
    while (!peek(0).equals("}"))
    {
      while (isModifier(peek(0)))
        take();
      String type = typeName(false);
      if (type == null)
        throw error((Position)tokens.get(Math.min(pos, tokens.size() - 1)), "A member declaration is expected here。");
      do
      {
        String t = type;
        while (peek(0).equals("*") || peek(0).equals("const"))
          if (take().equals("*"))
            t += "*";
        if (peek(0).equals(";"))
          break;
        String member = take();
        while (peek(0).equals("["))
        {
          skipBrackets();
          t += "[]";
        }
        // A bit-field width such as ": 3" is skipped as two tokens.
        if (peek(0).equals(":"))
        {
          take();
          take();
        }
        environment.addUserDataMembers(name, 1, "- " + t + " " + member);
      }
      while (peek(0).equals(",") && take() != null);
      if (!take().equals(";"))
        throw error(currentToken, "';' is expected here。");
    }
    // Takes the '}' but leaves any declarators after it, such as a typedef name, to declaration().
    take();
    return name;
  }

  //the first name after the body that starts at the current '{' (the name a typedef gives it)
  private String nameAfterBody()
  {
    // Scans ahead without moving pos: it walks to the matching '}' and returns the first
    // identifier after it, for example "point" in "{ int x; } point;". With none, it returns the
    // last token.
    int depth = 0;
    int i = pos;
    do
    {
      if (text(i).equals("{")) depth++;
      if (text(i).equals("}")) depth--;
      i++;
    }
    while (depth > 0 && i < tokens.size());
    while (i < tokens.size() - 1 && !isIdentifier(text(i))) i++;
    return text(Math.min(i, tokens.size() - 1));
  }

  //skips a bracketed group that starts at the current token
  private void skipBrackets()
  {
    // All three bracket kinds share one depth counter; an unbalanced group makes take() throw at
    // the end of the code.
    int depth = 0;
    do
    {
      String t = take();
      if (t.equals("(") || t.equals("[") || t.equals("{")) depth++;
      if (t.equals(")") || t.equals("]") || t.equals("}")) depth--;
    }
    while (depth > 0);
  }

  //reads an initializer up to the ',' or ';' (or ')') that ends it, noting its calls
  private void initializer()
  {
    // The first take() consumes the '='. Reading stops at a ',', ';' or ')' outside any bracket,
    // so the declarator loop or the enclosing group can go on, and calls such as strlen in "int n
    // = strlen(s);" are noted.
    int depth = 0;
    take();
    while (pos < tokens.size() && !(depth == 0 && (peek(0).equals(",") || peek(0).equals(";") || peek(0).equals(")"))))
    {
      String t = take();
      if (t.equals("(") || t.equals("[") || t.equals("{")) depth++;
      else if (t.equals(")") || t.equals("]") || t.equals("}")) depth--;
      else if (isIdentifier(t) && peek(0).equals("("))
        noteCall(pos - 1);
    }
  }

  //reads the parameters of a function (or Java method), records it and opens its body
  private boolean function(String type, String name) throws Exception
  {
    // The return type is checked before the parameters; the following take() consumes the '('.
    KeyedValue returnType = environment.lookupAllowedType(type);
    take();
    String list = "";
    Vector locals = new Vector();
    int count = 0;
    while (!peek(0).equals(")"))
    {
      if (peek(0).equals(","))
      {
        take();
        continue;
      }
      String t;
      String p;
      if (!javaMode && peek(0).equals("..."))
      {
        // A C "..." parameter is named "args", the same as in the library parameter lists.
        t = take();
        p = "args";
      }
      else
      {
        while (isModifier(peek(0)))
          take();
        t = typeName(false);
        // If typeName rejects the parameter type, a bare identifier is still accepted as the type;
        // a parameter without a name gets "p" and its index, such as "p0".
        if (t == null)
          if (isIdentifier(peek(0)))
            t = take();
          else
            throw error((Position)tokens.get(Math.min(pos, tokens.size() - 1)), "A parameter type is expected here。");
        while (!javaMode && (peek(0).equals("*") || peek(0).equals("const")))
          if (take().equals("*"))
            t += "*";
        if (javaMode && peek(0).equals("...") && take() != null)
          t += "[]";
        p = isIdentifier(peek(0)) ? take() : "p" + count;
        while (peek(0).equals("["))
        {
          skipBrackets();
          t += "[]";
        }
        // "(void)" means no parameters: nothing is recorded, count stays 0 and the loop ends on
        // the ')'.
        if (t.equals("void") && peek(0).equals(")") && count == 0)
          continue;
        environment.lookupAllowedType(t);
        locals.add(t + " " + p);
      }
      // Uses the library list form, so "int f(char *s, int n)" gives count 2 and the list
      // "char*+s+int+n".
      list += (count == 0 ? "" : "+") + t + "+" + p;
      count++;
    }
    take();
    ParamList function = new ParamList(environment, false, returnType.target, name, count, list, false);
    // userFunctions stays sorted for the binary search in resolveCalls; an empty list takes its
    // first entry directly.
    if (userFunctions.isEmpty())
      userFunctions.add(function);
    else
      environment.typeTable.insertSortedFunction(function, userFunctions, 0, userFunctions.size() - 1);
    // Skips a Java throws clause up to the body or ';'.
    while (javaMode && !peek(0).equals("{") && !peek(0).equals(";"))
      take();
    // A prototype ends at ';' and opens no scope. A body opens a scope named after the function,
    // and the parameters are in it before any statement of the body is read.
    if (peek(0).equals(";"))
      take();
    else if (peek(0).equals("{"))
    {
      take();
      NamedList body = new NamedList(name, scopes.size());
      for (int i = 0; i < locals.size(); i++)
        environment.addLocalDataMembers(body, 1, "- " + locals.get(i));
      scopes.add(body);
    }
    return true;
  }

  //the variable of that name in the open blocks, the globals or the included headers
  private ItemRef lookup(String name)
  {
    // Searched from the innermost scope out, so a local hides a global of the same name; library
    // data such as stdout are searched last.
    for (int i = scopes.size() - 1; i >= 0; i--)
    {
      Vector items = ((NamedList)scopes.get(i)).items;
      ItemRef found = environment.typeTable.binarySearchParam(name, items, 0, items.size() - 1);
      if (found != null)
        return found;
    }
    return environment.typeTable.binarySearchParam(name, environment.libDataMembers, 0, environment.libDataMembers.size() - 1);
  }

  //a call at token index at: its format string is checked now, the function matched at the end
  private void noteCall(int at)
  {
    Position name = (Position)tokens.get(at);
    String before = at > 0 ? text(at - 1) : "";
    // Keywords such as sizeof, and "new X(...)" constructor calls, are not noted as calls.
    if (isKeyword(name.text) || before.equals("new"))
      return;
    Vector args = new Vector();
    Vector arg = new Vector();
    // Splits the arguments at commas at depth 1, so "f(a, g(b, c))" gives [a] and [g ( b , c )]. A
    // closer lowers the depth before the check, and an opener raises it after the token is added.
    int depth = 1;
    for (int i = at + 2; i < tokens.size(); i++)
    {
      String t = text(i);
      if (t.equals(")") || t.equals("]") || t.equals("}")) depth--;
      if (depth == 0)
        break;
      if (depth == 1 && t.equals(","))
      {
        args.add(arg);
        arg = new Vector();
        continue;
      }
      arg.add(tokens.get(i));
      if (t.equals("(") || t.equals("[") || t.equals("{")) depth++;
    }
    // "f()" leaves args empty and gives a call with no arguments.
    if (!arg.isEmpty() || !args.isEmpty())
      args.add(arg);

    // The format string is the first argument made only of string literal tokens, so for sprintf
    // the buffer argument is skipped. Each literal piece is checked in turn with currentToken set
    // to it.
    if (checkFormats && (name.text.equals("printf") || name.text.equals("sprintf") || name.text.equals("snprintf")))
      for (int i = 0; i < args.size(); i++)
      {
        Vector a = (Vector)args.get(i);
        boolean literal = !a.isEmpty();
        for (int k = 0; k < a.size(); k++)
          literal = literal && ((Position)a.get(k)).text.startsWith("\"");
        if (!literal)
          continue;
        for (int k = 0; k < a.size(); k++)
        {
          currentToken = (Position)a.get(k);
          new FormatStringChecker().checkFormatString(this);
        }
        break;
      }

    // Only plain C calls are queued. Java calls, member calls after '.', '->' or '::', calls
    // through a variable of the same name and runs with checkCalls off stop here.
    if (javaMode || !checkCalls || before.equals(".") || before.equals("->") || before.equals("::") || lookup(name.text) != null)
      return;
    Vector types = new Vector();
    for (int i = 0; i < args.size(); i++)
      types.add(argumentType((Vector)args.get(i)));
    calls.add(new Object[] {name, types});
  }

  //the type of a one-token argument (or &variable); "joker", which fits anything, for the rest
  private TypeDescriptor argumentType(Vector arg)
  {
    // A single-token argument gets a type: a string becomes "char[]", a character 'c' becomes char
    // and a variable keeps its recorded type. Numbers become int, or double when they contain '.',
    // 'e' or 'E' and have no 0x prefix, so 3 and 0x1E are int and 2.5 and 1e3 are double.
    String type = "joker";
    String first = arg.isEmpty() ? "" : ((Position)arg.get(0)).text;
    if (arg.size() == 1)
    {
      char c = first.charAt(0);
      if (c == '"')
        type = "char[]";
      else if (c == '\'')
        type = "char";
      else if (Character.isDigit(c) || c == '.')
        type = first.startsWith("0x") || first.startsWith("0X") || first.indexOf('.') < 0 && first.indexOf('e') < 0
          && first.indexOf('E') < 0 ? "int" : "double";
      else if (lookup(first) != null)
        return lookup(first).target;
    }
    else if (arg.size() == 2 && first.equals("&") && lookup(((Position)arg.get(1)).text) != null)
      type = TypeUtils.decodeTypeName(lookup(((Position)arg.get(1)).text).target.canonicalName) + "*";
    return environment.lookupAllowedType(type).target;
  }

  //matches the noted calls against the user's functions and the included headers' functions
  private void resolveCalls()
  {
    TypeUtils table = environment.typeTable;
    for (int i = 0; i < calls.size(); i++)
    {
      Object[] call = (Object[])calls.get(i);
      currentToken = (Position)call[0];
      String name = currentToken.text;
      Vector types = (Vector)call[1];
      // Calls to the learner's own functions and to #define names are accepted without checking
      // their arguments.
      if (table.binarySearchFunction(name, userFunctions, 0, userFunctions.size() - 1) != null || macros.contains(name))
        continue;
      // The headers are searched from the last to the first, and the first one that declares the
      // name wins.
      int h = HEADERS.length - 1;
      TypeDescriptor header = null;
      for (; h >= 0 && header == null; h--)
      {
        TypeDescriptor td = table.binarySearchType("-" + HEADERS[h] + "-h", environment.libTypeNames, 0, environment.libTypeNames.size() - 1);
        if (table.binarySearchFunction(name, td.memberTypes, 0, td.memberTypes.size() - 1) != null)
          header = td;
      }
      if (header == null)
        recordString(where(currentToken) + "This function is neither defined in this code nor a library function CAL allows。\n-----\n");
      else if (table.binarySearchFunction(name, environment.libMemberFunctions, 0, environment.libMemberFunctions.size() - 1) == null)
        recordString(where(currentToken) + "Please #include <" + HEADERS[h + 1] + ".h> before calling this library function。\n-----\n");
      else if (table.findMatchingFunction(this, name, types, header) == null)
      {
        // For the message, picks the closest header function that has as many arguments as the
        // call and writes its signature, for example "double pow(double, double)".
        ParamList f = TypeUtils.findClosestFunction(name, types.size(), header.memberTypes);
        String signature = TypeUtils.decodeTypeName(f.paramType.canonicalName) + " " + name + "(";
        for (int k = 0; k < f.params.size(); k++)
          signature += (k == 0 ? "" : ", ") + TypeUtils.decodeTypeName(((ItemRef)f.params.get(k)).target.canonicalName);
        recordString(where(currentToken) + "The arguments do not fit the library function " + signature + ")。\n-----\n");
      }
    }
  }
}
