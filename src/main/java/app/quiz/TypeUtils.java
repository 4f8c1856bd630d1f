package app.quiz;

import TELVETRO.IntObj;
import TELVETRO.StringObj;

import java.util.Vector;

final class TypeUtils
{
  int counter=0;

  private static boolean negate(boolean b)
  {
    if(b) return false;
    return true;
  }//negate

static String typeOfTypeToString(int typeOfType)
{
  try
  {
    if(typeOfType==10)
      return "PRIMITIVE";

    if(typeOfType==20)
      return "STRUCT";

    if(typeOfType==30)
      return "ARRAY";

    if(typeOfType==40)
      return "POINTER";

    if(typeOfType==50)
      return "ONE_ARG_TEMPLATE";

    if(typeOfType==60)
      return "TWO_ARG_TEMPLATE";

    if(typeOfType==70)
      return "TEMPLATE_ARG_1";

    if(typeOfType==80)
      return "TEMPLATE_ARG_2";
    
    if(typeOfType==90)
      return "VARYING_ARGUMENTS";

    throw new Exception("What typeOfType is this? : "+typeOfType);
  }
  catch(Throwable cc){throw rethrow(cc);}

}//typeOfTypeToString

  //returns the position of the ',' that separates the two arguments of the outermost template, or -1
  private static int findTemplateComma(String expr)
  {
    // position is overwritten on each match, so when several commas sit at depth 1 the last one
    // wins.
    int position=-1;
    int len = expr.length();
    int counter = 0;
    for(int i=0;i<len;i++)
    {
      char temp;
      if((temp=expr.charAt(i))=='<')
      {
        counter++;
        continue;
      }
      if(temp=='>')
      {
        counter--;
        continue;
      }
      // Only commas at depth 1 count, so commas inside nested arguments are skipped. For example,
      // in "map<pair<int,char>,bool>" the comma inside pair<...> is at depth 2 and is ignored; the
      // one before "bool" is returned.
      if(temp==',' && counter==1)
      {
        position=i;
      }
    }
    return position;
  }//findTemplateComma

  //splits a type name into its kind of type and its (up to two) arguments
  final void parseTypeName(String nameOfType,IntObj typeOfType,StringObj firstArg,StringObj secondArg) throws Exception
  {
    int nameOfTypeLen = nameOfType.length();
    if(nameOfType.charAt(nameOfTypeLen-1)==']')
    {
      typeOfType.val = 30;//array
      // The last two characters are removed without checking that they are "[]". For example,
      // "char[]" gives "char".
      firstArg.val = nameOfType.substring(0,nameOfTypeLen-2);//this leaves out the last two characters which should be "[]"
      secondArg.val = null;
      return;
    }

    if(nameOfType.charAt(nameOfTypeLen-1)=='*')
    {
      typeOfType.val = 40;//pointer
      firstArg.val = nameOfType.substring(0,nameOfTypeLen-1);//this leaves out the last character which should be '*'
      secondArg.val = null;
      return;
    }

    if(nameOfType.charAt(nameOfTypeLen-1)=='>')
    {

      int firstOpenAngleBracket=-1;
      if((firstOpenAngleBracket=nameOfType.indexOf('<'))<0)
      {
        throw new Exception("Cannot find '<' in a nameOfType that ends with a '>' : "+nameOfType);
      }

      String templateName = nameOfType.substring(0,firstOpenAngleBracket);
      // "map" matches in any case, but the other two-argument names match case-sensitively. Any
      // other name ending in '>' is treated as a one-argument template.
      if(templateName.equalsIgnoreCase("map") || templateName.equals("pair") ||
         templateName.equals("LinkedHashMap") || templateName.equals("Map.Entry"))
        typeOfType.val = 60;//two-arg template
      else typeOfType.val = 50;//one-arg template

      if(typeOfType.val != 50)
      {
        int templateComma=-1;
        if((templateComma = findTemplateComma(nameOfType))<0)
        {
          throw new Exception("Cannot find ',' in a nameOfType that starts with 'map', 'Map', 'pair', or 'Map.Entry' : "+nameOfType);
        }
        // For "map<int,bool>", firstArg is "int" and secondArg is "bool". The argument is
        // everything up to the depth-1 comma, so nested templates are kept whole.
        firstArg.val = nameOfType.substring(firstOpenAngleBracket+1,templateComma);
        secondArg.val = nameOfType.substring(templateComma+1,nameOfTypeLen-1);
      }
      else
      {
        // For "vector<int>", firstArg is "int". The template name is everything before the first
        // '<'.
        firstArg.val = nameOfType.substring(firstOpenAngleBracket+1,nameOfTypeLen-1);
        secondArg.val = null;
      }
      return;
    }//if finished with a '>'

    firstArg.val = null;
    secondArg.val = null;
    if(nameOfType.equals("void") || nameOfType.equals("char") ||
       nameOfType.equals("int") || nameOfType.equals("long") ||
       nameOfType.equals("float") || nameOfType.equals("double") ||
       nameOfType.equals("byte") || nameOfType.equals("short") ||
       nameOfType.equals("bool") || nameOfType.equals("boolean")
       || nameOfType.equals("joker")
      )
    {
      typeOfType.val = 10;//primitive
      return;
    }

    // The placeholder names are tested before the struct fallback, whose first-character rule
    // would also accept them because they start with '-'.
    if(nameOfType.equals("-T-"))
    {
      typeOfType.val = 70;//first template argument
      return;
    }

    if(nameOfType.equals("-E-"))
    {
      typeOfType.val = 80;//second template argument
      return;
    }

    if(nameOfType.equals("..."))//it is a varying argument
    {
      typeOfType.val = 90;
      return;
    }

    //we'll just assume that if it has not satisfied all conditions so far, then it's a struct.
    if(nameOfType.length()==0) throw new Exception("length of 'nameOfType' is 0.");
    if(negate(Character.isLetter(nameOfType.charAt(0))) && negate(nameOfType.charAt(0)=='-'))
    {
      throw new Exception("First character of 'nameOfType' is neither a letter nor '-' >>"+nameOfType+"<<");
    }
    // Any remaining name that starts with a letter or '-' is taken to be a struct, whether or not
    // such a type exists.
    typeOfType.val = 20;//struct
  }//parseTypeName

