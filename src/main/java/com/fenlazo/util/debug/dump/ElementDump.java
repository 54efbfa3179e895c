/*
 * Holds one shared XML transformer factory, created when the class loads, and declares no methods
 * of its own.
 */
package com.fenlazo.util.debug.dump;

import javax.xml.transform.TransformerFactory;

public class ElementDump implements DumpMethod
{  
  private static TransformerFactory transformerFactory;

  static {
    transformerFactory = TransformerFactory.newInstance();
  }
}
