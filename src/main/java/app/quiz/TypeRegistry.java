/*
 * Keeps the type tables a source checker consults: libTypeNames holds the types the library knows
 * and allowedTypeNames the types the checked program may use, both as KeyedValue lists kept sorted
 * by name so TypeUtils can binary-search them. The library side is filled through lookupOrAddType,
 * addTypeEntry with isLibType true and addTypeMembers. addHeaderTypes, driven by header names, or
 * addDefaultTypes, driven by Java import names, then copies chosen library entries into
 * allowedTypeNames and merges header members into libDataMembers and libMemberFunctions. User
 * declarations resolve only against allowedTypeNames, so a library type is usable only once a
 * header or import has copied it over. Checked exceptions leave most methods unchecked through
 * sneakyThrow.
 */
package app.quiz;

import TELVETRO.IntObj;
import TELVETRO.StringObj;

import java.util.Vector;

/**
 * One instance owns every table, and each method changes those shared Vectors in place, so what
 * later lookups find depends on which calls ran before.
 */
final class TypeRegistry {
    /**
     * Supplies the sort, search and insert helpers. Every table below is searched with an
     * inclusive range 0..size()-1, so each must stay sorted; that is why entries go in through
     * insertSorted* calls and plain add is used only while a list is empty.
     */
    TypeUtils typeTable = new TypeUtils();

    /**
     * Library type table: KeyedValue entries (type name to TypeDescriptor) sorted by name. It also
     * holds pseudo-type entries such as "-math-h", whose member lists importLibType reads.
     */
    Vector libTypeNames = null;
    /**
     * Types visible to the checked program. Entries imported from libTypeNames are the same
     * KeyedValue objects, so both tables point at one descriptor.
     */
    Vector allowedTypeNames = null;
    /**
     * Sorted plain strings rather than pairs: base names stored by resolveAndRecordType and
     * typedef names stored by addTypedef.
     */
    Vector userTypeNames = null;
    /**
     * ParamList entries merged from every header that importLibType imports, kept sorted by
     * insertSortedFunction.
     */
    Vector libMemberFunctions = null;
    /**
     * ItemRef entries merged from imported headers, kept sorted by insertSortedParam.
     */
    Vector libDataMembers = null;
    Vector genericTypeNames = null;
    Vector templateTypeNames = null;

    /**
     * Holds the same names as defaultHeaders in addHeaderTypes; the constructor puts it through
     * TypeUtils.sortStrings.
     */
    private String[] cHeaderNames = new String[]{
    "ctype.h", "math.h", "stdio.h", "stdlib.h", "string.h", "cctype",
    "cmath", "cstdio", "cstdlib", "cstring", "iomanip", "iostream",
    "sstream", "string", "exception", "stdexcept", "iterator", "vector",
    "stack", "queue", "deque", "list", "map"
};

    /**
     * Import names, wildcard forms included, matching the names importHeaderClass recognises; the
     * constructor puts it through TypeUtils.sortStrings as well.
     */
    private String[] javaLibNames = new String[]{
    "java.lang.*", "java.lang.ArrayIndexOutOfBoundsException",
	"java.lang.Boolean", "java.lang.Character",
	"java.lang.Double",
    "java.lang.Exception", "java.lang.Float",
	"java.lang.IndexOutOfBoundsException", "java.lang.Integer",
	"java.lang.Long", "java.lang.NullPointerException",
    "java.lang.NumberFormatException", "java.lang.Object",
	"java.lang.String", "java.lang.StringBuffer", "java.lang.StringBuilder",
	"java.lang.System", "java.lang.Throwable", "java.io.*",
	"java.io.BufferedInputStream", "java.io.BufferedReader",
	"java.io.DataInputStream", "java.io.IOException",
	"java.io.InputStreamReader", "TELVETRO.*",
    "TELVETRO.ICEInputStream", "TELVETRO.BooleanObj", "TELVETRO.CharObj",
	"TELVETRO.DoubleObj", "TELVETRO.FloatObj", "TELVETRO.IntObj", "TELVETRO.LongObj",
    "TELVETRO.StringObj", "java.util.*",
    "java.util.NoSuchElementException", "java.util.Scanner",
	"java.util.Vector", "java.util.Iterator", "java.util.ListIterator",
    "java.util.List", "java.util.Stack", "java.util.ArrayList", "java.util.Set",
	"java.util.LinkedList", "java.util.LinkedHashMap", "java.util.Map"
};

    /**
     * Every table starts empty, so the first lookups search the range 0..-1, and each first insert
     * goes through the empty-list add branches found throughout the class.
     */
    TypeRegistry() {
        libTypeNames = new Vector();
        libMemberFunctions = new Vector();
        libDataMembers = new Vector();
        allowedTypeNames = new Vector();
        userTypeNames = new Vector();
        genericTypeNames = new Vector();
        templateTypeNames = new Vector();

        TypeUtils.sortStrings(this.cHeaderNames);
        TypeUtils.sortStrings(this.javaLibNames);
    }

    /**
     * Plain logical not. negate(true) is used across the class as the literal false, mostly for
     * the isLibType flag of user types.
     */
    private static boolean negate(boolean value) {
        return !value ? true : false;
    }

    /**
     * Turns a "type+name+type+name" string into a sorted Vector of ItemRef parameters, and
     * registers each parameter type in allowedTypeNames through addTypeEntry with isLibType false.
     * Only numOfCP == 0 is tested: the string is then never read and an empty list comes back.
     * Otherwise the parameter count comes from the string itself. Example: "int+a+char+b" splits
     * into 4 tokens and gives 2 parameters, a of type int and b of type char, while "int+a+char"
     * gives 3 tokens and throws.
     */
    final Vector parseParamList(int numOfCP, String strListOfPara) throws Exception {
        Vector paraList = new Vector();
        if (numOfCP == 0) {
            return paraList;
        } else {
            String[] paraVector;
            // String.split drops trailing empty strings, so "int+a+" still yields 2 tokens, while
            // an empty string yields one empty token and fails this odd-length check.
            if ((paraVector = strListOfPara.split("\\+")).length % 2 != 0) {
                throw new Exception("length of 'strListOfPara' >>" + paraVector.length + "<< is not an even number.\nstrListOfPara : '" + strListOfPara + "'");
            } else {
                int numOfP = paraVector.length / 2;
                // numOfP << 1 is just 2 * numOfP, the token count; i walks the type tokens and i +
                // 1 is the matching name.
                for(int i = 0; i < numOfP << 1; i += 2) {
                    KeyedValue paraType;
                    // addTypeEntry returns any existing allowedTypeNames entry, and otherwise
                    // builds one; it fails for an unknown primitive or for a composite whose
                    // generic entry is missing.
                    paraType = this.addTypeEntry(paraVector[i], false);
                    ItemRef para = new ItemRef(false, paraType.target, paraVector[i + 1], false);
                    if (paraList.isEmpty()) {
                        paraList.add(para);
                    } else {
                        this.typeTable.insertSortedParam(para, paraList, 0, paraList.size() - 1);
                    }
                }

                return paraList;
            }
        }
    }