  static String arrayOf(String input)
  {
    return input+"[]";
  }//arrayOf
  
  static String pointerTo(String input)
  {
    return input+"*";
  }//pointerTo

  static String oneArgTemplate(String mainType,String T)
  {
    return mainType+"<"+T+">";
  }//oneArgTemplate

  static String twoArgTemplate(String mainType,String T,String E)
  {
    return mainType+"<"+T+","+E+">";
  }//twoArgTemplate

  /**
   * Orders functions by name, then by parameter count, then by each parameter's canonical type
   * name in turn, and finally by return type. Two functions compare equal only when all of these
   * match. The sorted function vectors rely on this order. If either parameter list is null, an
   * exception is thrown through rethrow.
   */
  private static int compareFunctions(ParamList f1,ParamList f2)
  {
    try
    {
    int cmp=-1;
    if((cmp=f1.paramName.compareTo(f2.paramName))!=0) return cmp;

    if(f1.params!=null && f2.params!=null)
    {
      if(f1.params.size()<f2.params.size()) return -1;
      if(f1.params.size()>f2.params.size()) return 1;

      int s = f1.params.size();
      for(int i=0;i<s;i++)
      {
        if((cmp=((ItemRef)f1.params.get(i)).target.canonicalName.compareTo(((ItemRef)f2.params.get(i)).target.canonicalName))!=0) return cmp;
      }
      return f1.paramType.canonicalName.compareTo(f2.paramType.canonicalName);
    }
    else throw new Exception("At least one of the two functions does not have a para-list ; f1 para-list is null : "+(f1.params==null)+" ; f2 para-list is null : "+(f2.params==null)+"\n f1-name : "+f1.paramName+" ; f2-name : "+f2.paramName);
    }
    catch(Throwable cc){throw rethrow(cc);}
  }//compareFunctions

