/*
 * Packs many unrelated callbacks into one function object: the constructor's tag picks a branch,
 * and target is cast to whatever that branch needs. invoke(Any?) is the entry point. Tags 0, 5 and
 * 12 forward to the DisposableEffectScope overload, which builds a DisposeAction, and the
 * error-style tags forward to onError, which casts p1 to Throwable?. Each overload reads the same
 * tag again, so a tag must lead to matching branches in every overload it reaches. A target or p1
 * of the wrong type fails with a ClassCastException.
 */
package app.vector.path

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.c2_2
import calls.ClientCall
import checks.Unnecessary
import client.ApiClient
import client.ApiClientConfig
import connection.NetCallImpl
import coroutines.CompletableTask
import coroutines.Disposable
import coroutines.FailedResult
import coroutines.Task
import coroutines.TaskImpl
import datastore.FileStore
import datastore.FinalState
import disk.DiskCache
import doctor.DoctorAppController
import doctorevents.DoctorEvent
import doctortasks.ControllerTask
import effects.DisposeAction
import encoding.ByteFormatter
import engine.EngineBase
import events.EventChannel
import focus.FocusTarget
import fonts.FontRequest
import fonts.FontResolver
import input.InputHandler
import jobs.JobUtils
import layout.AlignmentLines
import layout.AlignmentOwner
import layout.LayoutItem
import messaging.Message
import messaging.MessageSource
import navhost.HostController
import navigation.BackEntry
import navigation.EntryOwner
import navigation.PendingResult
import net.NetCall
import net.NetSource
import pending.PendingRequest
import plugins.ClientPlugin
import plugins.DefaultValidator
import plugins.Plugins
import plugins.ValidatorConfig
import runtime.DisposableEffectResult
import runtime.DisposableEffectScope
import runtime.DisposableHolder
import semantics.SemanticsLambdas
import semantics.SemanticsReceiver
import semantics.SemanticsRole
import semantics.SemanticsSetters
import store.KeyValueStore
import tasks.Completion
import units.ScreenDensity
import util.PathNodeCollector

/**
 * Function object whose behaviour is selected by [tag]; [target] is the object it acts on.
 */
class CallbackLambda(val target: Any?, val tag: Int): (Any?) -> Any? {

