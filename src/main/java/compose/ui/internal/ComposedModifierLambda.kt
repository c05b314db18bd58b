/*
 * Bundles several unrelated behaviours behind one three-argument function, chosen by kind: measure
 * policies (0 and 4), composable modifier factories (2, 3, 5 and 6), a transition spec lookup (1),
 * a text row body (7), and a fallback that applies a modifier through an updater scope. The
 * three-argument invoke is the single entry point; it casts its arguments and forwards them to
 * measure or to the typed modifier invoke. Kind 5 ties two paths together: its factory keeps a
 * ResolvedCache current during composition and returns a modifier holding a kind 4 instance, whose
 * measure later reads that cache's minSize.
 */
package compose.ui.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.a_2
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.h0
import effects.EffectHelper
import font.FontResolverImpl
import font.FontWeightSpec
import helpers.MutableStateHelper
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.l_2
import layout.PlaceableLambda
import layout.RowLayoutScope
import layout.SizeModifiers
import material.TextSupport
import measure.MeasurableItem
import measure.MeasureHost
import measure.MeasureOutcome
import modifiers.ComposeEffectRunner
import modifiers.MagnifierModifierLambda
import app.functions.SwitchedFunction
import node.ModifierConstants
import ranges.RangeSupport
import reveal.ComposeEffect
import reveal.ComposeEffectGroup
import reveal.ComposeHolder
import reveal.ComposeHolderAlt
import reveal.ComposeState
import runtime.UpdaterScope
import selection.MagnifierDefaults
import selection.MagnifierFactory
import selection.SwitchedSource
import text.StyleHolder
import textfield.InspectableHelper
import textfield.ResolvedCache
import textfield.TextStyleHelper
import transition.FiniteSpec
import transition.TransitionSegment
import unit.PackedConstraints
import unit.PackedSize

// Shared lambda class; [kind] selects measure, modifier factory or content behaviour.
class ComposedModifierLambda : Lambda<Any?>, (Any?, Any?, Any?) -> Any? {
    val kind: Int
    /**
     * Meaning depends on kind: a PlacementSource, ResolvedCache, ComposeEffect, ComposeState,
     * FiniteSpec, StyleHolder, SwitchedSource, String or, on the fallback path, a Modifier.
     */
    val state: Any?

    constructor(state: Any?, kind: Int) : super(3) {
        this.kind = kind
        this.state = state
    }

