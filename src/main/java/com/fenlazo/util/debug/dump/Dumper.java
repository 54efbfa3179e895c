package com.fenlazo.util.debug.dump;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * client interface:
 *   String Dumper.dump(objectToDump)
 *
 * objects are dumped by the dump method registered for their class name,
 * a superclass or an interface, or else by their public getters and fields.
 */
public class Dumper {
    private static ToStringDumper toStringDumper = new ToStringDumper();
    /**
     * Compared by identity with the method found, so only this exact instance counts as the
     * fallback. A registered ToStringDumper still runs.
     */
    private static DumpMethod fallbackMethod = new ToStringDumper();
    
	public static String dump(Object o) {
		// Each top-level dump gets a fresh visited set.
		return defaultInstance.dumpValue(o, defaultInstance.format.indentUnit /* indent */, null, new IdentityHashMap());
	}

	protected static Dumper defaultInstance = new Dumper();
    
	/**
	 * Keys are Class.getName() strings, for example "[Z" for boolean[].
	 */
	protected Map<String, DumpMethod> dumpMethods = new HashMap();

    public DumpFormat format = new DumpFormat();
    
    /** 
     * sets up the default format and registers the dump methods for
     * object, boolean and byte arrays, iterables and maps.
     */
    public Dumper() {
        format.open = "(";
        format.close = ")";
        // An empty indentUnit keeps nested indents empty and stops array dumpers from writing
        // anything at a wrap.
        format.indentUnit = "";
        format.separator = ",";
        format.assignment = "=";
        format.keyValueSeparator = "=";
        format.fullClassNames = false;
        // Integer.MAX_VALUE means array dumpers never wrap.
        format.maxWidth = Integer.MAX_VALUE;
        
        // Array keys use JVM names. "[Ljava.lang.Object;" matches only Object[] exactly; String[]
        // reaches this dumper through the instanceof check in dumpValue.
        register("[Ljava.lang.Object;", new ObjectArrayDumper());
        register("[Z", new BooleanArrayDumper());
        register("[B", new ByteArrayDumper());
        
        /** treat subclasses of iterable as general iterables */
        register("java.lang.Iterable", new IterableDumper());

        /** treat subclasses of maps as general maps */
        register("java.util.Map", new MapDumper());
    }

