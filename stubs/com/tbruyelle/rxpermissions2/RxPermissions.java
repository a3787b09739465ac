// Stand-in for RxPermissions 0.10+ (com.tbruyelle.rxpermissions2), not served by any registry: only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks for runtime permissions and reports the answers as Observables. Permissions already
 * granted are reported at once; the others are asked for through a headless fragment added to
 * the activity (ActivityResultContracts.RequestMultiplePermissions), and reported when the user
 * has answered. The request starts when the Observable is subscribed, on the main thread.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once if every permission is granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return ask(permissions).map(results -> {
            for (Permission p : results) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Emits one Permission per requested permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        return ask(permissions).flatMap(Observable::fromIterable);
    }

    /**
     * Emits one Permission for all of them: names joined by ", ", granted if all are granted,
     * rationale if any denied one should show a rationale.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return ask(permissions).map(results -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : results) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(p.name);
                granted &= p.granted;
                rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }

    private Observable<List<Permission>> ask(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.create(new ObservableOnSubscribe<List<Permission>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Permission>> emitter) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        askOnMain(permissions, emitter);
                    }
                });
            }
        });
    }

    private void askOnMain(final String[] permissions, final ObservableEmitter<List<Permission>> emitter) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            emitter.onNext(results(permissions));
            emitter.onComplete();
            return;
        }
        if (fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) {
            // The activity can no longer show the system dialog: report the current state.
            emitter.onNext(results(permissions));
            emitter.onComplete();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.onResult = new Runnable() {
            @Override
            public void run() {
                emitter.onNext(results(permissions));
                emitter.onComplete();
            }
        };
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        fragment.launcher.launch(missing.toArray(new String[0]));
    }

    private List<Permission> results(String[] permissions) {
        List<Permission> list = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = isGranted(permission);
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            list.add(new Permission(permission, granted, rationale));
        }
        return list;
    }

    /** Headless fragment that owns one permission request and removes itself when answered. */
    public static class RequestFragment extends Fragment {

        Runnable onResult;
        final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> answer) -> {
                    Runnable callback = onResult;
                    onResult = null;
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                    if (callback != null) {
                        callback.run();
                    }
                });
    }
}
