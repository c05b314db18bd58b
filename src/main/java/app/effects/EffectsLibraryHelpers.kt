/*
 * Small top-level wrappers, each making one call: adding a handler entry to a registry, building
 * one-element service iterators, registering a callback under a mapping key, reading a list
 * element, resolving through a resolver, and appending a RecyclerView label. They share no state,
 * and none needs another to run first.
 */
package app.effects

import androidx.recyclerview.widget.RecyclerView

import args.Arg

import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh

import common.CommonUtils

import entries.HandlerEntry
import entries.ResultSink

import handlers.Handler

import java.util.Arrays
import java.util.ServiceConfigurationError

import kotlin.reflect.KClass

import loaders.LoadedService

import owners.Owner

import registry.Registry

import resolvers.Resolver

import services.Initializer
import services.TrackerImpl

import app.touch.StringBuilderFactory

import tracking.Tracker

// Moved aside from EffectsUtils.kt: decompiled library helpers over library internals that no served
// library holds; nothing in the main line calls them, and they stay out of the build.

fun registerHandler(handler: Handler, registry: Registry) {
    // The handler is wrapped in a HandlerEntry, so the registry receives the entry and not the
    // handler itself.
    registry.add(HandlerEntry(handler))
}

fun loadInitializers(): Iterator<LoadedService> {
    try {
        // A fixed one-element list holding a new Initializer is built, so the iterator yields
        // exactly one element and no service lookup takes place.
        return Arrays.asList(*arrayOf<LoadedService>(Initializer())).iterator()
    } catch (throwable: Throwable) {
        // Any failure, including one thrown by the Initializer constructor, surfaces as a
        // ServiceConfigurationError that carries the original message and cause.
        throw ServiceConfigurationError(throwable.message, throwable)
    }
}

fun _values(): IntArray {
    return StringBuilderFactory.createValues(8)
}

fun dispatchAndSum(type: KClass<*>, firstArg: Arg, secondArg: Arg, registry: Registry, callback: ResultSink, total: Int, step: Int): Int {
    // The key is built from the type and both arguments, so the same triple always maps to the
    // same key.
    registry.put(CommonUtils.mappingKey(type, firstArg, secondArg), callback)
    // The sum does not depend on the registration; total 10 and step 3 give 13, and Int addition
    // wraps on overflow.
    return total + step
}

fun getListItem(command: zzbl, index: Int, list: List<*>, position: Int): Any? {
    // zzh.zzh runs before the read. The element is picked by position, not index, so the two can
    // differ.
    zzh.zzh(command.name, index, list)
    return list[position]
}

fun resolveInstance(resolver: Resolver, resolverName: String, owner: Owner, ownerName: String, clazz: Class<*>, parameters: Function0<*>, request: Arg): Any? {
    return resolver.resolve(parameters, clazz.kotlin, request)
}

fun appendExceptionLabel(recyclerView: RecyclerView, builder: StringBuilder): String {
    // This appends to the caller's builder, so the returned string also holds whatever the builder
    // already contained.
    builder.append(recyclerView.exceptionLabel())
    return builder.toString()
}

fun loadTrackers(): Iterator<Tracker> {
    try {
        // This follows the same one-element pattern as loadInitializers, here with a new
        // TrackerImpl.
        return Arrays.asList(*arrayOf<Tracker>(TrackerImpl())).iterator()
    } catch (throwable: Throwable) {
        throw ServiceConfigurationError(throwable.message, throwable)
    }
}