    /**
     * Branches on tag. Tags 3, 8, 13 and 18 return a value, and 0, 5 and 12 return a
     * DisposeAction; every other branch falls through to the final return of Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> return invoke(p1 as DisposableEffectScope)
            1 -> onError(p1 as Throwable?)
            2 -> {
                // Merges the child's alignment lines into target. It lays the child out again
                // first if its lines are dirty, then copies each line at the child's inner
                // coordinator. Next it walks outward through wrappedBy, re-adding every line each
                // coordinator holds at its position there, until it reaches the owner's inner
                // coordinator. The !! throws if the chain ends before that coordinator, and
                // unplaced children are skipped.
                p1 as AlignmentOwner
                if (p1.isPlaced()) {
                    if (p1.alignmentLines().dirty) p1.layoutChildren()
                    val fromMap = p1.alignmentLines().lineMap
                    target as AlignmentLines
                    // Values are taken as Number and truncated to Int, so 12.7 becomes 12.
                    fromMap.forEach { (k, v) ->
                        AlignmentLines.addLine(target, k, (v as Number).toInt(), p1.innerCoordinator())
                    }
                    var alignLine = p1.innerCoordinator().wrappedBy!!
                    while (alignLine != target.owner.innerCoordinator()) {
                        target.linesMap(alignLine).keys.forEach { key ->
                            AlignmentLines.addLine(
                                target,
                                key,
                                target.positionFor(alignLine, key),
                                alignLine
                            )
                        }
                        alignLine = alignLine.wrappedBy!!
                    }
                }
            }
            3 -> {
                p1 as FocusTarget
                target as InputHandler
                target.handle(p1)
                // Returns true once the handler has run, whatever the handler did.
                return true
            }
            4 -> {
                p1 as c2_2
                target as androidx.compose.ui.platform.i0_2
                // Nothing is observed unless p1.i() returns true.
                if (p1.i()) {
                    val snapshotObserver = target.d.snapshotObserver
                    val task = androidx.compose.ui.platform.u_2(1, p1, target)
                    snapshotObserver.observeReads(p1, target.F, task)
                }
            }
            5 -> return invoke(p1 as DisposableEffectScope)
            6 -> {
                target as EventChannel
                // The result of trySend is not checked.
                target.trySend(Unit)
            }
            7 -> {
                p1 as SemanticsReceiver
                SemanticsSetters.setRole(p1,(target as SemanticsRole).value)
            }
            8 -> {
                p1 as FontRequest
                target as FontResolver
                // Resolves a copy of the request whose first field is null, keeping weight, style,
                // synthesis and cache key, and returns the resolved value.
                return target.resolve(FontRequest(null,p1.fontWeight,p1.style,p1.synthesis,p1.cacheKey)).value
            }
            9 -> {
                Unnecessary.requireNullObject(p1)
                throw NullPointerException("Parameter specified as non-null is null: parameter setting")
            }
            10 -> { target as LayoutItem; target.applyDensity(p1 as ScreenDensity) }
            12 -> return invoke(p1 as DisposableEffectScope)
            // Identity check: true only if the entry's owner is this same target object.
            13 -> { target as EntryOwner; p1 as BackEntry; return p1.owner === target }
            14,15 -> onError(p1 as Throwable?)
            // Only sets the flag; no other cleanup happens here.
            16 -> (target as DiskCache).hasJournalErrors = true
            17 -> {
                // On false, prints a message and dispatches DoctorEvent(12). The controller task
                // with code 6 is posted to the main looper whether loading succeeded or not.
                if (!(p1 as Boolean)) {
                    println("[PerimeterX] Failed to load the Doctor App's assets. Please follow the instructions in the integration guide: https://docs.perimeterx.com/pxconsole/docs/android-how-to-verify-the-integration-in-your-app-with-the-sdk-v3)")
                    (target as DoctorAppController)
                    target.dispatch(DoctorEvent(12))
                }
                Handler(Looper.getMainLooper()).post(ControllerTask(target as DoctorAppController, 6))
            }
            // Two messages match when their header ids are equal; target must be both a
            // MessageSource and a Message.
            18 -> return (p1 as Message).header.id == (target as MessageSource as Message).header.id
            20 -> {
                p1 as ApiClient
                // Fetches the installed-plugins store from the client attributes, creating it with
                // the factory on first use.
                val e = p1.attributes.computeIfAbsent(Plugins.installedListKey, SemanticsLambdas.attributesFactory) as KeyValueStore
                target as ClientPlugin
                // A configuration block must be registered under the plugin's key, or the !!
                // throws. The prepared value is installed into the client before it is stored
                // under the same key, so an install that throws leaves nothing stored.
                e.put(target.key,target.prepare(p1.config.pluginConfigurations[target.key]!! as (Any?) -> Unit).also { target.install(it,p1) })
            }
            11,19,21,22,23,25,26,27 -> onError(p1 as Throwable?)
            24 -> {
                p1 as ValidatorConfig
                // Copies the client-wide expectSuccess into this validator config and appends one
                // DefaultValidator; each call appends another.
                val expectSuccess = (target as ApiClientConfig).expectSuccess
                p1.expectSuccess = expectSuccess
                p1.validators.add(DefaultValidator(null))
            }
            // The number is narrowed to a byte first, so 300 becomes 44, and the formatted result
            // is appended.
            28 -> (target as StringBuilder).append(ByteFormatter.format((p1 as Number).toByte()))
            else -> onError(p1 as Throwable?)
        }
        // Reached by every branch that does not return on its own.
        return Unit
    }

    /**
     * Reacts to target finishing or failing, by tag; branches 11, 19 and 26 treat a null p1 as
     * success.
     */
    fun onError(p1: Throwable?) {
        when (tag) {
            1 -> {
                // Cancels the waiter with p1 if one is set. The also block runs even when waiter
                // is null, so the field ends up null either way.
                target as PendingRequest
                (target.waiter?.cancel(p1).also { target.waiter = null } ?: target.waiter)
            }
            11 -> {
                target as FileStore
                // The final error state is emitted only for a non-null error, but the file is
                // removed from activeFiles in every case, under the shared lock.
                p1?.let { target.state.emitValue(FinalState(p1)) }
                synchronized(FileStore.activeFilesLock) { FileStore.activeFiles.remove(target.storeFile().absolutePath) }
            }
            14 -> ((target as PathNodeCollector).completion as Completion).finish(null)
            15 -> (target as PendingResult).complete(null)
            // The client's job is cancelled only when an error is given.
            19 -> p1?.let { JobUtils.cancel((target as ApiClient).context, null) }
            21 -> (target as ClientCall).close()
            // A null source is allowed and skipped.
            22 -> (target as NetSource?)?.close()
            23 -> (target as NetCall as NetCallImpl).cancel()
            25 -> (target as Disposable).dispose()
            26 -> {
                target as EngineBase
                (target.task as CompletableTask as TaskImpl).run {
                    // A null p1 completes the task normally; otherwise the task is completed with
                    // a FailedResult wrapping p1.
                    if (p1 == null) complete() else makeCompleting(FailedResult(p1, false))
                }
            }
            27 -> (target as Task).cancel(null)
            else -> (target as io.ktor.utils.io.n_2 as io.ktor.utils.io.m_2).i(p1)
        }
    }

    /**
     * Tags 0 and 5 return a dispose action with code 7 or 9. Every other tag marks the
     * HostController target active and updates it, then returns an action with code 12.
     */
    fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        when (tag) {
            0 -> {
                target as DisposableHolder
                return DisposeAction(target,7)
            }
            5 -> {
                target as androidx.compose.ui.platform.i1_2
                return DisposeAction(target,9)
            }
            else -> {
                target as HostController
                target.isActive = true
                target.update()
                return DisposeAction(target,12)
            }
        }
    }

}
