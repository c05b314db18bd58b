package app.events;

import com.fentetec.mobile.sdk.model.AttributeMap$Companion;

import fentetec.mobile.TypedAttribute;

import java.util.HashMap;

import yi.Checks;

public final class AttributeMap
{
  public final HashMap attributes = new HashMap<>();
  public final int mode;
  
  static
  {
    new AttributeMap$Companion(null);
  }
  
  public AttributeMap()
  {
    // Every instance has mode 1; no constructor sets another value.
    this.mode = 1;
  }
  
  public final void putString(String key, String value)
  {
    Checks.checkNotNullParameter(value, "value");
    // Stores the value wrapped with the type tag "string"; a repeated key replaces the earlier
    // entry.
    TypedAttribute localTypedAttribute = new TypedAttribute("string", value);attributes.put(key, localTypedAttribute);
  }
}
