package app.quiz;

/**
 * Converts text between its display form and its database form.
 */
abstract class TextEscaper {
  /**
   * Escapes as escapeNewlines does, then turns each tab into two spaces. Null is returned as is.
   */
  static String encodeDisplay(String mystring) {
    if (mystring == null) {
      return mystring;
    } else {
      return TextEscaper.escapeNewlines(mystring).replaceAll("\t", "  ");
    }
  }

  /**
   * Doubles every single quote, then stores each literal backslash-n pair as @@@@@. Null is
   * returned as is.
   */
  static String escapeNewlines(String mystring) {
    if (mystring == null) {
      return mystring;
    }
    System.gc();
    StringBuffer mystringbuffer = new StringBuffer(mystring.replaceAll("'", "''"));
    int i = 0;
    while ((i = mystringbuffer.indexOf("\\n", i)) >= 0) {
      mystringbuffer.replace(i, i + 2, "@@@@@");
    }
    return mystringbuffer.toString();
  }

  static String unescapeNewlines(String mystring) {
    if (mystring == null) {
      return mystring;
    }
    System.gc();
    StringBuffer mystringbuffer = new StringBuffer(mystring);
    
    // Order matters: @@@@@ becomes a literal backslash-n only in the last step, so step 2 cannot
    // turn it into a real newline.
    int i = 0;
    // 1st. Revert back the specially coded new lines (if any):
    while ((i = mystringbuffer.indexOf("@_____@", i)) >= 0) {
      mystringbuffer.replace(i, i + 7, "\n");
    }
    // 2nd. Revert back the normal new lines (for readability):
    i = 0;
    while ((i = mystringbuffer.indexOf("\\n", i)) >= 0) {
      mystringbuffer.replace(i, i + 2, "\n");
    }
    // 3rd. Special DB treatment of new line:
    i = 0;
    while ((i = mystringbuffer.indexOf("@@@@@", i)) >= 0) {
      mystringbuffer.replace(i, i + 5, "\\n");
    }
    return mystringbuffer.toString();
  }
  
  static String unescapeText(String mystring) {
    return TextEscaper.unescapeNewlines(mystring);
  }
  
}
