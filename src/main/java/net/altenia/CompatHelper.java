/*
 * Gathers many small, unrelated helpers in one class that implements a long list of callback,
 * adapter and factory interfaces. The class has no instance fields, so every shared instance below
 * behaves the same. The helpers cover navigation route matching and deep-link URIs, resource id
 * naming, and emoji-aware deletion around the cursor. They also cover paging refresh events,
 * message and config syncing through database transactions, reflection lookups, subtitle MIME type
 * handling, crash-log gating, and task continuations for RPC results. The only mutable shared
 * state touched here is MessagingClient.instance, which syncMessages, syncConfig and emit each
 * create on first use.
 */
package net.altenia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import androidx.compose.ui.platform.i2_2;
import androidx.compose.ui.platform.m2;
import androidx.fragment.app.d1_2;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.c1_2;

import callbacks.ErrorCallback;
import callbacks.ValueCollector;

import cea.Cea608Decoder;
import cea.Cea708Decoder;

import codecs.CodecListCompat;

import collections.CollectionHelpers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import contexts.ContextElement;

import daos.ConfigDao;
import daos.MessageDao;

import database.DbCalls;

import declarations.CallableDescriptor;
import declarations.ValueParameter;

import descriptors.ClassDescriptor;
import descriptors.ValueParameterImpl;

import descriptorutil.Descriptors;

import deserialization.ErrorReporter;

import dvb.DvbDecoder;

import errors.ApiError;

import flows.FlowBuilders;
import flows.FlowSource;

import functions.DialogHost;

import input.InputFilter;
import input.InputHandler;

import intrinsics.CoroutineState;

import java.io.IOException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javaload.JavaResolverCache;

import javastructure.JavaElement;

import kotlinbase.Unit;

import kotlinjvm.BaseContinuation;
import kotlinjvm.Intrinsics;

import listeners.Listener;

import loggers.LoggerFactory;

import logging.MessagingLog;

import media.TrackFormat;

import messaging.BuildFlags;
import messaging.MessageLoader;
import messaging.MessagingClient;

import metadata.MetadataVisitor;

import modes.ModeHandler;

import navigation.NavBackStackEntry;

import navlambdas.NavLambdas;

import paging.InsertEvent;
import paging.LoadKind;
import paging.LoadStateSet;

import pagingsupport.PagingCallback;

import pgs.PgsDecoder;

import providers.Provider;

import reflectjava.ParameterNameCache;
import reflectjava.ReflectClassUtil;
import reflectjava.ReflectJavaElement;

import reflectutil.Neighbors;

import rpc.RpcClient;

import runtimecomponents.RuntimeSourceElement;

import ssa.SsaDecoder;

import strings.StringHelpers;

import subrip.SubripDecoder;

import subtitles.SubtitleDecoder;

import tasks.DaoTask;

import text.CuesDecoder;
import text.DecoderFactory;

import textinput.OffsetTranslator;

import ttml.TtmlDecoder;

import tx3g.Tx3gDecoder;

import util.Helpers;

import webvtt.Mp4WebvttDecoder;
import webvtt.WebvttDecoder;