  //t1 is assignable to t2, ie can a value of type t1 be assigned to a variable of type t2
  final boolean isAssignable(StyleChecker t,TypeDescriptor t1,TypeDescriptor t2,boolean deep)
  {
    // Arrays and pointers are compared by stepping into their element or target types and looping,
    // not by recursing. Templates recurse on their arguments.
    while(true)
    {
      if(t1==null || t2==null) t.reportError("Line : "+t.currentToken.line+" Column : "+t.currentToken.column+" >>"+t.currentToken.text+"<<"+"\ntype of actual parameter null? '"+(t1==null)+"' type of formal parameter null? '"+(t2==null)+"'");

      // The order of these checks matters. A "$..." target accepts anything, a template
      // placeholder target (70/80) accepts anything, and a "$joker" source is assignable to
      // anything. All three are tested before the kinds are compared.
      if(t2.canonicalName.equals("$...")) return true;

      if(t2.typeKind==70 || t2.typeKind==80) return true;

      if(t1.canonicalName.equals("$joker")) return true;

      // Any primitive is assignable to any other primitive. A "$void" source goes only to "$void",
      // and any non-void primitive goes to "$void".
      if(t1.typeKind==10)
      {
        //check for "void"
        if(t2.typeKind!=10) return false;//if the second type is not primitive, then we say that the two are not assignable
        else//both are primitives
        {
          if(t1.canonicalName.equals("$void"))//if the first type is void
          {
            return t2.canonicalName.equals("$void");
          }
          if(t2.canonicalName.equals("$void"))//if the first type is not void, and the second type is void
          {
            return true;
          }
        }//if both are primitives
        return true;//we return true if both of them are primitives, and neither is void.
      }//if t1 is primitive

      // A char array or char pointer may be assigned to a char array or to a string struct. A
      // string struct may be assigned to a char array, a char pointer or another string (checked
      // just below). Either capitalisation of string is accepted.
      if(((t1.typeKind==30 && t1.canonicalName.equals("$[] char")) ||
          (t1.typeKind==40 && t1.canonicalName.equals("$* char"))) && ((t2.typeKind==30 && t2.canonicalName.equals("$[] char")) || (t2.typeKind==20 && (t2.canonicalName.equals("$string") || t2.canonicalName.equals("$String")) )))
        return true;

      if(t1.typeKind==20 && (t1.canonicalName.equals("$string") || t1.canonicalName.equals("$String")))
      {
        if((t2.typeKind==30 && t2.canonicalName.equals("$[] char"))
          || (t2.typeKind==40 && t2.canonicalName.equals("$* char"))
          || (t2.typeKind==20 && (t2.canonicalName.equals("$string") || t2.canonicalName.equals("$String") ) )
          )
          return true;
      }

      if(t1.typeKind==20)
      {
        if(t2.typeKind==20)
        {
          // Structs match only by identical canonical name.
          if(t1.canonicalName.equals(t2.canonicalName)) return true;
          return false;//note that this may not be true if the two types are both type names
        }
        else
        {
          return false;//otherwise, they're not assignable
        }
      }//if t1 is struct

      if(t1.typeKind==30)
      {
        if(t2.typeKind==30 || t2.typeKind==40)
        {
          if(t2.typeKind==30)
          {
            t1 = t1.elementType;
            t2 = t2.elementType;
            continue;//jump to the comparison
          }
          else
          {
            // Array-to-pointer is allowed only when deep is set, and then only if the element type
            // is assignable to the pointed-to type.
            if(deep && isAssignable(t,t1.elementType,t2.pointingTo,deep)) return true;
            return false;
          }
        }
        else return false;//t1 is array but t2 is not array and not pointer
      }//if t1 is array

      if(t1.typeKind==40)
      {
        if(t2.typeKind==30 || t2.typeKind==40)
        {
          // A pointer source matches either an array or a pointer target, comparing its target
          // type with their element or target type.
          t1 = t1.pointingTo;
          if(t2.typeKind==30)t2 = t2.elementType;
          else t2 = t2.pointingTo;
          continue;//jump to the comparison
        }
        else
        {
          return false;//ie, t1 is pointer, but t2 is not array, nor pointer
        }
      }//if t1 is pointer

      if(t1.typeKind==50)
      {
        // Canonical names here look like "$vector int": the base, including its prefix character,
        // comes before the first space. The argument name after it is looked up in the sorted
        // allowedTypeNames and compared recursively.
        if(t2.typeKind==50 && (
             t1.canonicalName.substring(0,t1.canonicalName.indexOf(" ")).equals(t2.canonicalName.substring(0,t2.canonicalName.indexOf(" ")))
             &&
             isAssignable(t,binarySearchType(t1.canonicalName.substring(t1.canonicalName.indexOf(" ")+1),t.environment.allowedTypeNames,0,t.environment.allowedTypeNames.size()-1),
                              binarySearchType(t2.canonicalName.substring(t2.canonicalName.indexOf(" ")+1),t.environment.allowedTypeNames,0,t.environment.allowedTypeNames.size()-1),deep)==true
            )
           ) return true;
        else
          return false;
      }
      else if(t1.typeKind==60 && t2.typeKind==60)
      {
        // A two-argument name such as "$map int char" splits into base "$map", first argument
        // "int" and second argument "char". The second argument is everything after the second
        // space.
        int firstSpace=t1.canonicalName.indexOf(" ");
        String baseName1=t1.canonicalName.substring(0,firstSpace);
        String rest1 = t1.canonicalName.substring(firstSpace+1);//drop the base name
        firstSpace = rest1.indexOf(" ");
        String firstArg1=rest1.substring(0,firstSpace);
        String secondArg1=rest1.substring(firstSpace+1);//drop the first arg

        firstSpace=t2.canonicalName.indexOf(" ");
        String baseName2=t2.canonicalName.substring(0,firstSpace);
        String rest2 = t2.canonicalName.substring(firstSpace+1);//drop the base name
        firstSpace = rest2.indexOf(" ");
        String firstArg2=rest2.substring(0,firstSpace);
        String secondArg2=rest2.substring(firstSpace+1);//drop the first arg

        if(baseName1.equals(baseName2) &&
           isAssignable(t,binarySearchType(firstArg1,t.environment.allowedTypeNames,0,t.environment.allowedTypeNames.size()-1),binarySearchType(firstArg2,t.environment.allowedTypeNames,0,t.environment.allowedTypeNames.size()-1),deep) &&
           isAssignable(t,binarySearchType(secondArg1,t.environment.allowedTypeNames,0,t.environment.allowedTypeNames.size()-1),binarySearchType(secondArg2,t.environment.allowedTypeNames,0,t.environment.allowedTypeNames.size()-1),deep))
          return true;
        else
          return false;
      }//if both t1 and t2 are two-arg-templates
      else return false;//one is two-arg but one is not, or neither is two-arg

    }//while t1 is not t2
  }//isAssignable

