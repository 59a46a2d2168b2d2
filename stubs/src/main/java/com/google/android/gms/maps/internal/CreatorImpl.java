/*
 * Stand-in for the Play services maps renderer: the engine class that play-services-maps loads by this name
 * from the com.google.android.gms package's code (its path for a Play services without a maps module). It
 * hands out the delegates the library asks for: a map fragment with an empty view whose map is ready on the
 * next turn of the main loop, a map that keeps its markers and listeners in memory, its UI settings, and camera
 * updates and bitmap descriptors kept as the arguments they were made from. No tiles are drawn: a marker's info
 * window, when shown, is the view the app's info window adapter gives, put in the map's view, and a tap on it
 * reaches the app's info window click listener. What the app does not call answers plain defaults.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CreatorImpl extends Binder {
    /** The library asks the binder for its creator interface (zzf, "ICreator"). */
    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return Delegate.of(zzf.class, new Delegate());
    }

    /** One delegate of the engine: what it hands out and keeps, by the name of the method that answers it. */
    static final class Delegate implements InvocationHandler {
        final Map<String, Object> held = new HashMap<>();
        /** The markers of a map, each as its options. */
        final List<MarkerOptions> markers = new ArrayList<>();
        /** The view of a map fragment and of its map. */
        FrameLayout view;
        /** The map of a marker. */
        Delegate map;

        static <T> T of(Class<T> type, Delegate delegate) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, delegate));
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) throws RemoteException {
            String name = method.getName();
            Class<?> type = method.getReturnType();
            switch (name) {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                case "toString":
                    return "CreatorImpl." + method.getDeclaringClass().getSimpleName();
                case "onCreateView": { // the map fragment's view: an empty frame in the inflater's context
                    view = new FrameLayout(((LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0])).getContext());
                    ((Delegate) Proxy.getInvocationHandler(handOut("getMap", IGoogleMapDelegate.class))).view = view;
                    return ObjectWrapper.wrap(view);
                }
                case "getMapAsync": { // zzat.zzb is OnMapReadyCallback's onMapReady
                    IGoogleMapDelegate map = (IGoogleMapDelegate) handOut("getMap", IGoogleMapDelegate.class);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            ((zzat) args[0]).zzb(map);
                        } catch (RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                }
                case "addMarker": { // zzah is the marker; its zzk is Marker.getId
                    markers.add((MarkerOptions) args[0]);
                    Delegate marker = new Delegate();
                    marker.map = this;
                    marker.held.put("zzk", "m" + (markers.size() - 1));
                    return of(zzah.class, marker);
                }
                case "zzD": // Marker.showInfoWindow: the adapter's window (zzi.zzb), else its contents (zzi.zzc)
                    showInfoWindow((zzah) self, (zzi) map.held.get("setInfoWindowAdapter"), (zzad) map.held.get("setOnInfoWindowClickListener"));
                    return null;
                default:
                    break;
            }
            if (name.startsWith("set") && args != null) // a setting or listener of the map, kept
                held.put(name, args[0]);
            else if (held.containsKey(name))
                return held.get(name);
            else if (IInterface.class.isAssignableFrom(type)) // the creator's factories and fragment, the map, its settings
                return handOut(name, type);
            else if (type == IObjectWrapper.class) // a camera update or bitmap descriptor
                return ObjectWrapper.wrap(args == null ? new Object[0] : args.clone());
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        }

        private void showInfoWindow(zzah marker, zzi adapter, zzad onClick) throws RemoteException {
            View window = ObjectWrapper.unwrap(adapter.zzb(marker));
            if (window == null)
                window = ObjectWrapper.unwrap(adapter.zzc(marker));
            window.setOnClickListener(v -> {
                try {
                    onClick.zzb(marker);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            });
            map.view.removeAllViews();
            map.view.addView(window);
        }

        private Object handOut(String name, Class<?> type) {
            return held.computeIfAbsent(name, key -> of(type, new Delegate()));
        }
    }
}
