/*
 * Runs media sessions in process with dynamic proxies. Manager.createSession builds one Record per
 * session, holding an ISession proxy the session writes to and an ISessionController proxy that
 * controllers read and command through. Each write is stored and pushed synchronously to every
 * registered ISessionControllerCallback. Transport commands are matched by name to the session's
 * CallbackStub method and invoked by reflection on the caller's thread. Each proxy is attached to
 * its own local Binder, so going from binder to interface returns the same object.
 */
package com.meltavia.radioapp;

import android.content.pm.ParceledListSlice;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.ParcelableListBinder;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test stand-in for Android's system media-session service, which Robolectric lacks: it routes a
 * controller's transport commands to its session's callback, and pushes the session's playback
 * state, metadata, queue and events to the registered controllers. Use it with
 * {@code @Config(shadows = {MediaSessionService.Manager.class, MediaSessionService.Controller.class})}.
 */
public final class MediaSessionService {
    private MediaSessionService() {
    }

    /** Controller commands whose session callback is not simply "on" + the command's name. */
    private static final Map<String, String> CALLBACK_NAMES = Map.of(
            "skipToQueueItem", "onSkipToTrack", "sendCommand", "onCommand", "sendCustomAction", "onCustomAction");

    /** Creates every framework session with the routing binders below. */
    @Implements(MediaSessionManager.class)
    public static class Manager extends ShadowMediaSessionManager {
        /**
         * The method's parameters match the framework's, which lets Robolectric route the call
         * here. tag and sessionInfo are ignored.
         */
        @Implementation
        protected ISession createSession(MediaSession.CallbackStub callback, String tag, Bundle sessionInfo) {
            // Only the session proxy is returned; controllers reach the controller proxy through
            // getController.
            return new Record(callback).session;
        }
    }

    /** Lets the framework's own MediaController run against the record's controller binder. */
    @Implements(MediaController.class)
    public static class Controller {
    }

    /**
     * Per-session state holds the last values the session set, so a controller reading later gets
     * them, plus the controllers registered for pushes.
     */
    private static final class Record {
        /**
         * remove drops one occurrence, so a callback registered twice stays registered once after
         * one unregister.
         */
        final List<ISessionControllerCallback> controllers = new ArrayList<>();
        PlaybackState state;
        MediaMetadata metadata;
        ParceledListSlice<?> queue;
        Bundle extras;
        Object launchIntent;
        final ISessionController controller;
        final ISession session;

        Record(MediaSession.CallbackStub callback) {
            controller = proxy(ISessionController.class, (name, args) -> {
                switch (name) {
                    // The callback is the second argument, after one leading argument.
                    case "registerCallback": controllers.add((ISessionControllerCallback) args[1]); return null;
                    case "unregisterCallback": controllers.remove(args[0]); return null;
                    case "getPlaybackState": return state;
                    case "getMetadata": return metadata;
                    case "getQueue": return queue;
                    case "getExtras": return extras;
                    case "getLaunchPendingIntent": return launchIntent;
                    case "getPackageName": return "com.meltavia.radioapp";
                    // Every other controller call, such as play, pause or skipToNext, goes to
                    // forward as a transport command.
                    default: return forward(callback, name, args);
                }
            });
            session = proxy(ISession.class, (name, args) -> {
                switch (name) {
                    case "getController": return controller;
                    // The value is stored before notifying, so a controller that reads
                    // getPlaybackState inside its callback sees the new state.
                    case "setPlaybackState": state = (PlaybackState) args[0];
                        notifyControllers(c -> c.onPlaybackStateChanged(state)); return null;
                    case "setMetadata": metadata = (MediaMetadata) args[0];
                        notifyControllers(c -> c.onMetadataChanged(metadata)); return null;
                    case "sendEvent": notifyControllers(c -> c.onEvent((String) args[0], (Bundle) args[1])); return null;
                    case "setExtras": extras = (Bundle) args[0]; return null;
                    case "setLaunchPendingIntent": launchIntent = args[0]; return null;
                    case "resetQueue": queue = null; notifyControllers(c -> c.onQueueChanged(null)); return null;
                    case "getBinderForSetQueue":
                        // The session hands over its queue through a list binder. The list it
                        // receives becomes the stored queue and is pushed to controllers.
                        return new ParcelableListBinder<>(android.media.session.MediaSession.QueueItem.class, list -> {
                            queue = new ParceledListSlice<>(list);
                            notifyControllers(c -> c.onQueueChanged(queue));
                        });
                    // Controllers are told the session is gone but stay registered, and the stored
                    // values remain.
                    case "destroySession": notifyControllers(ISessionControllerCallback::onSessionDestroyed); return null;
                    // Unhandled session calls return null, which proxy turns into zero or false
                    // for primitive returns.
                    default: return null;
                }
            });
        }