  //same as toBeInstantiatedType, but with all occurrences of -T- (and -E-) replaced by the template arguments of classBelongTo
  final TypeDescriptor instantiateType(StyleChecker t,TypeDescriptor toBeInstantiatedType,TypeDescriptor classBelongTo)
  {
    TypeDescriptor rv;
    if(classBelongTo==null)
    {
      // Whether throwParseError returns is not visible here. classBelongTo is used without a check
      // after this call.
      StyleChecker.throwParseError("Line : "+t.currentToken.line+" Column : "+t.currentToken.column+" '"+t.currentToken.text+"'"+"\nInstantiatedType() called with 'classBelongTo' being null and 'toBeInstantiatedType' being >>"+(toBeInstantiatedType==null?"null":toBeInstantiatedType.canonicalName)+"<<");
    }

    if(toBeInstantiatedType == null) 
      StyleChecker.throwParseError("Line : "+t.currentToken.line+" Column : "+t.currentToken.column+" '"+t.currentToken.text+"'"+"\nInstantiatedType() called with 'toBeInstantiatedType' being null and 'classBelongTo' being >>"+classBelongTo.canonicalName+"<<");
    
    if(!(classBelongTo.typeKind==50 || classBelongTo.typeKind==60))//not a template
    {
      return toBeInstantiatedType;
    }

    boolean oneArgTemplateToReplace = toBeInstantiatedType.canonicalName.indexOf("-T-")>=0;
    boolean twoArgTemplateToReplace = classBelongTo.typeKind==60 && toBeInstantiatedType.canonicalName.indexOf("-E-")>=0;
    if(negate(oneArgTemplateToReplace) && negate(twoArgTemplateToReplace)) return toBeInstantiatedType;
    
    //first, decode toBeInstantiatedType's name
    String toBeInstantiatedTypeName = decodeTypeName(toBeInstantiatedType.canonicalName);

    //next, replace -T- with its canonical name
    if(oneArgTemplateToReplace)
      toBeInstantiatedTypeName = toBeInstantiatedTypeName.replace("-T-",decodeTypeName(classBelongTo.elementType.canonicalName));

    //next, replace -E- with its canonical name
    if(twoArgTemplateToReplace)
      toBeInstantiatedTypeName = toBeInstantiatedTypeName.replace("-E-",decodeTypeName(classBelongTo.secondArgType.canonicalName));

    // The substitution is textual on the decoded name, and the result is looked up by that name.
    // For example, "$vector -T-" inside a class whose elementType is "$int" decodes to
    // "vector<-T->" and becomes "vector<int>".
    rv = t.environment.lookupAllowedType(toBeInstantiatedTypeName).target;

    return rv;
  }//instantiateType

  //sort the given string array
  static void sortStrings(String array[])
  {
    String temp;
    int s=array.length;

    for(int i=0 ; i < ( s - 1 ); i++)
    {
      for(int j=0 ; j < (s - i - 1); j++)
        if(array[j].compareTo(array[j+1]) > 0)
        {

          temp = array[j];
          array[j] = array[j+1];
          array[j+1] = temp;
        }
    }//for finished sorting
  }//sortStrings

  //binary search, but just to check whether some string exists in the vector
  final boolean binarySearchContains(String key,Vector list,int min,int max)
  {
    while(min<=max)
    {
      //stopping conditions
      //when there is one element left, then if that element is the key, return true, and otherwise, return false
      if(min==max)
      {
        return ((String)list.get(min)).equals(key);
      }

      int step=(min+max)/2;
      int cmp=-1;
      String stepElement=(String)list.get(step);
      cmp=stepElement.compareTo(key);

      if(cmp==0) return true;//we've found it

      //divide and conquer
      if(cmp>0)//the element at position <step> is bigger, so you should search in the first half
      {
        max=step-1;
        continue;
      }
      else//cmp<0
      {
        min=step+1;
        continue;
      }
    }//while more than one element left

    //you're here, which is only possible if min>max, ie, there are no more elements to search.
    return false;
  }//binarySearchContains

  //binary search for an entry, given a string ; null is returned if there is no such entry in the list
  final KeyedValue binarySearchEntry(String key,Vector list,int min,int max)
  {
    while(min<=max)
    {
      //stopping conditions
      //when there is one element left, then if that element is the key, return it, and otherwise, return null
      if(min==max)
      {
        final KeyedValue ttttt = (KeyedValue)list.get(min);
        return ttttt.label.equals(key)?ttttt:null;
      }

      int step=(min+max)/2;
      int cmp=-1;
      KeyedValue stepElement=(KeyedValue)list.get(step);
      cmp=stepElement.label.compareTo(key);

      if(cmp==0) return stepElement;//we've found it

      //divide and conquer
      if(cmp>0)//the element at position <step> is bigger, so you should search in the first half
      {
        max=step-1;
        continue;
      }
      else//cmp<0
      {
        min=step+1;
        continue;
      }
    }//while more than one element left

    //you're here, which is only possible if min>max, ie, there are no more elements to search.
    return null;
  }//binarysearchentry

