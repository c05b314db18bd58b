/*
 * Builds a string-keyed map of typed attribute values. putString rejects a null value and wraps
 * the value in a TypedAttribute tagged "string". A repeated key replaces the earlier entry, and
 * the constructor always sets mode to 1.
 */
package com.fentetec.mobile.sdk.model;

import fentetec.mobile.AttributeValue;
import fentetec.mobile.TypedAttribute;

import java.util.HashMap;

public final class AttributeMap
{
  public final HashMap<String, AttributeValue> attributes = new HashMap<>();
  public final int mode;
  
  public AttributeMap()
  {
    this.mode = 1;
  }
  
  public final void putString(String key, String value)
  {
    java.util.Objects.requireNonNull(value, "value");
    attributes.put(key, new TypedAttribute("string", value));
  }
}