public class CompatHelper implements SummaryAdapter, InputHandler, InputFilter, MetadataVisitor, JavaResolverCache, Listener, OffsetTranslator, coroutines.ContextKey, m2, CodecListCompat, DecoderFactory, PagingCallback, c1_2, Provider, Continuation, SuccessContinuation, ValueCollector, Neighbors, ErrorCallback, ErrorReporter, ContextElement {
    public static ParameterNameCache platformHelper;
    /**
     * Each of these is a separate object, but with no instance state any of them can stand in for
     * another.
     */
    public static final CompatHelper instanceA = new CompatHelper();
    public static final CompatHelper instanceB = new CompatHelper();
    public static final CompatHelper instanceC = new CompatHelper();
    public static final CompatHelper instanceD = new CompatHelper();
    public static final CompatHelper instanceE = new CompatHelper();
    public static final CompatHelper instanceM = new CompatHelper();
    public static final CompatHelper instanceN = new CompatHelper();
    /**
     * These two handlers differ only in the integer passed to their constructor.
     */
    public static final ModeHandler zeroArgInstance = new ModeHandler(0);
    public static final ModeHandler oneArgInstance = new ModeHandler(1);
    public static final CompatHelper instanceQ = new CompatHelper();
    public static final CompatHelper instanceR = new CompatHelper();
    public static final CompatHelper instanceS = new CompatHelper();
    public static final CompatHelper instanceT = new CompatHelper();
    public static final CompatHelper instanceU = new CompatHelper();
    public static final CompatHelper instanceV = new CompatHelper();
    public static final CompatHelper instanceW = new CompatHelper();
    public static final CompatHelper instanceX = new CompatHelper();
    public static final CompatHelper instanceZ = new CompatHelper();
    public static final CompatHelper instanceA0 = new CompatHelper();
    public static final CompatHelper instanceB0 = new CompatHelper();
    public static final CompatHelper instanceC0 = new CompatHelper();
    public static final CompatHelper instanceD0 = new CompatHelper();

    public CompatHelper() {
    }

    /**
     * The argument is ignored, so an instance built this way is identical to one from the
     * no-argument constructor.
     */
    public CompatHelper(Object argument) {
    }

    /**
     * The element must be a ReflectJavaElement; any other JavaElement makes the cast throw
     * ClassCastException.
     */
    public RuntimeSourceElement createJavaElementWrapper(JavaElement javaElement) {
        Intrinsics.checkNotNullParameter(javaElement, "javaElement");
        return new RuntimeSourceElement((ReflectJavaElement) javaElement);
    }

    @Override
    public ContextElement unwrap() {
        return this;
    }

    public static String toNavDeepLinkUri(String str_1) {
        if (str_1 != null) {
            return "android-app://androidx.navigation/".concat(str_1);
        }
        return "";
    }