  //binary search for a type, given a string name ; null is returned if that type does not exist
  final TypeDescriptor binarySearchType(String key,Vector list,int min,int max)
  {
    while(min<=max)
    {
      //stopping conditions
      //when there is one element left, then if that element is the key, return its type, and otherwise, return null
      if(min==max)
      {
        return ((KeyedValue)list.get(min)).label.equals(key)?((KeyedValue)list.get(min)).target:null;
      }

      int step=(min+max)/2;
      int cmp=-1;
      KeyedValue stepElement=(KeyedValue)list.get(step);
      cmp=stepElement.label.compareTo(key);

      if(cmp==0) return stepElement.target;//we've found it

      //divide and conquer
      if(cmp>0)//the element at position <step> is bigger, so you should search in the first half
      {
        max=step-1;
        continue;
      }
      else//cmp<0
      {
        min=step+1;
        continue;
      }
    }//while more than one element left

    //you're here, which is only possible if min>max, ie, there are no more elements to search.
    return null;
  }//binarysearchtype

  //search for a parameter given the parameter name
  final ItemRef binarySearchParam(String key,Vector list,int min,int max)
  {
    while(min<=max)
    {
      //stopping conditions
      //when there is one element left, then if that element is the key, return it, and otherwise, return null
      if(min==max) return ((ItemRef)list.get(min)).name.equals(key)?((ItemRef)list.get(min)):null;

      int step=(min+max)/2;
      int cmp=-1;
      ItemRef stepElement=(ItemRef)list.get(step);
      cmp=stepElement.name.compareTo(key);

      if(cmp==0) return stepElement;//we've found it

      //divide and conquer
      if(cmp>0)//the element at position <step> is bigger, so you should search in the first half
      {
        max=step-1;
      }
      else//cmp<0
      {
        min=step+1;
      }
    }//while more than one element left

    //you're here, which is only possible if min>max, ie, there are no more elements to search.
    return null;
  }//binarySearchParam

  //search for a function, given a function name
  final ParamList binarySearchFunction(String key,Vector list,int min,int max)
  {
    while(min<=max)
    {
      //stopping conditions
      //when there is one element left, then if that element is the key, return it, and otherwise, return null
      if(min==max) return ((ParamList)list.get(min)).paramName.equals(key)?((ParamList)list.get(min)):null;

      int step=(min+max)/2;
      int cmp=-1;
      ParamList stepElement=(ParamList)list.get(step);
      cmp=stepElement.paramName.compareTo(key);

      if(cmp==0) return stepElement;//we've found it

      //divide and conquer
      if(cmp>0)//the element at position <step> is bigger, so you should search in the first half
      {
        max=step-1;
      }
      else//cmp<0
      {
        min=step+1;
      }
    }//while more than one element left

    //you're here, which is only possible if min>max, ie, there are no more elements to search.
    return null;
  }//binarySearchFunction

  //this function finds the function with the given name whose parameter count is closest to argCount
  static ParamList findClosestFunction(String functionName, int argCount, Vector functionNames)
  {
    ParamList rv = null;
    int size = functionNames.size();
    for(int i=0;i<size;i++)
    {
      ParamList currentLine = (ParamList)functionNames.get(i);
      //first, we check for the "name" of the function
      if(currentLine.paramName.equals(functionName))
      {
        if(rv==null) rv = currentLine;
        else//there is candidate that has already been chosen
        {
          if(Math.abs(currentLine.paramCount-argCount) < Math.abs(rv.paramCount-argCount))
          {
            rv = currentLine;
          }
        }
      }//if the names match
    }//for every currently known function name
    return rv;
  }//findClosestFunction

