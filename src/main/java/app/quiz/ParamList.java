/*
 * Parses a '+'-joined list of type and name tokens into ItemRef entries, registering each type
 * through the TypeRegistry; params keeps token order while paramList is kept ordered by
 * TypeUtils.insertSortedParam.
 */
package app.quiz;

import java.util.Vector;

final class ParamList
{
  private TypeUtils helper;

  TypeDescriptor paramType;
  String paramName;
  int paramCount;

  private Vector paramList;

  Vector params;

  boolean hasFlag;

  ParamList(TypeRegistry typeRegistry, boolean isSorted, TypeDescriptor paramType, String paramName, int paramCount, String strListOfParam, boolean hasFlag) throws Exception
  {
    this.helper = new TypeUtils();
    this.paramType = null;
    this.paramName = null;
    this.paramCount = -1;
    this.paramList = null;
    this.params = null;
    this.hasFlag = false;

    this.paramType = paramType;
    this.paramName = paramName;
    this.paramCount = paramCount;
    this.paramList = new Vector();
    this.params = new Vector();
    // A count of zero skips parsing, so strListOfParam is not read and both vectors stay empty.
    if (paramCount != 0) {
      KeyedValue type;
      ItemRef element;
      // The list holds type/name pairs joined by '+'.
      String[] varList = strListOfParam.split("\\+");
      // Each parameter takes two tokens: for paramCount 2, "int+a+String+b" gives 4 tokens and
      // passes, while "int+a+String" gives 3 and throws with the counts and the raw string.
      if (varList.length != (paramCount << 1)) {
        throw new Exception("length : " + varList.length + " ; numOfPara : " + paramCount + "\n" + " strListOfPara : '" + strListOfParam + "'");
      }
      // Steps two tokens at a time: varList[i] is the type text and varList[i + 1] the name.
      for (int i = 0; i < paramCount << 1; i += 2) {
        type = typeRegistry.addTypeEntry(varList[i], hasFlag);
        element = new ItemRef(false, type.target, varList[(i + 1)], hasFlag);
        // insertSortedParam takes bounds 0 and size - 1, which would be -1 on an empty vector, so
        // the first element is added directly.
        if (this.paramList.isEmpty()) {
          this.paramList.add(element); } else {
          helper.insertSortedParam(element, this.paramList, 0, this.paramList.size() - 1);
        }

        // params records every element in the order it was parsed, whatever order paramList ends
        // up in.
        this.params.add(element);
      }
    }
    this.hasFlag = hasFlag;
  }
}
