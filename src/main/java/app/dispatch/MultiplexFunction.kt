/*
 * Routes a single one-argument function object to one of many unrelated behaviours, chosen by an
 * integer tag fixed at construction. Two untyped slots hold whatever inputs that behaviour needs.
 * The generic invoke casts its argument according to the tag and either handles it inline or
 * forwards it to findClass, onError, the EffectScope overload of invoke or deliverValue, each of
 * which switches on the same tag again. The behaviours cover class-descriptor lookup,
 * type-qualifier enhancement, navigation options, paged-load queueing, SQLite statement binding,
 * effect disposal and session cookie handling. The slots are cast without checks, so the values
 * given to the constructor must match the tag, or a ClassCastException is thrown when the object
 * is called.
 */
package app.dispatch

import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.l2_2
import androidx.compose.ui.platform.u_2
import androidx.fragment.app.f_2
import androidx.fragment.app.h0
import androidx.lifecycle.d0_2
import androidx.room.e_2

import com.perimeterx.mobile_sdk.session.PXSessionsManager

import java.io.IOException
import java.net.URL

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.z_2

import app.functions.ActionDispatcher
import app.reflect.ClassFinderRegistry
import appenders.EntryAppender
import binary.BinaryClassResult
import binaryclasses.BinaryClassFactory
import builtins.KnownNames
import builtins.TypeChecks
import caching.CacheStore
import classloading.ClassLoading
import codecs.CodecMode
import net.altenia.CompatHelper
import content.OutgoingContent
import cookies.CookieFormat
import declarations.EnumEntryClass
import declarations.NamedDeclaration
import declarations.PropertyImpl
import deserialized.DeserializedAnnotations
import deserialized.DeserializedClass
import descriptors.ClassDescriptor
import descriptors.SourceMarker
import dialogs.DialogController
import disposables.DisposeCallback
import disposers.DisposeAction
import effects.EffectResult
import effects.EffectScope
import effects.ErrorMarker
import encoding.PayloadEncoder
import enhancement.QualifierOverrides
import enhancement.TypeEnhancer
import enhancement.TypeQualifiers
import enhancement.TypeWithDefaults
import headerkinds.HeaderKind
import headers.HeaderBuilder
import headers.HeaderSet
import javaannotations.LazyAnnotations
import javadescriptors.LazyJavaDescriptor
import javamodel.JavaClassModel
import javamodel.JavaFieldModel
import jobs.CancellableJob
import lazyscopes.ClassLookup
import lazyscopes.FoundClass
import lazyscopes.JavaAnnotationNode
import lazyscopes.LazyClassDescriptor
import lazyscopes.LazyClassScope
import lazyscopes.MissingClass
import lazyscopes.PackageScope
import lazyscopes.ScopeLambda
import lazyscopes.SyntheticOnly
import login.LoginScreen
import lookup.LookupResult
import metadata.MetadataVersion
import naming.ClassKey
import naming.Name2
import nodes.LayoutOwner
import observers.EntryObserver
import pagination.AccessorState
import pagination.LoadDirection
import pagination.PageState
import pagination.PendingLoad
import popups.PopupLayout
import popups.PositionProvider
import presets.OptionLambdas
import protos.EnumEntryProto
import qualifiers.ClassRequest
import qualifiers.DefaultsResolver
import qualifiers.QualifierApplicability
import reflectruntime.ReflectBinaryClass
import reflectruntime.ReflectBinaryFinder
import resolution.GlobalContext
import resolution.ResolutionLambda
import resources.Resource
import routing.AnimationSpec
import routing.BackStackEntry
import routing.Destination
import routing.DestinationGraph
import routing.NavOptionsConfig
import routing.NavigationController
import routing.PopUpSpec
import scheduling.ViewScheduler
import sdkconfig.SdkConfig
import security.ClassRegistry
import security.ProtectionClient
import sqlite.SqlDatabase
import storage.LazyValue
import storage.LazyValueBase
import storage.LockingStorage
import synthetic.ClassResolver
import tracking.SessionBridge
import typemarkers.ParameterMarker
import typemarkers.TypeSystemContext
import types.TypeModel
import types.TypeProjectionModel
import validation.SdkValidation
import values.ValueMap
import viewmodels.ScreenViewModel

