/*
 * Callable reference to declaresDefaultValue on ValueParameter, which lets reflection read its
 * name, JVM signature and owner while invoke forwards each argument to that method.
 */
package app.reflect

import descriptors.ValueParameter

import kotlin.jvm.internal.FunctionReference

import kotlin.reflect.KDeclarationContainer

import parameters.ValueParameterImpl

object DeclaresDefaultValueRef : FunctionReference(1), Function1<Any?, Any> {
    override fun invoke(t: Any?): Any {
        // An argument that is not a ValueParameterImpl throws ClassCastException.
        return ((t as ValueParameter) as ValueParameterImpl).declaresDefaultValue()
    }
    
    override fun getSignature(): String {
        // In the JVM descriptor, "()Z" means the method takes no arguments and returns a boolean.
        return "declaresDefaultValue()Z"
    }
    
    override val name: String
        get() = "declaresDefaultValue"
    
    override fun getOwner(): KDeclarationContainer {
        return ValueParameter::class
    }
}