  //find a function object that matches the description
  final ParamList findMatchingFunction(StyleChecker t,String functionName, Vector argumentTypes, TypeDescriptor t2)
  {

    ParamList rv = null;//none have been found yet

    Vector functionContainer = t2.memberTypes;

    boolean useTemplate = t2.typeKind==50||t2.typeKind==60;

    int numberOfMemberFunctions = functionContainer.size();
    int numberOfArguments=argumentTypes.size();
    // The scan stops at the first match, so vector order decides between overloads that both
    // accept the arguments.
    for(int i=0;(rv==null && i<numberOfMemberFunctions);i++)
    {
      ParamList currentLine = (ParamList)functionContainer.get(i);
      //first, we check for the "name" of the function
      if(currentLine.paramName.equals(functionName) &&
         currentLine.paramCount==numberOfArguments)
      {
        boolean matched = true;//innocent until proven guilty

        for(int j=0;j<numberOfArguments && matched==true;j++)
        {
          if(negate(isAssignable
                              (t,
                               //first argument
                              (TypeDescriptor)argumentTypes.get(j),
                               //second argument
                               (useTemplate?instantiateType
                                                 (
                                                  t,//program for errors
                                                  (
                                                   (ItemRef)currentLine.params.get(j)
                                                  ).target,
                                                  t2
                                                  //the 'classbelongto' argument is the type of the object that the calling function
                                                  //belongs to.
                                                 )//InstantiateType call
                                             :(
                                                (ItemRef)currentLine.params.get(j)
                                              ).target
                                ),
                              currentLine.hasFlag
                             )//isAssignable call
              )//negate call
          ) matched=false;//we realised that isAssignable returned false, so we say that they're not assignable
        }//for every argument
        if(matched==true) rv=currentLine;
      }//if the names match
      else if(currentLine.paramName.equals(functionName) && //this is to allow for varying arguments, which makes things less strict
              (currentLine.paramCount-1)<=numberOfArguments && //varying arguments
              (currentLine.params.size()-1)>=0 && //there are some arguments
              ((ItemRef)currentLine.params.get(currentLine.params.size()-1)).target.canonicalName.equals("$...")) //the last argument must be the varying argument "..."
      {
        boolean matched=true;
        for(int j=0;j<(currentLine.params.size()-1) && matched==true;j++)//we've already checked the last argument in the if statement.
        {
          if(negate(isAssignable
                              (t,
                               //first argument
                              (TypeDescriptor)argumentTypes.get(j),
                               //second argument
                               (useTemplate?instantiateType
                                                 (
                                                  t,//program for errors
                                                  (
                                                   (ItemRef)currentLine.params.get(j)
                                                  ).target,
                                                  t2
                                                  //the 'classbelongto' argument is the type of the object that the calling function
                                                  //belongs to.
                                                 )//InstantiateType call
                                             :((ItemRef)currentLine.params.get(j)).target
                                ),
                              currentLine.hasFlag
                             )
              )//negate call
          )matched=false;//we realised that isAssignable returned false, so we say that they're not assignable
        }//for every argument
        if(matched==true) rv=currentLine;
      }//if the names match, the types are assignable, and there are varying arguments
    }//for every currently known function name

    return rv;
  }//findMatchingFunction

  //insert a string into a sorted vector, and return the position where the string has been inserted (or already is)
  final int insertSortedString(String key,Vector list,int min,int max)
  {
    while(true)
    {
      //when there is one element left, either it is the key, or the key is inserted next to it
      if(min==max)
      {
        int cmp = ((String)list.get(min)).compareTo(key);

        if(cmp==0) return min;//we've found it ; so we just don't add anything

        //we have to insert it somewhere

        if(cmp>0)//the element at position <min> is bigger, so you insert it before it
        {
          list.insertElementAt(key,min);
          return min;
        }
        else//cmp<0
        {
          list.insertElementAt(key,min+1);
          return min+1;
        }
      }//if there is one element up to which to search

      int step=(min+max)/2;
      int cmp=-1;
      String stepElement=(String)list.get(step);
      cmp=stepElement.compareTo(key);

      if(cmp==0) return step;//we've found it

      //divide and conquer
      if(cmp>0)//the element at position <step> is bigger, so you should search in the first half
      {
        // When step == min and that element is bigger, nothing smaller is left to search, so the
        // key goes in at min. For example, with ["b","d"], min=0 and max=1, inserting "a" gives
        // step=0, "b" > "a", and "a" is inserted at 0.
        if(min>(step-1))
        {
          list.insertElementAt(key,min);
          return min;
        }

        max=step-1;
        continue;
      }
      else//cmp<0
      {
        min=step+1;
        continue;
      }
    }//while more than one element left
  }//insertSortedString

  //search for an entry, given its label. If that label does not exist, the entry is added to the list and the position where it was added is returned. else, the insertion is not done, and the position of the entry is returned.
  final int insertSortedEntry(KeyedValue key,Vector list,int min,int max)
  {
    while(true)
    {
      //when there is one element left, either it is the key, or the key is inserted next to it
      if(min==max)
      {
        int cmp = ((KeyedValue)list.get(min)).label.compareTo(key.label);

        if(cmp==0) return min;//we've found it ; so we just don't add anything

        //we have to insert it somewhere

        if(cmp>0)//the element at position <min> is bigger, so you insert it before it
        {
          list.insertElementAt(key,min);
          return min;
        }
        else//cmp<0
        {
          list.insertElementAt(key,min+1);
          return min+1;
        }
      }//if there is one element up to which to search

      int step=(min+max)/2;
      int cmp=-1;
      KeyedValue stepElement=(KeyedValue)list.get(step);
      cmp=stepElement.label.compareTo(key.label);

      if(cmp==0) return step;//we've found it ; no need to insert

      //divide and conquer
      if(cmp>0)//the element at position <step> is bigger, so you should search in the first half
      {
        if(min>(step-1))
        {
          list.insertElementAt(key,min);
          return min;
        }

        max=step-1;
        continue;
      }
      else//cmp<0
      {
        min=step+1;
        continue;
      }
    }//while more than one element left
  }//insertSortedEntry