    /**
     * An exact match returns true at once. Otherwise current must be one parenthesised group whose
     * trimmed contents equal route. For example, "( a )" against "a" gives true, while "(a)(b)"
     * gives false because the outer group closes before the last character.
     */
    public static boolean matchesRoute(String current, String route) {
        Intrinsics.checkNotNullParameter(current, "current");
        if (Intrinsics.areEqual(current, route)) {
            return true;
        }
        // Whether the whole string is enclosed in a single pair of balanced parentheses
        int wrapped;
        check: {
            // An empty string cannot be wrapped, so it falls through to wrapped = 0.
            if ((current.length() == 0 ? 1 : 0) == 0) {
                int index = 0;
                int depth = 0;
                int position = 0;
                while (true) {
                    if (index >= current.length()) {
                        // Reaching the end with depth 0 means every parenthesis balanced and the
                        // outermost pair spans the whole string. Inputs such as "(a" end with
                        // depth 1, and "())" ends with depth -1, so neither counts as wrapped.
                        if (depth == 0) {
                            wrapped = 1;
                            break check;
                        }
                        break;
                    }
                    char charAt = current.charAt(index);
                    int next = position + 1;
                    // The first character must open the group; "a(b)" fails here immediately.
                    if (position == 0 && charAt != '(') {
                        break;
                    }
                    if (charAt == '(') {
                        depth++;
                    } else if (charAt == ')' && --depth == 0 && position != current.length() - 1) {
                        break;
                    }
                    index++;
                    position = next;
                }
            }
            wrapped = 0;
        }
        if (wrapped != 0) {
            // Drops the outer pair only; inner whitespace is removed by the trim before comparing,
            // so "()" compares an empty string with route.
            String inner = current.substring(1, current.length() - 1);
            Intrinsics.checkNotNullExpressionValue(inner, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return Intrinsics.areEqual(StringHelpers.trim(inner).toString(), route);
        }
        return false;
    }

    /**
     * Ids up to 0xFFFFFF are returned as their decimal text without a lookup, so 42 gives "42".
     * Larger ids are resolved to the full resource name, falling back to the decimal text when the
     * resources do not contain them.
     */
    public static String resourceIdToName(int i_2, Context context_1) {
        Intrinsics.checkNotNullParameter(context_1, "context");
        String name;
        if (i_2 <= 16777215) {
            name = String.valueOf(i_2);
        } else {
            try {
                name = context_1.getResources().getResourceName(i_2);
            } catch (Resources.NotFoundException e) {
                name = String.valueOf(i_2);
            }
            Intrinsics.checkNotNullExpressionValue(name, "try {\n                co\u2026.toString()\n            }");
        }
        return name;
    }

    public static FlowSource toFlow(NavBackStackEntry navBackStackEntry) {
        Intrinsics.checkNotNullParameter(navBackStackEntry, "<this>");
        // The returned flow is built from the back stack entry with the navigation state selector
        // applied to it.
        return FlowBuilders.create(navBackStackEntry, NavLambdas.stateSelector);
    }

    /**
     * Deletes only when at least one span of the emoji span class overlaps the requested range,
     * and then widens the deletion to cover each such span whole. It returns false and leaves the
     * text untouched if the editable or connection is null, either length is negative, the
     * selection is not a collapsed cursor, no such span is found, or code-point counting meets an
     * unpaired surrogate.
     */
    public static boolean deleteEmojiAround(InputConnection inputConnection, Editable editable_1, int beforeLength, int afterLength, boolean inCodePoints) {
        Object emojiState = androidx.emoji2.text.l_2.j;
        boolean deleted = false;
        if (editable_1 != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable_1);
            int selectionEnd = Selection.getSelectionEnd(editable_1);
            // Only a collapsed cursor is handled
            if ((selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd ? 0 : 1) == 0) {
                int end;
                if (inCodePoints) {
                    // Step back over the requested number of code points; -1 marks an unpaired surrogate
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable_1.length();
                    findStart: {
                        if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                            invalidBefore: while (true) {
                                int waitingForHigh = 0;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    if (--selectionStart < 0) {
                                        if (waitingForHigh != 0) {
                                            break invalidBefore;
                                        }
                                        // Running past the start of the text before the count is
                                        // used up just clamps the start to 0, unless it stops
                                        // between the halves of a pair.
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char code = editable_1.charAt(selectionStart);
                                    if (waitingForHigh != 0) {
                                        if (!Character.isHighSurrogate(code)) {
                                            break invalidBefore;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(code)) {
                                        remaining--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(code)) {
                                        break invalidBefore;
                                    }
                                    waitingForHigh = 1;
                                }
                            }
                        }
                        // Reached only for a bad cursor position or a malformed surrogate
                        // sequence, marking the range as invalid.
                        selectionStart = -1;
                    }
                    // Step forward the same way for the text after the cursor
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable_1.length();
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidAfter: while (true) {
                                int waitingForLow = 0;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (waitingForLow != 0) {
                                            break invalidAfter;
                                        }
                                        break findEnd;
                                    }
                                    char code = editable_1.charAt(selectionEnd);
                                    if (waitingForLow != 0) {
                                        if (!Character.isLowSurrogate(code)) {
                                            break invalidAfter;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(code)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(code)) {
                                        break invalidAfter;
                                    }
                                    selectionEnd++;
                                    waitingForLow = 1;
                                }
                            }
                        }
                        // Marks the forward range as invalid the same way start was marked, so
                        // either side can cancel the whole deletion below.
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // In code-unit mode the lengths are applied directly and clamped to the text.
                    // A cursor at 3 with beforeLength 5 starts at 0.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable_1.length());
                }
                // Only spans of this class overlapping the computed range decide whether anything
                // is deleted at all.
                androidx.emoji2.text.d0_2[] spans = editable_1.getSpans(selectionStart, end, androidx.emoji2.text.d0_2.class);
                if (spans != null && spans.length > 0) {
                    // Widen the range so that no emoji span is cut in half
                    for (androidx.emoji2.text.d0_2 span : spans) {
                        int spanStart = editable_1.getSpanStart(span);
                        int spanEnd = editable_1.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // The widened bounds come from span positions, so they are clamped to the text
                    // again before deleting.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable_1.length());
                    // The delete sits inside a batch edit so the connection sees it as a single
                    // grouped change.
                    inputConnection.beginBatchEdit();
                    editable_1.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    public static InsertEvent createRefreshResult(List list, int i_2, int i2, LoadStateSet sourceStates, LoadStateSet mediatorStates) {
        // Arguments are passed through unchanged; only the load kind is fixed to REFRESH.
        return new InsertEvent(LoadKind.REFRESH, list, i_2, i2, sourceStates, mediatorStates);
    }

    @Override
    public Object get() {
        return null;
    }

    /**
     * Runs a DaoTask over the message DAO inside a database transaction. It differs from
     * syncConfig only in the DAO used and the DaoTask selector.
     */
    public static Object syncMessages(List list, BaseContinuation continuation) {
        // The messaging client is created on first use here and then shared with syncConfig and
        // emit.
        if (MessagingClient.instance == null) {
            MessagingClient.instance = new MessagingClient();
        }
        MessagingClient client = MessagingClient.instance;
        Intrinsics.checkNotNull(client);
        MessageDao dao = client.databaseHolder.get().messageDao();
        Object result = DbCalls.runInTransaction(dao.database, new DaoTask(8, dao, list), continuation);
        // The suspension marker must be handed back unchanged so the coroutine can be resumed
        // later; any completed result is replaced by Unit.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flow as syncMessages, but it uses the config DAO and a different DaoTask selector.
     */
    public static Object syncConfig(List list, BaseContinuation continuation) {
        if (MessagingClient.instance == null) {
            MessagingClient.instance = new MessagingClient();
        }
        MessagingClient client = MessagingClient.instance;
        Intrinsics.checkNotNull(client);
        ConfigDao dao = client.databaseHolder.get().configDao();
        Object result = DbCalls.runInTransaction(dao.database, new DaoTask(7, dao, list), continuation);
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Iterable neighbors(Object o) {
        ValueParameter parameter = (ValueParameter) o;
        int marker = Descriptors.marker;
        Collection overridden = ((ValueParameterImpl) parameter).overridden();
        ArrayList ret = new ArrayList<>(CollectionHelpers.sizeOrDefault(overridden, 10));
        for (ValueParameter overriddenParameter : (ArrayList<ValueParameter>) overridden) {
            ret.add(((ValueParameterImpl) overriddenParameter).original());
        }
        return ret;
    }

    /**
     * Looks up getParameters on the member's runtime class. If that method is absent, both parts
     * of the cache are null. Otherwise java.lang.reflect.Parameter is loaded through the member
     * class's own loader and its getName is paired with getParameters. A failed load or lookup of
     * getName propagates as an exception.
     */
    public static ParameterNameCache getMethodParameters(Member member) throws ClassNotFoundException, NoSuchMethodException {
        Method method_1;
        Class memberClass = member.getClass();
        try {
            method_1 = memberClass.getMethod("getParameters");
        } catch (NoSuchMethodException e) {
            return new ParameterNameCache(null, null);
        }
        Class<?> parameterClass = ReflectClassUtil.classLoaderOf(memberClass).loadClass("java.lang.reflect.Parameter");
        return new ParameterNameCache(method_1, parameterClass.getMethod("getName"));
    }

    @Override
    public void reportIncompleteHierarchy(ClassDescriptor descriptor, ArrayList unresolved) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        throw new IllegalStateException("Incomplete hierarchy for class " + descriptor.getName() + ", unresolved classes " + unresolved);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isFeatureRequired(String str_1, MediaCodecInfo.CodecCapabilities codecCapabilities_1) {
        return false;
    }

    public boolean supportsSpannable(Spannable spannable_1) {
        return false;
    }

    @Override
    public int transformedToOriginal(int i_2) {
        return i_2;
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int i_2) {
        // Delegates to the platform codec list; an index outside 0 to getCodecCount() - 1 is not
        // checked here.
        return MediaCodecList.getCodecInfoAt(i_2);
    }

    public List queryResolvers(PackageManager packageManager_1, Intent intent_1) {
        return Collections.emptyList();
    }

    public ProviderInfo getProviderInfo(ResolveInfo resolveInfo_1) {
        // Always throws, so a caller must not rely on provider info from this instance.
        throw new IllegalStateException("Unable to get provider info prior to API 19");
    }

    public Signature[] getSignatures(PackageManager packageManager_1, String str_1) throws PackageManager.NameNotFoundException {
        // 64 is the value of PackageManager.GET_SIGNATURES, so the returned package info carries
        // signatures; an unknown package propagates NameNotFoundException.
        return packageManager_1.getPackageInfo(str_1, 64).signatures;
    }

    @Override
    public int originalToTransformed(int i_2) {
        return i_2;
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public a1_2 c(Class modelClass) {
        return new d1_2(true);
    }

    @Override
    public int count() {
        return 0;
    }

    /**
     * Accepts exactly the twelve MIME types that createSubtitleDecoder can build a decoder for; a
     * null MIME type gives false.
     */
    public boolean isTextTrack(TrackFormat format) {
        String str_1 = format.sampleMimeType;
        return "text/vtt".equals(str_1) || "text/x-ssa".equals(str_1) || "application/ttml+xml".equals(str_1) || "application/x-mp4-vtt".equals(str_1) || "application/x-subrip".equals(str_1) || "application/x-quicktime-tx3g".equals(str_1) || "application/cea-608".equals(str_1) || "application/x-mp4-cea-608".equals(str_1) || "application/cea-708".equals(str_1) || "application/dvbsubs".equals(str_1) || "application/pgs".equals(str_1) || "text/x-exoplayer-cues".equals(str_1);
    }

    /**
     * A MIME type is first mapped to an index and then to a decoder. A null or unlisted type falls
     * through to the IllegalArgumentException at the end.
     */
    public SubtitleDecoder createSubtitleDecoder(TrackFormat format) {
        String str_1 = format.sampleMimeType;
        if (str_1 != null) {
            int type;
            switch (str_1) {
                case "application/dvbsubs":
                    type = 0;
                    break;
                case "application/pgs":
                    type = 1;
                    break;
                case "application/x-mp4-vtt":
                    type = 2;
                    break;
                case "text/vtt":
                    type = 3;
                    break;
                case "application/x-quicktime-tx3g":
                    type = 4;
                    break;
                case "text/x-ssa":
                    type = 5;
                    break;
                case "application/x-mp4-cea-608":
                    type = 6;
                    break;
                case "text/x-exoplayer-cues":
                    type = 7;
                    break;
                case "application/cea-608":
                    type = 8;
                    break;
                case "application/cea-708":
                    type = 9;
                    break;
                case "application/x-subrip":
                    type = 10;
                    break;
                case "application/ttml+xml":
                    type = 11;
                    break;
                default:
                    type = -1;
                    break;
            }
            // The accessibility channel is used only by the two CEA decoders. Initialization data
            // goes to the DVB, TX3G, SSA and CEA-708 decoders.
            int accessibilityChannel = format.accessibilityChannel;
            List initializationData = format.initializationData;
            switch (type) {
                case 0:
                    return new DvbDecoder(initializationData);
                case 1:
                    return new PgsDecoder();
                case 2:
                    return new Mp4WebvttDecoder();
                case 3:
                    return new WebvttDecoder();
                case 4:
                    return new Tx3gDecoder(initializationData);
                case 5:
                    return new SsaDecoder(initializationData);
                case 6:
                // Both CEA-608 MIME types share one decoder class, which receives the actual MIME
                // type along with the channel.
                case 8:
                    return new Cea608Decoder(str_1, accessibilityChannel);
                case 7:
                    return new CuesDecoder();
                case 9:
                    return new Cea708Decoder(accessibilityChannel, initializationData);
                case 10:
                    return new SubripDecoder();
                case 11:
                    return new TtmlDecoder();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(Helpers.concat("Attempted to create decoder for unsupported MIME type: ", str_1));
    }

    @Override
    public void accept(Object obj) {
    }

    @Override
    public void put(int index, Object obj) {
    }

    @Override
    public void reportCannotInferVisibility(CallableDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }

    @Override
    public void reset() {
    }

    @Override
    public Object convert(Object obj) {
        return obj.toString();
    }

    /**
     * Priorities of 4 (Log.INFO) and above are always logged. Lower ones depend on whether the tag
     * is enabled, so logDebug (3) and logVerbose (2) can be silenced while logWarning (5) never
     * is.
     */
    public boolean shouldLog(int i_2) {
        if (4 <= i_2) {
            return true;
        }
        return Log.isLoggable("FirebaseCrashlytics", i_2);
    }

    public void logDebug(String str_1) {
        if (shouldLog(3)) {
            Log.d("FirebaseCrashlytics", str_1, null);
        }
    }

    public void logVerbose(String str_1) {
        if (shouldLog(2)) {
            Log.v("FirebaseCrashlytics", str_1, null);
        }
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }

    public void logWarning(String str_1, Exception exc) {
        if (shouldLog(5)) {
            Log.w("FirebaseCrashlytics", str_1, exc);
        }
    }

    @Override
    public boolean isFeatureSupported(String str_1, String str_2, MediaCodecInfo.CodecCapabilities codecCapabilities_1) {
        // Reports only the secure-playback feature, and only for video/avc; every other pair gives
        // false.
        return "secure-playback".equals(str_1) && "video/avc".equals(str_2);
    }

    @Override
    public Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String strValueOf = String.valueOf(task.getException());
            // The extra 22 is the length of "Error making request: ", so the builder is sized for
            // the whole message.
            StringBuilder sb_2 = new StringBuilder(strValueOf.length() + 22);
            sb_2.append("Error making request: ");
            sb_2.append(strValueOf);
            Log.d("Rpc", sb_2.toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    @Override
    public Task then(Object o) {
        Bundle bundle = (Bundle) o;
        int sequence = RpcClient.sequence;
        // A bundle that contains the "google.messenger" key resolves to a null result; any other
        // bundle, including null, resolves to itself.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(bundle);
    }

    @Override
    public Unit onError(ApiError error) {
        Boolean debug = BuildFlags.DEBUG;
        Intrinsics.checkNotNullExpressionValue(debug, "DEBUG");
        if (debug) {
            MessagingLog log = LoggerFactory.getLogger();
            int status = MessageLoader.status;
            String message = "Error loading messages on activity launch: " + error.getLocalizedMessage();
            log.getClass();
            MessagingLog.error("m1", message);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object o, coroutines.Continuation continuation) {
        Unit value = (Unit) o;
        if (MessagingClient.instance == null) {
            MessagingClient.instance = new MessagingClient();
        }
        MessagingClient client = MessagingClient.instance;
        Intrinsics.checkNotNull(client);
        client.logger.getClass();
        MessagingLog.info("FentetecMobile", "FCM Token Refreshed");
        return Unit.INSTANCE;
    }

    @Override
    public DialogHost y(androidx.compose.ui.platform.a_2 view) {
        Intrinsics.checkNotNullParameter(view, "view");
        i2_2 listener = new i2_2(view, 0);
        view.addOnAttachStateChangeListener(listener);
        return new androidx.compose.ui.platform.u_2(2, view, listener);
    }
}