/**
 * One-argument function object whose behaviour is chosen by [tag];
 * [first] and [second] hold the values each behaviour works on.
 */
class MultiplexFunction : Lambda<Any?>, ActionDispatcher {
    /**
     * Selects the behaviour. It is set once in the constructor, and each dispatching method copies
     * it into a local before switching on it.
     */
    val tag: kotlin.Int

    /**
     * Passes arity 1 to Lambda because the one-argument invoke is the function entry point; the
     * tag and both slots are stored without validation.
     */
    constructor(arity_tag: kotlin.Int, first_arg: Any?, second_arg: Any?) : super(1) {
        this.tag = arity_tag
        this.first = first_arg
        this.second = second_arg
    }

    /**
     * Resolves a class descriptor by name and returns null when the name matches nothing. Tag 16
     * searches a lazy Java class scope; any other tag, including 21 routed from invoke, reads
     * deserialized enum entries.
     */
    fun findClass(name: Name2): ClassDescriptor? {
        val arity = tag
        val second = second
        val first = first
        when (arity) {
            16 -> {
                val lazyScope = first as LazyClassScope
                // The name sets are checked in a fixed order: declared nested classes, then
                // generated classes, then enum fields. A name found in an earlier set never
                // reaches the later checks, even when that lookup returns null.
                if ((lazyScope.nestedClassNames.invoke() as Set<Name2>).contains(name)) {
                    val ctx = second as ResolverContext
                    val gc = ctx.components as GlobalContext
                    val resolver = gc.finder
                    // The !! throws if the owner has no class id; the nested id is that id
                    // extended by the requested name.
                    val classNameResolver = ClassFinderRegistry.classIdOf(lazyScope.owner)!!
                    val classNameKey = classNameResolver.createNested(name)
                    val classId = lazyScope.ownerJavaClass
                    // The request pairs the nested key with the owner's Java class and the
                    // constant 2. A finder miss returns null here instead of falling through to
                    // the generated or enum checks.
                    val request = ClassRequest(classNameKey, classId, 2)
                    val bytecode = resolver.findClass(request)
                    if (bytecode != null) {
                        val ld = LazyClassDescriptor(ctx, lazyScope.owner, bytecode, null)
                        return ld
                    }
                    return null
                } else if ((lazyScope.generatedClassNames.invoke() as Set<Name2>).contains(name)) {
                    val ctx2 = second as ResolverContext
                    val gc2 = ctx2.components as GlobalContext
                    val resolver2 = gc2.syntheticProvider as ClassResolver
                    // The synthetic provider appends its results into the list. An empty list
                    // yields null, one entry is returned, and two or more throw, since names in
                    // one scope must be unique.
                    val resolved = buildList<ClassDescriptor> {
                        resolver2.generateNestedClass(ctx2, lazyScope.owner, name, this)
                    }
                    when (resolved.size) {
                        0 -> return null
                        1 -> return resolved.single()
                        else -> throw IllegalStateException(("Multiple classes with same name are generated: " + resolved).toString())
                    }
                } else {
                    val info = (lazyScope.enumFieldsByName.invoke() as Map<Name2, JavaFieldModel>)[name]
                    if (info != null) {
                        val ctx = second as ResolverContext
                        val storage = ctx.storage()
                        val computation = ScopeLambda(lazyScope, 2)
                        val manager = storage as LockingStorage
                        // The enum entry's member scope is wrapped in a LazyValue over the locking
                        // storage, so ScopeLambda (tag 2) runs only when the value is first read.
                        val lazyValue = LazyValue(manager, computation)
                        val instance = EnumEntryClass.create(
                            ctx.storage(),
                            lazyScope.owner,
                            name,
                            lazyValue,
                            LazyAnnotations.resolve(ctx, info),
                            ((ctx.components as GlobalContext).sourceFactory as CompatHelper).sourceFor(info),
                        )
                        return instance
                    }
                    return null
                }
            }
            else -> {
                // The enum branch reads three components of the registry: first maps names to enum
                // entry protos, and third is the lazy member scope given to every entry created
                // here.
                val moduleCtx = first as ClassRegistry
                val def = (moduleCtx.first as Map<Name2, EnumEntryProto>)[name]
                if (def != null) {
                    val ctx = second as DeserializedClass
                    val instance = EnumEntryClass.create(
                        ctx.context.storage(),
                        ctx,
                        name,
                        moduleCtx.third as LazyValueBase,
                        DeserializedAnnotations(ctx.context.storage(), ResolutionLambda(4, ctx, def)),
                        SourceMarker.NONE,
                    )
                    return instance
                }
                return null
            }
        }
    }