  //insert a parameter into a vector, if it does not exist ; return the position into which the insertion was done (or where it already is)
  final int insertSortedParam(ItemRef key,Vector list,int min,int max)
  {
    while(true)
    {
      //when there is one element left, either it is the key, or the key is inserted next to it
      if(min==max)
      {
        int cmp = ((ItemRef)list.get(min)).name.compareTo(key.name);

        if(cmp==0) return min;//we've found it ; so we just don't add anything

        //we have to insert it somewhere

        if(cmp>0)//the element at position <min> is bigger, so you insert it before it
        {
          list.insertElementAt(key,min);
          return min;
        }
        else//cmp<0
        {
          list.insertElementAt(key,min+1);
          return min+1;
        }
      }//if there is one element up to which to search

      int step=(min+max)/2;
      int cmp=-1;
      ItemRef stepElement=(ItemRef)list.get(step);
      cmp=stepElement.name.compareTo(key.name);

      if(cmp==0) return step;//we've found it ; no need to insert

      //divide and conquer
      if(cmp>0)//the element at position <step> is bigger, so you should search in the first half
      {
        if(min>(step-1))
        {
          list.insertElementAt(key,min);
          return min;
        }

        max=step-1;
        continue;
      }
      else//cmp<0
      {
        min=step+1;
        continue;
      }
    }//while more than one element left
  }//insertSortedParam

  //look for a function object in a vector of function objects. If the function object is not present in the vector, then it is inserted, and the position where it has been inserted is returned. Otherwise, the insertion is not done, and the position at which the function object exists is returned.
  final int insertSortedFunction(ParamList key,Vector list,int min,int max)
  {
    while(true)
    {
      //when there is one element left, either it is the key, or the key is inserted next to it
      if(min==max)
      {
        int cmp = compareFunctions((ParamList)list.get(min)/*current element*/,key);

        if(cmp==0) return min;//we've found it ; so we just don't add anything

        //we have to insert it somewhere

        if(cmp>0)//the element at position <min> is bigger, so you insert it before it
        {
          list.insertElementAt(key,min);
          return min;
        }
        else//cmp<0
        {
          list.insertElementAt(key,min+1);
          return min+1;
        }
      }//if there is one element up to which to search

      int step=(min+max)/2;
      int cmp=-1;
      ParamList stepElement=(ParamList)list.get(step);
      cmp=compareFunctions(stepElement,key);

      if(cmp==0) return step;//we've found it ; no need to insert

      //divide and conquer
      if(cmp>0)//the element at position <step> is bigger, so you should search in the first half
      {
        if(min>(step-1))
        {
          list.insertElementAt(key,min);
          return min;
        }

        max=step-1;
        continue;
      }
      else//cmp<0
      {
        min=step+1;
        continue;
      }
    }//while more than one element left
  }//insertSortedFunction

  /**
   * Only the part before the first "::" is removed. For example, "a::b::c" gives "b::c", and a
   * name without "::" is returned as is.
   */
  static String stripNamespace(String str)
  {
    int p = str.indexOf("::");
    if(p<0) return str;
    return str.substring(p+2);//so that we do not include the "::"
  }//stripNamespace

  //cuts the name off before the first '<', '[' or '*'
  final String stripTypeSuffix(String str)
  {
    int firstOne=-1;
    int len = str.length();
    boolean foundOne = false;
    for(int i=0;i<len && negate(foundOne);i++)
    {
      if(str.charAt(i)=='<' || str.charAt(i)=='[' || str.charAt(i)=='*')
      {
        firstOne = i;
        foundOne = true;
      }//if we've found it
    }//for every character in this standard name

    if(firstOne<0) return str;
    return str.substring(0,firstOne);
  }//stripTypeSuffix

  /**
   * Drops the leading prefix character and keeps the base name up to the first space. For example,
   * "$map int char" gives "map".
   */
  static String extractTypeName(String in)
  {
    int firstSpace = in.indexOf(" ");
    if(firstSpace<0) return in.substring(1);
    return in.substring(1,firstSpace);
  }//extractTypeName