    /**
     * Reached from invoke only for kinds 0 and 4; kind 0 has its own branch and any other kind
     * uses the min-size path.
     */
    fun measure(scope: MeasureHost, measurable: MeasurableItem, constraints: Long): MeasureOutcome {
        when (kind) {
            0 -> {
                // Measures the child with the incoming constraints unchanged and reports exactly
                // its size, so this layer adds no size of its own; placement is handed to a
                // PlacementLambda built from the placeable and state.
                val placeable = measurable.measure(constraints)
                return scope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap(),
                    PlacementLambda(1, placeable, state as PlacementSource)
                )
            }

            else -> {
                SizeModifiers.defaultMinSize(Modifier.Companion, 0.0f, 3)
                // minSize packs the width in its upper 32 bits, read by the shift below, and the
                // height is read through PackedSize.height.
                val size = (state as ResolvedCache).minSize
                // Each cached minimum is clamped into the incoming min..max range for its axis, so
                // the cache moves the size only within the constraints. Example: a cached width of
                // 120 with a width range of 0..100 becomes 100, and with 150..300 it becomes 150.
                val measured =
                    measurable.measure(
                        PackedConstraints.copy(
                            constraints,
                            RangeSupport.coerceIn(
                                (size shr 32).toInt(),
                                PackedConstraints.minWidth(constraints),
                                PackedConstraints.maxWidth(constraints)
                            ),
                            0,
                            RangeSupport.coerceIn(
                                PackedSize.height(size),
                                PackedConstraints.minHeight(constraints),
                                PackedConstraints.maxHeight(constraints)
                            ),
                            0,
                            10
                        )
                    )
                // Reports the child's measured size and places it through PlaceableLambda.
                return scope.layout(measured.width, measured.height, emptyMap(), PlaceableLambda(measured, 6))
            }
        }
    }

    /**
     * Each branch opens one outer replaceable group and closes it just before returning, with
     * inner groups around each remembered value; the start and end calls must stay paired in this
     * order for the composer's groups to nest correctly.
     */
    @OptIn(InternalComposeApi::class)
    fun invoke(receiver: Modifier, composer: Composer, changed: Int): Modifier {
        // Composer.Empty marks a slot with nothing remembered yet, so every lookup below compares
        // against it to decide on first creation.
        val sentinel = Composer.Empty
        when (kind) {
            2 -> {
                val c = composer
                c.startReplaceableGroup(-992853993)
                // The value from l_2.Y is the key against which the holder below is remembered.
                val owner = l_2.Y(c)
                c.startReplaceableGroup(1157296644)
                val changed = c.changed(owner)
                var holder = c.rememberedValue()
                // A new ComposeHolder replaces the remembered one whenever the composer reports
                // that the key changed; otherwise the existing holder is kept across compositions.
                if (changed || holder == sentinel) {
                    holder = ComposeHolder(owner)
                    c.updateRememberedValue(holder)
                }
                c.endReplaceableGroup()
                val typed = (holder as ComposeHolder)
                val effect = state as ComposeEffect
                // The disposable effect is registered only when the effect is a
                // ComposeEffectGroup; any other ComposeEffect leaves the holder without one.
                if (effect is ComposeEffectGroup) {
                    EffectHelper.disposableEffect(effect, ComposeEffectRunner(10, effect, typed), c)
                }
                c.endReplaceableGroup()
                // The remembered holder itself is returned as the modifier.
                return typed
            }

            3 -> {
                val c = composer
                c.startReplaceableGroup(-852052847)
                val owner = l_2.Y(c)
                c.startReplaceableGroup(1157296644)
                val changed = c.changed(owner)
                var holder = c.rememberedValue()
                if (changed || holder == sentinel) {
                    holder = ComposeHolderAlt(owner)
                    c.updateRememberedValue(holder)
                }
                c.endReplaceableGroup()
                val typed = (holder as ComposeHolderAlt)
                val state2 = state as ComposeState
                // Assigned on every composition, so the remembered holder always points at the
                // latest ComposeState, even though the holder is rebuilt only when the key
                // changes.
                typed.responder = state2
                c.endReplaceableGroup()
                return typed
            }

            5 -> {
                val c = composer
                c.startReplaceableGroup(1582736677)
                // Density, font resolver and layout direction come from composition locals and
                // feed both the remembers and the change check below.
                val density = c.consume(LocalDensity)
                val fontFamilyResolver = c.consume(LocalFontFamilyResolver)
                val layoutDirection = c.consume(LocalLayoutDirection)
                val style = state as StyleHolder
                c.startReplaceableGroup(511388516)
                // The style with defaults applied is recomputed only when the style or the layout
                // direction changes.
                val changed = c.changed(style) or c.changed(layoutDirection)
                var derived = c.rememberedValue()
                if (changed || derived == sentinel) {
                    derived = MutableStateHelper.resolveDefaults(style, layoutDirection)
                    c.updateRememberedValue(derived)
                }
                c.endReplaceableGroup()
                val mergedStyle = derived as StyleHolder
                c.startReplaceableGroup(511388516)
                // The typeface state is resolved again only when the resolver or the merged style
                // changes.
                val changed2 = c.changed(fontFamilyResolver) or c.changed(mergedStyle)
                var typefaceCache = c.rememberedValue()
                if (changed2 || typefaceCache == sentinel) {
                    val s = mergedStyle.spanStyle
                    val family = s.fontFamily
                    // Missing span attributes fall back: weight to FontWeightSpec.defaultWeight,
                    // style to 0 and synthesis to 1.
                    val weight = s.fontWeight ?: FontWeightSpec.defaultWeight
                    val style2 = s.fontStyle?.value ?: 0
                    val synthesis = s.fontSynthesis?.value ?: 1
                    typefaceCache = (fontFamilyResolver as FontResolverImpl).resolve(
                        family,
                        weight,
                        style2,
                        synthesis
                    )
                    c.updateRememberedValue(typefaceCache)
                }
                c.endReplaceableGroup()
                val cached = typefaceCache as State<*>
                c.startReplaceableGroup(-492369756)
                var resolved = c.rememberedValue()
                // Created once from the first inputs and never replaced; later compositions update
                // its fields in place instead.
                if (resolved == sentinel) {
                    resolved = ResolvedCache(layoutDirection, density, fontFamilyResolver, style, cached.value)
                    c.updateRememberedValue(resolved)
                }
                c.endReplaceableGroup()
                val resolvedCache = resolved as ResolvedCache
                val typefaceValue = cached.value
                // All five inputs are compared against the cache, so minSize is recomputed only
                // when one of them differs. Either way a modifier with a kind 4 instance over the
                // same cache is returned, so measurement sees the current minSize.
                val modifier =
                    if (layoutDirection != resolvedCache.layoutDirection ||
                        density != resolvedCache.density ||
                        fontFamilyResolver != resolvedCache.fontFamilyResolver ||
                        mergedStyle != resolvedCache.resolvedStyle ||
                        typefaceValue != resolvedCache.typeface
                    ) {
                        resolvedCache.layoutDirection = layoutDirection
                        resolvedCache.density = density
                        resolvedCache.fontFamilyResolver = fontFamilyResolver
                        resolvedCache.resolvedStyle = mergedStyle
                        resolvedCache.typeface = typefaceValue
                        resolvedCache.minSize = TextStyleHelper.computeSize(
                            mergedStyle,
                            density,
                            fontFamilyResolver,
                            TextStyleHelper.defaultText,
                            1
                        )
                        a_2.i(Modifier.Companion, ComposedModifierLambda(resolvedCache, 4))
                    } else {
                        a_2.i(Modifier.Companion, ComposedModifierLambda(resolvedCache, 4))
                    }
                c.endReplaceableGroup()
                return modifier
            }

            else -> {
                val c = composer
                c.startReplaceableGroup(1980580247)
                val density = c.consume(LocalDensity)
                c.startReplaceableGroup(-492369756)
                // A size state starting at PackedSize(0L), created once and shared by the zoom
                // function and the factory below.
                var magnifierSize = c.rememberedValue()
                if (magnifierSize == sentinel) {
                    magnifierSize = MutableStateHelper.mutableStateOf(PackedSize(0L))
                    c.updateRememberedValue(magnifierSize)
                }
                c.endReplaceableGroup()
                val sizeState = magnifierSize as MutableState<*>
                val zoom = SwitchedFunction(state as SwitchedSource, sizeState, 5)
                c.startReplaceableGroup(511388516)
                // The factory is rebuilt whenever the size state or the density changes.
                val changed = c.changed(sizeState) or c.changed(density)
                var platform = c.rememberedValue()
                if (changed || platform == sentinel) {
                    platform = MagnifierFactory(density, sizeState, 1)
                    c.updateRememberedValue(platform)
                }
                c.endReplaceableGroup()
                val factory = platform as Function1<*, *>
                val animationSpec = MagnifierDefaults.animationSpec
                val inspect = MagnifierModifierLambda(2, zoom, factory)
                // Unlike kind 5, this branch builds on the receiver modifier and wraps it in the
                // inspectable composed modifier.
                val modifier = InspectableHelper.composed(receiver, h0.V, inspect)
                c.endReplaceableGroup()
                return modifier
            }
        }
    }

    /**
     * Casts the three raw arguments according to kind; any kind not listed, such as 8, falls
     * through to the updater path at the end.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val unit = Unit
        when (kind) {
            // The third argument arrives boxed as PackedConstraints and is unwrapped to its Long
            // value before measuring.
            0 -> return measure(o1 as MeasureHost, o2 as MeasurableItem, (o3 as PackedConstraints).value)

            1 -> {
                o1 as TransitionSegment
                val c = (o2 as Composer)
                (o3 as Number).toInt()
                // Opens and closes an empty group and returns the stored FiniteSpec, whatever the
                // segment is.
                c.startReplaceableGroup(438406499)
                val a = (state as FiniteSpec)
                c.endReplaceableGroup()
                return a
            }

            2, 3, 5, 6 -> return invoke(o1 as Modifier, o2 as Composer, (o3 as Number).toInt())

            4 -> return measure(o1 as MeasureHost, o2 as MeasurableItem, (o3 as PackedConstraints).value)

            7 -> {
                o1 as RowLayoutScope
                val m = (o2 as Composer)
                val j = (o3 as Number).toInt()
                // When the masked changed flags equal 16 and the composer reports that it is
                // skipping, the text call is skipped. Otherwise the string is shown with every
                // other text option left at null or zero.
                if ((j and 0x51) == 16) {
                    if (m.skipping) {
                        m.skipToGroupEnd()
                        return unit
                    }
                }
                TextSupport.text(
                    state as String,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    m,
                    0,
                    0,
                    131070
                )
                return unit
            }
        }
        // Fallback: the modifier in state is materialized with the passed composer, then handed to
        // l_2.c0 together with ModifierConstants.setModifier inside a group on the updater scope's
        // own composer.
        val j = (o1 as UpdaterScope).composer
        val j2 = (o2 as Composer)
        (o3 as Number).toInt()
        val withModifier =
            InspectableHelper.materialize(j2, state as Modifier)
        j.startReplaceableGroup(509942095)
        l_2.c0(j, withModifier, ModifierConstants.setModifier)
        j.endReplaceableGroup()
        return unit
    }
}