    /**
     * Handles failure or completion callbacks. Tags 10, 13, 22 and 23 arrive here from invoke, and
     * tag 23 has no branch of its own, so it takes the final branch.
     */
    fun onError(value: Throwable?) {
        val arity = tag
        val second = second
        val first = first
        when (arity) {
            10 -> {
                val cancellationSignal = first as CancellationSignal
                // The platform signal is cancelled before the job, and the job is cancelled with a
                // null cause.
                cancellationSignal.cancel()
                val continuation = second as CancellableJob
                continuation.cancel(null)
            }
            13 -> {
                // Only a non-null throwable changes the view model state; a null argument leaves
                // it as it is.
                if (value != null) {
                    val viewModel = first as ScreenViewModel
                    viewModel.state.update(e0_2.f)
                }
            }
            22 -> {
                val viewController = first as ViewScheduler
                // Removes the pending runnable held in second from the scheduler's handler so that
                // it does not run later.
                viewController.handler.removeCallbacks(second as Runnable)
            }
            else -> {
                // Every tag without its own branch, including 23, releases the second value
                // through the resource held in first.
                val receiver = first as Resource
                receiver.release(second)
            }
        }
    }

    /**
     * Performs effect setup for tags 1, 5 and 6 and returns the result the scope keeps for
     * disposal. Tag 6 has no branch of its own and takes the final branch.
     */
    fun invoke(scope: EffectScope): EffectResult {
        val arity = tag
        val second = second
        val first = first
        when (arity) {
            1 -> {
                val layout = first as PopupLayout
                // The provider is set before updatePosition so that the recomputed position uses
                // it; the returned DisposeAction(3) carries neither slot.
                layout.setPositionProvider(second as PositionProvider)
                layout.updatePosition()
                return DisposeAction(3)
            }
            5 -> {
                val dialogs = first as DialogController
                val entry = second as BackStackEntry
                // Tag 5 does no setup work and only hands the dialog controller and the back-stack
                // entry to the returned callback.
                return DisposeCallback(8, dialogs, entry)
            }
            else -> {
                val entries = second as List<*>
                val entry = first as BackStackEntry
                val observer = EntryObserver(1, entries, entry)
                // The observer is attached to the entry's lifecycle now, and the returned callback
                // receives both the entry and that observer.
                entry.lifecycle.addObserver(observer)
                return DisposeCallback(9, entry, observer)
            }
        }
    }

