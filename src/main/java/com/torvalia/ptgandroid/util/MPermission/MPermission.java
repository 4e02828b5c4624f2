/*
 * Runtime permissions for an activity. The caller chains with(activity), setRequestCode,
 * permissions and request(). The activity then forwards its onRequestPermissionsResult to the
 * static method here. Results reach the activity only through reflection. The class and its
 * superclasses are searched for a method with the matching annotation and request code, and the
 * first match is invoked with no arguments. If no method matches, the result is dropped without
 * any signal.
 */
package com.torvalia.ptgandroid.util.MPermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for an activity: request() asks for the permissions not yet granted, and the
 * result is dispatched to the activity's method annotated with the same request code:
 * {@link OnMPermissionGranted} when all are granted, {@link OnMPermissionNeverAskAgain} when one
 * was denied for good, {@link OnMPermissionDenied} otherwise.
 */
public class MPermission {
    private static final String TAG = "MPermission";
    private final Activity activity;
    private int requestCode;
    /**
     * Empty by default, so request() with no permissions set runs the granted handler at once.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Only the permissions still missing are requested; when none are, the system dialog is
     * skipped and the granted handler runs synchronously.
     */
    public void request() {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            invokeAnnotatedMethod(activity, requestCode, OnMPermissionGranted.class);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // grantResults and permissions are read in parallel by index, as the system delivers them.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result means the request was cancelled, which counts as denied.
        if (grantResults.length > 0 && denied.isEmpty()) {
            invokeAnnotatedMethod(activity, requestCode, OnMPermissionGranted.class);
            return;
        }
        for (String permission : denied) {
            // false for a permission that was just denied means it may not be asked again; the
            // first such permission decides never-ask-again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                invokeAnnotatedMethod(activity, requestCode, OnMPermissionNeverAskAgain.class);
                return;
            }
        }
        // Reached when every denied permission may still be asked again, or when the result was
        // empty.
        invokeAnnotatedMethod(activity, requestCode, OnMPermissionDenied.class);
    }

    /**
     * Logs whether each permission is granted, before (preRequest) or after a request.
     */
    public static void printMPermissionResult(boolean preRequest, Activity activity, String[] permissions) {
        // Logging only; it changes no state and calls no handler.
        Log.i(TAG, "----- MPermission result " + (preRequest ? "before" : "after") + " request:");
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            Log.i(TAG, permission + " granted=" + granted);
        }
    }

    private static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static void invokeAnnotatedMethod(Object target, int requestCode, Class<? extends Annotation> annotationClass) {
        // Subclasses are searched before superclasses, so a subclass method wins over a superclass
        // method with the same annotation and code; Object is skipped.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(annotationClass);
                if (annotation != null && requestCodeOf(annotation) == requestCode) {
                    try {
                        // Lets private annotated methods be called.
                        method.setAccessible(true);
                        // Called with no arguments; an annotated method with parameters makes
                        // invoke throw.
                        method.invoke(target);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // The handler's own exception is taken out of InvocationTargetException
                        // and rethrown inside a RuntimeException.
                        throw new RuntimeException(e.getCause());
                    }
                    // Only the first matching method runs, even if several carry the same code.
                    return;
                }
            }
        }
    }

    /**
     * Reads value() from each of the three annotation types; any other annotation type would fail
     * the final cast.
     */
    private static int requestCodeOf(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        } else if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
