// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: the settings of
// one pick (how many photos at most, camera, crop size, and the paths already chosen).
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    private final int maxSize;
    private final boolean enableCamera;
    private final int cropWidth;
    private final int cropHeight;
    private final List<String> selected;

    private FunctionConfig(Builder b) {
        maxSize = b.maxSize;
        enableCamera = b.enableCamera;
        cropWidth = b.cropWidth;
        cropHeight = b.cropHeight;
        selected = new ArrayList<>(b.selected);
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public List<String> getSelectedList() {
        return selected;
    }

    public static class Builder {
        private int maxSize = 9;
        private boolean enableCamera;
        private int cropWidth;
        private int cropHeight;
        private final List<String> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setCropWidth(int cropWidth) {
            this.cropWidth = cropWidth;
            return this;
        }

        public Builder setCropHeight(int cropHeight) {
            this.cropHeight = cropHeight;
            return this;
        }

        /** Paths already chosen; they come back selected. */
        public Builder setSelected(List<String> paths) {
            selected.clear();
            if (paths != null) {
                selected.addAll(paths);
            }
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