    /**
     * Registering the same name again replaces the earlier method.
     */
    private void register(String className, DumpMethod dumpMethod) {
        dumpMethods.put(className, dumpMethod);
    }
    
    
    /** dump any object (from java.*, java.lang.*, or user defined class.*)
     * @param o the object to dump
     * @param indent the indent to use (prefixed to each line)
     * @param gettersAndFieldsStartAtThisClass name of the class to start collecting
     *        getters and fields at, or null to use the registered dump methods
     * @param visited the objects already dumped
     * @return the dumped object as a string
     */
    public final String dumpValue(Object o, String indent, String gettersAndFieldsStartAtThisClass, IdentityHashMap visited) {
        String result;
        // first, pick off simple cases
        if (o == null) {
            result = "null";
        } else if (o instanceof Boolean) {
            result = o.toString();
        } else if (o instanceof Character) {
            result = o.toString();
        } else if (o instanceof Byte) {
            result = o.toString();
        } else if (o instanceof Short) {
            result = o.toString();
        } else if (o instanceof Integer) {
            result = o.toString();
        } else if (o instanceof Long) {
            result = o.toString();
        } else if (o instanceof Float) {
            result = o.toString();
        } else if (o instanceof Double) {
            result = o.toString();
        } else if (o instanceof String) {
            result = o.toString();
        } else if (o instanceof Enum) {
            result = o.toString();
        } else {
            Class thisClass = o.getClass();
            // objects seen before are not expanded again, so cycles
            // don't end in a stack overflow.
            if (visited.containsKey(o)) {
                result = "<dupe>";
            } else {
                visited.put(o, o);
                if (gettersAndFieldsStartAtThisClass == null) {
                    Class walkClass = thisClass;
                    DumpMethod dumpMethod = null;
                    // Lookup order per class: its own name, then each interface and that
                    // interface's direct superinterfaces, then the same for the superclass, up to
                    // Object.
                    setupClasses: {
                        do {
                            dumpMethod = dumpMethods.get(walkClass.getName());
                            if (dumpMethod != null) {
                                break setupClasses;
                            }
                            for (Class iface : walkClass.getInterfaces()) {
                                dumpMethod = dumpMethods.get(iface.getName());
                                if (dumpMethod != null) {
                                    break setupClasses;
                                }
                                // Only two interface levels are searched per class. ArrayList
                                // finds Iterable through AbstractCollection, whose Collection
                                // extends Iterable directly.
                                for (Class iface2 : iface.getInterfaces()) {
                                    dumpMethod = dumpMethods.get(iface2.getName());
                                    if (dumpMethod != null) {
                                        break setupClasses;
                                    }
                                }
                            }
                            walkClass = walkClass.getSuperclass();  
                        } while (walkClass != null);
                    }
                    // Other reference arrays, such as String[], have no entry of their own and
                    // fall back to the Object[] dumper.
                    if ( (null == dumpMethod) && (o instanceof Object[]) ) { 
                        dumpMethod = dumpMethods.get("[Ljava.lang.Object;");
                    }
                    // The fallback method is skipped, so such objects go through the getter and
                    // field walk instead.
                    if ( (null != dumpMethod) && (fallbackMethod != dumpMethod) ) {
                        try {
                            if (dumpMethod instanceof SimpleDumpMethod) {
                                return ((SimpleDumpMethod)dumpMethod).dump(o);
                            } else if (dumpMethod instanceof AdjustableDumpMethod) {
                                return ((AdjustableDumpMethod)dumpMethod).dumpAdjusted(this, o, format, indent, visited);
                            } else {
                                return "BOGUS DumpMethod " + dumpMethod;
                            }
                        } catch (Exception e) {
                            // don't propagate an exception from within the dump method out.
                            return e.getClass().getName() + ":" + e.getMessage();
                        }
                    }
                }
                StringBuilder sb = new StringBuilder();
                ArrayList<Method> getAccessors = new ArrayList();
                ArrayList<Method> isAccessors = new ArrayList();
                ArrayList<Field> fieldAccessors = new ArrayList();
                do {
                    // during the walk up the tree, we collect accessors for this class
                    // which will be added to the global lists.
                    ArrayList<Method> classGetAccessors = new ArrayList();
                    ArrayList<Method> classIsAccessors = new ArrayList();
                    ArrayList<Field> classFieldAccessors = new ArrayList();    
                    String objectType = "java.lang.Object";
                    // Stops at Object, so getClass and other Object methods are never collected.
                    if (objectType.equals(thisClass.getName())) {
                        break;
                    }
                    if (null != gettersAndFieldsStartAtThisClass) {
                        // skip the accessors of the classes below the one to start at.
                        if (gettersAndFieldsStartAtThisClass.equals(thisClass.getName())) {
                            gettersAndFieldsStartAtThisClass = null;
                        } else {
                            // continue in a do-while still evaluates the loop condition, so the
                            // walk moves on to the superclass.
                            continue;
                        }
                    }
                    for (Method method : thisClass.getDeclaredMethods()) {
                        // bridge methods and getters already taken from a subclass are skipped.
                        if (method.isBridge() || hasMethodNamed(getAccessors, method.getName())
                                || hasMethodNamed(isAccessors, method.getName())) {
                            continue;
                        }
                        int methodModifiers = method.getModifiers();
                        Type returnType = method.getGenericReturnType();
                        String rn;
                        // Generic return types such as List<String> give an empty name and still
                        // pass the non-void test.
                        if (returnType instanceof Class) {
                            Class retClass = (Class) returnType;
                            rn = retClass.getName();
                        } else {
                            rn = "";
                        }
                        // PUBLIC & !STATIC & !ABSTRACT
                        if (
                            ((methodModifiers & Modifier.PUBLIC) == Modifier.PUBLIC) && 
                            ((methodModifiers & Modifier.STATIC) != Modifier.STATIC) &&
                            ((methodModifiers & Modifier.ABSTRACT) != Modifier.ABSTRACT) &&
                            (method.getName().startsWith("get")) &&
                            (method.getGenericParameterTypes()).length == 0 &&
                            (!(rn.equals("void")))) {
                            // public getter: getFoo()
                            classGetAccessors.add(method);
                        }
                        if (
                            ((methodModifiers & Modifier.PUBLIC) == Modifier.PUBLIC) && 
                            ((methodModifiers & Modifier.STATIC) != Modifier.STATIC) &&
                            ((methodModifiers & Modifier.ABSTRACT) != Modifier.ABSTRACT) &&
                            (method.getName().startsWith("is")) &&
                            (method.getGenericParameterTypes()).length == 0 &&
                            ( (rn.equals("boolean")) || (rn.equals("Boolean")) || rn.equals("java.lang.Boolean") )
                        ) {
                            // getter for boolean: isFoo()
                            classIsAccessors.add(method);
                        }
                    }
                    for (Field field : thisClass.getDeclaredFields()) {
                        int methodModifiers = field.getModifiers();
                        if (
                            ((methodModifiers & Modifier.PUBLIC) == Modifier.PUBLIC) && 
                            ((methodModifiers & Modifier.STATIC) != Modifier.STATIC)
                        ) {
                            classFieldAccessors.add(field);
                        }
                    }
                    // superclass accessors go before those of its subclasses.
                    getAccessors.addAll(0, classGetAccessors);
                    isAccessors.addAll(0, classIsAccessors);
                    fieldAccessors.addAll(0, classFieldAccessors);
                } while ((thisClass = thisClass.getSuperclass()) != null);
                boolean needComma = false;
                // Objects without public getters or fields print by toString. This includes the
                // case where the start class is never found in the hierarchy.
                if ((getAccessors.size() == 0) && (isAccessors.size() == 0) && (fieldAccessors.size() == 0)) {
                  result = o.toString();
                } else {
                  sb.append(formatClassName(o.getClass()));
                  sb.append(format.open);
                  for (Method getAccessor : getAccessors) {
                      // Drops the "get" prefix, so getName is shown as "Name".
                      needComma = appendMethodValue(getAccessor, needComma, sb, indent, getAccessor.getName().substring(3), o, visited);
                  }
                  for (Method isAccessor : isAccessors) {
                      // Drops the "is" prefix, so isOpen is shown as "Open".
                      needComma = appendMethodValue(isAccessor, needComma, sb, indent, isAccessor.getName().substring(2), o, visited);
                  }
                  for (Field fieldAccessor : fieldAccessors) {
                      String fname = fieldAccessor.getName();
                      if (needComma) {
                          sb.append(format.separator);
                      }
                      needComma = true;
                      sb.append(indent);
                      sb.append(fname);
                      sb.append(format.assignment); 
                      try {
                          // a nested level shows enough detail to identify objects and to show key fields
                          String value = dumpValue(fieldAccessor.get(o), indent + format.indentUnit, null, visited);                   
                          sb.append(value);
                      } catch (IllegalAccessException e) {
                          sb.append("ILLEGAL_ACC");
                      }
                  }
                  sb.append(format.close);
                  result = sb.toString();
                }
            }
        }
        
        return result;
    }  
    