        /** A transport command: the session callback's method with the caller's pid and uid added. */
        private static Object forward(MediaSession.CallbackStub callback, String name, Object[] args) throws Exception {
            // Only calls whose first argument is a String are forwarded, since the target method
            // takes that string first, followed by pid and uid.
            if (args == null || args.length == 0 || !(args[0] instanceof String)) {
                return null;
            }
            // For example, skipToNext becomes onSkipToNext, while skipToQueueItem is looked up in
            // the table and becomes onSkipToTrack.
            String target = CALLBACK_NAMES.getOrDefault(name, "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            for (Method method : callback.getClass().getMethods()) {
                // Overloads are told apart by count: the callback method takes exactly two more
                // parameters than the controller call.
                if (method.getName().equals(target) && method.getParameterCount() == args.length + 2) {
                    Object[] full = new Object[args.length + 2];
                    full[0] = args[0];
                    full[1] = android.os.Process.myPid();
                    full[2] = android.os.Process.myUid();
                    // For example, a call (s, x) becomes (s, pid, uid, x): args from index 1 are
                    // copied into full from index 3.
                    System.arraycopy(args, 1, full, 3, args.length - 1);
                    return method.invoke(callback, full);
                }
            }
            // A command with no matching callback method is dropped.
            return null;
        }

        private void notifyControllers(Notification notification) {
            // Iterating a copy lets a callback register or unregister during the push without
            // breaking the loop.
            for (ISessionControllerCallback callback : new ArrayList<>(controllers)) {
                try {
                    notification.send(callback);
                } catch (Exception e) {
                    // A checked failure from a controller callback surfaces unchecked in the
                    // session's call.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private interface Notification {
        void send(ISessionControllerCallback callback) throws Exception;
    }

    private interface Handler {
        Object handle(String name, Object[] args) throws Exception;
    }

    /** An AIDL interface whose asBinder() is a local binder that finds the proxy again. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        // attachInterface below makes this binder's queryLocalInterface return the proxy, so
        // binder-to-interface conversion stays in process.
        Binder binder = new Binder();
        // A holder array lets the proxy be attached to the binder once it exists.
        Object[] self = new Object[1];
        self[0] = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            if (method.getName().equals("asBinder")) {
                return binder;
            }
            // Object methods are answered by identity, and toString gives the interface's simple
            // name.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return p == args[0];
                    case "hashCode": return System.identityHashCode(p);
                    default: return type.getSimpleName();
                }
            }
            Object result;
            try {
                result = handler.handle(method.getName(), args);
            } catch (InvocationTargetException e) {
                // The reflected callback's own exception is rethrown instead of its wrapper.
                throw e.getCause();
            }
            // A null cannot be unboxed for a primitive return, so a default is substituted. Void
            // methods keep null.
            if (result == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class) {
                Class<?> r = method.getReturnType();
                // For example, an unhandled int call gives 0 and a boolean one gives false.
                return r == boolean.class ? Boolean.FALSE : r == long.class ? 0L : r == int.class ? 0 : r == float.class ? 0f : 0d;
            }
            return result;
        });
        binder.attachInterface((android.os.IInterface) self[0], type.getName());
        return (T) self[0];
    }
}