  /**
   * Turns a canonical name back into source form by dropping the prefix character. For example,
   * "$int" gives "int", "$[] char" gives "char[]", "$* char" gives "char*", "$vector int" gives
   * "vector<int>" and "$map int char" gives "map<int,char>".
   */
  static String decodeTypeName(String name)
  {
    int firstSpace = name.indexOf(" ");
    if(firstSpace<0) return name.substring(1);

    String baseName = name.substring(1,firstSpace);
    String rv = name.substring(firstSpace+1);

    int secondSpace = rv.indexOf(" ");
    if(secondSpace<0)
    {
      //one-arg
      if(baseName.equals("[]") || baseName.equals("*"))
      {
        return rv+baseName;
      }
      else
        return baseName+"<"+rv+">";
    }
    else//two-arg
    {
      //for example :
      //;<tree -T- -E-
      //;<tree int map<int bool>
      //;map -T- -E-
      //;map int char

      String first = rv.substring(0,secondSpace);
      // Everything after the second space belongs to the second argument, so it may itself hold
      // spaces.
      String second = rv.substring(secondSpace+1);

      return baseName+"<"+first+","+second+">";
    }//two-arg-template
  }//decodeTypeName

//prints every type entry, with its data members and member functions
  @SuppressWarnings("unchecked")
final void printEntries(Vector entries)
{
  for(int i=0;i<entries.size();i++)
  {
    KeyedValue currentEntry = (KeyedValue)entries.get(i);
    TypeUtils self=this;
    TypeDescriptor currentType = currentEntry.target;
// resolved decides the "[lib]" or "[USER]" tag.
System.out.print((currentType.resolved?"[lib] ":"[USER] ")+currentEntry.label+" ------------> '"+currentType.canonicalName);
System.out.print("' ( "+typeOfTypeToString(currentType.typeKind));
System.out.print((currentType.typeKind==30?" of '"+currentType.elementType.canonicalName+"'":""));
System.out.print((currentType.typeKind==40?" to '"+currentType.pointingTo.canonicalName+"'":""));
System.out.print((currentType.typeKind==50?" of '"+currentType.elementType.canonicalName+"'":""));
System.out.print((currentType.typeKind==60?" of '"+currentType.elementType.canonicalName+"'"+" and '"+currentType.secondArgType.canonicalName+"'":""));
System.out.print(" ) "+"["+currentType.id+"]");

//the ids of the argument types
if(currentType.elementType!=null || currentType.pointingTo != null)
{
  System.out.print(" ( ");
  if(currentType.elementType!=null)
  System.out.print(currentType.elementType.id);
  else if(currentType.pointingTo != null) System.out.print(currentType.pointingTo.id);
  if(currentType.secondArgType!=null) System.out.printf(", "+currentType.secondArgType.id);
  System.out.print(" ) ");
}

System.out.println();

//print the public data members and member functions

//first, the data members
  if(currentType.memberNames!=null && currentType.memberNames.size()>0)
  {
System.out.print("   DMs : ");
    for(int j=0;j<currentType.memberNames.size();j++)
    {
      // Data members wrap every 8 entries; member functions below wrap every 4.
      if(j%8==0 && j!=0)
      {
System.out.printf("\n         ");
      }
      ItemRef dataMember=(ItemRef)currentType.memberNames.get(j);
System.out.print("'"+dataMember.target.canonicalName+"'"+" "+dataMember.name+" ; ");
    }
System.out.println();
  }

//now, the public member functions
if(currentType.memberTypes!=null && currentType.memberTypes.size()>0)
  {
System.out.print("   MFs : ");
    for(int j=0;j<currentType.memberTypes.size();j++)
    {
      if(j%4==0 && j!=0)
      {
System.out.printf("\n         ");
      }
      ParamList memberFunction=(ParamList)currentType.memberTypes.get(j);
System.out.print("'"+memberFunction.paramType.canonicalName+"'"+" "+memberFunction.paramName+"( ");
      if(memberFunction.params!=null)
      for(int k=0;k<memberFunction.params.size();k++)
      {
System.out.print("'"+((ItemRef)memberFunction.params.get(k)).target.canonicalName+"' "+((ItemRef)memberFunction.params.get(k)).name);
        if((k+1)<memberFunction.params.size())
        {
System.out.print(", ");
        }
      }
      if(memberFunction.params!=null && memberFunction.params.size()>0)
        {
System.out.print(" ) ; ");
        }
      else
        {
System.out.print(") ; ");
        }
    }

System.out.println();

  }
}//for each class
}//printEntries

static void printParams(Vector params)
{
  if(params==null || params.size()<=0) return;
  for(int i=0;i<params.size();i++)
  {
    // Because i starts at 0, the output always begins with a newline and indent.
    if(i%8==0)
    {
System.out.printf("\n         ");
    }
    ItemRef param = (ItemRef)params.get(i);
System.out.print("'"+param.target.canonicalName+"'"+" "+param.name+" ; ");
  }
System.out.println();

}//printParams

static void printFunctions(Vector functions)
{
  if(functions==null || functions.size()<=0) return;
  for(int i=0;i<functions.size();i++)
  {
    if(i%4==0)
    {
System.out.printf("\n         ");
    }
    ParamList memberFunction = (ParamList)functions.get(i);
System.out.print("'"+memberFunction.paramType.canonicalName+"'"+" "+memberFunction.paramName+"( ");
    if(memberFunction.params!=null)
    for(int k=0;k<memberFunction.params.size();k++)
    {
System.out.print("'"+((ItemRef)memberFunction.params.get(k)).target.canonicalName+"' "+((ItemRef)memberFunction.params.get(k)).name);
      if((k+1)<memberFunction.params.size())
      {
System.out.print(", ");
      }
    }

    if(memberFunction.params!=null && memberFunction.params.size()>0)
      {
System.out.print(" ) ; ");
      }
    else
      {
System.out.print(") ; ");
      }
  }

System.out.println();
}//printFunctions

  //rethrows any throwable, checked or not, without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // Throws the given throwable unchanged, even a checked one, without declaring it. T is
    // inferred as RuntimeException at each call site, so "throw rethrow(cc)" compiles inside
    // methods with no throws clause. The call never returns normally; the return type exists only
    // so callers can write "throw" before it and end the method.
    throw (T) thrown;
  }//rethrow

}