    /**
     * Main entry point. Each tag from 0 to 23 casts arg to its own type, and any other tag expects
     * an IOException. The result local is used only by tag 7.
     */
    override fun invoke(arg: Any?): Any? {
        val arity = tag
        var result = false
        val second = second
        val first = first
        when (arity) {
            0 -> {
                val ownerView = arg as LayoutOwner
                // The extra call runs only when the owner is an AndroidComposeView; the hand-off
                // below runs for every owner.
                if (ownerView is AndroidComposeView) {
                    val androidView = first as InteropViewHolder
                    ownerView.x(u_2(0, ownerView, androidView))
                }
                val holder = second as z_2<Any?>
                val view = first as InteropViewHolder
                // Moves the view out of the holder: second receives it and the source field is
                // cleared, so exactly one of the two refers to it afterwards.
                holder.a = view.view
                view.view = null
                return Unit
            }
            1 -> {
                return invoke(arg as EffectScope)
            }
            2 -> {
                // Tags 2 and 3 share this forwarding step; deliverValue tells them apart.
                deliverValue(arg)
                return Unit
            }
            3 -> {
                deliverValue(arg)
                return Unit
            }
            4 -> {
                val builder = arg as NavOptionsConfig
                val popUpBuilder = AnimationSpec()
                // The defaults are applied to a fresh AnimationSpec. Its enter and exit values
                // become the forward animations, while both pop animations are forced to -1.
                OptionLambdas.animationDefaults.invoke(popUpBuilder)
                val opts = popUpBuilder.enter
                val opt = builder.options
                opt.enterAnim = opts
                opt.exitAnim = popUpBuilder.exit
                opt.popEnterAnim = -1
                opt.popExitAnim = -1
                val destId = first as Destination
                if (destId is DestinationGraph) {
                    val direct = CompatHelper.hierarchy(destId)
                    val entry = second as NavigationController
                    // popUpTo is only set when no destination of the hierarchy is the current destination's parent
                    val unmatched = direct
                        .none { it == entry.currentDestination()?.parent }
                    if (unmatched) {
                        // The pop-up target is the id derived from the controller's graph, and its
                        // inclusiveness comes from a PopUpSpec filled with popUpDefaults.
                        val inclusive = l2_2.E(entry.graph()).id
                        val popUpBuilder2 = PopUpSpec()
                        OptionLambdas.popUpDefaults.invoke(popUpBuilder2)
                        builder.popUpToId = inclusive
                        builder.popUpInclusive = popUpBuilder2.inclusive
                    }
                }
                return Unit
            }
            5 -> {
                return invoke(arg as EffectScope)
            }
            6 -> {
                return invoke(arg as EffectScope)
            }
            7 -> {
                val sender = arg as AccessorState
                val loadType = first as LoadDirection
                val state = second as PageState
                // A pending request for the same direction is only given the new page state, so
                // this path never queues two requests for one direction.
                val current = sender.pendingRequests.firstOrNull { it.loadType == loadType }
                if (current != null) {
                    current.pageState = state
                } else {
                    // blockStates is indexed by the direction's ordinal. A state of 3 queues any
                    // non-refresh load without touching result. A state of 1, or any refresh,
                    // queues only when that direction has no recorded error; a refresh first
                    // clears errors[0].
                    val blockState = sender.blockStates[loadType.ordinal]
                    if (blockState == 3 && loadType != LoadDirection.REFRESH) {
                        sender.pendingRequests.addLast(PendingLoad(loadType, state))
                    } else if (blockState == 1 || loadType == LoadDirection.REFRESH) {
                        if (loadType == LoadDirection.REFRESH) {
                            sender.errors[0] = null
                        }
                        if (sender.errors[loadType.ordinal] == null) {
                            sender.pendingRequests.addLast(PendingLoad(loadType, state))
                            result = true
                        }
                    }
                }
                // Returns true only for the error-checked append. For example, an APPEND with
                // state 1 and no recorded error returns true, the same call with an error set
                // returns false, and an APPEND with state 3 queues the load but returns false.
                return result
            }
            9 -> {
                val db = arg as SqlDatabase
                val sql = first as e_2
                // The SQL text is compiled once, and then each element of the bindings array is
                // bound in order.
                val statement = db.compileStatement(sql.a)
                val bindings = sql.c
                bindings.forEachIndexed { index, _ ->
                    val position = index + 1
                    when (val binding = bindings[index]) {
                        null -> statement.bindNull(position)
                        is Long -> statement.bindLong(position, binding)
                        is Double -> statement.bindDouble(position, binding)
                        is String -> statement.bindString(position, binding)
                        is ByteArray -> statement.bindBlob(position, binding)
                    }
                }
                // The bound statement is passed to the dispatcher in second, and its result is
                // returned unchanged.
                return (second as ActionDispatcher).invoke(statement)
            }
            10 -> {
                onError(arg as Throwable?)
                return Unit
            }
            11 -> {
                val r = arg as androidx.activity.result.a_2
                // On RESULT_OK the result code and data go to the login client under the
                // configured request-code offset, after ensureInitialized has been called. Any
                // other result finishes the object held in second.
                if (r.a == android.app.Activity.RESULT_OK) {
                    val stub = first as LoginScreen
                    val tpl = stub.loginClient()
                    SdkValidation.ensureInitialized()
                    val tabAction = SdkConfig.requestCodeOffset + 0
                    tpl.onActivityResult(tabAction, r.a, r.b)
                } else {
                    val activity = second as h0
                    activity.finish()
                }
                return Unit
            }
            12 -> {
                val success = arg as Boolean
                if (success) {
                    // A true argument only refreshes the current session bridge, if there is one.
                    SessionBridge.current?.refresh()
                } else {
                    val holder = first as ClassRegistry
                    val url = second as String
                    var query: ArrayList<Any?>? = null
                    // The cookie work runs only when the registry holds a client. Without one,
                    // query stays null and nothing is posted or refreshed.
                    val sdk = holder.second as ProtectionClient?
                    if (sdk != null) {
                        val cookies = ArrayList<Any?>()
                        val registered = PXSessionsManager.g(URL(url), 2)
                        if (registered != null) {
                            // The registered payload is encoded with CodecMode(1) and combined
                            // with the session into the value of the _px_mobile_data cookie for
                            // the URL.
                            val encrypted = PayloadEncoder(null, CodecMode(1)).encode(registered.payload)
                            val params = CookieFormat.payload(registered.session, encrypted)
                            val built = ArrayList<Any?>()
                            built.add(CookieFormat.build(url, "_px_mobile_data", params))
                            cookies.addAll(built)
                        }
                        // query is set even when no registration is found, so an empty list is
                        // still posted and the refresh still runs.
                        query = cookies
                    }
                    if (query != null) {
                        val main = Looper.getMainLooper()
                        // The cookie list is posted to the main looper, and the session refresh is
                        // requested right after posting, without waiting for that work to run.
                        Handler(main).post(f_2(query, 1))
                        SessionBridge.current?.refresh()
                    }
                }
                return Unit
            }
            13 -> {
                onError(arg as Throwable?)
                return Unit
            }
            14 -> {
                val builder = arg as HeaderBuilder
                val origin: ValueMap = first as HeaderSet
                // The base header set is copied into the builder first and the content's own
                // headers second, both through EntryAppender tag 13, so the content headers follow
                // the base ones.
                origin.forEach(EntryAppender(builder, 13))
                val entityHeaders = (second as OutgoingContent).headers()
                entityHeaders.forEach(EntryAppender(builder, 13))
                return Unit
            }
            15 -> {
                val accessorName = arg as Name2
                val owner: NamedDeclaration = first as PropertyImpl
                val context: List<Any?>
                // When the property itself has the requested name, the result is just that
                // property. Otherwise it is the inherited accessors followed by the declared ones.
                if (owner.getName() == accessorName) {
                    context = listOf(owner)
                } else {
                    val ctx = second as LazyClassScope
                    val accessors = LazyClassScope.declaredAccessors(ctx, accessorName)
                    context = LazyClassScope.inheritedAccessors(ctx, accessorName) + accessors
                }
                return context
            }
            16 -> {
                return findClass(arg as Name2)
            }
            17 -> {
                val request = arg as ClassLookup
                val resolver = first as PackageScope
                val nestedTopLevelClassId = request.name
                val className = ClassKey(resolver.packageFragment.fqName, nestedTopLevelClassId)
                val nested = second as ResolverContext
                // A request that already carries a Java class is loaded by its fully qualified
                // name through the finder's class loader. Otherwise the binary finder searches by
                // the package plus the requested name.
                var nestedTopLevelKClass = request.knownClass
                val bytecode: BinaryClassResult?
                if (nestedTopLevelKClass != null) {
                    val gc = (nested.components as GlobalContext).binaryFinder
                    val metaVersion = (resolver.context.components as GlobalContext).deserializer.components().configuration
                    val version = MetadataVersion.DEFAULT
                    val cast = gc as ReflectBinaryFinder
                    val clazz = (nestedTopLevelKClass as JavaClassModel).fqName().asString()
                    val header = ClassLoading.tryLoad(cast.classLoader, clazz)
                    if (header == null) {
                        bytecode = null
                    } else {
                        val type = BinaryClassFactory.create(header)
                        bytecode = if (type == null) null else BinaryClassResult(type)
                    }
                } else {
                    val gc = (nested.components as GlobalContext).binaryFinder
                    val metaVersion = (resolver.context.components as GlobalContext).deserializer.components().configuration
                    val cast = gc as ReflectBinaryFinder
                    bytecode = cast.findBinaryClass(className, MetadataVersion.DEFAULT)
                }
                val kcls = bytecode?.binaryClass
                val bytecodeClassId = if (kcls == null) null else (kcls as ReflectBinaryClass).classId()
                // Only a missing binary or a top-level, non-local one goes on; a binary whose id
                // is nested or local makes this lookup return null.
                if (bytecodeClassId == null || !bytecodeClassId.isNestedClass() && !bytecodeClassId.isLocal) {
                    var strategy: LookupResult = MissingClass
                    if (kcls != null) {
                        val l2 = (kcls as ReflectBinaryClass)
                        // A binary with the CLASS header kind is deserialized, and a successful
                        // read gives FoundClass. Any other kind gives SyntheticOnly, which returns
                        // null. Anything else stays MissingClass.
                        if (l2.header.kind == HeaderKind.CLASS) {
                            val converter = (resolver.context.components as GlobalContext).deserializer
                            val internalName = converter.readClassData(kcls)
                            val findResult = if (internalName == null) {
                                null
                            } else {
                                converter.components().classes.deserialize(l2.classId(), internalName)
                            }
                            if (findResult != null) {
                                strategy = FoundClass(findResult)
                            }
                        } else {
                            strategy = SyntheticOnly
                        }
                    }
                    when (strategy) {
                        is FoundClass -> return strategy.descriptor
                        is SyntheticOnly -> return null
                        is MissingClass -> {
                            if (nestedTopLevelKClass == null) {
                                // For a missing class, the Java finder is asked only if the
                                // request carried no class, using the same key and the constant 4.
                                nestedTopLevelKClass = (nested.components as GlobalContext).finder.findClass(ClassRequest(className, null, 4))
                            }
                            val header2 = if (nestedTopLevelKClass != null) (nestedTopLevelKClass as JavaClassModel).fqName() else null
                            // The Java class is accepted only if its direct parent is this
                            // package. For package a.b, the name a.b.C passes, while a.b.C.D has
                            // parent a.b.C and is rejected.
                            if (header2 != null && !header2.isRoot() && header2.parent() == resolver.packageFragment.fqName) {
                                return LazyClassDescriptor(nested, resolver.packageFragment, nestedTopLevelKClass, null)
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return null
            }
            18 -> {
                val index = (arg as Number).toInt()
                val short = first as QualifierOverrides?
                val constantId = short?.byIndex?.get(index) as TypeQualifiers?
                if (constantId != null) {
                    return constantId
                }
                val copy = second as Array<TypeQualifiers>
                // An index outside the default array gives NONE instead of throwing. For example,
                // index 5 with a three-element array and no override returns NONE.
                if (index !in copy.indices) return TypeQualifiers.NONE
                return copy[index]
            }
            19 -> {
                val object_ = first as TypeEnhancer
                val typeArguments = (second as TypeWithDefaults).type
                val annotated = arg as AnnotatedElement
                // A lazy Java descriptor is resolved before any of its flags are read.
                if (annotated is LazyJavaDescriptor) annotated.ensureResolved()
                if (annotated is JavaAnnotationNode) {
                    // A node that forces nullability, or an enhancer whose applicability is
                    // TYPE_PARAMETER_BOUNDS, counts as applying at once, before any type check.
                    if (annotated.forcesNullability) {
                        return true
                    }
                    val outerClass = QualifierApplicability.TYPE_PARAMETER_BOUNDS
                    val context = object_.applicability
                    if (context == outerClass) return true
                }
                // Otherwise the result is true only for an eligible type whose Target annotation
                // lists TYPE among its enum arguments. A missing Target annotation gives false.
                if (typeArguments != null && TypeChecks.isEligible(typeArguments as TypeModel)) {
                    val finder = (object_.context.components as GlobalContext).qualifierResolver
                    val typeDescriptor = finder.findAnnotation(
                        annotated,
                        KnownNames.targetAnnotation,
                    )
                    val typeTag = if (typeDescriptor == null) {
                        false
                    } else {
                        finder
                            .enumArgumentNames(typeDescriptor, false)
                            .any {
                                it == "TYPE"
                            }
                    }
                    if (typeTag) {
                        return true
                    }
                }
                return false
            }
            20 -> {
                val current = arg as TypeWithDefaults
                val object_ = first as TypeEnhancer
                val isRaw = object_.restricted
                val ctx = second
                val arg = current.type
                // A restricted enhancer skips a marked type entirely, and a null type also yields
                // null instead of a list.
                if (isRaw && arg != null && (ctx as TypeSystemContext).isMarkedType(arg)) {
                    return null
                }
                if (arg == null) return null
                // A type without a constructor, or with no parameters for it, returns null.
                val declarations = (ctx as TypeSystemContext).constructorOf(arg)?.let { ctx.parametersOf(it) }
                    ?: return null
                val arguments = ctx.argumentsOf(arg)
                val parent = declarations.iterator()
                val children = arguments.iterator()
                // The size is only a capacity hint, using 10 for iterables that are not
                // collections. The loop stops at the shorter sequence, so two parameters and three
                // arguments produce two entries.
                val size = Math.min(
                    if (declarations is Collection<*>) declarations.size else 10,
                    if (arguments is Collection<*>) arguments.size else 10,
                )
                val mapped = ArrayList<TypeWithDefaults>(size)
                while (parent.hasNext() && children.hasNext()) {
                    val argument = parent.next() as ParameterMarker
                    val projection = children.next() as TypeProjectionModel
                    val defaults = current.defaults
                    val child: TypeWithDefaults =
                        if (ctx.isStarProjection(projection)) {
                            TypeWithDefaults(
                                null,
                                defaults,
                                argument,
                            )
                        } else {
                            val type = ctx.typeOf(projection)
                            val q1: DefaultsResolver = (object_.context.components as GlobalContext).qualifierResolver
                            TypeWithDefaults(type, q1.extractDefaults(defaults, type.annotations), argument)
                        }
                    mapped.add(child)
                }
                return mapped
            }
            21 -> {
                return findClass(arg as Name2)
            }
            22 -> {
                onError(arg as Throwable?)
                return Unit
            }
            23 -> {
                onError(arg as Throwable?)
                return Unit
            }
            else -> {
                // The cast only checks that arg is an IOException. The mark is made while holding
                // the cache store's monitor, so it is serialised with other code that locks the
                // same store.
                arg as IOException
                synchronized(first as CacheStore) {
                    val ds = second as ErrorMarker
                    ds.mark()
                }
                return Unit
            }
        }
    }

    /**
     * Tag 2 forwards only values that differ from the current one. Every other tag passes the
     * value through the dispatcher in second first.
     */
    fun deliverValue(o: Any?) {
        val arity = tag
        val second = second
        val first = first
        when (arity) {
            2 -> {
                val result = first as d0_2<Any?>
                val inner = result.d()
                val written = second as v_2
                // forwards the first value and every later value that differs from the current one
                if (written.a || (inner == null && o != null) || (inner != null && inner != o)) {
                    // Clearing the flag after the first forward means equal values are dropped
                    // from then on. For example, the sequence 1, 1, 2 forwards 1 and then 2.
                    written.a = false
                    result.j(o)
                }
            }
            else -> {
                val value = first as d0_2<Any?>
                val box = second as ActionDispatcher
                // The value handed on is the dispatcher's result, not o itself.
                value.j(box.invoke(o))
            }
        }
    }

    /**
     * Both slots are assigned once in the constructor, and their types depend on the tag; for
     * example, tag 7 expects a LoadDirection and a PageState.
     */
    val first: Any?
    val second: Any?
}
