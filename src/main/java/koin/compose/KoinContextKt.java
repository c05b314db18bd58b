/*
 * Resolves the Koin scope that Compose code should use and keeps it in the composition so that the
 * lookup runs only once per call site. The static initializer builds two composition locals from
 * default factories and keeps the scope local as defaultKoinContext. getKoinScope reads that local
 * through the composer. When nothing was provided, it logs an error-level warning and falls back
 * to the root scope of the globally started Koin instance.
 */
package koin.compose;

import composelambdas.DefaultFactories;
import composelocals.Locals;
import composemarkers.Markers;
import composeruntime.ComposeContext;
import composeruntime.ComposeContextImpl;
import composeruntime.LocalValue;

import common.GlobalKoin;

import koincore.KoinInstance;
import koinerrors.MissingContextException;
import koinlog.KoinLogger;
import koinlog.LogLevel;
import koinscope.KoinScope;

import util.Helpers;

public abstract class KoinContextKt {
    public static final LocalValue defaultKoinContext;

    static {
        Locals.create(DefaultFactories.applicationDefault);
        defaultKoinContext = Locals.create(DefaultFactories.scopeDefault);
    }

    public static final KoinScope getKoinScope(ComposeContext composer) {
        KoinScope scope;
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        Object remembered = Helpers.startGroupsAndRemember(composerImpl, 1872955113, -492369756);
        // Markers.empty means no value is stored yet, so the scope is resolved only on first
        // composition; on later recompositions the stored scope is returned without consuming the
        // local again.
        if (remembered == Markers.empty) {
            try {
                remembered = (KoinScope) composerImpl.consume(defaultKoinContext);
            } catch (MissingContextException e) {
                // No scope was provided to the composition, so the global root scope is used instead
                KoinInstance koin = GlobalKoin.instance;
                // The fallback needs a started Koin application, so this fails with
                // IllegalStateException before anything is logged.
                if (koin == null) {
                    throw new IllegalStateException("KoinApplication has not been started".toString());
                }
                KoinLogger logger = koin.logger;
                logger.getClass();
                logger.log(LogLevel.ERROR, "[Warning] - No Compose Koin context setup, taking default. Use KoinContext(), KoinAndroidContext() or KoinApplication() function to setup or create Koin context and avoid such message.");
                // The global instance is read and checked again before its registry's root scope
                // is taken as the result.
                KoinInstance fallbackKoin = GlobalKoin.instance;
                if (fallbackKoin == null) {
                    throw new IllegalStateException("KoinApplication has not been started".toString());
                }
                remembered = fallbackKoin.scopeRegistry.rootScope;
            }
            // Storing the resolved scope, whether from the local or the fallback, is what lets
            // later passes skip both the lookup and the warning.
            composerImpl.updateRememberedValue(remembered);
        }
        // Two endGroup calls follow the group-starting remember helper, which is given two group
        // keys; they must stay paired with it or the composer's group nesting goes out of balance.
        composerImpl.endGroup(false);
        scope = (KoinScope) remembered;
        composerImpl.endGroup(false);
        return scope;
    }
}
