// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto.compress): holds the maximum
// compressed size in bytes, built with a Builder.
package com.jph.takephoto.compress;

public class CompressConfig {

    private final int maxSize;

    private CompressConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private int maxSize = 100 * 1024;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(maxSize);
        }
    }
}
