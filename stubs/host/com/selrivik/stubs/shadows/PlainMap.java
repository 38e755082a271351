// Stands in for the map that Google Play services renders behind GoogleMap: a plain map that records markers, lines and camera moves.
package com.selrivik.stubs.shadows;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A real {@link GoogleMap} whose delegate is a java.lang.reflect.Proxy answered here. It keeps
 * what the code puts on it:
 * <ul>
 * <li>{@link #markers()} / {@link #polylines()}: the items on the map now (remove() and clear()
 * take them off), each an {@link Item} with its current properties;</li>
 * <li>{@link #cameraMoves()}: every moveCamera/animateCamera in order;
 * {@link #cameraPosition()} the camera after them;</li>
 * <li>{@link #isMyLocationEnabled()}, {@link #mapStyle()}, {@link #clearCount()}.</li>
 * </ul>
 * A test or host finds it with {@link ShadowSupportMapFragment#mapOf}, {@link #of(GoogleMap)} or
 * {@link #latest()}. An OnMapLoadedCallback is called on the main looper (the map is loaded at
 * once); other calls are accepted and answer nothing.
 */
public final class PlainMap {

    private static final List<PlainMap> maps = new ArrayList<>();
    private static final CurrentRun run = new CurrentRun();

    private final GoogleMap googleMap;
    private final List<Item> markers = new ArrayList<>();
    private final List<Item> polylines = new ArrayList<>();
    private final List<ShadowCameraUpdateFactory.CameraMove> cameraMoves = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0d, 0d), 2f, 0f, 0f);
    private boolean myLocationEnabled;
    private MapStyleOptions mapStyle;
    private int clearCount;
    private int itemCount;

    private PlainMap() {
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(
                IGoogleMapDelegate.class.getClassLoader(), new Class<?>[]{IGoogleMapDelegate.class},
                new MapHandler());
        googleMap = new GoogleMap(delegate);
    }

    static PlainMap create() {
        PlainMap map = new PlainMap();
        synchronized (maps) {
            maps().add(map);
        }
        return map;
    }

    /** The maps of this test (those of an earlier test are dropped). */
    private static List<PlainMap> maps() {
        if (run.isNew()) {
            maps.clear();
        }
        return maps;
    }

    /** The most recently made map of this test, or null. */
    public static PlainMap latest() {
        synchronized (maps) {
            return maps().isEmpty() ? null : maps.get(maps.size() - 1);
        }
    }

    /** The plain map behind a GoogleMap that this stand-in handed out, or null. */
    public static PlainMap of(GoogleMap googleMap) {
        synchronized (maps) {
            for (PlainMap map : maps()) {
                if (map.googleMap == googleMap) {
                    return map;
                }
            }
        }
        return null;
    }

    public GoogleMap googleMap() {
        return googleMap;
    }

    public synchronized List<Item> markers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public synchronized List<Item> polylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public synchronized List<ShadowCameraUpdateFactory.CameraMove> cameraMoves() {
        return Collections.unmodifiableList(new ArrayList<>(cameraMoves));
    }

    public synchronized CameraPosition cameraPosition() {
        return cameraPosition;
    }

    public synchronized boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public synchronized MapStyleOptions mapStyle() {
        return mapStyle;
    }

    public synchronized int clearCount() {
        return clearCount;
    }

    private synchronized Object add(List<Item> items, String prefix, Class<?> delegateType, Object options) {
        Item item = new Item(this, prefix + (itemCount++), options);
        Object proxy = Proxy.newProxyInstance(delegateType.getClassLoader(), new Class<?>[]{delegateType}, item);
        item.proxy = proxy;
        items.add(item);
        return proxy;
    }

    /**
     * In this stub a camera update takes effect at once, and an animated one is recorded the same
     * way as moveCamera. In Google Maps, animateCamera moves the camera over a duration and then
     * calls the callback's onFinish. The callback passed to animateCameraWithCallback or
     * animateCameraWithDurationAndCallback is never called here.
     */
    private synchronized void moveCamera(IObjectWrapper update, boolean animated) {
        ShadowCameraUpdateFactory.CameraMove move = ObjectWrapper.unwrap(update);
        cameraPosition = move.applyTo(cameraPosition);
        cameraMoves.add(move.recorded(animated, cameraPosition));
    }

    private synchronized void clear() {
        for (Item item : markers) {
            item.removed = true;
        }
        for (Item item : polylines) {
            item.removed = true;
        }
        markers.clear();
        polylines.clear();
        clearCount++;
    }

    private synchronized void forget(Item item) {
        markers.remove(item);
        polylines.remove(item);
    }

    private final class MapHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(proxy, method, args, "GoogleMap(plain)");
            }
            switch (method.getName()) {
                case "addMarker":
                    return add(markers, "m", method.getReturnType(), args[0]);
                case "addPolyline":
                    return add(polylines, "pl", method.getReturnType(), args[0]);
                case "moveCamera":
                    moveCamera((IObjectWrapper) args[0], false);
                    return null;
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    moveCamera((IObjectWrapper) args[0], true);
                    return null;
                case "getCameraPosition":
                    return cameraPosition();
                // clear() here only empties the marker and polyline lists this stub records.
                // Circles, polygons and other overlays are never recorded: their add calls fall to
                // the default branch.
                case "clear":
                    clear();
                    return null;
                // setMapStyle always returns true without reading the style in this stub. Google
                // Maps returns false when the MapStyleOptions cannot be parsed or contain
                // unrecognised features.
                case "setMapStyle":
                    synchronized (PlainMap.this) {
                        mapStyle = (MapStyleOptions) args[0];
                    }
                    return true;
                case "setMyLocationEnabled":
                    synchronized (PlainMap.this) {
                        myLocationEnabled = (Boolean) args[0];
                    }
                    return null;
                case "isMyLocationEnabled":
                    return isMyLocationEnabled();
                // The callback is posted to the main looper straight away, since nothing is
                // rendered here. In Google Maps, onMapLoaded fires only once the map has finished
                // rendering its tiles.
                case "setOnMapLoadedCallback":
                    if (args[0] != null) {
                        final Object callback = args[0];
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                call(callback, "onMapLoaded");
                            }
                        });
                    }
                    return null;
                // Any call not handled above does nothing in this stub and answers false, zero or
                // null. So setting listeners, the map type or padding has no effect here. For
                // example, getMapType answers 0 rather than the normal map type that a Google Maps
                // map starts with.
                default:
                    return defaultValue(method.getReturnType());
            }
        }
    }

    /** A marker or a polyline on the plain map: its options as added and its properties now. */
    public static final class Item implements InvocationHandler {
        private final PlainMap map;
        private final String id;
        private final Object options;
        private final Map<String, Object> properties = new HashMap<>();
        private Object proxy;
        private boolean removed;
        private boolean infoWindowShown;

        Item(PlainMap map, String id, Object options) {
            this.map = map;
            this.id = id;
            this.options = options;
            for (Method getter : options.getClass().getMethods()) {
                String property = propertyOfGetter(getter);
                if (property != null && getter.getDeclaringClass() != Object.class) {
                    try {
                        properties.put(property, getter.invoke(options));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        public String getId() {
            return id;
        }

        /** The MarkerOptions / PolylineOptions the code added. */
        public Object getOptions() {
            return options;
        }

        /** A property by its getter's name without get/is: "Position", "Title", "Rotation", "Points", "Color"... */
        public synchronized Object get(String property) {
            return properties.get(property);
        }

        public LatLng getPosition() {
            return (LatLng) get("Position");
        }

        public String getTitle() {
            return (String) get("Title");
        }

        @SuppressWarnings("unchecked")
        public List<LatLng> getPoints() {
            return (List<LatLng>) get("Points");
        }

        public BitmapDescriptor getIcon() {
            return (BitmapDescriptor) get("Icon");
        }

        public synchronized boolean isRemoved() {
            return removed;
        }

        public synchronized boolean isInfoWindowShown() {
            return infoWindowShown;
        }

        @Override
        public synchronized Object invoke(Object self, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(self, method, args, toString());
            }
            String name = method.getName();
            int argCount = args == null ? 0 : args.length;
            if (name.equals("remove")) {
                removed = true;
                map.forget(this);
                return null;
            } else if (name.equals("getId")) {
                return id;
            } else if (name.equals("showInfoWindow")) {
                infoWindowShown = true;
                return null;
            } else if (name.equals("hideInfoWindow")) {
                infoWindowShown = false;
                return null;
            } else if (name.equals("isInfoWindowShown")) {
                return infoWindowShown;
            } else if (name.startsWith("set") && name.length() > 3 && argCount == 1) {
                properties.put(name.substring(3), args[0]);
                return defaultValue(method.getReturnType());
            } else if (argCount == 0 && propertyOfGetter(method) != null) {
                Object value = properties.get(propertyOfGetter(method));
                return value != null ? value : defaultValue(method.getReturnType());
            } else if (argCount == 1 && method.getReturnType() == boolean.class
                    && method.getParameterTypes()[0].isInstance(proxy)) {
                return args[0] == proxy;            // the wrapper's equals()
            } else if (argCount == 0 && method.getReturnType() == int.class) {
                return System.identityHashCode(proxy);   // the wrapper's hashCode()
            }
            return defaultValue(method.getReturnType());
        }

        @Override
        public String toString() {
            return id + properties;
        }
    }

    private static String propertyOfGetter(Method method) {
        if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
            return name.substring(3);
        }
        if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            return name.substring(2);
        }
        return null;
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args, String text) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return text;
        }
    }

    private static void call(Object target, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            method.setAccessible(true);
            method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == char.class) {
            return (char) 0;
        }
        return null;
    }

    /** The IObjectWrapper field a play-services value class (BitmapDescriptor, CameraUpdate) carries. */
    static Object unwrapField(Object holder) {
        for (Field field : holder.getClass().getDeclaredFields()) {
            if (field.getType() == IObjectWrapper.class) {
                try {
                    field.setAccessible(true);
                    return ObjectWrapper.unwrap((IObjectWrapper) field.get(holder));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
