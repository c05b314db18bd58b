/*
 * Runs one of many unrelated zero-argument bodies picked by id, each casting the untyped fields
 * first and second to the types that body expects. invoke dispatches on id: the Boolean cases go
 * through invokeCondition, the side-effect-only cases go through invokeAction and then yield Unit,
 * and ids 25 and 28 share computeType. An id without a case of its own falls to the else branch of
 * whichever method receives it. The values stored in first and second must therefore match the
 * casts made by that branch.
 */
package app.functions

import android.content.Context

import g0.j3_2
import g0.m3_2
import app.functions.w0_2

import java.util.ArrayList

/** Several small lambda bodies share this class; [id] selects the one that runs. */
class SwitchedFunction(val id: Int,
                       val first: Any?,
                       val second: Any?) : kotlin.jvm.internal.n_2(0), fj.a_2 {

  /**
   * Takes its arguments in a different order: state is stored as first and second stays second, so
   * every body reached this way reads state from first.
   */
  constructor(second: Any?, state: j0.f1_2, id: Int) : this(id, state, second)

  /**
   * For id 25, the type is built from the owner's module, uj.f_2.h and a tg.g_2 wrapping second.
   * Every other id, which means 28 through invoke, reads it from the chain on a y0.d_2 keyed by
   * second's a field. Both paths finish with m().
   */
  fun computeType(): kl.c0_2 {
    when (id) {
      25 -> {
        val owner = first as uj.p_2
        val module = owner.f().a
        return ko.f_2.Q(module, uj.f_2.h, tg.g_2(second as jl.u_2, owner.f().a)).m()
      }
      else -> return (first as y0.d_2).j().i().j((second as ek.b_2).a).m()
    }
  }

  override
  fun invoke(): Any? = when (id) {
    0, 1, 6 -> invokeCondition()
    2 -> {
      val scroll = first as a0.y_2
      // When scroll.a() is true the result is one more than second's j(), otherwise it is
      // scroll.e(); for example, a j() of 3.0 gives 4.0.
      if (scroll.a()) (second as a0.n_2).j() + 1.0f else scroll.e()
    }
    3 -> {
      val given = first as z0.d_2?
      var rect: z0.d_2? = null
      // A given rectangle wins. Otherwise one is built from z0.c_2.b and a size derived from
      // second's coordinates, and the result stays null when those coordinates are also null.
      if (given == null) {
        val coordinates = (second as b0.h_2).d()
        if (coordinates != null) {
          val size = i1.c_2.s0(coordinates.l())
          rect = xl.d0_2.l(z0.c_2.b, size)
        }
      } else {
        rect = given
      }
      rect
    }
    // These ids matter only for the state they change inside invokeAction, so invoke returns Unit
    // for them.
    4, 8, 10, 11, 12, 13, 15 -> {
      invokeAction()
      Unit
    }
    5 -> {
      val manager = second as f0.y_2
      // The high 32 bits of size serve below as the width that limits how far a drag may lie from
      // the line.
      val size = ((first as j0.f1_2).value as h2.i_2).a
      // Stays unspecified unless all the layout state needed below is present.
      var position = z0.c_2.d
      if (manager.j().a.a.length != 0) {
        val handle = manager.n.value as e0.i0_2?
        val mapping = if (handle == null) -1 else f0.a0_2.`$SwitchMap$e0$i0_2`[handle.ordinal]
        // A null handle maps to -1 and skips everything. Mappings 1 and 2 take the offset from the
        // high 32 bits of the selection value, mapping 3 takes it from u1.z_2.c of that value, and
        // any other mapping throws.
        if (mapping != -1) {
          val offset: Int
          if (mapping != 1 && mapping != 2) {
            if (mapping != 3) {
              throw androidx.fragment.app.b0_2(null as Any?)
            }
            offset = u1.z_2.c(manager.j().b)
          } else {
            offset = (manager.j().b shr 32).toInt()
          }
          // The offset passes through manager.b.q and is then clamped into the index range of the
          // text before the cursor rectangle is looked up.
          var transformed = manager.b.q(offset)
          val layoutResult = manager.d?.c()?.a
          if (layoutResult != null) {
            val text = manager.d?.a?.a
            if (text != null) {
              // An lj.d_2 range is clamped through the generic comparable path, and any other
              // range through a plain bounds check. The plain check clamps below at 0 and above at
              // its b, so with b of 4 a value of 9 becomes 4 and a value of -2 becomes 0. Empty
              // ranges throw.
              val indices = ul.l_2.M0(text)
              if ((indices as Any) is lj.d_2) {
                var comparable: Comparable<*> = transformed
                val bounded = (indices as Any) as lj.d_2
                if (!(bounded.a <= bounded.b)) {
                  throw IllegalArgumentException("Cannot coerce value to an empty range: $bounded.")
                }
                // The value moves to the upper bound only when it compares strictly above it, and
                // to the lower bound only when strictly below it; a value equal to either bound is
                // kept.
                if (lj.d_2.c(comparable, bounded.b()) && !lj.d_2.c(bounded.b(), comparable)) {
                  comparable = bounded.b()
                } else if (lj.d_2.c(bounded.a(), comparable) && !lj.d_2.c(comparable, bounded.a())) {
                  comparable = bounded.a()
                }
                transformed = (comparable as Number).toInt()
              } else {
                if (indices.isEmpty()) {
                  throw IllegalArgumentException("Cannot coerce value to an empty range: $indices.")
                }
                if (transformed < 0) {
                  transformed = 0
                } else {
                  val last = indices.b
                  if (transformed > last) {
                    transformed = last
                  }
                }
              }
              val cursorRect = layoutResult.b(transformed).a()
              val state = manager.d
              val coordinates = state?.g
              if (state != null && coordinates != null) {
                val innerCoordinates = state.c()?.b
                if (innerCoordinates != null) {
                  val dragPosition = manager.o.value as z0.c_2?
                  if (dragPosition != null) {
                    val dragX = z0.c_2.c(innerCoordinates.a0(coordinates, dragPosition.a))
                    val line = layoutResult.f(transformed)
                    val lineStart = layoutResult.j(line)
                    val lineEnd = layoutResult.e(line, true)
                    // reversed is true when the high 32 bits of the selection value exceed
                    // u1.z_2.c of it, and the same flag is passed to both edge lookups.
                    val reversed = (manager.j().b shr 32).toInt() > u1.z_2.c(manager.j().b)
                    val startX = mj.f0_2.K(layoutResult, lineStart, true, reversed)
                    val endX = mj.f0_2.K(layoutResult, lineEnd, false, reversed)
                    // W receives dragX with the smaller and the larger of the two edge positions.
                    // If dragX differs from W's result by more than half the width (integer
                    // division, so a width of 41 allows 20), the position stays unspecified.
                    // Otherwise that result, paired with the cursor rectangle's d value, is mapped
                    // back through a0.
                    val clampedX = ec.m_2.W(dragX, Math.min(startX, endX), Math.max(startX, endX))
                    position = if (Math.abs(dragX - clampedX) > (size shr 32).toInt() / 2) z0.c_2.d
                    else coordinates.a0(innerCoordinates, mj.f0_2.g(clampedX, z0.c_2.d(cursorRect)))
                  }
                }
              }
            }
          }
        }
      }
      z0.c_2(position)
    }
    7 -> g0.l1_2(first as g0.m1_2, second as fj.k_2)
    9 -> g0.x0_2(first as g0.y0_2, second as fj.k_2)
    14 -> {
      val context = first as Context
      val name = (second as s3.a_2).a
      // The name passed to E is built by w0 from the .preferences_pb suffix and the name held in
      // second's a field.
      ko.f_2.E(context, yi.f_2.w0(".preferences_pb", name))
    }
    16 -> {
      // Reads v() from first and hands the result to the callback stored in second.
      val checked = (first as pe.r_2).v()
      (second as fj.k_2).invoke(checked)
      Unit
    }
    17 -> {
      (first as dd.u_2).c(second as ArrayList<*>)
      Unit
    }
    18 -> {
      first as kc.p_2
      // The receiver checked here is always null, so this always fails.
      throw NullPointerException()
    }
    20 -> {
      // Looks up the single member of owner.N whose JVM signature equals owner.O. For <init> it
      // searches the constructors, and otherwise it searches the members found under that name.
      // Zero matches or several matches both throw a message that lists every candidate.
      val owner = first as pj.g0_2
      val container = owner.N
      val name = second as String
      val signature = owner.O
      val members: Iterable<*>
      val matching: ArrayList<Any?>
      if (name == "<init>") {
        members = ti.r_2.X0(container.m() as Iterable<*>)
        matching = ArrayList()
        for (member in members) {
          val descriptor = member as vj.l_2
          val memberSignature: String
          // For constructors whose declaration passes wk.g_2.c, the signature must satisfy n1 with
          // constructor-impl and I0 with )V or it is rejected. The text is then put through d1
          // with V, and sk.b_2.b of the containing class id is appended so the result can be
          // compared with owner.O.
          if (descriptor.t()) {
            val declaration = descriptor.k()
            if (wk.g_2.c(declaration)) {
              val jvmSignature = pj.x1_2.c(descriptor).a()
              if (!(ul.l_2.n1(jvmSignature, "constructor-impl", false) && ul.l_2.I0(jvmSignature, ")V", false))) {
                throw IllegalArgumentException("Invalid signature of $descriptor: $jvmSignature")
              }
              val withoutReturnType = ul.l_2.d1("V", jvmSignature)
              val containing = descriptor.k()
              // The !! makes a containing declaration without a class id throw at this point.
              val classId = al.c_2.f(containing)!!
              memberSignature = withoutReturnType + sk.b_2.b(classId.c())
            } else {
              memberSignature = pj.x1_2.c(descriptor).a()
            }
          } else {
            memberSignature = pj.x1_2.c(descriptor).a()
          }
          if (memberSignature == signature) {
            matching.add(member)
          }
        }
      } else {
        members = container.n(tk.f_2.e(name)) as Iterable<*>
        matching = ArrayList()
        for (member in members) {
          if (pj.x1_2.c(member as vj.w_2).a() == signature) {
            matching.add(member)
          }
        }
      }
      if (matching.size != 1) {
        // Candidates are joined with newlines; an empty listing is reported as no members found.
        val allMembers = ti.r_2.z0(members, "\n", null, null, io.ktor.utils.io.w_2.R, 30)
        val message = a.l_2.c("Function '", name, "' (JVM signature: ", signature, ") not resolved in ")
          .append(container).append(':')
          .append(if (allMembers.length == 0) " no members found" else "\n" + allMembers)
          .toString()
        throw si.i_2(message, 1)
      }
      ti.r_2.N0(matching) as vj.w_2
    }
    21 -> {
      val typeImpl = first as pj.o1_2
      // Builds one projection per type argument. An empty argument list gives ti.t_2.a. Arguments
      // whose c() is true become mj.x_2.c, and the others wrap their type with variance ordinal 0,
      // 1 or 2 mapped to INVARIANT, IN or OUT; any other ordinal throws.
      val arguments = typeImpl.a.x0()
      val result: Any
      if (arguments.isEmpty()) {
        result = ti.t_2.a
      } else {
        // A single parameterizedTypes value is shared by every m1_2 created in the loop below.
        val parameterizedTypes = kotlin.jvm.internal.e0_2.c0(si.h_2.PUBLICATION, pj.n1_2(typeImpl, 0))
        val computeJavaType = second as fj.a_2?
        val projections = ArrayList<Any?>(ti.o_2.a0(arguments, 10))
        val iterator = arguments.iterator()
        var index = 0
        while (iterator.hasNext()) {
          val element = iterator.next()
          val nextIndex = index + 1
          if (index < 0) {
            v8.b_2.W()
            throw NullPointerException()
          }
          val argument = element as kl.b1_2
          val projection: mj.x_2
          if (argument.c()) {
            projection = mj.x_2.c
          } else {
            val type = argument.type
            // javaType stays null whenever second is null; otherwise an m1_2 is built for this
            // argument's index.
            val javaType = if (computeJavaType == null) null else pj.m1_2(typeImpl, index, parameterizedTypes, 0)
            val argumentType = pj.o1_2(type, javaType)
            val ordinal = argument.a().ordinal
            projection = when (ordinal) {
              0 -> mj.x_2(mj.y_2.INVARIANT, argumentType)
              1 -> mj.x_2(mj.y_2.IN, argumentType)
              2 -> mj.x_2(mj.y_2.OUT, argumentType)
              else -> throw androidx.fragment.app.b0_2(null as Any?)
            }
          }
          projections.add(projection)
          index = nextIndex
        }
        result = projections
      }
      result
    }
    22 -> {
      val annotationClass = first as Class<*>
      val values = second as Map<*, *>
      // Produces text of the form @ followed by the canonical name, then the map entries rendered
      // by W, separated by ", " and wrapped in parentheses.
      val builder = StringBuilder()
      builder.append('@')
      builder.append(annotationClass.canonicalName)
      ti.r_2.y0(values.entries, builder, ", ", "(", ")", io.ktor.utils.io.w_2.W, 48)
      builder.toString()
    }
    23 -> {
      // Creates an interface descriptor inside the container that settings.b returns for the
      // module. x0 can only run after construction, because the uj.a_2 passed to it needs the
      // descriptor itself.
      val settings = first as uj.f_2
      val factory = settings.b
      val module = settings.a
      val container = factory.invoke(module) as vj.m_2
      val storage = second as jl.u_2
      val descriptor = yj.n_2(container, uj.f_2.g, vj.a0_2.ABSTRACT, vj.h_2.INTERFACE,
                              v8.b_2.J(module.i().f()), storage)
      descriptor.x0(uj.a_2(storage, descriptor), ti.v_2.a, null)
      descriptor
    }
    24 -> {
      val builtIns = first as uj.j_2
      val module = builtIns.l()
      uj.p_2(module, second as jl.u_2, uj.i_2(builtIns, 0))
    }
    25, 28 -> computeType()
    26 -> {
      val descriptor = first as hk.i_2
      val classDescriptor = second as vj.g_2
      val outerContext = descriptor.R
      val components = outerContext.a as gk.b_2
      // Copies the component fields into a new gk.b_2 and wraps the copy in a fresh context
      // together with the outer b and c, so the new hk.i_2 for classDescriptor gets its own
      // components object.
      val copied = gk.b_2(components.a, components.b, components.c, components.d, components.e, components.f,
                          components.h, components.i, components.j, components.k, components.l, components.m,
                          components.n, components.o, components.p, components.q, components.r, components.s,
                          components.t, components.u, components.v, components.w)
      val context = y0.d_2(copied, outerContext.b as gk.h_2, outerContext.c as si.g_2)
      hk.i_2(context, descriptor.k_4(), descriptor.P, classDescriptor)
    }
    else -> {
      val context = first as y0.d_2
      // Passes second's annotations, together with the value held in context.d, to b of the q
      // component.
      val annotations = (second as vj.i_2).annotations
      (context.a as gk.b_2).q.b((context.d as si.g_2).value as dk.a0_2, annotations)
    }
  }

  fun invokeAction() {
    when (id) {
      4 -> {
        val newValue = second as a2.f0_2
        val state = first as j0.f1_2
        // The state keeps its value when u1.z_2.a finds the b parts equal and the c parts are
        // identical; any other difference replaces it.
        if (u1.z_2.a(newValue.b, (state.value as a2.f0_2).b)) {
          val composition = (state.value as a2.f0_2).c
          if (newValue.c == composition) {
            return
          }
        }
        state.value = newValue
      }
      8 -> {
        val target = first as j3_2
        val holder = second as g0.u1_2
        // Nothing happens when target is already holder.a. Otherwise j0 runs on holder.b with
        // m3_2(target, 1), and a non-null scope in holder.c is then passed to e on its own b.
        if (target != holder.a) {
          ti.q_2.j0(holder.b, m3_2(target, 1))
          val scope = holder.c
          if (scope != null) {
            val recomposeScope = scope as j0.u1_2
            recomposeScope.b?.e(recomposeScope, null)
          }
        }
      }
      10 -> (first as kotlin.jvm.internal.z_2).a = (second as y0.p_2).t()
      11 -> {
        val modifier = first as x0.d_2
        val params = second as p1.e_2
        val scope = modifier.a
        // params is stored before the block runs so the block can read it, and b is cleared so
        // that the check afterwards sees only what this run set.
        scope.a = params
        scope.b = null
        modifier.b.invoke(scope)
        if (scope.b == null) {
          throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
        }
      }
      12 -> (first as p1.z0_2).L0(second as a1.q_2)
      13 -> {
        val state = first as j0.f1_2
        // Steps an index cyclically through the array in second: with 3 items, 2 wraps to 0. An
        // empty array makes the remainder divide by zero and throw.
        state.value = ((state.value as Number).toInt() + 1) % (second as Array<*>).size
      }
      else -> {
        // Calls f with the entry and false on whatever the navigator's b() returns.
        val navigator: g6.w0_2 = first as i6.h_2
        val entry = second as g6.o_2
        navigator.b().f(entry, false)
      }
    }
  }

  fun invokeCondition(): Boolean = when (id) {
    // The callback in second runs only when the Boolean state is false.
    0 -> ((first as j0.f1_2).value as Boolean) || ((second as fj.a_2).invoke() as Boolean)
    1 -> {
      (second as y0.k_2).a(e0.q1_2.f0_3)
      w0_2.e(first as j0.f1_2)
    }
    else -> {
      val state = first as g0.l1_2
      // Launches c0 with a g0.e1_2 only when the state's check against Closed returns true; the
      // result is true either way.
      if (state.a.b.invoke(g0.m1_2.Closed) as Boolean) {
        mc.b_2.c0(second as xl.c0_2, null, 0, g0.e1_2(state, null), 3)
      }
      true
    }
  }
}
