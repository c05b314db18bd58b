/*
 * Groups unrelated operations behind one untyped target object, and each method casts that target
 * to the type it needs. The constructor used fixes the kind of target, so only the methods whose
 * cast matches will work; any other cast throws. The type-enhancement methods form one pipeline:
 * enhanceDescriptors calls enhanceOverridden for receiver, parameter and return types, and
 * enhanceOverridden calls enhanceType. enhanceType computes one TypeQualifiers per flattened type
 * position, then asks a wrapped ResourceHub to rebuild the type through enhanceTypeProjection and
 * enhanceTypeArguments. Those two walk the type tree and read qualifiers by position index.
 */
package app.net

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import annotations.AnnotatedItem
import annotations.AnnotatedNode
import annotations.AnnotationList
import annotations.AnnotationSet
import builtinlookup.BuiltInsLookup
import builtins.BuiltInsCustomizer
import builtins.CollectionMapping
import bytes.ByteSeq
import bytes.RopeSeq
import checker.TypeCheckerImpl
import components.EnhancementSettings
import components.JavaComponents
import containers.ContainingClasses
import conversions.CollectionConversions
import defaults.DefaultTarget
import definitions.Definition
import descriptorimpl.ValueDescImpl
import descriptorimpl.ValueParamImpl
import descriptors.Callable
import descriptors.CallableMember
import descriptors.ClassDesc
import descriptors.ClassifierDesc
import descriptors.FunctionDesc
import descriptors.MemberKind
import descriptors.NoAnnotations
import descriptors.PropertyDesc
import descriptors.TypeParamDesc
import descriptors.ValueParam
import descriptorutil.DescriptorHelpers
import dispatch.Dispatch
import dispatch.NodeListHead
import enhancement.EnhancedAnnotations
import enhancement.EnhancementInfo
import enhancement.FunctionTypeCheck
import enhancement.IndexedType
import enhancement.MemberSignatureParts
import enhancement.Mutability
import enhancement.NotNullWrapper
import enhancement.Nullability
import enhancement.NullabilityStatus
import enhancement.PredefinedInfo
import enhancement.PredefinedSignatures
import enhancement.ReceiverTypeOf
import enhancement.ReturnTypeOf
import enhancement.TypePosition
import enhancement.TypeQualifiers
import errors.ErrorTypes
import functions.TypeSelector
import graph.NeighborProvider
import helpers.Helpers
import imagecache.MemoryCache
import images.ImageFetchBlock
import images.ImageService
import images.ImageSource
import java.net.Socket
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.Stack
import java.util.concurrent.TimeUnit
import javaclasses.JavaAnnotationDesc
import javaclasses.LazyJavaClass
import javadescriptors.JavaCallable
import javadescriptors.JavaMethod
import javadescriptors.JavaProperty
import javaload.AnnotationNames
import javaload.AnnotationQualifierResolver
import javaload.ApplicabilityType
import javaload.DefaultQualifiers
import javaload.FunctionNDeprecation
import javaload.QualifierPackages
import javaload.QualifierResolverBase
import javaload.ReportMode
import javastructure.JavaAnnotation
import jvmsig.JvmDescriptors
import kotlin.coroutines.Continuation
import app.dispatch.MultiplexFunction
import markers.MarkerVariance
import markers.TypeMarker
import names.QualifiedName
import naming.DescriptorNames
import nodes.ListNode
import pool.ConnectionStore
import pool.PooledConnection
import push.DeviceTokens
import push.NotificationCategory
import push.NotificationConfig
import raw.RawTypeImpl
import registry.DefinitionRegistry
import resolve.ResolverContext
import rest.ServiceBuilder
import results.EnhancementResult
import sdk.SdkCore
import sdk.TokenStore
import setup.Configurable
import sockets.SocketUtils
import stream.ValueCollector
import tasks.TaskRunners
import text.StringBuilders
import types.FlexibleKtType
import types.KtType
import types.SimpleKtType
import types.TypeProj
import types.TypeSearch
import types.UnwrappedKtType
import typesystem.TypeSystem
import typeutils.TypeFunctions
import util.SizedResult
import variance.VarianceConverter

/**
 * Each constructor's only stored state is target, and no method reassigns it, so the kind of
 * object chosen at construction holds for the whole life of the instance.
 */