    private boolean appendMethodValue(
        Method method, boolean needComma, 
        StringBuilder sb,
        String indent, String fname, 
        Object o, IdentityHashMap visited) {
        if (needComma) {
            sb.append(format.separator);
        }
        needComma = true;
        sb.append(indent);
        sb.append(fname);
        sb.append(format.assignment);
        try {
            // a nested level shows enough detail to identify objects and to show key fields
            String value = dumpValue(method.invoke(o), indent + this.format.indentUnit, null, visited);
            sb.append(value);
        } catch (IllegalAccessException e) {
            sb.append("ILLEGAL_ACC");
        } catch (InvocationTargetException e) {
            // An exception thrown by the getter is shown inline in place of its value.
            sb.append("[EXCEPTION]" + e.getCause());
        }  
        return needComma;
    }


    private static boolean hasMethodNamed(ArrayList<Method> methods, String name) {
        for (Method m : methods) {
            if (m.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public final String formatClassName(Class c) {
        String result;
        if (format.fullClassNames) {
            result = "[" + c.getName() + "]";
        } else {
            String cn = c.getName();
            // For "java.util.ArrayList", pos is 9 and the result is "[ArrayList]". With no dot,
            // pos is -1 and the whole name is used.
            int correctionForDotPos = 1;
            // the name after the last '.', or the whole name if there is none.
            int pos = cn.lastIndexOf('.');
            int start = pos + correctionForDotPos;
            result = "[" + cn.substring(start) + "]";
        }
        return result;
    }
}
