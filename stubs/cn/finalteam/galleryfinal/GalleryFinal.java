// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves. Picking photos is
// a device service with no gallery here, so opening one shows nothing: the result comes from a
// static hook, setPicker, that a host or test sets to answer picks. With a picker the callback gets
// the picker's paths (it sees the pick's settings, the paths already chosen among them), up to the
// pick's maximum; with none, or before init, it gets onHanlderFailure. Results arrive on the main
// thread after the open call returns, as from a gallery screen.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /** Answers a pick in place of a gallery screen: all the paths chosen when it closes. */
    public interface Picker {
        List<String> pick(FunctionConfig config);
    }

    private static CoreConfig coreConfig;
    private static Picker picker;

    private GalleryFinal() {
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** The hook that answers picks; null (the default) makes every pick fail. */
    public static void setPicker(Picker p) {
        picker = p;
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        final Picker current = picker;
        final CoreConfig core = coreConfig;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (core == null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised");
                return;
            }
            if (current == null) {
                callback.onHanlderFailure(requestCode, "No photo gallery is available");
                return;
            }
            List<String> picked = current.pick(config);
            Set<String> paths = new LinkedHashSet<>();
            if (picked != null) {
                paths.addAll(picked);
            }
            List<PhotoInfo> result = new ArrayList<>();
            for (String path : paths) {
                if (result.size() >= config.getMaxSize()) {
                    break;
                }
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(path);
                result.add(info);
            }
            callback.onHanlderSuccess(requestCode, result);
        });
    }
}