    /**
     * Library-side lookup. Returns the libTypeNames entry for nameOfType, or creates a library
     * descriptor (last flag true) and inserts it in sorted order. Unlike addTypeEntry, it neither
     * registers missing component types nor copies members from a generic entry. Component
     * descriptors are whatever binarySearchType finds in libTypeNames at the moment of the call.
     */
    final KeyedValue lookupOrAddType(String nameOfType) {
        try {
            KeyedValue userPair;
            TypeDescriptor newTD;
            newTD = null;
            IntObj typeOfTypeObj = new IntObj();
            StringObj firstNameObj = new StringObj();
            StringObj secondNameObj = new StringObj();
            // parseTypeName reports through the three holder objects: a kind code, plus the first
            // and second component names used below for arrays, pointers and templates.
            this.typeTable.parseTypeName(nameOfType, typeOfTypeObj, firstNameObj, secondNameObj);
            int typeOfType = typeOfTypeObj.val;
            String firstTypeName = firstNameObj.val;
            String secondTypeName = secondNameObj.val;
            // Rejects any kind outside the nine codes 10, 20, …, 90 before anything is stored, so
            // an unrecognised parse never reaches the table.
            if (typeOfType != 10) {
                if (typeOfType != 20) {
                    if (typeOfType != 30) {
                        if (typeOfType != 40) {
                            if (typeOfType != 50) {
                                if (typeOfType != 60) {
                                    if (typeOfType != 70) {
                                        if (typeOfType != 80) {
                                            if (typeOfType != 90) {
                                                throw new Exception("What 'typeOfType' is this ? : " + typeOfType);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // An existing entry wins, so two calls with one name return the same pair and the same
            // descriptor.
            if ((userPair = this.typeTable.binarySearchEntry(nameOfType, this.libTypeNames, 0, this.libTypeNames.size() - 1)) != null) {
                return userPair;
            } else {
                // Codes 10, 20, 70, 80 and 90 reach the flat descriptor named "$" + nameOfType.
                // The other codes break out of the block and are built by the checks below, none
                // of which match these five codes, so newTD stays as set here.
                simpleType: {
                    if (typeOfType != 10) {
                        if (typeOfType != 20) {
                            if (typeOfType != 70) {
                                if (typeOfType != 80) {
                                    if (typeOfType != 90) {
                                        break simpleType;
                                    }
                                }
                            }
                        }
                    }

                    newTD = new TypeDescriptor("$" + nameOfType, typeOfType, (TypeDescriptor)null, (TypeDescriptor)null, (TypeDescriptor)null, true);
                }

                if (typeOfType == 30) {
                    // Array: the element descriptor goes in the first component slot, and the
                    // canonical name is "$[] " plus the element name, e.g. "$[] int".
                    newTD = new TypeDescriptor("$[] " + firstTypeName, typeOfType, this.typeTable.binarySearchType(firstTypeName, this.libTypeNames, 0, this.libTypeNames.size() - 1), (TypeDescriptor)null, (TypeDescriptor)null, true);
                }

                if (typeOfType == 40) {
                    // Pointer: the pointed-to descriptor goes in the second slot instead, giving
                    // names such as "$* char".
                    newTD = new TypeDescriptor("$* " + firstTypeName, typeOfType, (TypeDescriptor)null, this.typeTable.binarySearchType(firstTypeName, this.libTypeNames, 0, this.libTypeNames.size() - 1), (TypeDescriptor)null, true);
                }

                if (typeOfType == 50) {
                    // One-parameter template: the canonical name is "$", then the base name from
                    // stripTypeSuffix, then the argument name, separated by a space.
                    String baseName = this.typeTable.stripTypeSuffix(nameOfType);
                    TypeDescriptor elementTD = this.typeTable.binarySearchType(firstTypeName, this.libTypeNames, 0, this.libTypeNames.size() - 1);
                    newTD = new TypeDescriptor("$" + baseName + " " + firstTypeName, typeOfType, elementTD, (TypeDescriptor)null, (TypeDescriptor)null, true);
                }

                if (typeOfType == 60) {
                    // Two-parameter template: fills the first and third slots and appends both
                    // argument names after the base name.
                    newTD = new TypeDescriptor("$" + this.typeTable.stripTypeSuffix(nameOfType) + " " + firstTypeName + " " + secondTypeName, typeOfType, this.typeTable.binarySearchType(firstTypeName, this.libTypeNames, 0, this.libTypeNames.size() - 1), (TypeDescriptor)null, this.typeTable.binarySearchType(secondTypeName, this.libTypeNames, 0, this.libTypeNames.size() - 1), true);
                }

                // The name as written is the key; the "$" canonical name lives only inside the
                // descriptor.
                userPair = new KeyedValue(nameOfType, newTD);
                if (this.libTypeNames.size() == 0) {
                    this.libTypeNames.add(userPair);
                } else {
                    this.typeTable.insertSortedEntry(userPair, this.libTypeNames, 0, this.libTypeNames.size() - 1);
                }

                return userPair;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends, and the original Throwable propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers aSecondTypeName as another name for rawTypeName: in libTypeNames when
     * addTypeToLibrary is set, otherwise in allowedTypeNames and also userTypeNames. The new pair
     * shares the raw type's TypeDescriptor object, so members added later through either name show
     * through both. The raw name is found or built first, by addTypeEntry on the library side and
     * by resolveTypeDeclaration on the user side. An unknown component therefore fails before the
     * alias is stored.
     */
    final KeyedValue addTypedef(StyleChecker styleChecker, String aSecondTypeName, String rawTypeName, boolean addTypeToLibrary) {
        try {
            KeyedValue rawTypePair = null;
            Vector targetTypeNames = addTypeToLibrary ? this.libTypeNames : this.allowedTypeNames;
            KeyedValue resultPair;
            // An existing alias is acted on only when styleChecker.state is 103: a user typedef
            // then fails as a redefinition, and a library one returns the stored pair. In any
            // other state the code goes on and inserts a new pair under the same name.
            if (negate((resultPair = this.typeTable.binarySearchEntry(aSecondTypeName, targetTypeNames, 0, targetTypeNames.size() - 1)) == null)) {
                int state = styleChecker.state;
                if (state == 103) {
                    if (negate(addTypeToLibrary)) {
                        throw new Exception("Multiple 'typedef' of the same name : '" + aSecondTypeName + "' ; previous definition : '" + resultPair.target.canonicalName + "' ; current definition : '" + rawTypeName + "'");
                    } else {
                        return resultPair;
                    }
                }
            }

            if (addTypeToLibrary) {
                rawTypePair = this.addTypeEntry(rawTypeName, addTypeToLibrary);
            } else {
                // negate(true) is false, so the raw type is resolved as a user type against
                // allowedTypeNames.
                rawTypePair = this.resolveTypeDeclaration(rawTypeName, negate(true));
            }

            resultPair = new KeyedValue(aSecondTypeName, rawTypePair.target);
            if (targetTypeNames.size() == 0) {
                targetTypeNames.add(resultPair);
            } else {
                this.typeTable.insertSortedEntry(resultPair, targetTypeNames, 0, targetTypeNames.size() - 1);
            }

            // Only user typedef names are recorded in userTypeNames; library aliases are not.
            if (negate(addTypeToLibrary)) {
                if (this.userTypeNames.size() == 0) {
                    this.userTypeNames.add(aSecondTypeName);
                } else {
                    this.typeTable.insertSortedString(aSecondTypeName, this.userTypeNames, 0, this.userTypeNames.size() - 1);
                }
            }

            return resultPair;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Finds or builds the entry for nameOfType, in libTypeNames when isLibType is true and in
     * allowedTypeNames otherwise. It recurses on component names first, so each component sits in
     * the same table before the composite that uses it. Primitives are never created here and must
     * be preloaded. Kind 20 gets a flat "$" + name descriptor. Arrays, pointers and templates take
     * their member lists from a generic entry in the same table.
     */
    final KeyedValue addTypeEntry(String nameOfType, boolean isLibType) {
        try {
            IntObj typeOfTypeObj = new IntObj();
            StringObj firstNameObj = new StringObj();
            StringObj secondNameObj = new StringObj();
            this.typeTable.parseTypeName(nameOfType, typeOfTypeObj, firstNameObj, secondNameObj);
            int typeOfType = typeOfTypeObj.val;
            String firstTypeName = firstNameObj.val;
            String secondTypeName = secondNameObj.val;
            Vector typeNames = isLibType ? this.libTypeNames : this.allowedTypeNames;
            KeyedValue existingPair;
            if ((existingPair = this.typeTable.binarySearchEntry(nameOfType, typeNames, 0, typeNames.size() - 1)) != null) {
                return existingPair;
            }

            // A kind 10 name missing from the table is an error: primitives have to be present
            // already in the table being searched.
            if (typeOfType == 10) {
                throw new Exception("User uses a PRIMITIVE type that is NOT in the initial I.sLibTypeNames.\ntypeOfType : " + TypeUtils.typeOfTypeToString(typeOfType) + " ; name of type : " + nameOfType);
            }

            TypeDescriptor newTD = null;
            if (typeOfType == 20) {
                newTD = new TypeDescriptor("$" + nameOfType, typeOfType, (TypeDescriptor)null, (TypeDescriptor)null, (TypeDescriptor)null, isLibType);
            }

            // Composite types (array, pointer, one- and two-parameter templates)
            if (typeOfType == 30 || typeOfType == 40 || typeOfType == 50 || typeOfType == 60) {
                KeyedValue firstPair;
                // The component is searched first and built only when missing. Since addTypeEntry
                // returns an existing pair itself, this search just skips a reparse.
                if ((firstPair = this.typeTable.binarySearchEntry(firstTypeName, typeNames, 0, typeNames.size() - 1)) == null) {
                    firstPair = this.addTypeEntry(firstTypeName, isLibType);
                }

                // Slot layout matches lookupOrAddType: arrays use the first slot, pointers the
                // second, and two-parameter templates the first and third. The last argument
                // records library or user origin.
                if (typeOfType == 30) {
                    newTD = new TypeDescriptor("$[] " + firstTypeName, typeOfType, firstPair.target, null, null, isLibType);
                } else if (typeOfType == 40) {
                    newTD = new TypeDescriptor("$* " + firstTypeName, typeOfType, null, firstPair.target, null, isLibType);
                } else if (typeOfType == 50) {
                    String baseName = this.typeTable.stripTypeSuffix(nameOfType);
                    newTD = new TypeDescriptor("$" + baseName + " " + firstTypeName, typeOfType, firstPair.target, null, null, isLibType);
                } else {
                    if (typeOfType != 60) {
                        throw new Exception("What is this typeOfType : " + typeOfType + ", with nameOfType : " + nameOfType);
                    }

                    KeyedValue secondPair;
                    if ((secondPair = this.typeTable.binarySearchEntry(secondTypeName, typeNames, 0, typeNames.size() - 1)) == null) {
                        secondPair = this.addTypeEntry(secondTypeName, isLibType);
                    }

                    newTD = new TypeDescriptor("$" + this.typeTable.stripTypeSuffix(nameOfType) + " " + firstTypeName + " " + secondTypeName, typeOfType, firstPair.target, null, secondPair.target, isLibType);
                }

                KeyedValue genericPair;
                // Each composite kind takes its members from one generic entry in the same table:
                // "-T-[]" for arrays, "-T-*" for pointers, and base + "<-T->" or base +
                // "<-T-,-E->" for templates, e.g. "vector<-T->" when the base is vector.
                if (typeOfType == 30) {
                    genericPair = this.typeTable.binarySearchEntry("-T-[]", typeNames, 0, typeNames.size() - 1);
                } else if (typeOfType == 40) {
                    genericPair = this.typeTable.binarySearchEntry("-T-*", typeNames, 0, typeNames.size() - 1);
                } else if (typeOfType == 50) {
                    genericPair = this.typeTable.binarySearchEntry(this.typeTable.stripTypeSuffix(nameOfType) + "<-T->", typeNames, 0, typeNames.size() - 1);
                } else {
                    if (typeOfType != 60) {
                        throw new Exception("What is this typeOfType : " + typeOfType + ", with nameOfType : " + nameOfType);
                    }

                    genericPair = this.typeTable.binarySearchEntry(this.typeTable.stripTypeSuffix(nameOfType) + "<-T-,-E->", typeNames, 0, typeNames.size() - 1);
                }

                // The error repeats the exact key that was searched, so a missing generic entry
                // can be told apart from a misspelt type name.
                if (genericPair == null) {
                    StringBuilder message = (new StringBuilder()).append("There is no corresponding generic type-name for '").append(nameOfType).append("' in ").append(isLibType ? "mLibTypeNames" : "mAllowedTypeNames").append("\nname used to search for 'aSecondTypeName' is >>");
                    String searchName;
                    if (typeOfType == 30) {
                        searchName = "-T-[]";
                    } else if (typeOfType == 40) {
                        searchName = "-T-*";
                    } else {
                        searchName = typeOfType == 50 ? this.typeTable.stripTypeSuffix(nameOfType) + "<-T->" : this.typeTable.stripTypeSuffix(nameOfType) + "<-T-,-E->";
                    }

                    throw new Exception(message.append(searchName).append("<<").toString());
                }

                // Vector references are assigned, not copied, so every instance of one generic
                // shares its member lists, and a member added through any of them appears in all.
                newTD.memberNames = genericPair.target.memberNames;
                newTD.memberTypes = genericPair.target.memberTypes;
            }

            KeyedValue userPair = new KeyedValue(nameOfType, newTD);
            if (typeNames.size() == 0) {
                typeNames.add(userPair);
            } else {
                this.typeTable.insertSortedEntry(userPair, typeNames, 0, typeNames.size() - 1);
            }

            return userPair;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * User-side lookup: resolves against allowedTypeNames and creates user types as needed.
     * libTypeNames is read only to refuse library names that were never imported.
     */
    final KeyedValue lookupAllowedType(String nameOfType) {
        return this.resolveTypeDeclaration(nameOfType, negate(true));
    }

    /**
     * With isLibType true this is an import step: the name must already be in libTypeNames, and
     * that same pair is inserted into allowedTypeNames. With isLibType false it builds user types
     * in allowedTypeNames only and refuses names that only the library knows, so a header type
     * becomes usable only through an import. Composite user types recurse on their component names
     * and take member lists from a generic entry in allowedTypeNames. A map or Map also brings in
     * its element pair type.
     */
    private KeyedValue resolveTypeDeclaration(String nameOfType, boolean isLibType) {
        try {
            IntObj typeOfTypeObj = new IntObj();
            StringObj firstNameObj = new StringObj();
            StringObj secondNameObj = new StringObj();
            this.typeTable.parseTypeName(nameOfType, typeOfTypeObj, firstNameObj, secondNameObj);
            int typeOfType = typeOfTypeObj.val;
            String firstTypeName = firstNameObj.val;
            String secondTypeName = secondNameObj.val;
            KeyedValue existingPair;
            // A name that is already allowed returns at once in both modes, so repeated imports
            // never insert it twice.
            if ((existingPair = this.typeTable.binarySearchEntry(nameOfType, this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1)) != null) {
                return existingPair;
            }

            if (isLibType) {
                KeyedValue libUserPair;
                if ((libUserPair = this.typeTable.binarySearchEntry(nameOfType, this.libTypeNames, 0, this.libTypeNames.size() - 1)) == null) {
                    throw new Exception("Importing a type-name that does not exist in mLibTypeNames >>" + nameOfType + "<<");
                }

                // The same KeyedValue object is stored in both tables, so later changes to its
                // descriptor show on the library side and the user side alike.
                if (this.allowedTypeNames.size() == 0) {
                    this.allowedTypeNames.add(libUserPair);
                } else {
                    this.typeTable.insertSortedEntry(libUserPair, this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1);
                }

                return libUserPair;
            }

            if (typeOfType == 10) {
                throw new Exception("System error. User uses a PRIMITIVE type that is NOT in mAllowedTypeNames.\ntypeOfType : " + TypeUtils.typeOfTypeToString(typeOfType) + " ; name of type : " + nameOfType);
            }

            TypeDescriptor newTD = null;
            if (typeOfType == 20) {
                // Stream types are refused as user struct names; they become allowed only through
                // the header path with isLibType true.
                if (nameOfType.equals("istream") || nameOfType.equals("ostream")) {
                    throw new Exception("Attempting to use >>" + nameOfType + "<<");
                }

                // A struct name that the library knows but the program has not been allowed means
                // its header was never imported, not that this is a new user type.
                if (this.typeTable.binarySearchEntry(nameOfType, this.libTypeNames, 0, this.libTypeNames.size() - 1) != null) {
                    throw new Exception("Please import relevant headers before using this type >>" + nameOfType + "<<");
                }

                newTD = new TypeDescriptor("$" + nameOfType, typeOfType, (TypeDescriptor)null, (TypeDescriptor)null, (TypeDescriptor)null, negate(true));
            }

            // Composite types (array, pointer, one- and two-parameter templates)
            if (typeOfType == 30 || typeOfType == 40 || typeOfType == 50 || typeOfType == 60) {
                KeyedValue firstPair;
                if ((firstPair = this.typeTable.binarySearchEntry(firstTypeName, this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1)) == null) {
                    // isLibType is always false here, because the true case returned above, so
                    // components are resolved as user types too.
                    firstPair = this.resolveTypeDeclaration(firstTypeName, isLibType);
                }

                if (typeOfType == 30) {
                    newTD = new TypeDescriptor("$[] " + firstTypeName, typeOfType, firstPair.target, null, null, negate(true));
                } else if (typeOfType == 40) {
                    newTD = new TypeDescriptor("$* " + firstTypeName, typeOfType, null, firstPair.target, null, negate(true));
                } else if (typeOfType == 50) {
                    String baseName = this.typeTable.stripTypeSuffix(nameOfType);
                    newTD = new TypeDescriptor("$" + baseName + " " + firstTypeName, typeOfType, firstPair.target, null, null, negate(true));
                } else {
                    if (typeOfType != 60) {
                        throw new Exception("What is this typeOfType : " + typeOfType + ", with nameOfType >>" + nameOfType + "<<");
                    }

                    KeyedValue secondPair;
                    if ((secondPair = this.typeTable.binarySearchEntry(secondTypeName, this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1)) == null) {
                        secondPair = this.resolveTypeDeclaration(secondTypeName, isLibType);
                    }

                    newTD = new TypeDescriptor("$" + this.typeTable.stripTypeSuffix(nameOfType) + " " + firstTypeName + " " + secondTypeName, typeOfType, firstPair.target, null, secondPair.target, negate(true));
                }

                // Same generic keys as in addTypeEntry, but searched only in allowedTypeNames. A
                // template is usable only once its generic form was imported, e.g. by
                // addHeaderTypes resolving "vector<-T->".
                KeyedValue genericPair;
                if (typeOfType == 30) {
                    genericPair = this.typeTable.binarySearchEntry("-T-[]", this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1);
                } else if (typeOfType == 40) {
                    genericPair = this.typeTable.binarySearchEntry("-T-*", this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1);
                } else if (typeOfType == 50) {
                    genericPair = this.typeTable.binarySearchEntry(this.typeTable.stripTypeSuffix(nameOfType) + "<-T->", this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1);
                } else {
                    if (typeOfType != 60) {
                        throw new Exception("What is this typeOfType : " + typeOfType + ", with nameOfType : " + nameOfType);
                    }

                    genericPair = this.typeTable.binarySearchEntry(this.typeTable.stripTypeSuffix(nameOfType) + "<-T-,-E->", this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1);
                }

                if (genericPair == null) {
                    throw new Exception("There is no corresponding generic type-name for '" + nameOfType + "' in mAllowedTypeNames.");
                }

                newTD.memberNames = genericPair.target.memberNames;
                newTD.memberTypes = genericPair.target.memberTypes;
            }

            KeyedValue userPair = new KeyedValue(nameOfType, newTD);
            if (this.allowedTypeNames.size() == 0) {
                this.allowedTypeNames.add(userPair);
            } else {
                this.typeTable.insertSortedEntry(userPair, this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1);
            }

            // A map also needs its element pair type
            if (this.typeTable.stripTypeSuffix(nameOfType).equals("map")) {
                // substring(3) keeps everything after the three-letter base, so "map<int,char>"
                // also resolves "pair<int,char>". The call runs after the map itself is stored,
                // and it returns at once if the pair already exists.
                this.resolveTypeDeclaration("pair" + nameOfType.substring(3), isLibType);
            } else if (this.typeTable.stripTypeSuffix(nameOfType).equals("Map")) {
                // "Map<String,Integer>".substring(3) is "<String,Integer>", which gives
                // "Map.Entry<String,Integer>".
                this.resolveTypeDeclaration("Map.Entry" + nameOfType.substring(3), isLibType);
            }

            return userPair;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills a library descriptor's member lists from two whitespace-separated strings. Data
     * members come as triples (modifier, type, name), and member functions as groups of five
     * (modifier, return type, name, parameter count, parameter text). Every type named is
     * registered in libTypeNames through addTypeEntry with isLibType true, and each member is
     * flagged as library-defined. newTD must already own non-null member vectors.
     */
    final TypeDescriptor addTypeMembers(TypeDescriptor newTD, int numOfDM, String strListOfDM, int numOfMF, String strListOfMF) {
        try {
            String[] toksForDM;
            // A non-empty string must hold exactly 3 tokens per member. Example: "static int count
            // public char c" with numOfDM 2 gives 6 tokens, and i takes 0 then 3. Only count is
            // static, since the test looks for the word static in any case. An empty string splits
            // to one empty token, skips the check and adds nothing.
            int dmLength = (toksForDM = strListOfDM.split("[\t \n]+")).length;
            if (negate(strListOfDM.equals("")) && dmLength != numOfDM * 3) {
                throw new Exception("numOfDM : " + numOfDM + " ; length : " + dmLength + " ; canonicalTypeName : " + newTD.canonicalName);
            } else {
                // dmLength - 2 keeps i + 2 in range; with the single empty token the loop body
                // never runs.
                for(int i = 0; i < dmLength - 2; i += 3) {
                    boolean isStatic = toksForDM[i].equalsIgnoreCase("static");
                    KeyedValue memberType;
                    memberType = this.addTypeEntry(toksForDM[i + 1], true);
                    ItemRef dataMember = new ItemRef(isStatic, memberType.target, toksForDM[i + 2], true);
                    if (newTD.memberNames.size() == 0) {
                        newTD.memberNames.add(dataMember);
                    } else {
                        this.typeTable.insertSortedParam(dataMember, newTD.memberNames, 0, newTD.memberNames.size() - 1);
                    }
                }

                String[] toksForMF;
                int mfLength = (toksForMF = strListOfMF.split("[\t \n]+")).length;
                // Same rule for functions: a non-empty string needs exactly numOfMF * 5 tokens, so
                // 2 functions need 10.
                if (negate(strListOfMF.equals("")) && mfLength != numOfMF * 5) {
                    throw new Exception("numOfMF : " + numOfMF + " ; length : " + mfLength + " ; canonicalTypeName : " + newTD.canonicalName);
                } else {
                    // The count token goes through Integer.parseInt, so a non-numeric count raises
                    // NumberFormatException, which the catch below rethrows. Each ParamList is
                    // handed this registry along with the parameter text.
                    for(int i = 0; i < mfLength - 4; i += 5) {
                        boolean isStatic = toksForMF[i].equalsIgnoreCase("static");
                        KeyedValue returnType;
                        returnType = this.addTypeEntry(toksForMF[i + 1], true);
                        ParamList memberFunction = new ParamList(this, isStatic, returnType.target, toksForMF[i + 2], Integer.parseInt(toksForMF[i + 3]), toksForMF[i + 4], true);
                        if (newTD.memberTypes.size() == 0) {
                            newTD.memberTypes.add(memberFunction);
                        } else {
                            this.typeTable.insertSortedFunction(memberFunction, newTD.memberTypes, 0, newTD.memberTypes.size() - 1);
                        }
                    }

                    return newTD;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds one user data member to an allowed struct type found by name. Only kind 20 is accepted,
     * and the string must hold a single triple; numOfDM is not read, which is why the error text
     * prints a fixed 1. The member type goes through lookupAllowedType, so it may be an allowed
     * type or be created as a user type. The member is flagged as not library-defined.
     */
    final TypeDescriptor addUserDataMembers(String nameOfType, int numOfDM, String strListOfDM) throws Exception {
        TypeDescriptor newTD;
        if ((newTD = this.typeTable.binarySearchType(nameOfType, this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1)) == null) {
            throw new Exception("The type >>" + nameOfType + "<< for adding user-defined data members (see below) does not exist in mAllowedTypeNames : \n" + strListOfDM);
        } else {
            int typeKind = newTD.typeKind;
            if (typeKind != 20) {
                throw new Exception("System error. Cannot add data member >>" + strListOfDM + "<< to the non-STRUCT type >>" + nameOfType + "<<" + " (the type of this type is '" + TypeUtils.typeOfTypeToString(newTD.typeKind) + "'). ");
            } else {
                String[] toksForDM;
                int dmLength = (toksForDM = strListOfDM.split("[\t \n]+")).length;
                if (negate(strListOfDM.equals("")) && dmLength != 3) {
                    throw new Exception("numOfDM : " + 1 + " ; length : " + dmLength + " ; canonicalTypeName : " + newTD.canonicalName);
                } else {
                    for(int i = 0; i < dmLength - 2; i += 3) {
                        boolean isStatic = toksForDM[i].equalsIgnoreCase("static");
                        KeyedValue memberType;
                        memberType = this.lookupAllowedType(toksForDM[i + 1]);
                        ItemRef dataMember = new ItemRef(isStatic, memberType.target, toksForDM[i + 2], false);
                        if (newTD.memberNames.size() == 0) {
                            newTD.memberNames.add(dataMember);
                        } else {
                            this.typeTable.insertSortedParam(dataMember, newTD.memberNames, 0, newTD.memberNames.size() - 1);
                        }
                    }

                    return newTD;
                }
            }
        }
    }

    /**
     * Adds numOfMF user member functions, five tokens each, to an allowed struct type. It then
     * adds a static void function named "super" with a count of 1 and the parameter text
     * "...+...". Return types are resolved through lookupAllowedType. numOfMF must be positive,
     * and with a non-empty string the token count must equal numOfMF * 5.
     */
    final TypeDescriptor addUserMemberFunctions(String nameOfType, int numOfMF, String strListOfMF, boolean isUnion) throws Exception {
        TypeDescriptor newTD;
        if ((newTD = this.typeTable.binarySearchType(nameOfType, this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1)) == null) {
            throw new Exception("The type >>" + nameOfType + "<< for adding user-defined member functions (see below) does not exist in mAllowedTypeNames : \n" + strListOfMF);
        } else {
            int typeKind = newTD.typeKind;
            if (typeKind != 20) {
                throw new Exception("System error. Cannot add member function >>" + strListOfMF + "<< to the non-STRUCT type >>" + nameOfType + "<<" + " (the type of this type is '" + TypeUtils.typeOfTypeToString(newTD.typeKind) + "'). ");
            } else if (numOfMF <= 0) {
                throw new Exception("System error. Trying to add a vacuous member function >>" + strListOfMF + "<< to the type >>" + nameOfType + "<<.");
            } else {
                String[] toksForMF;
                int mfLength = (toksForMF = strListOfMF.split("[\t \n]+")).length;
                if (negate(strListOfMF.equals("")) && mfLength != numOfMF * 5) {
                    throw new Exception("numOfMF : " + numOfMF + " ; length : " + mfLength + " ; canonicalTypeName : " + newTD.canonicalName + "\nstrListOfMF : '" + strListOfMF + "'");
                } else {
                    ParamList memberFunction;
                    for(int i = 0; i < mfLength - 4; i += 5) {
                        boolean isStatic = toksForMF[i].equalsIgnoreCase("static");
                        KeyedValue returnType;
                        returnType = this.lookupAllowedType(toksForMF[i + 1]);
                        memberFunction = new ParamList(this, isStatic, returnType.target, toksForMF[i + 2], Integer.parseInt(toksForMF[i + 3]), toksForMF[i + 4], false);
                        int index = 0;
                        if (newTD.memberTypes.size() == 0) {
                            newTD.memberTypes.add(memberFunction);
                        } else {
                            index = this.typeTable.insertSortedFunction(memberFunction, newTD.memberTypes, 0, newTD.memberTypes.size() - 1);
                        }

                        if (isUnion) {
                            newTD.memberTypes.set(index, memberFunction);
                            newTD.memberTypes.get(index);
                        }
                    }

                    // The "super" entry is inserted on every call, after the declared functions.
                    // Its return type "void" is among the types that both addHeaderTypes and
                    // addDefaultTypes make allowed.
                    memberFunction = new ParamList(this, true, this.lookupAllowedType("void").target, "super", 1, "...+...", false);
                    int superIndex = this.typeTable.insertSortedFunction(memberFunction, newTD.memberTypes, 0, newTD.memberTypes.size() - 1);
                    if (isUnion) {
                        newTD.memberTypes.set(superIndex, memberFunction);
                        newTD.memberTypes.get(superIndex);
                    }

                    return newTD;
                }
            }
        }
    }

    /**
     * Same single-triple rule as addUserDataMembers, but the target comes straight from a
     * KeyedValue, so it need not be looked up in allowedTypeNames. A null pair is reported
     * together with the member text.
     */
    final TypeDescriptor addDataMembersTo(KeyedValue userPair, int numOfDM, String strListOfDM) throws Exception {
        TypeDescriptor newTD;
        if (userPair == null) {
            throw new Exception("The given typeName is null, with 'strListOfDM' being : '" + strListOfDM + "'");
        } else {
            int typeKind = (newTD = userPair.target).typeKind;
            if (typeKind != 20) {
                throw new Exception("Cannot add data member >>" + strListOfDM + "<< to a non-STRUCT type >>" + TypeUtils.typeOfTypeToString(newTD.typeKind) + "<<, with nameOfType being : '" + userPair.label + "'");
            } else {
                String[] toksForDM;
                int dmLength = (toksForDM = strListOfDM.split("[\t \n]+")).length;
                if (negate(strListOfDM.equals("")) && dmLength != 3) {
                    throw new Exception("numOfDM : " + 1 + " ; length : " + dmLength + " ; canonicalTypeName : " + newTD.canonicalName);
                } else {
                    for(int i = 0; i < dmLength - 2; i += 3) {
                        boolean isStatic = toksForDM[i].equalsIgnoreCase("static");
                        KeyedValue memberType;
                        memberType = this.lookupAllowedType(toksForDM[i + 1]);
                        ItemRef dataMember = new ItemRef(isStatic, memberType.target, toksForDM[i + 2], false);
                        if (newTD.memberNames.size() == 0) {
                            newTD.memberNames.add(dataMember);
                        } else {
                            this.typeTable.insertSortedParam(dataMember, newTD.memberNames, 0, newTD.memberNames.size() - 1);
                        }
                    }

                    return newTD;
                }
            }
        }
    }

    /**
     * Library-side inheritance: finds both classes in libTypeNames and merges every parent data
     * member and member function into the child's sorted lists. The parent's ItemRef and ParamList
     * objects are shared, not copied. If either name is not found, a DbException reports which of
     * the two was found.
     */
    final void inheritMembers(String parentClassName, String childClassName) throws DbException {
        TypeDescriptor parentClass = this.typeTable.binarySearchType(parentClassName, this.libTypeNames, 0, this.libTypeNames.size() - 1);
        TypeDescriptor childClass = this.typeTable.binarySearchType(childClassName, this.libTypeNames, 0, this.libTypeNames.size() - 1);
        if (parentClass != null && childClass != null) {
            Vector dataMembers = parentClass.memberNames;
            Vector childDMembers = childClass.memberNames;
            int numOfDM = dataMembers.size();

            for(int i = 0; i < numOfDM; ++i) {
                // As everywhere in this class, an empty list takes its first element with add,
                // because the sorted insert is given the range 0..size()-1.
                if (childDMembers.size() == 0) {
                    childDMembers.add(dataMembers.get(i));
                } else {
                    this.typeTable.insertSortedParam((ItemRef)dataMembers.get(i), childDMembers, 0, childDMembers.size() - 1);
                }
            }

            Vector memberFunctions = parentClass.memberTypes;
            Vector childMFunctions = childClass.memberTypes;
            int numOfMFunctions = memberFunctions.size();

            for(int i = 0; i < numOfMFunctions; ++i) {
                if (childMFunctions.size() == 0) {
                    childMFunctions.add(memberFunctions.get(i));
                } else {
                    this.typeTable.insertSortedFunction((ParamList)memberFunctions.get(i), childMFunctions, 0, childMFunctions.size() - 1);
                }
            }

        } else {
            throw new DbException("Error when trying to perform inheritance.\nParent class name : '" + parentClassName + "' ; parent TYPE found? " + (parentClass != null) + "\nChild class name : '" + childClassName + "' ; child TYPE found? " + (childClass != null));
        }
    }

    /**
     * User-side counterpart of inheritMembers that works on allowedTypeNames. A missing class is
     * reported through StyleChecker.throwParseError, with the line, column and text of
     * styleChecker.currentToken so the message points into the source.
     */
    final void inheritMembersChecked(StyleChecker styleChecker, String parentClassName, String childClassName) {
        TypeDescriptor parentClass = this.typeTable.binarySearchType(parentClassName, this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1);
        TypeDescriptor childClass = this.typeTable.binarySearchType(childClassName, this.allowedTypeNames, 0, this.allowedTypeNames.size() - 1);
        if (parentClass == null || childClass == null) {
            StyleChecker.throwParseError("Line : " + styleChecker.currentToken.line + " Column : " + styleChecker.currentToken.column + " >>" + styleChecker.currentToken.text + "<<" + "\nError when trying to perform inheritance." + "\nParent class name : '" + parentClassName + "' ; parent TYPE found? " + (parentClass != null) + "\nChild class name : '" + childClassName + "' ; child TYPE found? " + (childClass != null));
        }

        Vector dataMembers = parentClass.memberNames;
        Vector childDMembers = childClass.memberNames;
        int numOfDM = dataMembers.size();

        for(int i = 0; i < numOfDM; ++i) {
            if (childDMembers.size() == 0) {
                childDMembers.add(dataMembers.get(i));
            } else {
                this.typeTable.insertSortedParam((ItemRef)dataMembers.get(i), childDMembers, 0, childDMembers.size() - 1);
            }
        }

        Vector memberFunctions = parentClass.memberTypes;
        Vector childMFunctions = childClass.memberTypes;
        int numOfMFunctions = memberFunctions.size();

        for(int i = 0; i < numOfMFunctions; ++i) {
            if (childMFunctions.size() == 0) {
                childMFunctions.add(memberFunctions.get(i));
            } else {
                this.typeTable.insertSortedFunction((ParamList)memberFunctions.get(i), childMFunctions, 0, childMFunctions.size() - 1);
            }
        }
    }

    /**
     * Adds one declared variable (modifier, type, name) to the function's sorted items list. The
     * type resolves through lookupAllowedType, so it may be created as a new user type. As in the
     * other single-triple methods, numOfDM is not read, and the error text names the function and
     * its index.
     */
    final void addLocalDataMembers(NamedList function, int numOfDM, String strListOfDM) throws Exception {
        String[] toksForDM;
        int dmLength = (toksForDM = strListOfDM.split("[\t \n]+")).length;
        if (negate(strListOfDM.equals("")) && dmLength != 3) {
            throw new Exception("numOfDM : " + 1 + " ; length : " + dmLength + " ; function : " + function.name + " ; nesting level : " + function.index);
        } else {
            for(int i = 0; i < dmLength - 2; i += 3) {
                boolean isStatic = toksForDM[i].equalsIgnoreCase("static");
                KeyedValue memberType;
                memberType = this.lookupAllowedType(toksForDM[i + 1]);
                ItemRef dataMember = new ItemRef(isStatic, memberType.target, toksForDM[i + 2], false);
                if (function.items.size() == 0) {
                    function.items.add(dataMember);
                } else {
                    this.typeTable.insertSortedParam(dataMember, function.items, 0, function.items.size() - 1);
                }
            }

        }
    }

    /**
     * User entry point that both resolves nameOfType and records its base name in userTypeNames.
     */
    final KeyedValue resolveUserType(String nameOfType) {
        return this.resolveAndRecordType(nameOfType, negate(true));
    }

    /**
     * Resolves the name in the given mode and stores its stripped base name in userTypeNames.
     * Stream names and the placeholder names "-T-", "-E-" and "..." are left out. Library imports
     * pass through here as well, so userTypeNames also gathers base names of imported library
     * types, e.g. "vector" from "vector<-T->".
     */
    private KeyedValue resolveAndRecordType(String nameOfType, boolean isLibType) {
        KeyedValue typePair;
        if ((typePair = this.resolveTypeDeclaration(nameOfType, isLibType)) != null) {
            String baseName;
            // The base name is stored rather than the full name, so "vector<int>" and
            // "vector<char>" both come down to "vector".
            if (negate((baseName = this.typeTable.stripTypeSuffix(nameOfType)).equals("istream")) && negate(baseName.equals("ostream")) && negate(baseName.equals("iostream")) && negate(baseName.equals("InputStream")) && negate(baseName.equals("PrintStream")) && negate(baseName.equals("-T-")) && negate(baseName.equals("-E-")) && negate(baseName.equals("..."))) {
                if (this.userTypeNames.size() == 0) {
                    this.userTypeNames.add(baseName);
                } else {
                    this.typeTable.insertSortedString(baseName, this.userTypeNames, 0, this.userTypeNames.size() - 1);
                }
            }
        }

        return typePair;
    }

    /**
     * Imports a header pseudo-type: headerName names an entry in libTypeNames, such as "-math-h",
     * whose descriptor members are merged into the shared libDataMembers and libMemberFunctions
     * lists. The entry must exist and have a descriptor with both member vectors, and each missing
     * part fails with its own message. The entry itself is not copied into allowedTypeNames.
     */
    private void importLibType(String headerName) throws Exception {
        KeyedValue typePair;
        if ((typePair = this.typeTable.binarySearchEntry(headerName, this.libTypeNames, 0, this.libTypeNames.size() - 1)) == null) {
            throw new Exception("The type to import >>" + headerName + "<< does not exist in mLibTypeNames.");
        } else {
            TypeDescriptor headerType;
            if ((headerType = typePair.target) == null) {
                throw new Exception("The The type to import >>" + headerName + "<< exists (in mLibTypeNames) but has no corresponding type structure (its 'mType' is null).");
            } else if (headerType.memberNames == null) {
                throw new Exception("The The type to import >>" + headerName + "<< exists (in mLibTypeNames) but has no DM vector.");
            } else if (headerType.memberTypes == null) {
                throw new Exception("The The type to import >>" + headerName + "<< exists (in mLibTypeNames) but has no MF vector.");
            } else {
                int numOfDM = headerType.memberNames.size();

                for(int i = 0; i < numOfDM; ++i) {
                    ItemRef dataMember = (ItemRef)headerType.memberNames.get(i);
                    if (this.libDataMembers.size() == 0) {
                        this.libDataMembers.add(dataMember);
                    } else {
                        this.typeTable.insertSortedParam(dataMember, this.libDataMembers, 0, this.libDataMembers.size() - 1);
                    }
                }

                int numOfMF = headerType.memberTypes.size();

                for(int i = 0; i < numOfMF; ++i) {
                    ParamList memberFunction = (ParamList)headerType.memberTypes.get(i);
                    if (this.libMemberFunctions.size() == 0) {
                        this.libMemberFunctions.add(memberFunction);
                    } else {
                        this.typeTable.insertSortedFunction(memberFunction, this.libMemberFunctions, 0, this.libMemberFunctions.size() - 1);
                    }
                }

            }
        }
    }

    /**
     * Makes library types usable for a header-based program. It first adds the built-in scalars
     * and placeholder types; bool, the pointer forms and the div_t/size_t group are added only
     * outside javaMode. It then adds the types and pseudo-header members tied to each header in
     * usedHeaders. Every name passes through resolveAndRecordType with isLibType true, so each
     * must already be in libTypeNames, and an unknown header throws "Unsupported header".
     */
    final void addHeaderTypes(StyleChecker styleChecker, Vector usedHeaders) {
        try {
            this.resolveAndRecordType("void", true);
            this.resolveAndRecordType("char", true);
            this.resolveAndRecordType("int", true);
            this.resolveAndRecordType("long", true);
            this.resolveAndRecordType("float", true);
            this.resolveAndRecordType("double", true);
            this.resolveAndRecordType("byte", true);
            this.resolveAndRecordType("short", true);
            this.resolveAndRecordType("boolean", true);
            // bool is skipped when styleChecker.javaMode is set, while boolean is added in both
            // modes.
            if (negate(styleChecker.javaMode)) {
                this.resolveAndRecordType("bool", true);
            }

            this.resolveAndRecordType("...", true);
            this.resolveAndRecordType("joker", true);
            this.resolveAndRecordType("-T-", true);
            this.resolveAndRecordType("-E-", true);
            // The generic array and pointer placeholder names are built with TypeUtils.arrayOf and
            // pointerTo rather than written as literals.
            this.resolveAndRecordType(TypeUtils.arrayOf("-T-"), true);
            if (negate(styleChecker.javaMode)) {
                this.resolveAndRecordType(TypeUtils.pointerTo("-T-"), true);
            }

            this.resolveAndRecordType(TypeUtils.arrayOf("char"), true);
            if (negate(styleChecker.javaMode)) {
                this.resolveAndRecordType(TypeUtils.pointerTo("char"), true);
            }

            if (negate(styleChecker.javaMode)) {
                this.resolveAndRecordType("div_t", true);
            }

            if (negate(styleChecker.javaMode)) {
                this.resolveAndRecordType(TypeUtils.pointerTo("double"), true);
                this.resolveAndRecordType(TypeUtils.pointerTo("float"), true);
                this.resolveAndRecordType(TypeUtils.pointerTo("int"), true);
                this.resolveAndRecordType("ldiv_t", true);
                this.resolveAndRecordType("size_t", true);
                this.resolveAndRecordType("size_type", true);
            }

            if (negate(styleChecker.javaMode)) {
                this.resolveAndRecordType(TypeUtils.pointerTo("void"), true);
                this.resolveAndRecordType(TypeUtils.pointerTo("joker"), true);
            }

            // Without a given header list, all supported headers are used
            String[] defaultHeaders = {"ctype.h", "math.h", "stdio.h", "stdlib.h", "string.h", "cctype", "cmath", "cstdio",
                    "cstdlib", "cstring", "iomanip", "iostream", "sstream", "string", "exception", "stdexcept",
                    "iterator", "vector", "stack", "queue", "deque", "list", "map"};
            // A null usedHeaders selects this full list, while an empty Vector imports no header
            // at all.
            Vector defaultHeaderList = new Vector();
            for (String defaultHeader : defaultHeaders) {
                defaultHeaderList.add(defaultHeader);
            }

            Vector heads;
            int numOfHeads = (heads = usedHeaders == null ? defaultHeaderList : usedHeaders).size();

            for(int it = 0; it < numOfHeads; ++it) {
                String header = (String)heads.get(it);
                // Each of the 13 headers listed here also imports the exception pseudo-header and
                // the exception type, so naming any one of them makes exception usable.
                if (header.equals("iomanip") || header.equals("iostream") || header.equals("sstream") || header.equals("string") || header.equals("exception") || header.equals("stdexcept") || header.equals("iterator") || header.equals("vector") || header.equals("stack") || header.equals("queue") || header.equals("deque") || header.equals("list") || header.equals("map")) {
                    this.importLibType("-exception-H");
                    this.resolveAndRecordType("exception", true);
                }

                // Container headers add the generic and char iterator types, so a header such as
                // "map" is enough on its own to use iterators.
                if (header.equals("vector") || header.equals("stack") || header.equals("queue") || header.equals("deque") || header.equals("list") || header.equals("map")) {
                    this.resolveAndRecordType("iterator<-T->", true);
                    this.resolveAndRecordType("iterator<char>", true);
                }

                // streamsize and fmtflags come with any stream header, the .h spellings included.
                if (header.equals("iomanip") || header.equals("iostream") || header.equals("sstream") || header.equals("iomanip.h") || header.equals("iostream.h")) {
                    this.resolveAndRecordType("streamsize", true);
                    this.resolveAndRecordType("fmtflags", true);
                }

                // The .h and c-prefixed spellings of one header import the same pseudo-type; both
                // "math.h" and "cmath" use "-math-h".
                if (header.equals("ctype.h")) {
                    this.importLibType("-ctype-h");
                } else if (header.equals("math.h")) {
                    this.importLibType("-math-h");
                } else if (header.equals("stdio.h")) {
                    this.importLibType("-stdio-h");
                } else if (header.equals("stdlib.h")) {
                    this.importLibType("-stdlib-h");
                } else if (header.equals("string.h")) {
                    this.importLibType("-string-h");
                } else if (header.equals("cctype")) {
                    this.importLibType("-ctype-h");
                } else if (header.equals("cmath")) {
                    this.importLibType("-math-h");
                } else if (header.equals("cstdio")) {
                    this.importLibType("-stdio-h");
                } else if (header.equals("cstdlib")) {
                    this.importLibType("-stdlib-h");
                } else if (header.equals("cstring")) {
                    this.importLibType("-string-h");
                } else if (!header.equals("iomanip") && !header.equals("iomanip.h")) {
                    if (!header.equals("iostream") && !header.equals("iostream.h")) {
                        if (header.equals("sstream")) {
                            this.resolveAndRecordType("stringstream", true);
                        } else if (header.equals("string")) {
                            this.resolveAndRecordType("string", true);
                        } else if (header.equals("exception")) {
                            this.importLibType("-exception-H");
                            this.resolveAndRecordType("exception", true);
                        } else if (header.equals("stdexcept")) {
                            this.importLibType("-stdexcept-H");
                            this.resolveAndRecordType("domain_error", true);
                            this.resolveAndRecordType("invalid_argument", true);
                            this.resolveAndRecordType("length_error", true);
                            this.resolveAndRecordType("logic_error", true);
                            this.resolveAndRecordType("out_of_range", true);
                            this.resolveAndRecordType("overflow_error", true);
                            this.resolveAndRecordType("range_error", true);
                            this.resolveAndRecordType("runtime_error", true);
                            this.resolveAndRecordType("underflow_error", true);
                        } else if (header.equals("iterator")) {
                            this.resolveAndRecordType("iterator<-T->", true);
                            this.resolveAndRecordType("iterator<char>", true);
                        } else if (header.equals("vector")) {
                            this.resolveAndRecordType("vector<-T->", true);
                        } else if (header.equals("stack")) {
                            this.resolveAndRecordType("stack<-T->", true);
                        } else if (header.equals("queue")) {
                            this.resolveAndRecordType("queue<-T->", true);
                        } else if (header.equals("deque")) {
                            this.resolveAndRecordType("deque<-T->", true);
                        } else if (header.equals("list")) {
                            this.resolveAndRecordType("list<-T->", true);
                        } else {
                            // Any name not matched so far, including the .h spellings of headers
                            // other than iomanip and iostream, is rejected.
                            if (!header.equals("map")) {
                                throw new Exception("Unsupported header >>" + header + "<<");
                            }

                            // A map header makes the map, its element pair and an iterator over
                            // pairs usable together.
                            this.resolveAndRecordType("map<-T-,-E->", true);
                            this.resolveAndRecordType("pair<-T-,-E->", true);
                            this.resolveAndRecordType("iterator<pair<-T-,-E->>", true);
                        }
                    } else {
                        // Both stream types are made allowed here, because resolveTypeDeclaration
                        // refuses them as user struct names.
                        this.resolveAndRecordType("istream", true);
                        this.resolveAndRecordType("ostream", true);
                        this.importLibType("-iostream-H");
                        this.importLibType("-ostream-H");
                    }
                } else {
                    this.importLibType("-iomanip-H");
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Import-based counterpart of addHeaderTypes. It makes the scalar and placeholder types
     * usable, always applies java.lang, then passes each entry of imports to importHeaderClass in
     * order. imports must be non-null. Unlike addHeaderTypes, it merges no pseudo-header members
     * and does not add "joker".
     */
    final void addDefaultTypes(Vector imports) {
        this.resolveAndRecordType("void", true);
        this.resolveAndRecordType("char", true);
        this.resolveAndRecordType("int", true);
        this.resolveAndRecordType("long", true);
        this.resolveAndRecordType("float", true);
        this.resolveAndRecordType("double", true);
        this.resolveAndRecordType("byte", true);
        this.resolveAndRecordType("short", true);
        this.resolveAndRecordType("boolean", true);
        this.resolveAndRecordType("...", true);
        this.resolveAndRecordType("-T-", true);
        this.resolveAndRecordType("-E-", true);
        this.resolveAndRecordType(TypeUtils.arrayOf("-T-"), true);
        this.resolveAndRecordType(TypeUtils.arrayOf("char"), true);
        // java.lang is applied before the explicit imports whether or not it is listed; a listed
        // java.lang name then only resolves types that are already allowed.
        this.importHeaderClass("java.lang.*");
        int size = imports.size();

        for(int i = 0; i < size; ++i) {
            String importName = (String)imports.get(i);
            this.importHeaderClass(importName);
        }

    }

    /**
     * Maps one import name to the library types it makes usable: a wildcard import adds its whole
     * group, and a single import adds one type. Any name starting with "java.lang." selects the
     * whole java.lang group, including InputStream and PrintStream. Names not listed here are
     * ignored without error, and each type named must exist in libTypeNames or the resolve throws.
     */
    final void importHeaderClass(String importName) {
        if (importName.startsWith("java.lang.")) {
            this.resolveAndRecordType("ArrayIndexOutOfBoundsException", true);
            this.resolveAndRecordType("Boolean", true);
            this.resolveAndRecordType("Character", true);
            this.resolveAndRecordType("Double", true);
            this.resolveAndRecordType("Exception", true);
            this.resolveAndRecordType("Float", true);
            this.resolveAndRecordType("IndexOutOfBoundsException", true);
            this.resolveAndRecordType("Integer", true);
            this.resolveAndRecordType("Long", true);
            this.resolveAndRecordType("NullPointerException", true);
            this.resolveAndRecordType("NumberFormatException", true);
            this.resolveAndRecordType("Object", true);
            this.resolveAndRecordType("String", true);
            this.resolveAndRecordType("StringBuffer", true);
            this.resolveAndRecordType("StringBuilder", true);
            this.resolveAndRecordType("System", true);
            this.resolveAndRecordType("Throwable", true);
            this.resolveAndRecordType("InputStream", true);
            this.resolveAndRecordType("PrintStream", true);
        } else if (importName.equals("java.io.*")) {
            this.resolveAndRecordType("BufferedInputStream", true);
            this.resolveAndRecordType("BufferedReader", true);
            this.resolveAndRecordType("DataInputStream", true);
            this.resolveAndRecordType("IOException", true);
            this.resolveAndRecordType("InputStreamReader", true);
        } else if (importName.equals("java.io.BufferedInputStream")) {
            this.resolveAndRecordType("BufferedInputStream", true);
        } else if (importName.equals("java.io.BufferedReader")) {
            this.resolveAndRecordType("BufferedReader", true);
        } else if (importName.equals("java.io.DataInputStream")) {
            this.resolveAndRecordType("DataInputStream", true);
        } else if (importName.equals("java.io.IOException")) {
            this.resolveAndRecordType("IOException", true);
        } else if (importName.equals("java.io.InputStreamReader")) {
            this.resolveAndRecordType("InputStreamReader", true);
        } else if (importName.equals("TELVETRO.*")) {
            this.resolveAndRecordType("BooleanObj", true);
            this.resolveAndRecordType("CharObj", true);
            this.resolveAndRecordType("DoubleObj", true);
            this.resolveAndRecordType("FloatObj", true);
            this.resolveAndRecordType("ICEInputStream", true);
            this.resolveAndRecordType("IntObj", true);
            this.resolveAndRecordType("LongObj", true);
            this.resolveAndRecordType("StringObj", true);
        } else if (importName.equals("TELVETRO.BooleanObj")) {
            this.resolveAndRecordType("BooleanObj", true);
        } else if (importName.equals("TELVETRO.CharObj")) {
            this.resolveAndRecordType("CharObj", true);
        } else if (importName.equals("TELVETRO.DoubleObj")) {
            this.resolveAndRecordType("DoubleObj", true);
        } else if (importName.equals("TELVETRO.FloatObj")) {
            this.resolveAndRecordType("FloatObj", true);
        } else if (importName.equals("TELVETRO.ICEInputStream")) {
            this.resolveAndRecordType("ICEInputStream", true);
        } else if (importName.equals("TELVETRO.IntObj")) {
            this.resolveAndRecordType("IntObj", true);
        } else if (importName.equals("TELVETRO.LongObj")) {
            this.resolveAndRecordType("LongObj", true);
        } else if (importName.equals("TELVETRO.StringObj")) {
            this.resolveAndRecordType("StringObj", true);
        } else if (importName.equals("java.util.*")) {
            this.resolveAndRecordType("NoSuchElementException", true);
            this.resolveAndRecordType("Scanner", true);
            this.resolveAndRecordType("Vector<-T->", true);
            this.resolveAndRecordType("Iterator<-T->", true);
            this.resolveAndRecordType("ListIterator<-T->", true);
            this.resolveAndRecordType("List<-T->", true);
            this.resolveAndRecordType("Stack<-T->", true);
            this.resolveAndRecordType("ArrayList<-T->", true);
            this.resolveAndRecordType("Set<-T->", true);
            this.resolveAndRecordType("LinkedList<-T->", true);
            this.resolveAndRecordType("LinkedHashMap<-T-,-E->", true);
            this.resolveAndRecordType("Map.Entry<-T-,-E->", true);
        } else if (importName.equals("java.util.NoSuchElementException")) {
            this.resolveAndRecordType("NoSuchElementException", true);
        } else if (importName.equals("java.util.Scanner")) {
            this.resolveAndRecordType("Scanner", true);
        } else if (importName.equals("java.util.Vector")) {
            this.resolveAndRecordType("Vector<-T->", true);
        } else if (importName.equals("java.util.Iterator")) {
            this.resolveAndRecordType("Iterator<-T->", true);
        } else if (importName.equals("java.util.ListIterator")) {
            this.resolveAndRecordType("ListIterator<-T->", true);
        } else if (importName.equals("java.util.List")) {
            this.resolveAndRecordType("List<-T->", true);
        } else if (importName.equals("java.util.Stack")) {
            this.resolveAndRecordType("Stack<-T->", true);
        } else if (importName.equals("java.util.ArrayList")) {
            this.resolveAndRecordType("ArrayList<-T->", true);
        } else if (importName.equals("java.util.Set")) {
            this.resolveAndRecordType("Set<-T->", true);
        } else if (importName.equals("java.util.LinkedList")) {
            this.resolveAndRecordType("LinkedList<-T->", true);
        } else if (importName.equals("java.util.LinkedHashMap")) {
            this.resolveAndRecordType("LinkedHashMap<-T-,-E->", true);
        } else if (importName.equals("java.util.Map")) {
            this.resolveAndRecordType("Map.Entry<-T-,-E->", true);
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check happens at run time and any
        // Throwable, checked or not, is thrown as is. Callers write throw sneakyThrow(...) and
        // never use a return value.
        throw (T) thrown;
    }
}
