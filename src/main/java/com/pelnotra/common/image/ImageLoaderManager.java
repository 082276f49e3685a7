package com.pelnotra.common.image;

/**
 * Manager to hold onto a singleton ImageLoader so it can be shared across Objects
 */
public final class ImageLoaderManager {

    /**
     * Volatile is required for the double-checked locking, so that no thread sees a partly built
     * loader.
     */
    private static volatile ImageLoader sImageLoader;
    private static ImageFactory sFactory = new DefaultImageFactory();

    private ImageLoaderManager() {
    }

    public static ImageLoader getImageLoader() {
        // The first check skips locking once a loader exists. The second check, under the lock,
        // stops two threads from both creating one.
        if (sImageLoader == null) {
            synchronized (ImageLoaderManager.class) {
                if (sImageLoader == null) {
                    sImageLoader = sFactory.create();
                }
            }
        }
        return sImageLoader;
    }

    /**
     * Set a custom {@link ImageFactory} and drop the current ImageLoader.
     *
     * @param factory {@link ImageFactory} object which is set to create ImageLoader
     */
    public static void setFactory(ImageFactory factory) {
        if (factory == null) {
            throw new NullPointerException("ImageFactory factory == null");
        }
        synchronized (ImageLoaderManager.class) {
            sFactory = factory;
            // Clearing the loader makes the next getImageLoader() build one from the new factory.
            // Callers that already hold the old loader keep using it.
            sImageLoader = null;
        }
    }

    public interface ImageFactory {
        ImageLoader create();
    }

    private static class DefaultImageFactory implements ImageFactory {

        @Override
        public ImageLoader create() {
            return new GlideImageLoader();
        }
    }
}