class ResourceHub : androidx.viewpager.widget.h_2, Configurable,
    NeighborProvider, ValueCollector {
    @JvmField
    val target: Any?

    constructor() {
        // The no-argument form stores the shared DefaultTarget.VALUE.
        target = DefaultTarget.VALUE
    }

    constructor(p0: Int) {
        // Selects the target by code: 5 builds an ImageService client, 7 an empty
        // DefinitionRegistry for removeDefinition, 12 an empty Stack for appendRope, and 14 a
        // ConnectionStore given TimeUnit.MINUTES for closeIdleConnections. Any other value,
        // including 0 and negative ones, stores an empty Intent, which registerCategories needs.
        target = when (p0) {
            5 -> {
                val builder = ServiceBuilder(1)
                builder.baseUrl("https://devices.carnivalmobile.com")
                // The service object produced by the builder becomes the target itself.
                builder.build().create(ImageService::class.java) as ImageService
            }
            7 -> DefinitionRegistry()
            12 -> Stack<Any?>()
            14 -> ConnectionStore(TaskRunners.DEFAULT, TimeUnit.MINUTES)
            else -> Intent()
        }
    }

    constructor(p0: Boolean) {
        // Stores the flag boxed as the target.
        target = p0
    }

    constructor(p0: Any?) {
        // Accepts any object, including null, as target; with null, every method that casts target
        // to a non-null type throws.
        target = p0
    }

    constructor(p0: Context) {
        // ActivityManager reports the per-app heap limit in megabytes, which sizes the image
        // cache.
        val w = p0.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // a seventh of the memory class, in bytes
        val cacheSize: Long = (if ((p0.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0)
            w.largeMemoryClass
        else {
            // Apps that requested a large heap use largeMemoryClass instead. The 1024L factors
            // make the product a Long, so it cannot overflow before the division: a memory class
            // of 256 gives 268435456 / 7 = 38347922 bytes.
            w.memoryClass
        }) * 1024L * 1024L / 7

        // toInt keeps the budget exact only while it is at most Int.MAX_VALUE, which holds for
        // memory classes up to 14335 MB.
        target = MemoryCache(cacheSize.toInt())
    }

    constructor(p0: TimeUnit) {
        // Builds the same pool as constructor code 14, but with the caller's time unit.
        target = ConnectionStore(TaskRunners.DEFAULT, p0)
    }

    constructor(p0: Calendar) {
        // Calendar.get forces the calendar to compute its fields before the instance is stored.
        p0.get(Calendar.DAY_OF_WEEK)
        target = p0
    }

    constructor(p0: ResourceHub) {
        // Wraps another ResourceHub. enhanceType needs this form, because it forwards the
        // rebuilding of the type to the wrapped instance.
        target = p0
    }

    /**
     * Returns the short weekday name in the default locale for position, which is expected to be a
     * Calendar.DAY_OF_WEEK value such as SUNDAY = 1 or SATURDAY = 7. The shared Calendar is
     * changed in place, so it stays on the last requested day after the call.
     */
    override fun a(position: Int): CharSequence? {
        val calendar = target as Calendar
        calendar.set(Calendar.DAY_OF_WEEK, position)
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
    }

    fun resolveUrl(cmd: ImageSource, i: Continuation<Any?>): Any? {
        // The prefix test is case-sensitive and matches both http and https. A file path or an
        // upper-case HTTP prefix returns cmd.content without any fetch.
        if (!cmd.url.startsWith("http", false)) {
            return cmd.content
        }
        // Makes sure the SdkCore singleton exists before the fetch runs.
        if (SdkCore.instance == null) {
            SdkCore.instance = SdkCore()
        }
        SdkCore.instance!!
        // The fetch block runs on Dispatch.IO with this instance and the source. The caller's
        // continuation is passed along, so the caller gets back whatever Helpers.runWithContext
        // returns.
        return Helpers.runWithContext(i, Dispatch.IO, ImageFetchBlock(this, cmd, null))
    }

    /**
     * Reports a device token only when it differs from the one TokenStore holds now. Null and
     * empty strings return at once, and an equal token causes no update.
     */
    suspend fun checkAndReport(str: String?) {
        if (str == null || str.length == 0) {
            return
        }
        target as TokenStore
        val current = TokenStore.currentToken()
        // Compares by value, so when currentToken returns null, any non-empty str is sent to
        // DeviceTokens.update.
        if (str != current) {
            DeviceTokens.update(str)
        }
    }

    /**
     * Registers eleven notification categories in c.categories, each keyed by the same identifier
     * its NotificationCategory was built with. Only the yes/no and accept/decline categories have
     * a second action, and that action carries the target Intent. Every other action is added with
     * null.
     */
    fun registerCategories(c: NotificationConfig) {
        // Needs the Intent target that the Int constructor stores for unlisted codes.
        val tar = target as Intent
        val st_cat_yes_no = NotificationCategory("st_cat_yes_no")
        st_cat_yes_no.addAction("Yes", null)
        // The negative choice carries the Intent, while the positive one passes null.
        st_cat_yes_no.addAction("No", tar)
        c.categories["st_cat_yes_no"] = st_cat_yes_no

        val st_cat_accept_decline = NotificationCategory("st_cat_accept_decline")
        st_cat_accept_decline.addAction("Accept", null)
        st_cat_accept_decline.addAction("Decline", tar)
        c.categories["st_cat_accept_decline"] = st_cat_accept_decline

        val st_cat_learn_more = NotificationCategory("st_cat_learn_more")
        // From here on, each category has a single action with a null second argument.
        st_cat_learn_more.addAction("Learn More", null)
        c.categories["st_cat_learn_more"] = st_cat_learn_more

        val st_cat_next_step = NotificationCategory("st_cat_next_step")
        st_cat_next_step.addAction("Next Step", null)
        c.categories["st_cat_next_step"] = st_cat_next_step

        val st_cat_view = NotificationCategory("st_cat_view")
        st_cat_view.addAction("View", null)
        c.categories["st_cat_view"] = st_cat_view

        val st_cat_shop_now = NotificationCategory("st_cat_shop_now")
        st_cat_shop_now.addAction("Shop Now", null)
        c.categories["st_cat_shop_now"] = st_cat_shop_now

        val st_cat_add = NotificationCategory("st_cat_add")
        st_cat_add.addAction("Add", null)
        c.categories["st_cat_add"] = st_cat_add

        val st_cat_watch = NotificationCategory("st_cat_watch")
        st_cat_watch.addAction("Watch", null)
        c.categories["st_cat_watch"] = st_cat_watch

        val st_cat_subscribe = NotificationCategory("st_cat_subscribe")
        st_cat_subscribe.addAction("Subscribe", null)
        c.categories["st_cat_subscribe"] = st_cat_subscribe

        val st_cat_share = NotificationCategory("st_cat_share")
        st_cat_share.addAction("Share", null)
        c.categories["st_cat_share"] = st_cat_share

        val st_cat_continue = NotificationCategory("st_cat_continue")
        st_cat_continue.addAction("Continue", null)
        c.categories["st_cat_continue"] = st_cat_continue
    }

    /**
     * Maps each direct supertype of the class descriptor p0 to its Java analogue, as given by the
     * BuiltInsCustomizer target. Supertypes with no analogue, and supertypes whose classifier is
     * not a class, are skipped. The result is a new list in supertype order and may be empty. p0
     * must be a ClassDesc, or the cast throws.
     */
    override fun supertypesOf(p0: Any?): Iterable<*> {
        val customizer = target as BuiltInsCustomizer
        val descriptor: ClassifierDesc = p0 as ClassDesc
        val supertypes = descriptor.typeConstructor().supertypes()
        val list = ArrayList<Any?>()
        for (supertype in supertypes as Iterable<KtType>) {
            val classifier = supertype.constructorOfType().declaration()
            val original = classifier?.original()
            // Type parameters and other non-class classifiers fail this safe cast and are dropped.
            val classDescriptor = original as? ClassDesc
            val javaAnalogue = if (classDescriptor != null) customizer.javaAnalogue(classDescriptor) else null
            if (javaAnalogue != null) {
                list.add(javaAnalogue)
            }
        }
        return list
    }

    /**
     * Each collected value must be a String or null, and it goes to checkAndReport; any other type
     * makes the cast throw.
     */
    override suspend fun invoke(p0: Any?) {
        checkAndReport(p0 as String?)
    }

    /**
     * Pushes a byte sequence onto the Stack target so that the pieces can later form a balanced
     * rope. A balanced piece is pushed whole, after first merging it with stacked pieces that are
     * too short. An unbalanced RopeSeq is split, and its halves are handled recursively.
     * Concatenation always puts older stacked pieces on the left, so byte order is kept.
     */
    fun appendRope(rope: ByteSeq) {
        if (rope.isBalanced()) {
            val length: Int = rope.size()
            val lengths = RopeSeq.minLengthByDepth
            var depthIndex = Arrays.binarySearch(lengths, length)
            // binarySearch returns the index on an exact hit, or -(insertionPoint) - 1 on a miss.
            // The two steps turn a miss into insertionPoint - 1, the last entry not above length.
            // For example, a miss with insertion point 4 returns -5, the increment gives -4, and
            // -(-4) - 1 gives 3.
            if (depthIndex < 0) {
                depthIndex++
                depthIndex = -depthIndex - 1
            }
            // The entry one step above the length's bucket is the bound that decides whether the
            // stack top must merge with this piece. depthIndex + 1 has to stay inside the table.
            val maxLength: Int = lengths[depthIndex + 1]
            val stack = target as Stack<ByteSeq>
            // If the top piece is at least maxLength long, the new piece is just pushed at the end
            // of the method.
            if (!stack.isEmpty() && stack.peek().size() < maxLength) {
                // First folds every stacked piece shorter than the current bucket's minimum into
                // one left-hand rope. Each older piece is placed before the pieces popped earlier.
                val minLength: Int = lengths[depthIndex]
                var left: ByteSeq = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < minLength) {
                    val left2 = stack.pop()
                    left = RopeSeq(left2, left)
                }
                // The incoming piece is appended after the folded left part.
                var newRope = RopeSeq(left, rope)
                // Keeps absorbing the stack top while it is shorter than the bound one bucket
                // above the merged rope's own length.
                while (!stack.isEmpty()) {
                    val depthLengths = RopeSeq.minLengthByDepth
                    var nextLengthIndex = Arrays.binarySearch(depthLengths, newRope.totalLength)
                    if (nextLengthIndex < 0) {
                        nextLengthIndex++
                        nextLengthIndex = -nextLengthIndex - 1
                    }
                    // Moves from the bucket of the merged length to the next one, so the test
                    // below uses the next larger bound.
                    nextLengthIndex++
                    val nextMaxLength: Int = depthLengths[nextLengthIndex]
                    if (stack.peek().size() >= nextMaxLength) {
                        break
                    }
                    val left2 = stack.pop()
                    newRope = RopeSeq(left2, newRope)
                }
                // Each balanced input leads to exactly one push, either merged or unchanged.
                stack.push(newRope)
                return
            }
            stack.push(rope)
        }
        else {
            // Only RopeSeq can be unbalanced here; any other ByteSeq kind is rejected, with its
            // class name in the message.
            if (rope !is RopeSeq) {
                val valueOf: String = rope.javaClass.toString()
                // The builder is sized to the class name length plus 49, the length of the fixed
                // message prefix.
                throw IllegalArgumentException(
                    StringBuilders.appendTwoAndBuild(
                        StringBuilder(valueOf.length + 49),
                        "Has a new type of ByteString been created? Found ", valueOf
                    )
                )
            }
            // The left half is handled before the right, so the stack receives the bytes in their
            // original order.
            appendRope(rope.left)
            appendRope(rope.right)
        }
    }

    /**
     * Computes a TypeQualifiers for each flattened position of type and then rebuilds the type
     * through the wrapped ResourceHub. The value for a position combines its own annotations,
     * defaults and type-parameter bounds with the qualifiers read from the overridden types at the
     * same index. typeArguments holds those overridden types, as passed by enhanceOverridden. When
     * z1 is true, the nullability at every position is dropped but mutability is kept. A null
     * result means the type needs no change.
     */
    fun enhanceType(p: MemberSignatureParts, type: KtType, typeArguments: List<*>, r: EnhancementInfo?, z1: Boolean): KtType? {
        // Needs the ResourceHub-wrapping constructor, because the final rebuild runs on that inner
        // instance.
        val enhancer = target as ResourceHub
        val indexed = p.flatten(type)
        // Each overridden type is flattened the same way, so entries at equal indices describe the
        // same position.
        val overriddenIndexed = typeArguments.map { p.flatten(it as TypeMarker) }
        val context = p.context
        val covariant = p.isCovariant
        // only the head type is enhanced when a covariant override differs from the type
        val headOnly = covariant && typeArguments.any {
            val other = (it as TypeMarker)
            !((context.components as JavaComponents).typeChecker as TypeCheckerImpl).equalTypes(type, other as KtType)
        }
        // For a type that flattens to three entries, count is 3, or 1 when headOnly holds.
        val count = if (headOnly) 1 else indexed.size
        val qualifiers = arrayOfNulls<TypeQualifiers>(count)
        for (index in 0 until count) {
            val entry = indexed[index] as IndexedType
            val entryType = entry.type
            val typeSystem = TypeSystem.INSTANCE
            val container = p.typeContainer
            val typeParameter = entry.typeParameter
            // Qualifiers from this position's own declaration: explicit annotations first, then
            // defaults and type-parameter bounds.
            val own: TypeQualifiers = run own@{
                // A position with no type whose type parameter is declared IN gets
                // TypeQualifiers.NONE. A typeParameter of any kind other than TypeParamDesc is
                // rejected with an exception.
                if (entryType == null) {
                    val variance: MarkerVariance?
                    if (typeParameter != null) {
                        if (typeParameter !is TypeParamDesc) {
                            val message = ("ClassicTypeSystemContext couldn't handle: " + typeParameter + ", "
                                    + kotlin.jvm.internal.a0_2.a(typeParameter.javaClass)).toString()
                            throw IllegalArgumentException(message)
                        }
                        variance = VarianceConverter.toMarker(typeParameter.variance())
                    } else {
                        variance = null
                    }
                    if (variance == MarkerVariance.IN) {
                        return@own TypeQualifiers.NONE
                    }
                }
                val noTypeParameter = typeParameter == null
                val empty: Iterable<Any?> = emptyList()
                val annotatedType = entry.type
                var annotations: Iterable<Any?> =
                    if (annotatedType != null) (annotatedType as KtType).getAnnotations() else empty
                val typeConstructor = if (annotatedType != null) typeSystem.typeConstructorOf(annotatedType) else null
                // boundParameter is non-null when DescriptorHelpers.typeParameterOf finds a type
                // parameter for this type's constructor. It controls the definitely-not-null
                // checks below.
                val boundParameter = if (typeConstructor != null) DescriptorHelpers.typeParameterOf(typeConstructor) else null
                val applicability = p.applicability
                val forBounds = applicability == ApplicabilityType.TYPE_PARAMETER_BOUNDS
                // Only positions without a type parameter also take the enclosing declaration's
                // annotations, placed before the type's own annotations.
                if (noTypeParameter) {
                    val containerAnnotations: Iterable<Any?> = container?.getAnnotations() ?: empty
                    annotations = containerAnnotations + annotations
                }
                val nameResolver: AnnotationQualifierResolver = (context.components as JavaComponents).qualifierResolver
                var mutability: Mutability? = null
                // Scans annotation names for read-only and mutable markers. Repeats of the same
                // marker keep its value; for example, read-only twice gives READ_ONLY.
                for (annotation in annotations) {
                    val name = nameResolver.fqNameOf(annotation)
                    val found: Mutability
                    if (AnnotationNames.READ_ONLY.contains(name)) {
                        found = Mutability.READ_ONLY
                    } else {
                        if (!AnnotationNames.MUTABLE.contains(name)) {
                            continue
                        }
                        found = Mutability.MUTABLE
                    }
                    if (mutability == null || mutability == found) {
                        mutability = found
                        continue
                    }
                    // conflicting annotations leave the mutability unknown
                    mutability = null
                    break
                }
                val nullabilityResolver: QualifierResolverBase = (context.components as JavaComponents).qualifierResolver
                val typeLookup = MultiplexFunction(19, p, entry)
                var status: NullabilityStatus? = null
                // Merges the nullability results of the annotations. The first result is taken,
                // and later null or equal results are skipped. A warning-only result never
                // replaces a strict one, while a strict result replaces a warning-only one. Two
                // different results of the same strictness cancel to null and stop the scan.
                for (annotation in annotations) {
                    val found = nullabilityResolver.resolveNullability(annotation, typeLookup)
                    if (status != null) {
                        if (found == null || found == status) {
                            continue
                        }
                        val currentWarning = status.forWarningOnly
                        val foundWarning = found.forWarningOnly
                        if (foundWarning && !currentWarning) {
                            continue
                        }
                        if (foundWarning || !currentWarning) {
                            status = null
                            break
                        }
                    }
                    status = found
                }
                // An explicit annotation wins outright. Here, definitelyNotNull also needs
                // NOT_NULL on a type whose constructor is a type parameter.
                if (status != null) {
                    val qualifier = status.qualifier
                    val definitelyNotNull = qualifier == Nullability.NOT_NULL && boundParameter != null
                    return@own TypeQualifiers(qualifier, mutability, definitelyNotNull, status.forWarningOnly)
                }
                // A position with a type parameter looks up TYPE_USE defaults, unless the
                // signature is being handled for type-parameter bounds.
                val effectiveApplicability =
                    if (!noTypeParameter && !forBounds) ApplicabilityType.TYPE_USE else applicability
                val byElement = entry.defaults
                val defaults: DefaultQualifiers? =
                    if (byElement != null) byElement.byElementType.get(effectiveApplicability) as DefaultQualifiers? else null
                // Any bounds nullability found for boundParameter becomes NOT_NULL and takes
                // precedence over the element defaults.
                val boundStatus = if (boundParameter != null) MemberSignatureParts.boundsNullability(boundParameter) else null
                var result: NullabilityStatus? = if (boundStatus != null) {
                    boundStatus.copy(qualifier = Nullability.NOT_NULL)
                } else if (defaults != null) {
                    defaults.nullability
                } else {
                    null
                }
                // True when the bound itself says NOT_NULL, or when the type is a type parameter
                // and the defaults ask for definitely-not-null.
                val definitelyNotNull = (boundStatus?.qualifier) == Nullability.NOT_NULL
                        || boundParameter != null && (defaults != null && defaults.definitelyNotNull)
                // The declared parameter's bounds also contribute, but a NULLABLE bound is
                // weakened to FORCE_FLEXIBILITY.
                var parameterStatus: NullabilityStatus? =
                    if (typeParameter != null) MemberSignatureParts.boundsNullability(typeParameter) else null
                if (parameterStatus != null) {
                    if (parameterStatus.qualifier == Nullability.NULLABLE) {
                        parameterStatus = parameterStatus.copy(qualifier = Nullability.FORCE_FLEXIBILITY)
                    }
                }
                // If only parameterStatus exists, it is used. When both exist, a strict
                // parameterStatus replaces a warning-only result, and a warning-only one never
                // replaces a strict result. With equal strictness, parameterStatus wins only when
                // its qualifier comes later in Nullability's declaration order.
                if (parameterStatus != null) {
                    if (result != null) {
                        val resultWarning = result.forWarningOnly
                        val parameterWarning = parameterStatus.forWarningOnly
                        if (!parameterWarning || resultWarning) {
                            if (parameterWarning || !resultWarning) {
                                val parameterQualifier = parameterStatus.qualifier
                                val resultQualifier = result.qualifier
                                if (parameterQualifier.compareTo(resultQualifier) >= 0 && parameterQualifier.compareTo(resultQualifier) > 0) {
                                    result = parameterStatus
                                }
                            } else {
                                result = parameterStatus
                            }
                        }
                    } else {
                        result = parameterStatus
                    }
                }
                val nullability = result?.qualifier
                val forWarning = result != null && result.forWarningOnly
                TypeQualifiers(nullability, mutability, definitelyNotNull, forWarning)
            }
            // Collects qualifiers from the overridden types at this index. Overridden types that
            // are shorter, or have no type at this slot, add nothing.
            val fromOverrides = ArrayList<TypeQualifiers>()
            for (overridden in overriddenIndexed) {
                val overriddenEntry = overridden.getOrNull(index) as IndexedType?
                val overriddenType = overriddenEntry?.type
                val overriddenQualifiers: TypeQualifiers?
                if (overriddenType != null) {
                    // Nullability comes from the overridden type directly, or else from its
                    // enhancement. In the second case nullability differs from direct, so the
                    // qualifier is marked warning-only.
                    val direct = MemberSignatureParts.nullabilityFor(overriddenType)
                    val nullability: Nullability?
                    if (direct == null) {
                        val enhancement = Helpers.enhancementOf(overriddenType as KtType)
                        nullability = if (enhancement != null) MemberSignatureParts.nullabilityFor(enhancement) else null
                    } else {
                        nullability = direct
                    }
                    // A read-only collection name on the lower bound gives READ_ONLY; otherwise a
                    // mutable collection name on the upper bound gives MUTABLE.
                    val lowerName = MemberSignatureParts.fqNameFor(typeSystem.lowerBoundOf(overriddenType))
                    val mutability: Mutability?
                    if (CollectionMapping.readOnlyToMutable.containsKey(lowerName)) {
                        mutability = Mutability.READ_ONLY
                    } else {
                        val upperName = MemberSignatureParts.fqNameFor(typeSystem.upperBoundOf(overriddenType))
                        mutability = if (CollectionMapping.mutableToReadOnly.containsKey(upperName)) Mutability.MUTABLE else null
                    }
                    val definitelyNotNull = typeSystem.isDefinitelyNotNull(overriddenType)
                            || (overriddenType as KtType).unwrap() is NotNullWrapper
                    overriddenQualifiers = TypeQualifiers(nullability, mutability, definitelyNotNull, nullability != direct)
                } else {
                    overriddenQualifiers = null
                }
                if (overriddenQualifiers != null) {
                    fromOverrides.add(overriddenQualifiers)
                }
            }
            // isHead marks the root of a covariant position, and isVarargHead marks the root of a
            // vararg parameter.
            val isHead = index == 0 && covariant
            val isVarargHead = index == 0 && (container is ValueParam && (container as ValueParamImpl).varargElementType != null)
            // The strict pass uses only non-warning nullabilities, own and overridden. An own
            // FORCE_FLEXIBILITY bypasses the selection and is kept as it is.
            val strictNullabilities = fromOverrides.mapNotNull { if (it.forWarning) null else it.nullability }.toSet()
            val ownForWarning = own.forWarning
            val ownNullability = own.nullability
            val strictOwn = if (ownForWarning) null else ownNullability
            var strict: Nullability? = Nullability.FORCE_FLEXIBILITY
            if (strictOwn != strict) {
                strict = kotlin.jvm.internal.e0_2.B0(strictNullabilities, Nullability.NOT_NULL, Nullability.NULLABLE, strictOwn, isHead) as Nullability?
            }
            val nullability: Nullability?
            if (strict == null) {
                val allNullabilities = fromOverrides.mapNotNull { it.nullability }.toSet()
                var selected: Nullability? = Nullability.FORCE_FLEXIBILITY
                if (ownNullability != selected) {
                    selected = kotlin.jvm.internal.e0_2.B0(allNullabilities, Nullability.NOT_NULL, Nullability.NULLABLE, ownNullability, isHead) as Nullability?
                }
                nullability = selected
            } else {
                nullability = strict
            }
            // Mutability is chosen from the set of overridden mutabilities together with the own
            // one.
            val mutabilities = fromOverrides.mapNotNull { it.mutability }
            val mutability = kotlin.jvm.internal.e0_2.B0(mutabilities.toSet(), Mutability.MUTABLE, Mutability.READ_ONLY, own.mutability, isHead) as Mutability?
            val finalNullability =
                if (nullability != null && !(z1 || (isVarargHead && nullability == Nullability.NULLABLE))) nullability else null
            // definitelyNotNull survives only with a NOT_NULL result, taken from the own position
            // or from any overridden one.
            val definitelyNotNull = if (finalNullability == Nullability.NOT_NULL) {
                own.definitelyNotNull || fromOverrides.any { it.definitelyNotNull }
            } else {
                false
            }
            // Marked warning-only when the chosen nullability did not come from the strict pass,
            // meaning it came from warnings.
            val forWarning = finalNullability != null && strict != nullability
            qualifiers[index] = TypeQualifiers(finalNullability, mutability, definitelyNotNull, forWarning)
        }
        // r and the qualifiers are packed into a MultiplexFunction, which enhanceTypeArguments
        // calls with a position index to get a TypeQualifiers. The walk starts at index 0.
        val lookup = MultiplexFunction(18, r, qualifiers)
        return enhancer.enhanceTypeProjection(type.unwrap(), lookup, 0, p.isSuperTypes).value as KtType?
    }

    /**
     * Builds MemberSignatureParts from the annotation owner, flag, context and applicability. The
     * selector k then picks the same kind of type, such as receiver, parameter or return, from the
     * member and from each overridden descriptor. A member without overrides is enhanced from its
     * own declaration only. A null result means no change.
     */
    fun enhanceOverridden(c: CallableMember, a: AnnotatedItem?, z1: Boolean, d: ResolverContext, t: ApplicabilityType, r: EnhancementInfo?, z2: Boolean, k: TypeSelector): KtType? {
        val p = MemberSignatureParts(a, z1, d, t)
        val k1 = k.invoke(c) as KtType
        val list = c.overriddenDescriptors().map {
            k.invoke(it) as KtType
        }
        return enhanceType(p, k1, list, r, z2)
    }

    /**
     * Enhances one simple type at position i and then its arguments, which take the positions
     * after it. Returns the rebuilt type (null when unchanged), the number of positions the
     * subtree used, and whether the nullability applied is warning-level. q says which side of a
     * flexible type is being handled. When both z1 and z2 are true, the arguments are not visited.
     */
    fun enhanceTypeArguments(
        c0: SimpleKtType, a: MultiplexFunction, i: Int, q: TypePosition, z1: Boolean, z2: Boolean,
    ): EnhancementResult {
        val inflexible = TypePosition.INFLEXIBLE
        val enhanceArguments = !(z2 && z1)
        // An inflexible type without arguments, or a type without a classifier, counts as one
        // position and is left unchanged.
        if (q == inflexible && c0.arguments().isEmpty()) {
            return EnhancementResult(null, 1, false)
        }
        val classifier = c0.constructorOfType().declaration() ?: return EnhancementResult(null, 1, false)
        val qualifiers = a.invoke(i) as TypeQualifiers
        val enhanced: ClassifierDesc? = run classifier@{
            // Classes are only converted on flexible bounds. READ_ONLY swaps a mutable collection
            // on the lower bound for its read-only counterpart, and MUTABLE swaps a read-only
            // collection on the upper bound for its mutable one.
            if (q != inflexible && classifier is ClassDesc) {
                if (qualifiers.mutability == Mutability.READ_ONLY && q == TypePosition.FLEXIBLE_LOWER) {
                    val mutableToReadOnly = CollectionMapping.mutableToReadOnly
                    if (mutableToReadOnly.containsKey(DescriptorNames.fqNameOf(classifier))) {
                        val readOnlyName = mutableToReadOnly.get(DescriptorNames.fqNameOf(classifier)) as QualifiedName?
                            ?: throw IllegalArgumentException("Given class " + classifier + " is not a mutable collection")
                        return@classifier BuiltInsLookup.builtInsOf(classifier).classByFqName(readOnlyName)
                    }
                }
                if (qualifiers.mutability == Mutability.MUTABLE && q == TypePosition.FLEXIBLE_UPPER) {
                    if (CollectionMapping.readOnlyToMutable.containsKey(DescriptorNames.fqNameOf(classifier))) {
                        CollectionConversions.toMutable(classifier)
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
        // true marks the type nullable, false not null
        val markedNullable: Boolean? = if (q != inflexible) {
            // Inflexible positions never change nullability, and FORCE_FLEXIBILITY or null keeps
            // the declared nullability.
            when (qualifiers.nullability) {
                Nullability.NULLABLE -> true
                Nullability.NOT_NULL -> false
                else -> null
            }
        } else {
            null
        }
        val constructor = enhanced?.typeConstructor() ?: c0.constructorOfType()
        // next is the position of the argument being processed, starting just after this type's
        // own index.
        var next = i + 1
        val arguments = c0.arguments()
        val parameters = constructor.getParameters()
        // zip stops at the shorter of the argument and parameter lists.
        val enhancedArguments = arguments.zip(parameters) { argumentItem, parameterItem ->
            val parameter = parameterItem as TypeParamDesc
            val argument = argumentItem as TypeProj
            val result: SizedResult
            // Skipped arguments use zero positions, so subtreeSize stays 1.
            if (!enhanceArguments) {
                result = SizedResult(null as Any?, 0)
            } else if (!argument.isStarProjection()) {
                result = enhanceTypeProjection(argument.getType().unwrap(), a, next, z2)
            } else if ((a.invoke(next) as TypeQualifiers).nullability == Nullability.FORCE_FLEXIBILITY) {
                val unwrapped = argument.getType().unwrap()
                result = SizedResult(
                    TypeSystem.flexibleType(
                        TypeFunctions.lowerIfFlexible(unwrapped).withNullability(false),
                        TypeFunctions.upperIfFlexible(unwrapped).withNullability(true)
                    ), 1
                )
            } else {
                result = SizedResult(null as Any?, 1)
            }
            next += result.size
            // An enhanced argument keeps its original projection kind. If only the classifier
            // changed, the original argument is projected again against the new constructor's
            // parameter. Otherwise null means the argument is unchanged.
            val enhancedType = result.value as KtType?
            if (enhancedType != null) {
                TypeFunctions.projectionOf(enhancedType, argument.projectionKind(), parameter)
            } else if (enhanced != null && !argument.isStarProjection()) {
                TypeFunctions.projectionOf(argument.getType(), argument.projectionKind(), parameter)
            } else {
                if (enhanced != null) TypeSearch.starProjectionOf(parameter) else null
            }
        }
        // For example, List<Map<K, V>> at i = 0 visits Map at 1, then K and V at 2 and 3. next
        // ends at 4, so subtreeSize is 4.
        val subtreeSize = next - i
        // Returns no type when the classifier, the nullability and every argument are all
        // unchanged.
        if (enhanced == null && markedNullable == null) {
            if (enhancedArguments.all { (it as TypeProj?) == null }) {
                return EnhancementResult(null, subtreeSize, false)
            }
        }
        val noChange = false
        // The original annotations are kept, and a marker set is added for each kind of change
        // made.
        val annotationSets = listOfNotNull(
            c0.getAnnotations(),
            if (enhanced == null) null else EnhancedAnnotations.MUTABILITY,
            if (markedNullable == null) null else EnhancedAnnotations.NULLABILITY
        )
        val size = annotationSets.size
        if (size == 0) {
            throw IllegalStateException("At least one Annotations object expected".toString())
        }
        val attributes = kotlin.jvm.internal.e0_2.M0(
            if (size != 1) AnnotationList(1, annotationSets.toList()) else annotationSets.single() as AnnotationSet
        )
        val mergedArguments = enhancedArguments.zip(c0.arguments()) { enhancedArgument, original ->
            (enhancedArgument as TypeProj?) ?: original as TypeProj
        }
        var enhancedType: SimpleKtType = TypeSystem.simpleType(
            attributes, constructor, mergedArguments,
            markedNullable ?: c0.isMarkedNullable(), null
        )
        // definitelyNotNull wraps the result in NotNullWrapper, and in that case the target must
        // be EnhancementSettings.
        if (qualifiers.definitelyNotNull) {
            target as EnhancementSettings
            enhancedType = NotNullWrapper(enhancedType)
        }
        // changed is true only when the nullability applied came from warning-level qualifiers.
        val changed = if (markedNullable != null && qualifiers.forWarning) true else noChange
        return EnhancementResult(enhancedType, subtreeSize, changed)
    }

    /**
     * Error types use one position and are left unchanged. For a flexible type, both bounds are
     * enhanced starting from the same index. Any other type must be simple and is enhanced as
     * inflexible. Returns the new type, or null, together with the number of positions used.
     */
    fun enhanceTypeProjection(m: UnwrappedKtType, a: MultiplexFunction, index: Int, z1: Boolean): SizedResult {
        val isError = ErrorTypes.isErrorType(m)
        var enhanced: UnwrappedKtType? = null
        if (isError) {
            return SizedResult(null as Any?, 1)
        }
        val result: SizedResult
        if (m is FlexibleKtType) {
            val isRaw = m is RawTypeImpl
            // Both bounds read the same positions, so the lower bound's subtreeSize stands for the
            // whole flexible type.
            val lower = enhanceTypeArguments(m.lowerBound, a, index, TypePosition.FLEXIBLE_LOWER, isRaw, z1)
            val upper = enhanceTypeArguments(m.upperBound, a, index, TypePosition.FLEXIBLE_UPPER, isRaw, z1)
            var lowerType = lower.type as SimpleKtType?
            if (lowerType != null || upper.type as SimpleKtType? != null) {
                // When neither bound changed at warning level, the new bounds replace the old ones
                // directly, and raw types stay raw. An unchanged bound falls back to its original.
                if (!lower.changed && !upper.changed) {
                    val upperBound = m.upperBound
                    val lowerBound = m.lowerBound
                    if (isRaw) {
                        if (lowerType == null) {
                            lowerType = lowerBound
                        }
                        val upperType = upper.type as SimpleKtType?
                        enhanced = RawTypeImpl(lowerType, upperType ?: upperBound)
                    } else {
                        if (lowerType == null) {
                            lowerType = lowerBound
                        }
                        val upperType = upper.type as SimpleKtType?
                        enhanced = TypeSystem.flexibleType(lowerType, upperType ?: upperBound)
                    }
                } else {
                    // Otherwise the new type is wrapped together with the original. If only the
                    // upper side changed, it is used as both bounds.
                    val upperType = upper.type as SimpleKtType?
                    val merged: UnwrappedKtType
                    if (upperType != null) {
                        if (lowerType == null) {
                            lowerType = upperType
                        }
                        merged = TypeSystem.flexibleType(lowerType, upperType)
                    } else {
                        merged = lowerType!!
                    }
                    enhanced = Helpers.wrapEnhancement(m, merged)
                }
            }
            result = SizedResult(enhanced, lower.subtreeSize)
        } else {
            // Any other unwrapped kind is rejected with an exception.
            if (m !is SimpleKtType) {
                throw androidx.fragment.app.b0_2(null as Any?)
            }
            val inflexible = enhanceTypeArguments(m, a, index, TypePosition.INFLEXIBLE, false, z1)
            // A warning-level change is wrapped with the original type; any other result is
            // returned directly.
            result = SizedResult(
                if (inflexible.changed) Helpers.wrapEnhancement(m, inflexible.type as SimpleKtType?) else inflexible.type as SimpleKtType?,
                inflexible.subtreeSize
            )
        }
        return result
    }

    /**
     * Returns a new list of the same size and order as collection. Each Java callable is replaced
     * by a copy with enhanced receiver, parameter and return types, and every other element is
     * kept as it is. Fake overrides with exactly one overridden original are kept. So are
     * callables whose types need no change and that contain no type matched by FunctionTypeCheck.
     */
    fun enhanceDescriptors(d: ResolverContext, collection: Collection<*>): ArrayList<Any?> {
        val list = ArrayList<Any?>(collection.size)
        for (element in collection as Iterable<CallableMember>) {
            var descriptor: CallableMember = element
            run enhance@{
                if (element !is JavaCallable) {
                    return@enhance
                }
                val member: CallableMember = element
                if (member.kind() == MemberKind.FAKE_OVERRIDE && member.original().overriddenDescriptors().size == 1) {
                    return@enhance
                }
                val owner = ContainingClasses.ofMember(element)
                val annotations: AnnotationSet
                // The member's own annotations are used, plus any extra annotations from a
                // containing LazyJavaClass.
                if (owner == null) {
                    annotations = element.getAnnotations()
                } else {
                    val javaClass = owner as? LazyJavaClass
                    val value = if (javaClass != null) javaClass.extraAnnotations.getValue() as List<*>? else null
                    if (value == null || value.isEmpty()) {
                        annotations = element.getAnnotations()
                    } else {
                        // Each extra annotation becomes a JavaAnnotationDesc bound to the resolver
                        // context d.
                        val extra = value.map { JavaAnnotationDesc(d, it as JavaAnnotation, true) }
                        val merged = (element.getAnnotations() as Iterable<Any?>) + extra
                        annotations = if (merged.isEmpty()) NoAnnotations.EMPTY else AnnotationList(0, merged)
                    }
                }
                // memberContext comes from d and the merged annotations, and it is the base
                // context for every type below.
                val memberContext = Helpers.withQualifiers(d, annotations)
                // a non-default getter carries the annotations of a property
                val annotationOwner: Callable
                if (element is JavaProperty) {
                    val getter = element.getter
                    annotationOwner = if (getter != null && !getter.isDefault) getter else element
                } else {
                    annotationOwner = element
                }
                val javaCallable = element as JavaCallable
                var receiverType: KtType?
                if (javaCallable.receiverParameter() != null) {
                    val function: Callable? = if (annotationOwner is FunctionDesc) annotationOwner else null
                    // For functions, the annotations of the parameter stored under
                    // ORIGINAL_PARAMETER, if there is one, refine the receiver's context.
                    val parameter = if (function != null) function.userData(JavaMethod.ORIGINAL_PARAMETER) as ValueParam? else null
                    val selector = ReceiverTypeOf.INSTANCE
                    receiverType = enhanceOverridden(
                        element, parameter, false,
                        if (parameter != null) Helpers.withQualifiers(memberContext, (parameter as AnnotatedNode).getAnnotations()) else memberContext,
                        ApplicabilityType.VALUE_PARAMETER, null, false, selector
                    )
                } else {
                    receiverType = null
                }
                val method = element as? JavaMethod
                val predefined: PredefinedInfo?
                if (method != null) {
                    val container = method.containingDeclaration()
                    // Predefined enhancement info is looked up by the method's JVM signature
                    // within its class; a miss leaves predefined null.
                    val signature = DescriptorHelpers.signatureOf(container as ClassDesc, JvmDescriptors.compute(method, 3))
                    predefined = if (signature != null) PredefinedSignatures.BY_SIGNATURE.get(signature) as PredefinedInfo? else null
                } else {
                    predefined = null
                }
                if (predefined != null) {
                    predefined.parameterInfos.size
                    javaCallable.valueParameters().size
                }
                val state = (d.components as JavaComponents).enhancementState
                val packageName = QualifierPackages.MAIN
                val forcedNullable: Boolean
                // Parameter nullability is dropped only under STRICT reporting for the main
                // qualifier package, and only for functions whose ERASED_PARAMETERS data is true.
                if (state.reportLevelFor.invoke(packageName) != ReportMode.STRICT) {
                    forcedNullable = false
                } else if (element is FunctionDesc && element.userData(JavaMethod.ERASED_PARAMETERS) == true) {
                    forcedNullable = true
                } else {
                    forcedNullable = false
                }
                // Each parameter uses the predefined info at its own index, if present, and adds
                // its own annotations over memberContext. A null entry means that parameter type
                // is unchanged.
                val parameterTypes = (annotationOwner.valueParameters() as Iterable<ValueParam?>).map { parameter ->
                    val infos = predefined?.parameterInfos
                    val info = if (infos != null) infos.getOrNull((parameter as ValueParamImpl).index) as EnhancementInfo? else null
                    val selector = io.ktor.utils.io.jvm.javaio.b_2(parameter, 14)
                    enhanceOverridden(
                        element, parameter, false,
                        if (parameter != null) Helpers.withQualifiers(memberContext, (parameter as AnnotatedNode).getAnnotations()) else memberContext,
                        ApplicabilityType.VALUE_PARAMETER, info, forcedNullable, selector
                    )
                }
                val property = element as? PropertyDesc
                // Java fields use FIELD applicability, and every other member uses
                // METHOD_RETURN_TYPE.
                var returnType = enhanceOverridden(
                    element, annotationOwner, true, memberContext,
                    if (property != null && TypeFunctions.isJavaField(property)) ApplicabilityType.FIELD else ApplicabilityType.METHOD_RETURN_TYPE,
                    predefined?.returnInfo, false, ReturnTypeOf.INSTANCE
                )
                val declaredReturnType = javaCallable.getReturnType()!!
                val check = FunctionTypeCheck.INSTANCE
                val usesFunctionN: Boolean
                // Checks the return type, then the receiver, then the parameters for a
                // FunctionTypeCheck match, stopping at the first hit.
                if (!TypeSearch.containsMatching(declaredReturnType, check, null)) {
                    val receiver = javaCallable.receiverParameter()
                    val receiverParameterType = receiver?.getType()
                    val inReceiver = if (receiverParameterType != null) TypeSearch.containsMatching(receiverParameterType, check, null) else false
                    if (!inReceiver) {
                        val parameters = javaCallable.valueParameters()
                        usesFunctionN = parameters.any { TypeSearch.containsMatching((it as ValueDescImpl).getType(), check, null) }
                    } else {
                        usesFunctionN = true
                    }
                } else {
                    usesFunctionN = true
                }
                // A match attaches a FunctionNDeprecation for this element as the deprecation
                // entry.
                val deprecation = if (usesFunctionN) {
                    Pair(kotlin.jvm.internal.d0_2.g, FunctionNDeprecation(element))
                } else {
                    null
                }
                // With no type change and no deprecation, the original descriptor is kept.
                if (receiverType == null && returnType == null) {
                    val anyParameter = parameterTypes.any { it != null }
                    if (!anyParameter && deprecation == null) {
                        return@enhance
                    }
                }
                // Unchanged parts fall back to the declared types, so enhance always receives a
                // full signature.
                if (receiverType == null) {
                    receiverType = javaCallable.receiverParameter()?.getType()
                }
                val finalParameterTypes = parameterTypes.mapIndexed { index, parameterType ->
                    parameterType ?: (javaCallable.valueParameters()[index] as ValueDescImpl).getType()
                }
                if (returnType == null) {
                    returnType = javaCallable.getReturnType()!!
                }
                descriptor = javaCallable.enhance(receiverType, finalParameterTypes, returnType, deprecation) as CallableMember
            }
            list.add(descriptor)
        }
        return list
    }

    /**
     * Removes and closes every pooled connection that has no calls. Each check and removal happens
     * while holding that connection's lock, but the socket is closed only after the lock is
     * released. When the pool ends up empty, its cleanup tasks are cancelled. Needs the
     * ConnectionStore target.
     */
    fun closeIdleConnections() {
        val pool = target as ConnectionStore
        val i = pool.connections.iterator()
        while (i.hasNext()) {
            val connection = i.next() as PooledConnection
            val socketToClose: Socket? = synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    i.remove()
                    // closed is set under the same lock that guards calls.
                    connection.closed = true
                    connection.socket!!
                } else {
                    null
                }
            }
            if (socketToClose == null) {
                continue
            }
            // Errors while closing are suppressed, so one failing socket does not stop the sweep.
            SocketUtils.closeQuietly(socketToClose)
        }
        if (pool.connections.isEmpty()) {
            pool.cleanup.cancelAll()
        }
    }

    fun removeDefinition(definition: Definition) {
        // lookup returns null when the registry has no node list for definition.
        val head: ListNode? = (target as DefinitionRegistry).lookup(definition) as NodeListHead?
        if (head != null) {
            var node = head.next() as ListNode
            // The walk ends only when it comes back to head, so the list must be circular through
            // head.
            while (node != head) {
                node = node.nextNode()
            }
        }
    }
}
