/*
 * Singleton ComponentFactory that builds a MultiFlavorDetectorCreator from the set of
 * MultiFlavorDetectorCreator.Registration components that the container supplies, passing the
 * whole set to the creator.
 */
package app.vision.imageutil;

import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator;

import provider.ComponentContainer;
import provider.ComponentFactory;

import java.util.Set;

public final class VisionCommonComponentFactory implements ComponentFactory {
    public static final VisionCommonComponentFactory INSTANCE = new VisionCommonComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        Set set = componentContainer.setOf(MultiFlavorDetectorCreator.Registration.class);
        return new MultiFlavorDetectorCreator(set);
    }
}
