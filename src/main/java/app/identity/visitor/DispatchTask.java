/*
 * Packs one of several background jobs into a single Runnable: a constructor picks an integer type
 * and fills four untyped Object slots plus a boolean, and run() switches on that type and casts
 * the slots back to what that branch expects. Type 0 performs a visitor ID sync: it builds a
 * request URL from the VisitorIdContext, calls the ID service, applies the JSON reply, merges
 * identifiers and writes the result to shared preferences. Type 1 finishes a Firebase broadcast,
 * type 2 and the default branch queue an EventUploadTask, type 3 turns a referrer and a deep-link
 * Uri into campaign events, and types 4 and 5 send an event or a conditional user property through
 * an EventSender. Because the slots are untyped, a constructor and the branch its type selects
 * must agree on what each slot holds, or run() fails with a ClassCastException.
 */
package app.identity.visitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.internal.measurement.zzra;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.firebase.iid.FirebaseInstanceIdReceiver;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import deeplink.DeepLinkHolder;
import measurement.AppLogger;
import measurement.AppMeasurementImpl;
import measurement.BundleBuilder;
import measurement.ConditionalUserPropertyParcel;
import measurement.ConfigReader;
import measurement.EventParcel;
import measurement.EventPayload;
import measurement.EventUploadTask;
import measurement.EventSender;
import measurement.FeatureFlags;
import measurement.FlagKey;
import measurement.ServiceRegistry;
import measurement.SessionInfo;
import parcel.ConditionalPropertyHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    // selects which task run() performs
    public final int type;
    /**
     * Meaning depends on type: the VisitorIdContext for 0, a BroadcastReceiver.PendingResult for
     * 1, an AppMeasurementImpl for 2, a DeepLinkHolder for 3, an EventSender for 4 and 5, and an
     * AppMeasurementDynamiteService for the default branch.
     */
    public final Object target;
    /**
     * Identifier map for 0 (may be null), the FirebaseInstanceIdReceiver for 1, an AtomicReference
     * for 2, the deep-link Uri for 3, a SessionInfo for 4 and 5, and a zzcf for the default
     * branch.
     */
    public final Object payload;
    /**
     * Customer-id map for 0 (may be null), the received Intent for 1, an app id string for 2 and
     * the default branch, the event origin for 3, and the parcel to send for 4 (EventParcel) and 5
     * (ConditionalUserPropertyParcel).
     */
    public final Object extra;
    /**
     * Auth state for new identifiers in 0, the Context for 1, a property name for 2 and the
     * default branch, and the referrer string for 3; branches 4 and 5 never read it.
     */
    public final Object extra2;
    /**
     * Forces an ID sync in 0 even when the TTL has not run out, decides whether the result code is
     * set in 1, is the include-internal argument in 2 and the default branch, enables intent
     * campaign handling in 3, and in 4 and 5 means the send gets a null parcel.
     */
    public final boolean flag;

    /**
     * Copies the fields into locals and dispatches on type; any value without its own case, such
     * as the 6 set by the dynamite-service constructor, falls to the default branch.
     */
    public final void run() {
        int type = this.type;
        Object extra2 = this.extra2;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        // Stays null unless branch 4 or 5 runs with flag false, so a true flag makes the send go
        // out with no parcel.
        ConditionalPropertyHolder conditionalPropertyHolder = null;
        switch (type) {
            case 0:
                // The whole sync is skipped, silently, when the visitor ID service is disabled in
                // the config.
                if (AnalyticsConfig.getInstance().isVisitorIdServiceEnabled()) {
                    // Only a privacy status of exactly 1 lets the sync go on; any other value
                    // returns after a debug log, leaving the context and stored values as they
                    // were.
                    if (AnalyticsConfig.getInstance().privacyStatus != 1) {
                        AppExecutors.logDebug("ID Service - Ignoring ID Sync due to privacy status not being opt in", new Object[0]);
                        return;
                    }
                    String orgId = AnalyticsConfig.getInstance().orgId;
                    String[] stringTable = AppExecutors.stringTable;
                    // Age of the last sync in whole seconds; with the clock at 1700 s and lastSync
                    // at 1000 s this is 700.
                    long secondsSinceSync = (System.currentTimeMillis() / 1000) - ((VisitorIdContext) target).lastSync;
                    boolean syncWearable = true;
                    // The comparison is strict: with ttl 600, an age of 700 counts as expired but
                    // an age of exactly 600 does not, unless flag forces the sync.
                    boolean ttlExpired = secondsSinceSync > ((long) ((VisitorIdContext) target).ttl) || this.flag;
                    HashMap<String, String> identifierMap = (HashMap<String, String>) payload;
                    boolean hasIdentifiers = identifierMap != null;
                    HashMap<String, String> customerIdMap = (HashMap<String, String>) extra;
                    boolean hasCustomerIds = customerIdMap != null;
                    // A request is made only when no mid is known yet, when new identifiers or
                    // customer ids were passed, or when the TTL has expired; otherwise the branch
                    // returns without touching the network or preferences.
                    if (VisitorIdContext.getMid((VisitorIdContext) target) == null || hasIdentifiers || hasCustomerIds || ttlExpired) {
                        // The scheme follows the ssl config flag, so the same code builds either
                        // an https or an http URL.
                        StringBuilder sb = new StringBuilder(AnalyticsConfig.getInstance().ssl ? "https" : "http");
                        sb.append("://");
                        sb.append(((VisitorIdContext) target).server);
                        sb.append("/id?d_ver=2&d_rtbd=json&d_orgid=");
                        sb.append(orgId);
                        // The mid, blob and region hint are appended only once known, so a first
                        // sync sends just the org id plus any identifiers.
                        if (VisitorIdContext.getMid((VisitorIdContext) target) != null) {
                            sb.append("&d_mid=");
                            sb.append(VisitorIdContext.getMid((VisitorIdContext) target));
                        }
                        if (((VisitorIdContext) target).blob != null) {
                            sb.append("&d_blob=");
                            sb.append(((VisitorIdContext) target).blob);
                        }
                        if (((VisitorIdContext) target).locationHint != null) {
                            sb.append("&dcs_region=");
                            sb.append(((VisitorIdContext) target).locationHint);
                        }
                        // A single auth state from extra2 is given to every identifier created in
                        // this call.
                        VisitorIdAuthState authState = (VisitorIdAuthState) extra2;
                        List<IdentifierEntry> identifiers;
                        if (identifierMap == null) {
                            identifiers = null;
                        } else {
                            // The loop walks a copy of the caller's map, so later changes to that
                            // map cannot affect this loop.
                            HashMap<String, String> identifierCopy = new HashMap<>(identifierMap);
                            ArrayList<IdentifierEntry> entries = new ArrayList<>();
                            for (Map.Entry<String, String> entry : identifierCopy.entrySet()) {
                                try {
                                    // The IdentifierEntry constructor throws IllegalStateException
                                    // when the encoded idType is null or empty; that entry is
                                    // dropped with a warning and the remaining ones are still
                                    // built.
                                    entries.add(new IdentifierEntry(entry.getKey(), entry.getValue(), authState));
                                } catch (IllegalStateException e) {
                                    AppExecutors.logWarning("ID Service - Unable to create ID after encoding:(%s)", e.getLocalizedMessage());
                                }
                            }
                            identifiers = entries;
                        }
                        String identifiersString = VisitorIdContext.serializeIdentifiers(identifiers);
                        // When serializeIdentifiers returns null nothing is appended, so a null
                        // identifier map adds no identifier parameters.
                        if (identifiersString != null) {
                            sb.append(identifiersString);
                        }
                        String customerIdsString;
                        // Customer ids only go into this request URL; unlike identifiers they are
                        // not merged into the context or written to preferences.
                        if (customerIdMap == null) {
                            customerIdsString = null;
                        } else {
                            HashMap<String, String> customerIdCopy = new HashMap<>(customerIdMap);
                            StringBuilder customerIds = new StringBuilder();
                            for (Map.Entry<String, String> entry : customerIdCopy.entrySet()) {
                                // For key crm and value 42 this appends &d_cid=, the encoded key,
                                // the literal %01 separator and the encoded value; each entry adds
                                // its own &d_cid= parameter.
                                customerIds.append("&d_cid=");
                                customerIds.append(AppExecutors.urlEncode(entry.getKey()));
                                customerIds.append("%01");
                                customerIds.append(AppExecutors.urlEncode(entry.getValue()));
                            }
                            customerIdsString = customerIds.toString();
                        }
                        if (customerIdsString != null) {
                            sb.append(customerIdsString);
                        }
                        if (AnalyticsConfig.getInstance().coopUnsafe) {
                            sb.append("&d_coop_unsafe=1");
                        }
                        AppExecutors.logDebug("ID Service - Sending id sync call (%s)", sb.toString());
                        // The request blocks this thread; a null result is handled like any other
                        // unusable reply below.
                        byte[] bytes = network.HttpClient.fetch(sb.toString(), 5000, 5000, "ID Service");
                        JSONObject response = null;
                        if (bytes != null) {
                            try {
                                // The body is decoded as UTF-8 and parsed as JSON; a decode or
                                // parse failure is only logged and leaves response null.
                                response = new JSONObject(new String(bytes, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                AppExecutors.logError("ID Service - Unable to decode response(%s)", e.getLocalizedMessage());
                            } catch (JSONException e) {
                                AppExecutors.logDebug("ID Service - Unable to parse response(%s)", e.getLocalizedMessage());
                            }
                        }
                        // A reply counts as a success only if it has d_mid and no error_msg; on
                        // failure the context keeps its previous mid, blob, hint and ttl, yet
                        // lastSync is still advanced and identifiers are still merged and stored
                        // below.
                        if (response == null || !response.has("d_mid") || response.has("error_msg")) {
                            if (response != null && response.has("error_msg")) {
                                try {
                                    AppExecutors.logError("ID Service - Service returned error (%s)", response.getString("error_msg"));
                                } catch (JSONException e) {
                                    AppExecutors.logError("ID Service - Unable to read error condition(%s)", e.getLocalizedMessage());
                                }
                            }
                        } else {
                            try {
                                // The mid is applied first; if reading a later key throws
                                // JSONException, the values already set stay set and the rest keep
                                // their old values.
                                VisitorIdContext.setMid((VisitorIdContext) target, response.getString("d_mid"));
                                if (response.has("d_blob")) {
                                    ((VisitorIdContext) target).blob = response.getString("d_blob");
                                }
                                if (response.has("dcs_region")) {
                                    ((VisitorIdContext) target).locationHint = response.getString("dcs_region");
                                }
                                if (response.has("id_sync_ttl")) {
                                    ((VisitorIdContext) target).ttl = response.getInt("id_sync_ttl");
                                }
                                String optOutMessage = "";
                                // Only a non-empty d_optout array switches the global privacy
                                // status to opted out; an empty array leaves it alone.
                                if (response.has("d_optout") && response.getJSONArray("d_optout").length() > 0) {
                                    AnalyticsConfig.getInstance().setOptedOut();
                                    optOutMessage = ", global privacy status: opted out";
                                }
                                AppExecutors.logDebug("ID Service - Got ID Response (mid: %s, blob: %s, hint: %s, ttl: %d%s)", VisitorIdContext.getMid((VisitorIdContext) target), ((VisitorIdContext) target).blob, ((VisitorIdContext) target).locationHint, ((VisitorIdContext) target).ttl, optOutMessage);
                            } catch (JSONException e) {
                                AppExecutors.logDebug("ID Service - Error parsing response (%s)", e.getLocalizedMessage());
                            }
                        }
                        ((VisitorIdContext) target).lastSync = System.currentTimeMillis() / 1000;
                        // Merge by idType: with stored [crm=1] and new [crm=2, loyalty=9] the
                        // result is [crm=2, loyalty=9]; the matched entry is updated in place and
                        // unmatched ones are appended.
                        List<IdentifierEntry> mergedIdentifiers;
                        if (identifiers == null) {
                            // With no new identifiers the stored list is reused as it is.
                            mergedIdentifiers = ((VisitorIdContext) target).identifiers;
                        } else {
                            // The ArrayList copy is shallow, so the in-place updates below change
                            // the very entry objects the context already holds.
                            mergedIdentifiers = ((VisitorIdContext) target).identifiers != null
                                    ? new ArrayList<>(((VisitorIdContext) target).identifiers) : new ArrayList<>();
                            // update known idTypes in place, append the new ones
                            nextIdentifier:
                            for (IdentifierEntry identifierEntry : identifiers) {
                                for (IdentifierEntry existingEntry : mergedIdentifiers) {
                                    if (existingEntry.idType.equals(identifierEntry.idType)) {
                                        existingEntry.authState = identifierEntry.authState;
                                        existingEntry.idValue = identifierEntry.idValue;
                                        continue nextIdentifier;
                                    }
                                }
                                try {
                                    mergedIdentifiers.add(identifierEntry);
                                } catch (IllegalStateException e) {
                                    AppExecutors.logWarning("ID Service - Unable to create ID after encoding:(%s)", e.getLocalizedMessage());
                                }
                            }
                        }
                        VisitorIdContext.setIdentifiers((VisitorIdContext) target, mergedIdentifiers);
                        // The string is built from what the context holds after setIdentifiers,
                        // not from the local merged list.
                        List<IdentifierEntry> storedIdentifiers = ((VisitorIdContext) target).identifiers;
                        String storedIdsString;
                        if (storedIdentifiers == null) {
                            storedIdsString = null;
                        } else {
                            // Each entry becomes &d_cid_ic=type%01value%01state, where state is
                            // the auth state's value; for type crm, value 2 and state 1 that is
                            // &d_cid_ic=crm%012%011.
                            StringBuilder storedIds = new StringBuilder();
                            for (IdentifierEntry identifierEntry : storedIdentifiers) {
                                storedIds.append("&d_cid_ic=");
                                storedIds.append(identifierEntry.idType);
                                storedIds.append("%01");
                                String idValue = identifierEntry.idValue;
                                // A null idValue leaves the middle segment empty, as in
                                // &d_cid_ic=crm%01%011.
                                if (idValue != null) {
                                    storedIds.append(idValue);
                                }
                                storedIds.append("%01");
                                storedIds.append(identifierEntry.authState.value);
                            }
                            storedIdsString = storedIds.toString();
                        }
                        // Snapshot of the synced state handed to the wearable sync call below.
                        String mid = VisitorIdContext.getMid((VisitorIdContext) target);
                        String locationHint = ((VisitorIdContext) target).locationHint;
                        String blob = ((VisitorIdContext) target).blob;
                        long ttl = ((VisitorIdContext) target).ttl;
                        long lastSync = ((VisitorIdContext) target).lastSync;
                        // Wearable sync is skipped when running as the wearable app itself or when
                        // wearable sync is turned off in the config.
                        if (AppExecutors.isWearableApp || !AnalyticsConfig.getInstance().isWearableSyncEnabled()) {
                            syncWearable = false;
                        }
                        if (syncWearable) {
                            try {
                                // The static syncVidService method is looked up by reflection with
                                // six parameters; any failure, including a missing class or
                                // method, is only logged and does not stop persistence.
                                support.ResultUtils.getWearableSyncClass().getDeclaredMethod("syncVidService", new Class[]{String.class, String.class, String.class, Long.TYPE, Long.TYPE, String.class}).invoke(null, new Object[]{mid, locationHint, blob, Long.valueOf(ttl), Long.valueOf(lastSync), storedIdsString});
                            } catch (Exception e) {
                                AppExecutors.logDebug("Wearable - Unable to sync visitor id service (%s)", e.getLocalizedMessage());
                            }
                        }
                        try {
                            // These values are written whether or not the request succeeded, so
                            // lastSync and merged identifiers are stored even after a failed call;
                            // commit() writes synchronously on this thread.
                            SharedPreferences.Editor editor = AppExecutors.getSharedPreferencesEditor();
                            editor.putString("ADBMOBILE_VISITORID_IDS", storedIdsString);
                            editor.putString("ADBMOBILE_PERSISTED_MID", VisitorIdContext.getMid((VisitorIdContext) target));
                            editor.putString("ADBMOBILE_PERSISTED_MID_HINT", ((VisitorIdContext) target).locationHint);
                            editor.putString("ADBMOBILE_PERSISTED_MID_BLOB", ((VisitorIdContext) target).blob);
                            editor.putLong("ADBMOBILE_VISITORID_TTL", (long) ((VisitorIdContext) target).ttl);
                            editor.putLong("ADBMOBILE_VISITORID_SYNC", ((VisitorIdContext) target).lastSync);
                            editor.commit();
                            return;
                        } catch (PersistenceException e) {
                            // If the editor cannot be obtained the in-memory context keeps the new
                            // values but nothing is stored.
                            AppExecutors.logError("ID Service - Unable to persist identifiers to shared preferences(%s)", e.getLocalizedMessage());
                            return;
                        }
                    }
                    // Reached when no sync is needed.
                    return;
                } else {
                    return;
                }
            case 1:
                // The receiver in payload is never read; the result code comes from one of two
                // static helpers on its class.
                FirebaseInstanceIdReceiver firebaseInstanceIdReceiver = (FirebaseInstanceIdReceiver) payload;
                Intent intent = (Intent) extra;
                Context context = (Context) extra2;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) target;
                try {
                    // A nested Intent under wrapped_intent takes precedence; any other or absent
                    // extra falls back to the helper that takes the Context and the outer Intent.
                    Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");
                    Intent wrappedIntent = parcelableExtra instanceof Intent ? (Intent) parcelableExtra : null;
                    int resultCode = wrappedIntent != null ? FirebaseInstanceIdReceiver.c(wrappedIntent) : FirebaseInstanceIdReceiver.b(context, intent);
                    // The result code is only applied when flag is true; otherwise the broadcast
                    // finishes with whatever result it already had.
                    if (this.flag) {
                        pendingResult.setResultCode(resultCode);
                    }
                } finally {
                    // In finally so the pending broadcast is always finished, even when computing
                    // the result code throws.
                    pendingResult.finish();
                }
                return;
            case 2:
                // Queues an upload task carrying the AtomicReference, app id and property name;
                // the task, not this method, fills the reference.
                EventSender eventSender = ((ServiceRegistry) ((AppMeasurementImpl) target).registry).getEventSender();
                AtomicReference atomicReference = (AtomicReference) payload;
                String appId = (String) extra;
                String propertyName = (String) extra2;
                boolean includeInternal = this.flag;
                // The thread and initialization checks run before the session info is built and
                // the task is queued.
                eventSender.ensureOnWorkerThread();
                eventSender.checkInitialized();
                SessionInfo sessionInfo = eventSender.buildSessionInfo(false);
                eventSender.enqueue(new EventUploadTask(eventSender, atomicReference, appId, propertyName, sessionInfo, includeInternal));
                return;
            case 3:
                // Turns an activity's deep-link Uri and referrer into _cmp campaign events and the
                // _ldl user property.
                DeepLinkHolder deepLinkHolder = (DeepLinkHolder) target;
                Uri uri = (Uri) payload;
                String origin = (String) extra;
                String referrer = (String) extra2;
                AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) deepLinkHolder.owner;
                // Called outside the try, so a failure here propagates instead of being logged by
                // the catch below.
                appMeasurementImpl.checkOnWorkerThread();
                try {
                    BundleBuilder bundleBuilder = ((ServiceRegistry) ((AppMeasurementImpl) deepLinkHolder.owner).registry).bundleBuilder;
                    ServiceRegistry.requireInitialized(bundleBuilder);
                    zzra.zzc();
                    ConfigReader configReader = ((ServiceRegistry) ((AppMeasurementImpl) deepLinkHolder.owner).registry).config;
                    FlagKey flagKey = FeatureFlags.sfmcIdFlag;
                    // Decides whether sfmc_id counts as a campaign key, both when screening the
                    // referrer and when the bundles are built.
                    boolean sfmcEnabled = configReader.isEnabled(null, flagKey);
                    Bundle bundle = null;
                    if (!TextUtils.isEmpty(referrer)) {
                        // A referrer with none of the listed keys, such as ref=home, only produces
                        // a debug log and leaves bundle null; any one key, such as utm_source, is
                        // enough to build a bundle.
                        if (!referrer.contains("gclid") && !referrer.contains("utm_campaign") && !referrer.contains("utm_source") && !referrer.contains("utm_medium") && !referrer.contains("utm_id") && !referrer.contains("dclid") && !referrer.contains("srsltid") && (!sfmcEnabled || !referrer.contains("sfmc_id"))) {
                            AppLogger builderLogger = ((ServiceRegistry) bundleBuilder.host).logger;
                            ServiceRegistry.requireLoggerInitialized(builderLogger);
                            builderLogger.debug.log("Activity created with data 'referrer' without required params");
                        } else {
                            Bundle referrerBundle = bundleBuilder.buildCampaignBundle(sfmcEnabled, Uri.parse("https://google.com/search?".concat(referrer)));
                            if (referrerBundle != null) {
                                referrerBundle.putString("_cis", "referrer");
                            }
                            bundle = referrerBundle;
                        }
                    }
                    // With flag set, campaign data is also read from the deep-link Uri and logged
                    // as its own _cmp event, tagged _cis=intent.
                    if (this.flag) {
                        BundleBuilder bundleBuilder2 = ((ServiceRegistry) ((AppMeasurementImpl) deepLinkHolder.owner).registry).bundleBuilder;
                        ServiceRegistry.requireInitialized(bundleBuilder2);
                        zzra.zzc();
                        ConfigReader configReader2 = ((ServiceRegistry) ((AppMeasurementImpl) deepLinkHolder.owner).registry).config;
                        Bundle intentBundle = bundleBuilder2.buildCampaignBundle(configReader2.isEnabled(null, flagKey), uri);
                        if (intentBundle != null) {
                            intentBundle.putString("_cis", "intent");
                            // If the referrer had gclid=abc and the intent has no gclid, the
                            // intent bundle gets _cer=gclid=abc so the click id is not lost.
                            if (!intentBundle.containsKey("gclid") && bundle != null && bundle.containsKey("gclid")) {
                                intentBundle.putString("_cer", String.format("gclid=%s", bundle.getString("gclid")));
                            }
                            ((AppMeasurementImpl) deepLinkHolder.owner).logEvent(origin, "_cmp", intentBundle);
                            ((AppMeasurementImpl) deepLinkHolder.owner).campaignTracker.track(intentBundle, origin);
                        }
                    }
                    // Without a referrer the branch ends after the intent handling above.
                    if (!TextUtils.isEmpty(referrer)) {
                        AppLogger appLogger = ((ServiceRegistry) ((AppMeasurementImpl) deepLinkHolder.owner).registry).logger;
                        ServiceRegistry.requireLoggerInitialized(appLogger);
                        appLogger.debug.logWithValue("Activity created with referrer", referrer);
                        // When this flag is on, the referrer bundle is logged as a _cmp event if
                        // one was built, and _ldl is then cleared with a null value.
                        if (((ServiceRegistry) ((AppMeasurementImpl) deepLinkHolder.owner).registry).config.isEnabled(null, FeatureFlags.referrerCampaignFlag)) {
                            if (bundle != null) {
                                ((AppMeasurementImpl) deepLinkHolder.owner).logEvent(origin, "_cmp", bundle);
                                ((AppMeasurementImpl) deepLinkHolder.owner).campaignTracker.track(bundle, origin);
                            } else {
                                AppLogger appLogger2 = ((ServiceRegistry) ((AppMeasurementImpl) deepLinkHolder.owner).registry).logger;
                                ServiceRegistry.requireLoggerInitialized(appLogger2);
                                appLogger2.debug.logWithValue("Referrer does not contain valid parameters", referrer);
                            }
                            AppMeasurementImpl appMeasurementImpl2 = (AppMeasurementImpl) deepLinkHolder.owner;
                            ((ServiceRegistry) appMeasurementImpl2.registry).clock.getClass();
                            appMeasurementImpl2.setUserProperty("auto", "_ldl", null, true, System.currentTimeMillis());
                            return;
                        }
                        // With the flag off, a referrer must hold gclid plus at least one of
                        // utm_campaign, utm_source, utm_medium, utm_term or utm_content;
                        // gclid=abc&utm_source=x passes, while utm_source=x alone is only logged.
                        if (!referrer.contains("gclid") || (!referrer.contains("utm_campaign") && !referrer.contains("utm_source") && !referrer.contains("utm_medium") && !referrer.contains("utm_term") && !referrer.contains("utm_content"))) {
                            AppLogger appLogger3 = ((ServiceRegistry) ((AppMeasurementImpl) deepLinkHolder.owner).registry).logger;
                            ServiceRegistry.requireLoggerInitialized(appLogger3);
                            appLogger3.debug.log("Activity created with data 'referrer' without required params");
                            return;
                        }
                        if (!TextUtils.isEmpty(referrer)) {
                            AppMeasurementImpl appMeasurementImpl3 = (AppMeasurementImpl) deepLinkHolder.owner;
                            ((ServiceRegistry) appMeasurementImpl3.registry).clock.getClass();
                            // The raw referrer string is stored as the _ldl user property with the
                            // current wall-clock time.
                            appMeasurementImpl3.setUserProperty("auto", "_ldl", referrer, true, System.currentTimeMillis());
                            return;
                        }
                        return;
                    }
                    return;
                } catch (RuntimeException e) {
                    AppLogger appLogger4 = ((ServiceRegistry) appMeasurementImpl.registry).logger;
                    ServiceRegistry.requireLoggerInitialized(appLogger4);
                    appLogger4.error.logWithValue("Throwable caught in handleReferrerForOnActivityCreated", e);
                    return;
                }
            case 4:
                // Without a connected service the event is dropped with an error log; nothing is
                // retried here.
                EventSender eventSender1 = (EventSender) target;
                EventPayload eventPayload = eventSender1.service;
                if (eventPayload == null) {
                    AppLogger appLogger5 = ((ServiceRegistry) eventSender1.serviceRegistry).logger;
                    ServiceRegistry.requireLoggerInitialized(appLogger5);
                    appLogger5.error.log("Discarding data. Failed to send event to service");
                } else {
                    SessionInfo sessionInfo1 = (SessionInfo) payload;
                    // A null SessionInfo is rejected before anything is sent.
                    network.HttpClient.checkNotNull(sessionInfo1);
                    if (!this.flag) {
                        conditionalPropertyHolder = (EventParcel) extra;
                    }
                    eventSender1.send(eventPayload, conditionalPropertyHolder, sessionInfo1);
                    // Runs only after a send was attempted, never on the discard path.
                    eventSender1.onDataSent();
                }
                return;
            case 5:
                // Same flow as branch 4, but for a conditional user property parcel.
                EventSender eventSender2 = (EventSender) target;
                EventPayload eventPayload2 = eventSender2.service;
                if (eventPayload2 == null) {
                    AppLogger appLogger6 = ((ServiceRegistry) eventSender2.serviceRegistry).logger;
                    ServiceRegistry.requireLoggerInitialized(appLogger6);
                    appLogger6.error.log("Discarding data. Failed to send conditional user property to service");
                } else {
                    SessionInfo sessionInfo2 = (SessionInfo) payload;
                    network.HttpClient.checkNotNull(sessionInfo2);
                    if (!this.flag) {
                        conditionalPropertyHolder = (ConditionalUserPropertyParcel) extra;
                    }
                    eventSender2.send(eventPayload2, conditionalPropertyHolder, sessionInfo2);
                    eventSender2.onDataSent();
                }
                return;
            default:
                // Same sequence as branch 2, but the EventSender comes from the dynamite service
                // and the task carries a zzcf instead of an AtomicReference.
                EventSender eventSender3 = ((AppMeasurementDynamiteService) target).a.getEventSender();
                zzcf zzcf = (zzcf) payload;
                String appId2 = (String) extra;
                String propertyName2 = (String) extra2;
                boolean includeInternal2 = this.flag;
                eventSender3.ensureOnWorkerThread();
                eventSender3.checkInitialized();
                SessionInfo sessionInfo3 = eventSender3.buildSessionInfo(false);
                eventSender3.enqueue(new EventUploadTask(eventSender3, appId2, propertyName2, sessionInfo3, includeInternal2, zzcf));
                return;
        }
    }

    /**
     * Builds the type 1 task; note that the pending result goes into target and the receiver into
     * payload, matching the casts in run().
     */
    public DispatchTask(FirebaseInstanceIdReceiver firebaseInstanceIdReceiver, Intent intent, Context context, boolean z, BroadcastReceiver.PendingResult pendingResult) {
        this.type = 1;
        this.payload = firebaseInstanceIdReceiver;
        this.extra = intent;
        this.extra2 = context;
        this.flag = z;
        this.target = pendingResult;
    }

    /**
     * Builds the type 2 task; the slot order matches the casts in branch 2.
     */
    public DispatchTask(AppMeasurementImpl appMeasurementImpl, AtomicReference atomicReference, String str, String str2, boolean z) {
        this.type = 2;
        this.target = appMeasurementImpl;
        this.payload = atomicReference;
        this.extra = str;
        this.extra2 = str2;
        this.flag = z;
    }

    /**
     * The caller supplies the type; branches 4 and 5 both read this slot layout, with extra as the
     * parcel to send and extra2 left unread.
     */
    public DispatchTask(EventSender eventSender, SessionInfo sessionInfo, boolean z, ConditionalPropertyHolder conditionalPropertyHolder, Object obj, int i) {
        this.type = i;
        this.target = eventSender;
        this.payload = sessionInfo;
        this.flag = z;
        this.extra = conditionalPropertyHolder;
        this.extra2 = obj;
    }

    /**
     * Type 6 has no case of its own, so run() handles this task in the default branch.
     */
    public DispatchTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcf zzcf, String str, String str2, boolean z) {
        this.type = 6;
        this.target = appMeasurementDynamiteService;
        this.payload = zzcf;
        this.extra = str;
        this.extra2 = str2;
        this.flag = z;
    }

    /**
     * General constructor for branches that take a Serializable extra, such as the ID sync, whose
     * customer-id HashMap goes into extra and whose auth state goes into extra2.
     */
    public DispatchTask(Object obj, boolean z, Object obj2, Serializable serializable, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.flag = z;
        this.payload = obj2;
        this.extra = serializable;
        this.extra2 = obj3;
    }
}
