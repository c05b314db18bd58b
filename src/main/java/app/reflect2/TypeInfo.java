/*
 * Value object pairing a reflective Type, a ClassType and an optional KotlinType. The constructor
 * requires type to be non-null, while reifiedType and kotlinType are stored as given. equals and
 * hashCode compare all three fields.
 */
package app.reflect2;

import java.lang.reflect.Type;

import mj.ClassType;
import mj.KotlinType;

import yi.Checks;

public final class TypeInfo
{
  public final Type reifiedType;
  public final ClassType type;
  public final KotlinType kotlinType;
  
  public TypeInfo(Type reifiedType, ClassType type, KotlinType kotlinType)
  {
    Checks.checkNotNullParameter(type, "type");
    this.type = type;this.reifiedType = reifiedType;this.kotlinType = kotlinType;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if ((paramObject instanceof TypeInfo))
    {
      TypeInfo other = (TypeInfo)paramObject;
      return (Checks.areEqual(type, other.type)) && (Checks.areEqual(reifiedType, other.reifiedType)) && (Checks.areEqual(kotlinType, other.kotlinType));
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    // kotlinType may be null and then contributes 0. type and reifiedType are dereferenced, so
    // both must be non-null when hashing.
    return (type.hashCode() * 31 + reifiedType.hashCode()) * 31 + (kotlinType == null ? 0 : kotlinType.hashCode());
  }
  
  @Override
  public final String toString()
  {
    return "TypeInfo(type=" + type + ", reifiedType=" + reifiedType + ", kotlinType=" + kotlinType + ")";
  }
}
